/*
 * Keeps one AdsManager built over the application context. initAdMobAd starts the Mobile Ads SDK
 * unless the build blocks ads. lazyLoadAdmobNativeAdmob then schedules a delayed load of one
 * native detail ad on the main looper, and either loader listener stores the result in
 * mSaveDetailAd. getSaveDetailAd hands that ad out once and then clears it.
 */
package com.obtetix.lib.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.obtetix.lib.BuildConfig;
import com.obtetix.lib.Config;

/**
 * AdMob setup and the preloaded native ad of the detail screen.
 */
public class AdsManager {
    private static final int PRELOAD_DELAY_MS = 3000;

    private static AdsManager mInstance;

    private final Context mContext;
    /**
     * Bound to the main looper, so the preload runs on the main thread whichever thread schedules
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by initAdMobAd, so in ad-blocking builds it stays false and preloads return early.
     */
    private boolean mAdMobInited = false;
    private NativeAd mSaveDetailAd;

    private final Runnable mAdmobNativeAdRunnable = new Runnable() {
        @Override
        public void run() {
            String adId = Config.getAdmobNativeIdDetailedView();
            // Checked when the task runs, not when it was scheduled, so an init done within the
            // delay still lets the load go ahead; an empty detail ad id also stops it.
            if (!mAdMobInited || TextUtils.isEmpty(adId)) {
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(mContext, adId)
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                            // An ad of either kind replaces one that has not been taken yet.
                            mSaveDetailAd = ad;
                        }
                    })
                    .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd ad) {
                            mSaveDetailAd = ad;
                        }
                    });
            loadAdMobAd(builder, true);
        }
    };

    private AdsManager(Context context) {
        // Keeping the application context means the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one kept, and later context arguments are ignored.
     */
    public static synchronized AdsManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdsManager(context);
        }
        return mInstance;
    }

    /**
     * Builds without ads (preinstalled or OEM) never show one.
     */
    public boolean shouldBlockAds() {
        return BuildConfig.FUNC_PREINSTALL || BuildConfig.IS_OEM;
    }

    public void initAdMobAd(Context context) {
        if (shouldBlockAds()) {
            return;
        }
        MobileAds.initialize(context);
        mAdMobInited = true;
    }

    public boolean isAdMobInited() {
        return mAdMobInited;
    }

    /**
     * Builds the loader and loads one ad; the builder's own listeners receive it, preload or not.
     */
    public void loadAdMobAd(AdLoader.Builder builder, boolean preload) {
        // The preload flag does not change the request that is sent.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Preloads one detail ad after a delay, replacing a preload that is still pending.
     */
    public void lazyLoadAdmobNativeAdmob() {
        // Removing first means that calls repeated within three seconds lead to a single load,
        // three seconds after the last call.
        mHandler.removeCallbacks(mAdmobNativeAdRunnable);
        mHandler.postDelayed(mAdmobNativeAdRunnable, PRELOAD_DELAY_MS);
    }

    public void removeAdmobNativeAdRunnableCallbacks() {
        mHandler.removeCallbacks(mAdmobNativeAdRunnable);
    }

    /**
     * The preloaded ad, handed out once; null when there is none.
     */
    public NativeAd getSaveDetailAd() {
        NativeAd ad = mSaveDetailAd;
        // Clearing the field makes a second call return null until another preload finishes.
        mSaveDetailAd = null;
        return ad;
    }
}
