package com.common;

public final class R {

    public static final class string {

        public static final int common_google_play_services_install_button = 2131624017;

        public static final int common_google_play_services_notification_ticker = 2131624020;

        public static final int common_google_play_services_unknown_issue = 2131624021;

        public static final int common_google_play_services_unsupported_text = 2131624022;

        public static final int common_google_play_services_update_button = 2131624023;

        public static final int common_google_play_services_update_text = 2131624024;

        public static final int common_google_play_services_updating_text = 2131624026;

        public static final int common_open_on_phone = 2131624028;

        public static final int common_signin_button_text = 2131624029;

        public static final int common_signin_button_text_long = 2131624030;

        public static final int common_google_play_services_enable_button = 2131624014;
        public static final int common_google_play_services_enable_text = 2131624015;
        public static final int common_google_play_services_enable_title = 2131624016;
        public static final int common_google_play_services_install_text = 2131624018;
        public static final int common_google_play_services_install_title = 2131624019;
        public static final int common_google_play_services_update_title = 2131624025;
        public static final int common_google_play_services_wear_update_text = 2131624027;

        public static final int gcm_fallback_notification_channel_label = 2131624105;
        public static final int app_name = 2131623981;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131689812;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361799;
    }

    public static final class id {

        public static final int center = 2131296356;

        public static final int light = 2131296448;

        public static final int icon_only = 2131296420;

        public static final int none = 2131296483;

        public static final int normal = 2131296484;

        public static final int toolbar = 2131296570;
        public static final int ad_container = 2131296312;

        public static final int adjust_height = 2131296323;
        public static final int adjust_width = 2131296324;
        public static final int auto = 2131296332;

        public static final int dark = 2131296378;
        public static final int radio = 2131296500;
        public static final int standard = 2131296547;
        public static final int text = 2131296554;
        public static final int text2 = 2131296555;
        public static final int wide = 2131296587;
        public static final int wrap_content = 2131296590;

    }

    public static final class drawable {

        public static final int common_full_open_on_phone = 2131230839;

        public static final int common_google_signin_btn_icon_dark = 2131230840;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230841;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230842;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230843;
        public static final int common_google_signin_btn_icon_disabled = 2131230844;

        public static final int common_google_signin_btn_icon_light = 2131230845;
        public static final int common_google_signin_btn_icon_light_focused = 2131230846;
        public static final int common_google_signin_btn_icon_light_normal = 2131230847;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230848;
        public static final int common_google_signin_btn_text_dark = 2131230849;
        public static final int common_google_signin_btn_text_dark_focused = 2131230850;
        public static final int common_google_signin_btn_text_dark_normal = 2131230851;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230852;
        public static final int common_google_signin_btn_text_disabled = 2131230853;
        public static final int common_google_signin_btn_text_light = 2131230854;
        public static final int common_google_signin_btn_text_light_focused = 2131230855;
        public static final int common_google_signin_btn_text_light_normal = 2131230856;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230857;

        public static final int googleg_disabled_color_18 = 2131230871;

        public static final int googleg_standard_color_18 = 2131230872;
    }

    public static final class color {

        public static final int common_google_signin_btn_text_dark = 2131099713;

        public static final int common_google_signin_btn_text_dark_default = 2131099714;

        public static final int common_google_signin_btn_text_dark_disabled = 2131099715;

        public static final int common_google_signin_btn_text_dark_focused = 2131099716;

        public static final int common_google_signin_btn_text_dark_pressed = 2131099717;

        public static final int common_google_signin_btn_text_light = 2131099718;

        public static final int common_google_signin_btn_text_light_default = 2131099719;

        public static final int common_google_signin_btn_text_light_disabled = 2131099720;

        public static final int common_google_signin_btn_text_light_focused = 2131099721;

        public static final int common_google_signin_btn_text_light_pressed = 2131099722;

        public static final int common_google_signin_btn_tint = 2131099723;
    }

    public static final class attr {

        public static final int buttonSize = 2130968653;

        public static final int colorScheme = 2130968685;

        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int circleCrop = 2130968668;
        public static final int imageAspectRatio = 2130968766;
        public static final int imageAspectRatioAdjust = 2130968767;
        public static final int image_ratio = 2130968769;
        public static final int layout_ratio = 2130968844;
        public static final int scopeUris = 2130968909;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {com.common.R.attr.adSize, com.common.R.attr.adSizes, com.common.R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {com.common.R.attr.circleCrop, com.common.R.attr.imageAspectRatio, com.common.R.attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RatioFrameLayout = {com.common.R.attr.layout_ratio};
        public static final int RatioFrameLayout_layout_ratio = 0;
        public static final int[] RatioImageView = {com.common.R.attr.image_ratio, 2130968903};
        public static final int RatioImageView_image_ratio = 0;
        public static final int RatioImageView_ratio = 1;
        public static final int[] SignInButton = {com.common.R.attr.buttonSize, com.common.R.attr.colorScheme, com.common.R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;

        public static final int SignInButton_colorScheme = 1;

        public static final int SignInButton_scopeUris = 2;
    }
}
