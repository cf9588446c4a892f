/*
 * Theme preview card that inflates its own layout, binds the image and ad tag views for the base
 * class's image loading, and keeps the default card elevation and corner radius.
 */
package com.obtetix.lib.kika.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.obtetix.lib.R;
import com.obtetix.lib.views.RatioImageView;

public class ThemeCardView extends AbsCardView {

    public ThemeCardView(Context context) {
        super(context);
    }

    public ThemeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        View root = View.inflate(context, R.layout.view_theme_card, this);
        // The layout's image_view must be a RatioImageView, or the cast fails.
        mImageView = (RatioImageView) root.findViewById(R.id.image_view);
        mTextAdTag = (AppCompatTextView) root.findViewById(R.id.text_ad_tag);
        super.init(context);
    }
}
