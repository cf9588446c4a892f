/*
 * RecyclerView that asks for more data as the user nears the end of the list and shows a progress
 * footer as the last row. enableLoadMore installs a scroll listener that, once few enough items
 * remain past the last visible one, shows the footer, sets isLoading and calls the
 * OnLoadMoreListener. setAdapter registers an observer that sends every data change to
 * updateDisplayHelper, which clears isLoading so the next scroll can trigger again. The view's
 * isLoading gates requests, while the Adapter's separate isLoading only drives the footer's
 * progress bar.
 */
package com.obtetix.lib.kika.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obtetix.lib.R;

public class AutoMoreRecyclerView extends RecyclerView {

    // default is 3
    private static final int DEFAULT_OFFSET = 3;

    // min remaining item before loading more
    private int mOffset = DEFAULT_OFFSET;

    /**
     * Blocks further loadMore calls until the adapter reports any data change.
     */
    private boolean isLoading = false;

    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Kept so that enableLoadMore and disableLoadMore can remove the listener they installed. Its
     * being non-null also tells updateDisplayHelper that loading more is enabled.
     */
    private RecyclerView.OnScrollListener mLoadMoreScrollListener;

    /**
     * Held apart from super's adapter so setAdapter can unregister the observer from it and
     * getAdapter can return this subclass type.
     */
    private Adapter mAdapter;

    private AdapterDataObserver mAdapterDataObserver;

    public AutoMoreRecyclerView(Context context) {
        super(context);
    }

