/*
 * Calls onLoadMore on every scroll event while the last visible position is within five of the
 * item count. The layout manager must be a LinearLayoutManager or a subclass of it, or the cast
 * throws. Example: with 20 items and position 15 last visible, 15+5 >= 20, so it fires, and it
 * fires again on each later scroll until more items are added.
 */
package com.lanvira.xemtivibongda.commons;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore() when the last visible item comes near the end of the list
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= layoutManager.getItemCount()) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
