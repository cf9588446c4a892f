/*
 * Shows a swipe-dismissable detail screen for one item: a preview image, an optional designer row,
 * a download button that follows whether the item's package is installed, and an optional native
 * AdMob ad. onCreate uses mUseAdmobAd to pick the ad layout or the plain one and finds the views.
 * onPostCreate runs the slide-in animation and then loadAd, which shows a saved native ad from
 * AdsManager or schedules a fresh request through a delayed runnable. Subclasses supply the data
 * through the abstract buildUi(T) and the buildUi helpers, and decide the author row, preview
 * image, detail type and package name. A StatusChangedListener read from Config is told of resume,
 * pause and download clicks.
 */
package com.obtetix.lib.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.obtetix.lib.App;
import com.obtetix.lib.BuildConfig;
import com.obtetix.lib.Config;
import com.obtetix.lib.R;
import com.obtetix.lib.ad.utils.MADAdLoaderCallback;
import com.obtetix.lib.ads.AdsManager;
import com.obtetix.lib.kika.model.Designer;
import com.obtetix.lib.kika.model.Item;
import com.obtetix.lib.kika.widget.SwipeBackLayout;
import com.obtetix.lib.kika.widget.transformations.CropCircleTransformation;
import com.obtetix.lib.ui.base.BaseActivity;
import com.obtetix.lib.utils.LogUtils;
import com.obtetix.lib.views.RatioImageView;
import com.common.util.PackageUtil;

import im.amomo.loading.LoadingIndicatorView;

/**
 * 详细页面基类
 */

public abstract class BaseDetailActivity<T> extends BaseActivity implements View.OnClickListener {
    /**
     * Item category passed to StatusChangedListener through getDetailType, so the listener can
     * tell which kind of detail screen reported the event.
     */
    public enum DetailType {
        LAUNCHER,
        FONT,
        LOCKER,
        WALLPAPER,
        THEME
    }

    /**
     * Read from the "key_push" intent extra in onCreate; 0 when the extra is absent.
     */
    protected int pushId;
    /**
     * Read from the "key_source" intent extra; set to "unknown" when missing or empty, so after
     * onCreate it is never null.
     */
    protected String source;
    /**
     * Set by each buildUi helper from the item's name.
     */
    protected String itemName;
    /**
     * Enabled with the primary background only when the item's package is not installed; clicks go
     * to this activity's onClick.
     */
    protected AppCompatButton buttonDownload;
    protected Bundle facebookParams;
    private View mLayoutInfo;
    /**
     * These views are nullable because the chosen layout may not contain them, and every use
     * checks for null first.
     */
    @Nullable
    private RatioImageView mImagePreview;
    @Nullable
    private AppCompatImageView mImageAvatar;
    @Nullable
    private AppCompatTextView textAuthor;
    @Nullable
    private View layoutDesigner;
    private CoordinatorLayout mRootLayout;
    private FrameLayout mAdContainerView;
    private LoadingIndicatorView mLoadingView;
    /**
     * The native ad last delivered to this screen, kept so onDestroy can destroy it; a freshly
     * loaded ad is stored here even when it is rejected for an empty headline.
     */
    private NativeAd mAd;
    private View mLayoutContainer;
    /**
     * View built by loadNativeAppInstallAd or loadNativeContentAd and inserted at index 0 of the
     * ad container.
     */
    private NativeAdView mNativeAdView;
    /**
     * One-shot guard: once it is set, lazyLoadAdmobNativeAdmob posts no more requests for this
     * activity instance.
     */
    private boolean mAdmobNativeAdInitialized = false;
    /**
     * True only when ads are not blocked, the build is not a preinstall build and a detail native
     * ad id is configured; it chooses both the layout and the ad path.
     */
    private boolean mUseAdmobAd = false;
    /**
     * Posted with a 100 ms delay by lazyLoadAdmobNativeAdmob and cancelled in onDestroy; the ad
     * unit id is read from Config when the runnable runs.
     */
    private Runnable mAdmobNativeAdRunnable = new Runnable() {
        @Override
        public void run() {
            loadAdmobNativeAd(getApplicationContext(),
                    Config.getAdmobNativeIdDetailedView());
        }
    };

