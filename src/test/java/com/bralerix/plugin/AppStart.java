/*
 * Drives three app entry points under Robolectric with native graphics and writes each resulting
 * picture as a PNG. The launcher run resolves the package's launch intent and advances the main
 * looper so the splash can hand over, then starts whichever activity it launched. The wallpaper
 * run gives the live-wallpaper engine a BitmapSurfaceHolder and a touch, then keeps the last
 * posted frame. The example run serves data from the local resource server while the detail screen
 * loads. Each run ends in save, which creates target/screens when it is missing.
 */
package com.bralerix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.plugin.service.KikaWallpaperService;
import com.obtetix.lib.example.ExampleDetailActivity;
import com.obtetix.lib.kika.request.RequestManagerTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part, not a test: starts the app under Robolectric as Android would and saves what
 * it shows as PNGs under target/screens. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The Robolectric application for the current run; its package manager and package name give
     * the launch intent.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    private static void save(Bitmap bitmap, String name) throws Exception {
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    private static void saveScreen(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Sized from the decor view, so the activity must already be laid out; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // the first frame starts Glide's cross-fades, the second shows them done
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        save(bitmap, name);
    }

    private static Activity start(Intent intent) throws Exception {
        // Starts the class the intent names, so launch and next-started intents from the app can
        // be followed; the intent needs an explicit component or this throws.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the window is attached and
        // measured before any capture.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    @Test
    public void launcher() throws Exception {
        Activity splash = start(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        // Two simulated seconds give the splash time to run its delayed hand-over and record the
        // next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        // A further 400 ms of looper time lets the main screen's start-up posts run before the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        saveScreen(main, "main.png");
    }

    @Test
    public void wallpaper() throws Exception {
        // The engine is created straight from the service, with no system wallpaper host around
        // it.
        WallpaperService.Engine engine = Robolectric.setupService(KikaWallpaperService.class).onCreateEngine();
        // 320 by 470 is both the bitmap size and the size reported to surfaceChanged below, so the
        // two agree.
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(320, 470);
        engine.onCreate(holder);
        // Reports the surface size through the callback the engine registered in onCreate.
        holder.callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
        // A down touch at the centre of the 320 by 470 surface.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 235, 0));
        // Waits up to 5 s for three more posted frames; the result is not checked, so whatever was
        // last posted is saved.
        holder.awaitFrames(3, 5000);
        save(holder.screen, "wallpaper.png");
    }

    @Test
    public void example() throws Exception {
        HttpServer server = RequestManagerTest.startServer(mApp);
        try {
            // The theme key that the resource server's data answers for.
            Intent intent = new Intent(mApp, ExampleDetailActivity.class).putExtra(ExampleDetailActivity.EXTRA_THEME_KEY, "neon_butterfly");
            Activity detail = start(intent);
            // 200 rounds of 10 ms real sleep plus 10 ms of looper time give background loads and
            // the main looper about 2 s each to deliver data and images.
            for (int i = 0; i < 200; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            saveScreen(detail, "example.png");
        } finally {
            // Stops the server even when a step throws, so the port is free for later runs; 0
            // means no waiting for open exchanges.
            server.stop(0);
        }
    }
}
