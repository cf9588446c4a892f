/*
 * Checks the app's start and main screens under Robolectric: the configuration the Application
 * sets up, the splash hand-over, the apply button with and without a target launcher package
 * installed, the worker thread's ordering and the library toast. The apply tests read broadcasts
 * and started activities from Robolectric shadows, the broadcasts through lastBroadcast, and the
 * launcher case also feeds chooser results back to MainActivity. Event tracking is read through
 * TrackerTest.awaitEvents, which polls the log.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.service.KikaWallpaperService;
import com.bralerix.plugin.track.TrackConstants;
import com.common.track.TrackerTest;
import com.obtetix.lib.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The package the store link names when no launcher package is installed.
     */
    private static final String FIRST_LAUNCHER = "com.call.flash.theme.emoji.wallpaper.lock.screen.security.smooth.efficiency.color.phone.launcher";
    /**
     * Its package name prefixes the action and extra names of the broadcasts in the
     * installed-launcher case.
     */
    private static final String SECOND_LAUNCHER = "com.app.free.theme.wallpaper.lock.screen.security.smooth.efficiency.kika.launcher";

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void onCreateWiresConfigAndLibrary() {
        // The ids the app hands to Config at start, read back unchanged.
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX1", Config.getAdmobNativeIdLauncher());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX2", Config.getAdmobInsDefault());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX3", Config.getAdmobNativeIdDetailedView());
        assertEquals(mApp.getPackageName(), Config.getApplicationId());
        // The library's App and the app's App both hold the same Application instance.
        assertSame(mApp, com.obtetix.lib.App.getContext());
        assertSame(mApp, App.getContext());
    }

    @Test
    public void splashOpensMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two simulated seconds run the splash's delayed start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(new ComponentName(mApp, MainActivity.class), next.getComponent());
        // The splash has closed itself after starting the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void applyWithLauncherInstalledSetsTheWallpaper() {
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = SECOND_LAUNCHER;
        // Only the second launcher package is installed, so the broadcasts must name it.
        shadowOf(mApp.getPackageManager()).installPackage(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_apply).performClick();

        // The apply-theme broadcast, keyed by the installed launcher's package and carrying this
        // app's package name.
        Intent apply = lastBroadcast();
        assertEquals(SECOND_LAUNCHER + ".action.APPLY_THEME", apply.getAction());
        assertEquals(mApp.getPackageName(), apply.getStringExtra(SECOND_LAUNCHER + ".extra.THEME_PACKAGE_NAME"));
        // The live-wallpaper chooser is started for a result and names KikaWallpaperService as the
        // component.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(main, KikaWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Feeding the chooser result back drives the activity's result handling: RESULT_OK gives a
        // completion broadcast with result true.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        Intent result = lastBroadcast();
        assertEquals(SECOND_LAUNCHER + ".action.SET_WALLPAPER_COMPLETE", result.getAction());
        // Default false, so the assertion fails if the extra is missing.
        assertTrue(result.getBooleanExtra(SECOND_LAUNCHER + ".extra.SET_WALLPAPER_RESULT", false));

        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED gives result false; the default here is true, so a missing extra also
        // fails.
        assertFalse(lastBroadcast().getBooleanExtra(SECOND_LAUNCHER + ".extra.SET_WALLPAPER_RESULT", true));
    }

    @Test
    public void applyWithoutLauncherOpensThePlayStore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_apply).performClick();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + FIRST_LAUNCHER + "&referrer=launcher%20theme", store.getDataString());
        // Nothing is broadcast when no launcher is installed.
        assertTrue(shadowOf(mApp).getBroadcastIntents().isEmpty());
        // Waits for at least three logged events; the trailing space after the location keeps it
        // from matching a longer location name.
        String events = TrackerTest.awaitEvents(3).toString();
        assertTrue(events, events.contains("tag=" + TrackConstants.APPLY_CLICK + " location=" + TrackConstants.PAGE_MAIN + " "));
        assertTrue(events, events.contains("tag=" + TrackConstants.GO_TO_LAUNCHER_GP + " location=" + TrackConstants.PAGE_MAIN + " "));
    }

    private Intent lastBroadcast() {
        List<Intent> broadcasts = shadowOf(mApp).getBroadcastIntents();
        // Throws if no broadcast has been sent, since index -1 is out of range.
        return broadcasts.get(broadcasts.size() - 1);
    }

    @Test
    public void workThreadRunsPostedWorkInOrder() throws Exception {
        final List<String> ran = new ArrayList<>();
        // Counts down once per task, so the wait ends when all three have run.
        final CountDownLatch done = new CountDownLatch(3);
        for (final String name : new String[]{"a", "b", "c"}) {
            App.commitInWorkThread(new Runnable() {
                @Override
                public void run() {
                    // ran is a plain ArrayList filled on the worker; the latch's countDown and
                    // await order these writes before the read below.
                    ran.add(name + "@" + Thread.currentThread().getName());
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The same thread name and the a, b, c order show one worker runs tasks in the order they
        // were committed.
        assertEquals(java.util.Arrays.asList("a@Worker", "b@Worker", "c@Worker"), ran);
    }

    @Test
    public void libraryToastShowsItsText() {
        com.obtetix.lib.App.showToast(R.string.app_name);
        // Runs any work posted to the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(mApp.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }
}