    /**
     * Layout used when no AdMob ad will be shown. Overrides of either layout id must still contain
     * every id that onCreate looks up without a null check.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.activity_base_category_item_detail;
    }

    @LayoutRes
    protected int getAdmobLayoutResId() {
        return R.layout.activity_base_category_item_detail_admob;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Portrait is locked on every API level except 26 (Android 8.0), where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // If AdsManager blocks ads, mUseAdmobAd keeps its false default and the plain layout is
        // used.
        if (!AdsManager.getInstance(getApplicationContext()).shouldBlockAds()) {
            if (!BuildConfig.FUNC_PREINSTALL) {

                mUseAdmobAd = !TextUtils.isEmpty(Config.getAdmobNativeIdDetailedView());
            } else {
                mUseAdmobAd = false;
            }
        }

        // The layout has to be set before any findViewById below, and this choice matches the ad
        // path that loadAd takes later.
        if (mUseAdmobAd) {
            setContentView(getAdmobLayoutResId());
        } else {
            setContentView(getLayoutResId());
        }

        source = getIntent().getStringExtra("key_source");
        pushId = getIntent().getIntExtra("key_push", 0);
        if (TextUtils.isEmpty(source)) {
            source = "unknown";
        }

        mRootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        SwipeBackLayout mSwipeLayout = (SwipeBackLayout) findViewById(R.id.layout_main);
        mLayoutContainer = findViewById(R.id.container);
        mLayoutInfo = findViewById(R.id.layout_info);
        View layoutBack = findViewById(R.id.btn_back);

        mImagePreview = (RatioImageView) findViewById(R.id.image_preview);
        if (mImagePreview != null) {
            mImagePreview.setVisibility(showDetailImage() ? View.VISIBLE : View.GONE);
        }
        layoutDesigner = findViewById(R.id.layout_designer);
        mImageAvatar = (AppCompatImageView) findViewById(R.id.image_avatar);
        textAuthor = (AppCompatTextView) findViewById(R.id.text_author);
        buttonDownload = (AppCompatButton) findViewById(R.id.button_download);
        mAdContainerView = (FrameLayout) findViewById(R.id.ad_container);
        mLoadingView = (LoadingIndicatorView) findViewById(R.id.loading);
        // The swipe-back gesture starts from the top edge.
        mSwipeLayout.setDragEdge(SwipeBackLayout.DragEdge.TOP);

        buttonDownload.setOnClickListener(this);

        // The designer row is shown and clickable only when the subclass opts in and the layout
        // contains the row.
        if (showAuthor()) {
            if (layoutDesigner != null) {
                layoutDesigner.setVisibility(View.VISIBLE);
                layoutDesigner.setOnClickListener(this);
            }
        } else {
            if (layoutDesigner != null) {
                layoutDesigner.setVisibility(View.GONE);
            }
        }

        // The on-screen back button and the system back key both end in exitAnimation, so the
        // screen leaves with the slide-down animation.
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitAnimation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is fetched again on every call; null means nobody is notified.
        StatusChangedListener listener = Config.getDetailStatusChangeListener();
        if (listener != null) {
            listener.onResume(getDetailType(), getDetailPackageName());
        }
    }

    @Override
    protected void onDestroy() {

        // Ad cleanup runs only in non-preinstall builds, the same condition under which an AdMob
        // ad can be used.
        if (!BuildConfig.FUNC_PREINSTALL) {
            // Only the two native formats this screen loads are destroyed; a null mAd or any other
            // type is left alone.
            try {
                if (mAd instanceof NativeAppInstallAd) {
                    ((NativeAppInstallAd) mAd).destroy();
                } else if (mAd instanceof NativeContentAd) {
                    ((NativeContentAd) mAd).destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cancels the delayed request posted by lazyLoadAdmobNativeAdmob so that no load
            // starts after the activity is gone.
            removeCallbacks(mAdmobNativeAdRunnable);
        }
        mLoadingView.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View getRootLayout() {
        return mRootLayout;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has found mLayoutInfo, which the animation needs.
        enterAnimation();


        // When ads are blocked the container is hidden; OEM builds skip loading but leave the
        // container's visibility unchanged.
        if (AdsManager.getInstance(getApplicationContext()).shouldBlockAds()) {
            mAdContainerView.setVisibility(View.GONE);
        } else if (!BuildConfig.IS_OEM) {
            loadAd();
        }
    }

    /**
     * Shows the loading indicator, then tries a saved ad from AdsManager first. Example: a saved
     * install ad with headline "X" is bound, shown and kept in mAd, and AdsManager is asked to
     * lazily load another. A saved ad with an empty headline is destroyed and a fresh request is
     * scheduled instead.
     */
    private void loadAd() {

        mLoadingView.setVisibility(View.VISIBLE);
        if (mUseAdmobAd) {
            NativeAd nativeAd = AdsManager.getInstance(getApplicationContext()).getSaveDetailAd();
            // Starts true so that a null saved ad, or one of neither native type, falls through to
            // a fresh request.
            boolean emptyTitle = true;
            if (nativeAd != null) {
                if (nativeAd instanceof NativeAppInstallAd) {
                    NativeAppInstallAd installAd = (NativeAppInstallAd) nativeAd;
                    emptyTitle = TextUtils.isEmpty(installAd.getHeadline());
                    if (!emptyTitle) {
                        mNativeAdView = loadNativeAppInstallAd(installAd);
                    } else {
                        installAd.destroy();
                    }
                } else if (nativeAd instanceof NativeContentAd) {
                    NativeContentAd contentAd = (NativeContentAd) nativeAd;
                    emptyTitle = TextUtils.isEmpty(contentAd.getHeadline());
                    if (!emptyTitle) {
                        mNativeAdView = loadNativeContentAd(contentAd);
                    } else {
                        contentAd.destroy();
                    }
                }
                if (!emptyTitle) {
                    mAd = nativeAd;
                    mLoadingView.setVisibility(View.GONE);
                    // Index 0 puts the ad view before any children the container already holds.
                    mAdContainerView.addView(mNativeAdView, 0);
                    AdsManager.getInstance(App.getContext()).lazyLoadAdmobNativeAdmob();
                }
            }

            // No usable saved ad, request a fresh one; a rejected saved ad was destroyed above
            if (emptyTitle) {
                AdsManager.getInstance(App.getContext()).removeAdmobNativeAdRunnableCallbacks();
                lazyLoadAdmobNativeAdmob();
            }
        } else {
            // Without the AdMob path the ad container is hidden.
            mAdContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the load at most once per activity, 100 ms later, so repeated calls do not start
     * parallel requests.
     */
    private void lazyLoadAdmobNativeAdmob() {
        if (!mAdmobNativeAdInitialized) {
            mAdmobNativeAdInitialized = true;
            postDelay(mAdmobNativeAdRunnable, 100);
        }
    }

    /**
     * Returns at once when AdsManager reports AdMob as not initialized. Otherwise it builds an
     * AdLoader that accepts both app-install and content native ads and hands it to AdsManager.
     * Each delivered ad is stored in mAd. An ad with an empty headline only hides the indicator
     * and logs an error. Any other ad is bound to a new view and inserted at index 0 of the ad
     * container. Lifecycle events are forwarded to getAdLoaderCallback when a subclass provides
     * one.
     */
    private void loadAdmobNativeAd(Context contextInner, String id) {
        if (!AdsManager.getInstance(getApplicationContext()).isAdMobInited()) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(contextInner, id)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        mAd = nativeAppInstallAd;
                        if (TextUtils.isEmpty(nativeAppInstallAd.getHeadline())) {
                            mLoadingView.setVisibility(View.GONE);

                            LogUtils.error(new Exception("onAppInstallAdLoaded! no title!"));
                            return;
                        }
                        // Show the app install ad.
                        mNativeAdView = loadNativeAppInstallAd(nativeAppInstallAd);

                        mLoadingView.setVisibility(View.GONE);
                        mAdContainerView.addView(mNativeAdView, 0);
                        AdsManager.getInstance(App.getContext()).lazyLoadAdmobNativeAdmob();
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                        mAd = nativeContentAd;
                        if (TextUtils.isEmpty(nativeContentAd.getHeadline())) {
                            mLoadingView.setVisibility(View.GONE);
                            LogUtils.error(new Exception("onContentAdLoaded! no title!"));
                            return;
                        }
                        // Show the content ad.
                        mNativeAdView = loadNativeContentAd(nativeContentAd);

                        mLoadingView.setVisibility(View.GONE);
                        mAdContainerView.addView(mNativeAdView, 0);
                        AdsManager.getInstance(App.getContext()).lazyLoadAdmobNativeAdmob();
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        mLoadingView.setVisibility(View.GONE);
                        LogUtils.error(new Exception("onAdFailedToLoad! errorCode: " + errorCode));
                        if (getAdLoaderCallback() != null) {
                            getAdLoaderCallback().onAdLoadFailed(errorCode + "");
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (getAdLoaderCallback() != null) {
                            getAdLoaderCallback().onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (getAdLoaderCallback() != null) {
                            getAdLoaderCallback().onAdClosed();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        if (getAdLoaderCallback() != null) {
                            getAdLoaderCallback().onAdLeftApplication();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (getAdLoaderCallback() != null) {
                            getAdLoaderCallback().onAdOpened();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (getAdLoaderCallback() != null) {
                            getAdLoaderCallback().onAdClicked();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        if (getAdLoaderCallback() != null) {
                            getAdLoaderCallback().onAdImpression();
                        }
                    }

                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                        .build());
        AdsManager.getInstance(getApplicationContext()).loadAdMobAd(builder, false);

    }

    /**
     * Inflates the install-ad layout without a parent and registers title, body, button and icon
     * as the ad's asset views. It fills them and only then attaches the ad with setNativeAd. The
     * icon is loaded with Glide only when the ad supplies one; otherwise the image view keeps its
     * layout default.
     */
    public NativeAppInstallAdView loadNativeAppInstallAd(NativeAppInstallAd nativeAppInstallAd) {
        NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.detail_ad_admob_app_install_ad_view, null, false);
        AppCompatTextView titleText = (AppCompatTextView) adView.findViewById(R.id.ad_title);
        AppCompatTextView bodyText = (AppCompatTextView) adView.findViewById(R.id.ad_desc);
        AppCompatButton actionButton = (AppCompatButton) adView.findViewById(R.id.ad_button);
        AppCompatImageView imageView = (AppCompatImageView) adView.findViewById(R.id.ad_icon);
        adView.setCallToActionView(actionButton);
        adView.setHeadlineView(titleText);
        adView.setBodyView(bodyText);
        adView.setIconView(imageView);

        if (nativeAppInstallAd.getIcon() != null) {
            Glide.with(imageView.getContext()).load(nativeAppInstallAd.getIcon().getUri()).into(imageView);
        }
        titleText.setText(nativeAppInstallAd.getHeadline());
        actionButton.setText(nativeAppInstallAd.getCallToAction());
        bodyText.setText(nativeAppInstallAd.getBody());
        adView.setNativeAd(nativeAppInstallAd);
        return adView;
    }

    /**
     * Binds a content ad the same way as loadNativeAppInstallAd, except that the image comes from
     * the ad's logo and the button shows the fixed label_go_key string instead of the ad's call to
     * action.
     */
    public NativeContentAdView loadNativeContentAd(NativeContentAd nativeContentAd) {
        NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.detail_ad_admob_content_ad_view, null, false);
        AppCompatTextView titleText = (AppCompatTextView) adView.findViewById(R.id.ad_title);
        AppCompatTextView bodyText = (AppCompatTextView) adView.findViewById(R.id.ad_desc);
        AppCompatButton actionButton = (AppCompatButton) adView.findViewById(R.id.ad_button);
        AppCompatImageView imageView = (AppCompatImageView) adView.findViewById(R.id.ad_icon);
        adView.setCallToActionView(actionButton);
        adView.setHeadlineView(titleText);
        adView.setBodyView(bodyText);

        if (nativeContentAd.getLogo() != null) {
            Glide.with(imageView.getContext()).load(nativeContentAd.getLogo().getUri()).into(imageView);
        }
        titleText.setText(nativeContentAd.getHeadline());
        actionButton.setText(R.string.label_go_key);
        bodyText.setText(nativeContentAd.getBody());
        adView.setNativeAd(nativeContentAd);
        return adView;
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    /**
     * Slides mLayoutInfo in from the bottom with a fast-out-slow-in curve.
     */
    private synchronized void enterAnimation() {
        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideAnimation.setInterpolator(new FastOutSlowInInterpolator());
        mLayoutInfo.setAnimation(slideAnimation);
        slideAnimation.start();
    }

    /**
     * Every finish uses the platform fade-in and fade-out transition.
     */
    @Override
    public void finish() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    /**
     * Moves the whole container down by the info panel's height over the platform medium animation
     * time, then finishes through supportFinishAfterTransition when the animation ends. If
     * mLayoutInfo has not been laid out yet, its height is 0 and the container does not move
     * before finishing.
     */
    synchronized void exitAnimation() {
        mLayoutContainer.animate().translationY(mLayoutInfo.getHeight())
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        supportFinishAfterTransition();
                    }

                }).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setInterpolator(new FastOutSlowInInterpolator()).start();
    }

    /**
     * Updates only the item name and the download button from item; a null item changes nothing.
     * The button is disabled with the downloaded background when item.pkgName is installed.
     */
    protected synchronized void buildUi(Context context, Item item) {
        if (item != null) {
            this.itemName = item.name;

            if (PackageUtil.isPackageInstalled(context, item.pkgName)) {
                buttonDownload.setEnabled(false);
                buttonDownload.setBackgroundResource(R.drawable.sticker_downloaded_button_bg);
            } else {
                buttonDownload.setEnabled(true);
                buttonDownload.setBackgroundResource(R.drawable.btn_primary_background);
            }
        }
    }

    /**
     * Same as the five-argument overload with no designer, so the author name and avatar are not
     * filled.
     */
    protected void buildUi(Context context, String name, String image, String pkgName) {
        buildUi(context, name, image, pkgName, null);
    }

    /**
     * Loads the preview image centre-cropped, with a placeholder colour while loading and on
     * error. When the author row is on and a designer is given, it fills the designer name and a
     * circle-cropped avatar. It then sets the download button from the package's install state.
     */
    protected void buildUi(Context context, String name, String image, String pkgName, @Nullable Designer designer) {
        this.itemName = name;
        if (showDetailImage() && mImagePreview != null) {
            Glide.with(this)
                    .load(image).centerCrop().placeholder(R.color.image_place_holder)
                    .error(R.color.image_place_holder).into(mImagePreview);
        }

        if (showAuthor() && designer != null) {
            if (textAuthor != null) {
                textAuthor.setText(getString(R.string.theme_designer_name, designer.name));
            }
            if (mImageAvatar != null) {
                Glide.with(this)
                        .load(designer.icon)
                        .asBitmap()
                        .placeholder(R.color.image_place_holder)
                        .centerCrop()
                        .transform(new CropCircleTransformation(this))
                        .into(mImageAvatar);
            }
        }


        if (PackageUtil.isPackageInstalled(context, pkgName)) {
            buttonDownload.setEnabled(false);
            buttonDownload.setBackgroundResource(R.drawable.sticker_downloaded_button_bg);
        } else {
            buttonDownload.setEnabled(true);
            buttonDownload.setBackgroundResource(R.drawable.btn_primary_background);
        }

    }

    /**
     * Decides whether the designer row is shown in onCreate and filled in buildUi.
     */
    protected abstract boolean showAuthor();

    protected abstract void fetchItem(String itemId);

    /**
     * Returns null by default; when a subclass returns a callback, every AdListener event of a
     * fresh ad request is forwarded to it.
     */
    @Nullable
    protected MADAdLoaderCallback getAdLoaderCallback() {
        return null;
    }

    /**
     * Returns true by default; when false, the preview image is hidden in onCreate and never
     * loaded in buildUi.
     */
    protected boolean showDetailImage() {
        return true;
    }

    protected abstract void buildUi(T data);

    /**
     * The system back key runs the exit animation instead of finishing at once.
     */
    @Override
    public void onBackPressed() {
        exitAnimation();
    }

    protected abstract String getKAEFrom();

    protected abstract String getAdId();

    protected abstract String getDetailFacebookAdId();

    protected abstract String getKAEDetail();

    protected abstract String getKoalaOid();

    /**
     * Reports a download click to the configured listener, if one is set, with the subclass's
     * detail type and package name.
     */
    protected void onClickDownload() {
        StatusChangedListener listener = Config.getDetailStatusChangeListener();
        if (listener != null) {
            listener.onDownloadClicked(getDetailType(), getDetailPackageName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener receives the pause event after the superclass's onPause has run.
        StatusChangedListener listener = Config.getDetailStatusChangeListener();
        if (listener != null) {
            listener.onPause(getDetailType(), getDetailPackageName());
        }
        super.finish();
    }

    @NonNull
    protected abstract DetailType getDetailType();

    @Nullable
    protected abstract String getDetailPackageName();

    /**
     * Receives the detail type and a package name, which may be null, for resume, pause and
     * download-click events on any detail screen.
     */
    public interface StatusChangedListener {
        void onResume(@NonNull DetailType type, @Nullable String packageName);

        void onPause(@NonNull DetailType type, @Nullable String packageName);

        void onDownloadClicked(@NonNull DetailType type, @Nullable String packageName);
    }

}
