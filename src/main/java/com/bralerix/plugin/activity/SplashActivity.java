/*
 * Shows the splash layout and records a show event. After one second it opens MainActivity and
 * finishes itself, so Back does not return to it.
 */
package com.bralerix.plugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bralerix.plugin.R;
import com.bralerix.plugin.track.TrackConstants;
import com.common.track.Tracker;

/**
 * Launcher screen: shows the icon for a moment, then opens the main screen.
 */
public class SplashActivity extends Activity {
    private static final int SPLASH_DELAY_MS = 1000;

    /**
     * Built while the activity is created on the main thread, so the delayed runnable also runs
     * there.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mOpenMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Tracker.onEvent(this, TrackConstants.SHOW, TrackConstants.PAGE_SPLASH);
        mHandler.postDelayed(mOpenMain, SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps MainActivity from opening after the splash has been
        // left early.
        mHandler.removeCallbacks(mOpenMain);
        super.onDestroy();
    }
}