    public AutoMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener must be set before a scroll reaches the threshold, because the scroll listener
     * calls it without a null check. offset is a count of items, multiplied by the span count for
     * a staggered grid.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener, int offset) {
        this.mOnLoadMoreListener = loadMoreListener;
        mOffset = offset;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        setOnLoadMoreListener(loadMoreListener, DEFAULT_OFFSET);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any listener it installed before, so repeated calls do not stack listeners.
     */
    public void enableLoadMore() {
        if (mLoadMoreScrollListener != null) {
            removeOnScrollListener(mLoadMoreScrollListener);
        }
        mLoadMoreScrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isLoading) {
                    return;
                }
                // Counts the layout manager's items, which include the footer row when the adapter
                // has load more enabled.
                int itemCount = getLayoutManager().getItemCount();
                // StaggeredGridLayoutManager is tested first, and GridLayoutManager before its
                // superclass LinearLayoutManager; any other layout manager never triggers loading.
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    // last visible position of the first span
                    int lastVisiblePosition = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null)[0];
                    // Example: 20 items, offset 3 and 2 spans give a margin of 6, so loading
                    // starts once the first span's last visible position is 14 or more.
                    if (itemCount - lastVisiblePosition <= mOffset * ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount()) {
                        // show load more progress bar; its notification ends any loading state,
                        // so isLoading is set after it
                        if (mAdapter != null) {
                            mAdapter.showLoadMore();
                        }
                        isLoading = true;
                        // With the footer enabled, itemCount - 1 is the number of normal items.
                        mOnLoadMoreListener.loadMore(AutoMoreRecyclerView.this, itemCount - 1);
                    }
                } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // find last visible position, the bottom right
                    int lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Example: 20 items and offset 3 trigger once position 17 is the last visible
                    // one, since 20 - 17 = 3.
                    if (itemCount - lastVisiblePosition <= mOffset) {
                        // show load more progress bar; its notification ends any loading state,
                        // so isLoading is set after it
                        if (mAdapter != null) {
                            mAdapter.showLoadMore();
                        }
                        isLoading = true;
                        mOnLoadMoreListener.loadMore(AutoMoreRecyclerView.this, itemCount - 1);
                    }
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // find last visible position, the bottom right
                    int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (itemCount - lastVisiblePosition <= mOffset) {
                        // show load more progress bar; its notification ends any loading state,
                        // so isLoading is set after it
                        if (mAdapter != null) {
                            mAdapter.showLoadMore();
                        }
                        isLoading = true;
                        mOnLoadMoreListener.loadMore(AutoMoreRecyclerView.this, itemCount - 1);
                    }
                }
            }
        };
        addOnScrollListener(mLoadMoreScrollListener);
    }

    /**
     * Removes the scroll listener and nulls it before telling the adapter. The onChanged raised by
     * the adapter's notifyDataSetChanged then finds no listener in updateDisplayHelper and leaves
     * the footer alone.
     */
    public void disableLoadMore() {
        if (mLoadMoreScrollListener != null) {
            removeOnScrollListener(mLoadMoreScrollListener);
        }
        mLoadMoreScrollListener = null;

        if (mAdapter != null) {
            mAdapter.disableLoadMore();
        }
    }

    /**
     * Returns the last non-null adapter passed to setAdapter, even after setAdapter(null).
     */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Only a non-null adapter is kept, and the observer of the one it replaces is unregistered.
     * Passing null clears the view's adapter but leaves the old one in mAdapter.
     */
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            }
            this.mAdapter = adapter;
            mAdapterDataObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateDisplayHelper();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    updateDisplayHelper();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    updateDisplayHelper();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    updateDisplayHelper();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    updateDisplayHelper();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    updateDisplayHelper();
                }
            };
            this.mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        }
    }

    /**
     * Called for every data change. Example: with offset 3 and 5 normal items the footer's
     * progress bar is shown, and with 2 it is hidden. showLoadMore's own notifyItemChanged
     * re-enters this method through the observer, but the adapter's isLoading is already true by
     * then, so the second call notifies nothing and the recursion stops.
     */
    private void updateDisplayHelper() {
        if (mAdapter != null) {
            if (isLoading) {
                isLoading = false;
            }
            if (mLoadMoreScrollListener != null) {
                if (mAdapter.getNormalItemCount() >= mOffset) {
                    mAdapter.showLoadMore();
                } else {
                    mAdapter.hideLoadMore();
                }
            }
        }
    }

    public interface OnLoadMoreListener {
        /**
         * dataItemCount is the layout manager's item count minus one, passed when the threshold is
         * reached.
         */
        void loadMore(AutoMoreRecyclerView recyclerView, int dataItemCount);
    }

    /**
     * Adds one footer row after the subclass's normal items once setEnableLoadMore has been
     * called. Subclasses supply the normal rows through the abstract methods and must keep
     * getNormalItemViewType clear of ViewTypes.LOAD_MORE.
     */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolder> {

        private LoadingViewHolder loadMoreViewHolder;
        private View loadMoreView;

        private boolean enableLoadMore = false;
        /**
         * Drives only the visibility of the footer's progress bar, not whether the footer row
         * exists.
         */
        private boolean isLoading = false;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == ViewTypes.LOAD_MORE) {
                loadMoreView = inflater.inflate(R.layout.bottom_progress_bar, parent, false);
                loadMoreViewHolder = new LoadingViewHolder(loadMoreView);
                return loadMoreViewHolder;
            }
            return onCreateNormalViewHolder(inflater, parent, viewType);
        }

        public abstract VH onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // showLoadMore and hideLoadMore change isLoading and notify this row, and the rebind
            // here applies the change.
            if (holder instanceof LoadingViewHolder) {
                // update view visibility
                if (isLoading) {
                    ((LoadingViewHolder) holder).progressBar.setVisibility(VISIBLE);
                } else {
                    ((LoadingViewHolder) holder).progressBar.setVisibility(GONE);
                }
            } else {
                // Unchecked cast: holders that are not LoadingViewHolder come from
                // onCreateNormalViewHolder, so they are VH.
                onBindNormalViewHolder((VH) holder, position);
            }
        }

        public abstract void onBindNormalViewHolder(VH holder, int position);

        @Override
        public int getItemViewType(int position) {
            // Example: with 10 normal items and load more enabled, getItemCount is 11 and position
            // 10 is the footer.
            if (enableLoadMore && position == getItemCount() - 1) {
                // last item, return loading view type
                return ViewTypes.LOAD_MORE;
            }
            return getNormalItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return getNormalItemCount() + (enableLoadMore ? 1 : 0);
        }

        /**
         * Ignores the footer row, so it is true with zero normal items even while the footer
         * shows.
         */
        public boolean displayEmpty() {
            return getNormalItemCount() == 0;
        }

        public abstract int getNormalItemCount();


        public int getNormalItemViewType(int position) {
            return ViewTypes.NORMAL;
        }

        public void showLoadMore() {
            // The guard makes repeated calls notify at most once, which also ends the re-entry
            // through updateDisplayHelper.
            if (!isLoading) {
                isLoading = true;
                // update view holder
                notifyItemChanged(getItemCount() - 1);
            }
        }

        public void hideLoadMore() {
            if (isLoading) {
                isLoading = false;
                // update view holder
                notifyItemChanged(getItemCount() - 1);
            }
        }

        public void disableLoadMore() {
            isLoading = false;
            enableLoadMore = false;
            // Uses notifyDataSetChanged rather than an item change, since the item count drops by
            // the footer row.
            notifyDataSetChanged();
        }

        public void setEnableLoadMore() {
            // Sends no notification, so call it before the adapter is attached or follow it with a
            // data change notification.
            enableLoadMore = true;
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            // The footer layout must contain a ProgressBar with the id progress_bar_bottom.
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_bottom);
        }
    }

    /**
     * Two fixed view type values that tell footer rows from default normal rows.
     */
    public interface ViewTypes {
        int NORMAL = 0x11000000;
        int LOAD_MORE = 0x11000001;
    }
}
