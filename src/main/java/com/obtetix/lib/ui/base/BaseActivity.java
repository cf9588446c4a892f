package com.obtetix.lib.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the library's screens, with a main-thread handler for delayed work.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so posted runnables always run on the UI thread, whatever thread
     * posts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract View getRootLayout();

    protected void postDelay(Runnable runnable, int delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    protected void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
