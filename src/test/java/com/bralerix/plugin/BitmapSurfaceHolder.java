/*
 * Gives a wallpaper engine a SurfaceHolder backed by two bitmaps and lets a test wait for and read
 * its frames. lockCanvas hands out a canvas on the back bitmap; unlockCanvasAndPost copies it to
 * screen, counts the frame and wakes waiters, and awaitFrames and pixel read that state under the
 * same monitor. The one callback added is kept in a public field so a test can call surfaceChanged
 * itself; the remaining SurfaceHolder methods do nothing or return fixed values.
 */
package com.bralerix.plugin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The system's side of a wallpaper surface: frames are drawn into a back bitmap and copied to
 * the screen bitmap when posted, as a surface would show them.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
    public final Bitmap screen;
    private final Bitmap mBack;
    public Callback callback;
    private int mFrames;

    public BitmapSurfaceHolder(int width, int height) {
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mBack = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public synchronized Canvas lockCanvas() {
        return new Canvas(mBack);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public synchronized void unlockCanvasAndPost(Canvas canvas) {
        new Canvas(screen).drawBitmap(mBack, 0, 0, null);
        mFrames++;
        notifyAll();
    }

    public synchronized int frames() {
        return mFrames;
    }

    /** Waits until the given number of further frames has been posted; false on time-out. */
    public synchronized boolean awaitFrames(int count, long timeoutMillis) throws InterruptedException {
        // Counts from the frames already posted, so a call made after two frames with count 3
        // waits for frame 5.
        int target = mFrames + count;
        long end = System.currentTimeMillis() + timeoutMillis;
        while (mFrames < target && System.currentTimeMillis() < end) {
            // Waits for the time left, at least 1 ms, since wait(0) would wait without limit; the
            // loop also rechecks after spurious wake-ups.
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return mFrames >= target;
    }

    public synchronized int pixel(int x, int y) {
        return screen.getPixel(x, y);
    }

    @Override
    public void addCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, screen.getWidth(), screen.getHeight());
    }
}
