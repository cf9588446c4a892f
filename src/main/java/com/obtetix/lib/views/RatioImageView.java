package com.obtetix.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.obtetix.lib.R;

/**
 * An image view whose height is its width times the ratio set in XML (app:ratio); without a
 * ratio it measures as usual.
 */
public class RatioImageView extends AppCompatImageView {
    private float mRatio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Defaults to 0 when app:ratio is unset, which turns the override off.
        mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal pass fixes the width first; only the height is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio > 0) {
            int width = getMeasuredWidth();
            // For example, width 200 at ratio 1.6 gives height 320; Math.round settles fractional
            // pixels.
            setMeasuredDimension(width, Math.round(width * mRatio));
        }
    }
}
