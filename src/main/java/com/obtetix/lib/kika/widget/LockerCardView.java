/*
 * Locker preview card whose ad tag anchor and sizes can be changed at runtime. init inflates the
 * layout, binds the image and ad tag, and anchors the tag to the image's bottom right before
 * super.init applies elevation and radius. The update methods change layout params in place, so
 * the new values show when the view is next laid out.
 */
package com.obtetix.lib.kika.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obtetix.lib.R;
import com.obtetix.lib.utils.ViewUtils;
import com.obtetix.lib.views.RatioImageView;

public class LockerCardView extends AbsCardView {

    public LockerCardView(Context context) {
        super(context);
    }

    public LockerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        View root = View.inflate(context, R.layout.view_locker_card, this);
        mImageView = (RatioImageView) root.findViewById(R.id.image_view);
        mTextAdTag = (AppCompatTextView) root.findViewById(R.id.text_ad_tag);
        updateAdTagPosition(ViewUtils.AdTagPosition.BOTTOM_RIGHT);
        super.init(context);
    }

    /**
     * The ad tag's layout params must be RelativeLayout.LayoutParams, or the cast fails.
     */
    public void updateAdTagPosition(@NonNull ViewUtils.AdTagPosition adTagPosition) {
        if (mTextAdTag == null || mImageView == null) {
            return;
        }
        RelativeLayout.LayoutParams adLayoutParams = (RelativeLayout.LayoutParams) mTextAdTag.getLayoutParams();
        if (adLayoutParams != null) {
            final int imageViewId = mImageView.getId();
            // An anchor of 0 removes a rule, so all four alignments start clear and only those
            // chosen below remain.
            adLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
            adLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            adLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
            adLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            // Example: Gravity.BOTTOM | Gravity.END aligns the tag's right and bottom edges with
            // the image. A plain Gravity.LEFT or RIGHT matches neither START nor END, because
            // those also carry the relative direction bit. START maps to ALIGN_LEFT and END to
            // ALIGN_RIGHT whatever the layout direction.
            int adGravity = adTagPosition.getPosition();
            if ((adGravity & Gravity.START) == Gravity.START) {
                adLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, imageViewId);
            }
            if ((adGravity & Gravity.TOP) == Gravity.TOP) {
                adLayoutParams.addRule(RelativeLayout.ALIGN_TOP, imageViewId);
            }
            if ((adGravity & Gravity.END) == Gravity.END) {
                adLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageViewId);
            }
            if ((adGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                adLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageViewId);
            }
        }
    }

    public void updateRootLayoutSize(int w, int h) {
        // Looks up a child with the id root; nothing happens if the layout has none.
        View rootView = findViewById(R.id.root);
        if (rootView != null) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if (params != null) {
                params.width = w;
                params.height = h;
            }
        }
    }

    public void updateImageSize(int w, int h) {
        if (mImageView != null) {
            ViewGroup.LayoutParams imageLp = mImageView.getLayoutParams();
            if (imageLp != null) {
                imageLp.width = w;
                imageLp.height = h;
            }
        }
    }

    /**
     * Sizes are in pixels, and textSize is applied as pixels, not as scaled sp.
     */
    public void updateAdSize(int w, int h, float textSize) {
        if (mTextAdTag != null) {
            ViewGroup.LayoutParams adLp = mTextAdTag.getLayoutParams();
            if (adLp != null) {
                adLp.width = w;
                adLp.height = h;
            }
            mTextAdTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
