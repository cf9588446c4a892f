/*
 * Process-wide holder of the application context and a main-thread Handler. init stores the
 * context, starts RequestManager and AdsManager with it, then creates the handler. showToast posts
 * through that handler, so it can be called from any thread.
 */
package com.obtetix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.obtetix.lib.ads.AdsManager;
import com.obtetix.lib.kika.request.RequestManager;

public class App {
    private static Context mAppContext;
    private static Handler mUiHandler;

    public static void init(Context context) {
        mAppContext = context;
        RequestManager.getInstance().init(mAppContext);
        AdsManager.getInstance(mAppContext).initAdMobAd(mAppContext);
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return mAppContext;
    }

    public static Handler getUiHandler() {
        return mUiHandler;
    }

    /**
     * Needs init first, because getUiHandler() returns null until then. The context null check
     * runs on the main thread when the Runnable executes, not at call time.
     */
    public static void showToast(@StringRes final int strResId) {
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mAppContext != null) {
                    Toast.makeText(mAppContext, strResId, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
