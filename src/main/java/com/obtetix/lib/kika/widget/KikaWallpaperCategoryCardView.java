/*
 * Wallpaper category card that adds a title text to the shared image card and takes its image from
 * the resource's url field, with its own elevation and corner radius dimensions.
 */
package com.obtetix.lib.kika.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtetix.lib.R;
import com.obtetix.lib.kika.model.Recommend;

public class KikaWallpaperCategoryCardView extends AbsCardView {

    /**
     * Assigned in init, which runs from the superclass constructor; it has no initializer, since
     * one would run afterwards and reset it to null.
     */
    private TextView mCategoryTitle;

    public KikaWallpaperCategoryCardView(Context context) {
        super(context);
    }

    public KikaWallpaperCategoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KikaWallpaperCategoryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void buildResUi(Recommend res, @Nullable ResourceReadyListener resReadyListener) {
        // Uses res.url where the base class uses res.image.
        super.setImage(res.url, resReadyListener);
    }

    /**
     * Null clears the title; the text is set directly, independent of the image load.
     */
    public void setText(@Nullable String text) {
        mCategoryTitle.setText(text);
    }

    @Override
    protected float getCardElevation(@NonNull Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.ml_item_wallpaper_category_card_elevation);
    }

    @Override
    protected float getCardRadius(@NonNull Context context) {
        return context.getResources().getDimension(R.dimen.ml_item_wallpaper_category_card_corner_radius);
    }

    @Override
    protected void init(Context context) {
        // Inflating with this card as the root attaches the layout to it, so findViewById on the
        // returned root finds its children.
        View root = View.inflate(context, R.layout.view_wallpaper_category_card, this);
        mImageView = (ImageView) root.findViewById(R.id.image_view);
        mTextAdTag = (AppCompatTextView) root.findViewById(R.id.text_ad_tag);
        mCategoryTitle = (TextView) root.findViewById(R.id.category_title_text_view);
        super.init(context);
    }
}
