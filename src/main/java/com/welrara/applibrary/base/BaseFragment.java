/*
 * Fragment counterpart of BaseActivity for fragments hosted by a BaseActivity. Toasts, list wiring
 * and image loading are done here, while the loading dialog, page animations and permission
 * requests go to the host by casting appContext. appContext is set only in onAttach, so these
 * helpers must not run before the fragment is attached. Presenters reach the list through
 * mRecycleView and baseAdapter and report back through loadDataSuccess and recycleItemClick.
 */
package com.welrara.applibrary.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.winemall.R;

/**
 * Fragment 基类：所在的页面都是 BaseActivity，加载框、动画和权限交给它
 */
public class BaseFragment extends Fragment {

    /**
     * 所在的 Activity（onAttach 时设置）
     */
    protected Context appContext;
    /**
     * Created with the fragment, so it exists before onAttach and BasePresenter.initContext can
     * read it at any time.
     */
    protected UserInfoHelp userInfoHelp = new UserInfoHelp();

    /**
     * setRecycleView 设置的列表和 adapter，BasePresenter.setRecycleList 使用
     */
    public LRecyclerView mRecycleView;
    public BaseAdapter baseAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is the host activity; the cast-based helpers below throw ClassCastException if the
        // host is not a BaseActivity.
        appContext = context;
    }

    public void showMessage(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The fragment and its activity share one dialog, so they never show two at once.
     */
    public void showLoadingDialog() {
        ((BaseActivity) appContext).showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        ((BaseActivity) appContext).dismissLoadingDialog();
    }

    /**
     * presenter 加载数据成功（BasePresenter.getDataSuccess）
     */
    public void loadDataSuccess(Object data) {
    }

    /**
     * 点击列表的一行，data 为该行数据
     */
    public void recycleItemClick(View view, int position, Object data) {
    }

    /**
     * 列表：下拉刷新和加载更多
     */
    public void setRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter) {
        initRecycleView(adapter, recyclerView, presenter, 1, true, true);
    }

    /**
     * 列表：分别开关下拉刷新和加载更多
     */
    public void setRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter, boolean isRefresh, boolean isLoadMore) {
        initRecycleView(adapter, recyclerView, presenter, 1, isRefresh, isLoadMore);
    }

    /**
     * 列表：spanCount 列的网格，分别开关下拉刷新和加载更多
     */
    public void setRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter, int spanCount, boolean isRefresh, boolean isLoadMore) {
        initRecycleView(adapter, recyclerView, presenter, spanCount, isRefresh, isLoadMore);
    }

    /**
     * 列表：只有下拉刷新
     */
    public void setRecycleViewRefresh(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter) {
        // Pull-to-refresh only; the list never asks for a next page.
        initRecycleView(adapter, recyclerView, presenter, 1, true, false);
    }

    private void initRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter,
                                 int spanCount, boolean isRefresh, boolean isLoadMore) {
        baseAdapter = adapter;
        mRecycleView = recyclerView;
        // Same choice as BaseActivity: a grid only when spanCount is above 1, otherwise a vertical
        // list.
        recyclerView.setLayoutManager(spanCount > 1 ? new GridLayoutManager(appContext, spanCount) : new LinearLayoutManager(appContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::recycleItemClick);
        recyclerView.setPullRefreshEnabled(isRefresh);
        recyclerView.setLoadMoreEnabled(isLoadMore);
        recyclerView.setOnRefreshListener(() -> {
            // 先回到第 1 页：有的 presenter 重写 recycleViewRefresh 时不调 super
            presenter.recyclePageIndex = 1;
            presenter.recycleViewRefresh();
        });
        // Load more goes to recycleViewLoadMore, which raises the page index before requesting.
        recyclerView.setOnLoadMoreListener(presenter::recycleViewLoadMore);
    }

    /**
     * 页面切换动画：1 打开，2 关闭
     */
    public void goToAnimation(int type) {
        ((BaseActivity) appContext).goToAnimation(type);
    }

    public int getScreenWidth() {
        // Uses the host's resources, so it fails before onAttach while appContext is still null.
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 申请运行时权限（由所在的 BaseActivity 申请）
     */
    public void getPermission(String permission, PermissionListener listener) {
        ((BaseActivity) appContext).getPermission(permission, listener);
    }

    /**
     * 加载图片，默认图为 default_goods
     */
    public void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, R.drawable.default_goods);
    }

    public void displayImage(ImageView imageView, String url, int placeholder) {
        // Glide.with(this) ties the load to the fragment's lifecycle, so requests stop when the
        // fragment is destroyed.
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 圆角 / 圆形图片（RoundedImageView）：不用渐变动画，否则圆角不生效
     */
    public void disPlayRoundImage(ImageView imageView, String url, int placeholder) {
        Glide.with(this).load(url).dontAnimate().placeholder(placeholder).error(placeholder).into(imageView);
    }
}
