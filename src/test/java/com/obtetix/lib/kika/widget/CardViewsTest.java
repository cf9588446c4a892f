/*
 * Checks the card views built on AbsCardView: each loads its image, the ad tag shows only after a
 * successful load and only when not disabled, the locker card aligns its tag to each image corner,
 * and the theme card's image height follows its ratio. show places a card in a 200 by 320 px
 * content area and idles the main looper. awaitImage then alternates idling and short sleeps while
 * the image load finishes off the main thread. The image is a local PNG under stubs/data, given as
 * a file URL.
 */
package com.obtetix.lib.kika.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obtetix.lib.R;
import com.obtetix.lib.kika.model.Recommend;
import com.obtetix.lib.utils.ViewUtils.AdTagPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CardViewsTest {
    /**
     * new File resolves against the working directory; the absolute path makes the file URL
     * complete.
     */
    private static final String IMAGE = "file://" + new File("stubs/data/images/theme.png").getAbsolutePath();

    private AppCompatActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private <T extends AbsCardView> T show(T card) {
        mActivity.setContentView(card, new ViewGroup.LayoutParams(200, 320));
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    private static Recommend recommend(String image, String url) {
        Recommend recommend = new Recommend();
        recommend.image = image;
        recommend.url = url;
        return recommend;
    }

    /** Lets Glide finish its load; true once the image view holds the image. */
    private static boolean awaitImage(AbsCardView card) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Requires a drawable with a positive intrinsic width, not merely any drawable.
            if (card.mImageView.getDrawable() != null && card.mImageView.getDrawable().getIntrinsicWidth() > 0) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void eachCardLoadsItsImageThenShowsTheAdTag() throws Exception {
        AbsCardView[] cards = {new ThemeCardView(mActivity), new LockerCardView(mActivity), new KikaWallpaperCategoryCardView(mActivity)};
        for (AbsCardView card : cards) {
            show(card);
            // The tag is hidden before any resource is set.
            assertEquals(View.GONE, card.mTextAdTag.getVisibility());
            // the category card loads url, the others image
            card.setResource(card instanceof KikaWallpaperCategoryCardView ? recommend(null, IMAGE) : recommend(IMAGE, null));
            assertTrue(card.getClass().getSimpleName(), awaitImage(card));
            assertEquals(card.getClass().getSimpleName(), View.VISIBLE, card.mTextAdTag.getVisibility());
        }
    }

    @Test
    public void adTagStaysHiddenWhenDisabledOrWhenTheImageFails() throws Exception {
        ThemeCardView disabled = show(new ThemeCardView(mActivity));
        // Disabled before setResource, so the successful load that follows must leave the tag
        // hidden.
        disabled.setDisableAdTag(true);
        disabled.setResource(recommend(IMAGE, null));
        assertTrue(awaitImage(disabled));
        assertEquals(View.GONE, disabled.mTextAdTag.getVisibility());

        ThemeCardView failing = show(new ThemeCardView(mActivity));
        failing.setResource(recommend("file:///no/such/image.png", null));
        // Waits up to about 5 s for the first entry under LogUtils' tag, ObtetixLib, written when
        // the load fails.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("ObtetixLib").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first logged throwable must be the FileNotFoundException for the missing file.
        assertTrue("the failure is logged", ShadowLog.getLogsForTag("ObtetixLib").get(0).throwable instanceof java.io.FileNotFoundException);
        assertEquals(View.GONE, failing.mTextAdTag.getVisibility());
    }

    @Test
    public void lockerAdTagAlignsToEachImageCorner() {
        LockerCardView card = show(new LockerCardView(mActivity));
        int image = R.id.image_view;
        // 0 means the rule is unset and the image view id means the tag aligns to that side of the
        // image; top left, for example, aligns left and top and leaves right and bottom unset.
        int[][] expected = {
                // left, top, right, bottom
                {image, image, 0, 0},
                {0, image, image, 0},
                {image, 0, 0, image},
                {0, 0, image, image}};
        AdTagPosition[] positions = {AdTagPosition.TOP_LEFT, AdTagPosition.TOP_RIGHT, AdTagPosition.BOTTOM_LEFT, AdTagPosition.BOTTOM_RIGHT};
        for (int i = 0; i < positions.length; i++) {
            card.updateAdTagPosition(positions[i]);
            // getRules is indexed by RelativeLayout's rule constants such as ALIGN_LEFT.
            int[] rules = ((RelativeLayout.LayoutParams) card.mTextAdTag.getLayoutParams()).getRules();
            assertEquals(positions[i].name(), expected[i][0], rules[RelativeLayout.ALIGN_LEFT]);
            assertEquals(positions[i].name(), expected[i][1], rules[RelativeLayout.ALIGN_TOP]);
            assertEquals(positions[i].name(), expected[i][2], rules[RelativeLayout.ALIGN_RIGHT]);
            assertEquals(positions[i].name(), expected[i][3], rules[RelativeLayout.ALIGN_BOTTOM]);
        }
    }

    @Test
    public void ratioImageHeightFollowsItsWidth() {
        ThemeCardView card = show(new ThemeCardView(mActivity));
        // view_theme_card sets ratio 1.6
        assertEquals(200, card.mImageView.getWidth());
        // A 200 px width times 1.6 gives RatioImageView's 320 px height, which here also equals
        // the content area's height.
        assertEquals(320, card.mImageView.getHeight());
    }
}
