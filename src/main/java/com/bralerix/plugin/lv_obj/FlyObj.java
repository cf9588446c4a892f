package com.bralerix.plugin.lv_obj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.bralerix.plugin.R;

/**
 * The butterfly that follows the finger. Touches set it on the UI thread while the animation
 * thread draws it, so its state is guarded by this object.
 */
public class FlyObj {
    private final Bitmap mBitmap;
    private boolean mStarted;
    private int mX;
    private int mY;

    public FlyObj(Context context) {
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.butterfly);
    }

    public synchronized void start(int x, int y) {
        mX = x;
        mY = y;
        mStarted = true;
    }

    public synchronized void stop() {
        // Only hides it; the last position is kept until the next start.
        mStarted = false;
    }

    public synchronized void draw(Canvas canvas) {
        if (mStarted) {
            // Centred on the touch point. For example, a 100 px wide bitmap at x 500 is drawn from
            // x 450.
            canvas.drawBitmap(mBitmap, mX - mBitmap.getWidth() / 2f, mY - mBitmap.getHeight() / 2f, null);
        }
    }
}
