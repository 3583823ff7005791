/*
 * Each onScroll call passes the first visible position to trackDirection, which compares it and
 * the first child's top edge with the values saved on the previous call and sends UP or DOWN to
 * the registered ScrollStateListener.
 */
package com.solmera.xyplatform.source.widget.scrollView;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports the direction of each scroll step as ScrollState.UP (later rows come
 * into view) or ScrollState.DOWN. The position is compared as the first visible row and its
 * top edge.
 */
public class ObservableListView extends ListView implements ScrollListenerHost {
    private ScrollStateListener scrollStateListener;
    /**
     * -1 means no position has been saved yet, so the first onScroll only records a baseline and
     * reports nothing.
     */
    private int lastFirstVisible = -1;
    private int lastTop;

    public ObservableListView(Context context) {
        super(context);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                trackDirection(firstVisibleItem);
            }
        });
    }

    @Override
    public void setScrollStateListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    private void trackDirection(int firstVisibleItem) {
        View first = getChildAt(0);
        // With no child views, such as an empty list, it returns without touching the saved state.
        if (first == null) {
            return;
        }
        int top = first.getTop();
        if (lastFirstVisible >= 0 && scrollStateListener != null) {
            int direction = 0;
            // Example: saved row 4 with top -20, now row 4 with top -35 gives UP, and row 3 gives
            // DOWN. The same row and top leave direction 0, so no callback is made.
            if (firstVisibleItem > lastFirstVisible || (firstVisibleItem == lastFirstVisible && top < lastTop)) {
                direction = ScrollState.UP;
            } else if (firstVisibleItem < lastFirstVisible || (firstVisibleItem == lastFirstVisible && top > lastTop)) {
                direction = ScrollState.DOWN;
            }
            if (direction != 0) {
                scrollStateListener.onScrollStateChanged(direction);
            }
        }
        // Saved even when no listener is set, so a listener added later compares against the
        // latest position.
        lastFirstVisible = firstVisibleItem;
        lastTop = top;
    }
}
