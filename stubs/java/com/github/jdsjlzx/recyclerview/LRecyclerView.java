package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for com.github.jdsjlzx:LRecyclerView (not served by any registry): a RecyclerView with
 * pull-to-refresh (a downward drag at the top of the list) and load-more (scrolling the last item
 * into view). No header or footer views are drawn.
 */
public class LRecyclerView extends RecyclerView {

    /** How far (dp) a drag at the top must go down to start a refresh. */
    private static final int PULL_DISTANCE_DP = 80;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Starts a refresh; a refresh also lifts a previous setNoMore(true). */
    public void refresh() {
        refreshing = true;
        noMore = false;
        refreshListener.onRefresh();
    }

    /** Ends the refresh or load-more in progress (the page size needs no handling here). */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here rather than in onTouchEvent, so drags that start on a clickable item count too.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - downY;
                if (pullRefreshEnabled && refreshListener != null && !refreshing && !canScrollVertically(-1)
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || !loadMoreEnabled || loadMoreListener == null || refreshing || loadingMore || noMore) {
            return;
        }
        int lastShown = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (lastShown == getLayoutManager().getItemCount() - 1) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
