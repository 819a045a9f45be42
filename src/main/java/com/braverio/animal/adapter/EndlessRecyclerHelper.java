/*
 * Scroll listener for a staggered grid that asks its ScrollListener to load more items when
 * forward scrolling nears the end of the adapter. A loading flag and the item count seen at the
 * last load gate the calls. After onLoadMore fires, it does not fire again until the adapter
 * reports more items than it had before.
 */
package com.braverio.animal.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EndlessRecyclerHelper extends RecyclerView.OnScrollListener {

    private final StaggeredGridLayoutManager layoutManager;
    private final ScrollListener listener;

    /**
     * Starts true, so the first qualifying scroll only records the item count and does not request
     * a load. It turns false once the count exceeds previousTotal.
     */
    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 6;

    public EndlessRecyclerHelper(StaggeredGridLayoutManager layoutManager, ScrollListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
        visibleThreshold *= layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int itemCount = layoutManager.getItemCount();
        int childCount = recyclerView.getChildCount();
        int orientation = layoutManager.getOrientation();

        int delta = 0;
        // Only movement along the manager's own axis counts. Backward or zero movement leaves
        // delta at or below 0, and the listener does nothing.
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
                delta = dx;
                break;
            case RecyclerView.VERTICAL:
                delta = dy;
                break;
        }

        if (delta > 0) {
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null);

                // Takes the furthest last-visible position across all spans and adds 4. For spans
                // reporting 17 and 19, this gives 23.
                int lastVisibleItem = getLastVisibleItem(lastVisiblePositions) + 4;

                if (loading && itemCount > previousTotal) {
                    loading = false;
                    previousTotal = itemCount;
                }

                // With 40 items, 12 attached children and lastVisibleItem 28, 40 - 12 = 28 <= 28,
                // so a load is requested. Further loads then wait until the count rises past 40.
                if (!loading && (itemCount - childCount <= lastVisibleItem)) {
                    listener.onLoadMore();
                    loading = true;
                }
            }
        }
    }

    /**
     * Returns the largest position, or 0 for an empty array.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxPosition = 0;

        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxPosition = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxPosition) {
                maxPosition = lastVisibleItemPositions[i];
            }

        }
        return maxPosition;
    }

    public interface ScrollListener {
        void onLoadMore();
    }
}
