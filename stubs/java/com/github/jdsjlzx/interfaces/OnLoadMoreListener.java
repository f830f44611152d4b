package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for com.github.jdsjlzx:LRecyclerView's load-more callback (not served by any registry).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
