/*
 * Checks AutoMoreRecyclerView's load-more behaviour: when loadMore fires for linear and staggered
 * layouts, that it fires once per approach to the end, when the footer spinner shows, and that
 * disabling load-more removes the footer. show builds the view with an ItemAdapter of fixed-height
 * rows, turns load-more on in both the adapter and the view, and lays it out in a 200 by 500 px
 * content area. Each loadMore count is recorded in mLoadMoreCalls, and the scroll distances are
 * chosen against 50 px rows.
 */
package com.obtetix.lib.kika.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtetix.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoMoreRecyclerViewTest {
    private Activity mActivity;
    /**
     * Each loadMore call's dataItemCount, in call order; each test instance starts with an empty
     * list.
     */
    private final List<Integer> mLoadMoreCalls = new ArrayList<>();

    private static class ItemAdapter extends AutoMoreRecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mutable so a test can grow the list and then notify the insertion.
         */
        int count;

        ItemAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // 50 px rows, so ten fill the 500 px view and scroll distances map to item counts.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getNormalItemCount() {
            return count;
        }
    }

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AutoMoreRecyclerView show(RecyclerView.LayoutManager layoutManager, ItemAdapter adapter) {
        AutoMoreRecyclerView view = new AutoMoreRecyclerView(mActivity);
        view.setLayoutManager(layoutManager);
        // With load-more on, the adapter's count includes one footer: 5 items give 6, as
        // disableLoadMoreRemovesTheFooter shows.
        adapter.setEnableLoadMore();
        view.setAdapter(adapter);
        view.setOnLoadMoreListener(new AutoMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(AutoMoreRecyclerView recyclerView, int dataItemCount) {
                mLoadMoreCalls.add(dataItemCount);
            }
        });
        view.enableLoadMore();
        mActivity.setContentView(view, new ViewGroup.LayoutParams(200, 500));
        // Idles the main looper so the first layout has run before any scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private void assertLoadsMoreOnceNearTheEnd(AutoMoreRecyclerView view, ItemAdapter adapter) {
        // 100 px moves two rows; the end is still far off, so nothing loads.
        view.scrollBy(0, 100);
        assertEquals("still far from the end", 0, mLoadMoreCalls.size());

        // Jumps to the end, then steps back and forward again: the extra scroll near the end must
        // not fire a second load.
        view.scrollBy(0, 100000);
        view.scrollBy(0, -50);
        view.scrollBy(0, 50);
        assertEquals(1, mLoadMoreCalls.size());
        // dataItemCount leaves out the footer: 40 items plus the footer give 41, less one is 40.
        assertEquals(adapter.getItemCount() - 1, (int) mLoadMoreCalls.get(0));

        // Growing by ten and notifying the insertion lets loading fire again, so reaching the new
        // end calls loadMore a second time.
        adapter.count += 10;
        adapter.notifyItemRangeInserted(adapter.count - 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        view.scrollBy(0, 100000);
        assertEquals(2, mLoadMoreCalls.size());
    }

    @Test
    public void linearListLoadsMoreNearTheEnd() {
        ItemAdapter adapter = new ItemAdapter(40);
        assertLoadsMoreOnceNearTheEnd(show(new LinearLayoutManager(mActivity), adapter), adapter);
    }

    @Test
    public void staggeredGridLoadsMoreWithinOffsetTimesSpanCountOfTheEnd() {
        ItemAdapter adapter = new ItemAdapter(80);
        AutoMoreRecyclerView view = show(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), adapter);
        // rows of 50 px in a 500 px view: the first span's last visible item is 70, 11 of 81 from the end
        view.scrollBy(0, 1300);
        assertEquals(0, mLoadMoreCalls.size());

        // now 76, 5 from the end: within offset (3) times span count (2), beyond the offset alone
        view.scrollBy(0, 120);
        // The call passes 80, the data count without the footer.
        assertEquals(Collections.singletonList(80), mLoadMoreCalls);
    }

    private int footerSpinnerVisibility(AutoMoreRecyclerView view, ItemAdapter adapter) {
        // Rebinds every item, the footer included, so it reads the current count.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls to the footer, the last adapter position, so its holder is laid out and can be
        // found.
        view.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder footer = view.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        return footer.itemView.findViewById(R.id.progress_bar_bottom).getVisibility();
    }

    @Test
    public void footerSpinnerShowsOnlyWithAtLeastOffsetItems() {
        // Two items, below the offset of 3, keep the spinner gone; three items show it.
        ItemAdapter few = new ItemAdapter(2);
        assertEquals(View.GONE, footerSpinnerVisibility(show(new LinearLayoutManager(mActivity), few), few));

        ItemAdapter enough = new ItemAdapter(3);
        assertEquals(View.VISIBLE, footerSpinnerVisibility(show(new LinearLayoutManager(mActivity), enough), enough));
    }

    @Test
    public void disableLoadMoreRemovesTheFooter() {
        ItemAdapter adapter = new ItemAdapter(5);
        AutoMoreRecyclerView view = show(new LinearLayoutManager(mActivity), adapter);
        // Five items plus the footer.
        assertEquals(6, adapter.getItemCount());

        view.disableLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any loadMore call from earlier layout, so only calls made after disabling are
        // counted.
        mLoadMoreCalls.clear();
        assertEquals(5, adapter.getItemCount());
        // Position 4, the last data item, is a normal item once the footer is gone.
        assertEquals(AutoMoreRecyclerView.ViewTypes.NORMAL, adapter.getItemViewType(4));
        view.scrollBy(0, 100000);
        assertEquals(0, mLoadMoreCalls.size());
    }
}
