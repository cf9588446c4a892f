/*
 * Sets up the process-wide application object. On creation it stores a static instance for
 * getContext(), turns logging off and starts a shared worker thread. It then initialises tracking,
 * the ElroTix library, ads, Firebase remote config and the com.obtetix.lib library, in that order.
 * Static helpers read app keys from manifest meta-data and post work onto the single worker
 * thread. Memory callbacks forward to Glide so its in-memory image cache shrinks along with the
 * system's.
 */
package com.bralerix.plugin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.common.track.Tracker;
import com.common.util.LOG;
import com.obtetix.lib.Config;
import com.bralerix.plugin.R;
import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.utils.FirebaseRemoteConfigManager;
import com.elrotix.app.ElroTix;

public class App extends MultiDexApplication {

    public static final String KEY_INSTALL_PAGE_SHOW_COUNT = "install_page_count";
    public static final String KEY_INSTALL_PAGE_CLICK_INSTALL_COUNT = "install_page_click_install_count";

    private static App mInstance;

    /**
     * Looks up the named entry in this package's manifest meta-data and returns its toString(). A
     * NameNotFoundException is swallowed, so the result stays null in that case.
     */
    private static String getMetaData(Context context, String name) {
        String value = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = ai.metaData.get(name).toString();
        } catch (PackageManager.NameNotFoundException ignored) {}
        return value;
    }

    /**
     * The three getters differ only in the meta-data key they pass to getMetaData. onCreate passes
     * the key and the secret to Tracker.init.
     */
    public static String getAGENT_APPKEY(@Nullable Context context) {
        return getMetaData(context, "AGENT_APPKEY");
    }

    public static String getAGENT_SECRET(@Nullable Context context) {
        return getMetaData(context, "AGENT_SECRET");
    }

    public static String getAGENT_CHANNEL(@Nullable Context context) {
        return getMetaData(context, "AGENT_CHANNEL");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs the secondary dex files at attach time, before onCreate runs code that may load
        // classes from them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext() returns this instance, not null, while everything below
        // is initialised.
        mInstance = App.this;

        new LOG.Builder().setLogSwitch(false);

        // Starts the shared worker thread now; the returned handler is not needed here.
        getWorkerHandler();


        Tracker.init(App.this, getAGENT_APPKEY(App.this), getAGENT_SECRET(App.this));
        initElroTix();
        // AdManager is initialised before initMontiLib, which reads ad unit ids from
        // AdManager.mAdmobAdUintId.
        AdManager.getInstance().init();
        FirebaseRemoteConfigManager.getInstance().init();
        registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE_CALLBACKS);

        initMontiLib();

        ResourcesManager.getMainLockerBlurImgResId(App.this);



    }

    private void initElroTix(){
        ElroTix.init(getApplicationContext());
        ElroTix.getConfigInstance()
                .setAlertIcon(R.drawable.ic_icon)
                .setMainActivityClass(MainActivity.class)
                .setSplashActivityClass(SplashActivity.class)
                .setDebug(false);
    }

    private void initMontiLib() {
        Config.setProductName("theme locker");
        Config.setAppDefaults("com.free.app.wallpaper.lock.screen.security.smooth.efficiency.launcher.theme.neon.butterfly",
                16, "1.0");
        Config.setAppIconRes(R.drawable.ic_icon);
        // The id list is indexed by AdConstants.AdUnit ordinals, so the list order must match the
        // enum's declaration order. Reordering the enum constants would hand the wrong unit id to
        // the library.
        Config.setAdmobNativeIdLauncher(AdManager.getAdUnitId(AdManager.mAdmobAdUintId.get(AdConstants.AdUnit.Ins_splash.ordinal())));
        Config.setAdmobInsDefault(AdManager.getAdUnitId(AdManager.mAdmobAdUintId.get(AdConstants.AdUnit.Ins_splash_default.ordinal())));
        Config.setAdmobNativeIdDetailedView(AdManager.getAdUnitId(AdManager.mAdmobAdUintId.get(AdConstants.AdUnit.Native_Detail.ordinal())));
        com.obtetix.lib.App.init(App.this);
    }

    public static Context getContext() {
        return mInstance;
    }

    private static HandlerThread mHandlerThread;
    private static Handler mWorkerHandler;

    /**
     * Lazily creates one HandlerThread named "Worker" and a Handler bound to its Looper. The
     * method is synchronized, so two first callers cannot start two threads, and every later call
     * returns the same handler.
     */
    public static synchronized Handler getWorkerHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("Worker");
            mHandlerThread.start();
            mWorkerHandler = new Handler(mHandlerThread.getLooper());
        }

        return mWorkerHandler;
    }

    /**
     * Runs the task on the shared worker thread, in posting order with the other tasks there. A
     * null runnable is ignored, and a new plain thread is the fallback when no handler is
     * returned.
     */
    public static void commitInWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        Handler handler = getWorkerHandler();
        if (handler != null) {
            handler.post(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on so Glide can drop part or all of its memory cache to match.
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /**
     * Registered in onCreate; each callback here has an empty body.
     */
    private static final ActivityLifecycleCallbacks ACTIVITY_LIFECYCLE_CALLBACKS = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
