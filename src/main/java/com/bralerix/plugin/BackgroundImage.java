/*
 * Decodes the first image of the list, scales it once to cover the given size, and draws it each
 * frame at a fixed offset. setImageResIdList has to come before start, and draw does nothing until
 * start has made a bitmap.
 */
package com.bralerix.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.List;

/**
 * The wallpaper's background: the list's image scaled to cover the surface, centred. start runs
 * on the UI thread and draw on the animation thread, so both are synchronized.
 */
public class BackgroundImage {
    private final Context mContext;
    private List<Integer> mImageResIdList;
    private Bitmap mBitmap;
    private float mLeft;
    private float mTop;

    public BackgroundImage(Context context) {
        mContext = context;
    }

    public synchronized void setImageResIdList(List<Integer> imageResIdList) {
        mImageResIdList = imageResIdList;
    }

    public synchronized void start(int width, int height) {
        // A missing or empty list, or a zero or negative size, keeps any bitmap made earlier.
        if (mImageResIdList == null || mImageResIdList.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        Bitmap source = BitmapFactory.decodeResource(mContext.getResources(), mImageResIdList.get(0));
        // The larger ratio makes the image cover both sides: a 1000x500 image on a 1080x1920
        // surface gets scale 3.84 and becomes 3840x1920.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int scaledWidth = Math.round(source.getWidth() * scale);
        int scaledHeight = Math.round(source.getHeight() * scale);
        mBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        // Negative offsets centre the overflow, so in that example mLeft is (1080 - 3840) / 2 =
        // -1380 and mTop is 0.
        mLeft = (width - scaledWidth) / 2f;
        mTop = (height - scaledHeight) / 2f;
    }

    public synchronized void draw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mLeft, mTop, null);
        }
    }
}
