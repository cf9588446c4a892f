package com.obtetix.lib.ad.utils;

/**
 * Ad events of a detail screen's native ad, forwarded from its AdListener.
 */
public interface MADAdLoaderCallback {
    void onAdLoadFailed(String errorCode);

    void onAdLoaded();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdClicked();

    void onAdImpression();
}
