package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for com.github.jdsjlzx:LRecyclerView's refresh callback (not served by any registry).
 */
public interface OnRefreshListener {
    void onRefresh();
}
