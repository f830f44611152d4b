/*
 * Gives screens shared helpers: a title bar, toasts, one reused loading dialog, pull-to-refresh
 * lists wired to a BasePresenter, Glide image loading, runtime permission callbacks and an
 * image-upload grid. onCreate fills appContext and the user info and registers the activity in
 * ActivityManager; onDestroy closes the dialog and unregisters it. Presenters call back into
 * loadDataSuccess, submitDataSuccess and recycleItemClick, which subclasses override. The upload
 * grid keeps its chosen paths as a view tag on the GridLayout and opens the picker or
 * PostImageDetailActivity. It remembers the tapped grid and size so onActivityResult can redraw
 * that grid.
 */
package com.welrara.applibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.photopick.SelectModel;
import com.welrara.applibrary.base.photopick.intent.PhotoPickerIntent;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.winemall.R;

import java.util.ArrayList;

/**
 * Activity 基类：标题栏、提示、加载框、列表、图片、权限和上传图片的选择格子
 * 子类在 super.onCreate 之后 setContentView，此时 appContext、userInfoHelp、userInfoTo 已可用
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Only one permission request is tracked at a time, because permissionListener holds a single
     * listener.
     */
    private static final int REQUEST_PERMISSION = 100;
    /**
     * 选择图片 / 预览图片的请求码
     */
    private static final int REQUEST_SELECT_IMAGE = 10;
    private static final int REQUEST_PREVIEW_IMAGE = 20;
    /**
     * 上传图片最多张数
     */
    private static final int MAX_IMAGE_COUNT = 9;

    protected Context appContext;
    protected UserInfoHelp userInfoHelp;
    protected UserInfoTo userInfoTo;

    /**
     * setRecycleView 设置的列表和 adapter，BasePresenter.setRecycleList 使用
     */
    public LRecyclerView mRecycleView;
    public BaseAdapter baseAdapter;

    /**
     * 最近一次选择 / 预览返回的图片路径
     */
    protected ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * 最近点击的图片格子（选择或预览返回后重画它）
     */
    protected GridLayout pictureLayout;
    /**
     * Cell edge in px of the grid tapped last, saved with pictureLayout so the redraw after a
     * result uses the same size.
     */
    private int pictureSize;

    /**
     * Created on first use and then reused, so repeated showLoadingDialog calls never stack
     * dialogs.
     */
    private ProgressDialog loadingDialog;
    /**
     * Listener of the pending permission request; a second getPermission before the result arrives
     * replaces it.
     */
    private PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before subclasses call setContentView, so helpers such as showMessage and
        // displayImage work from then on.
        appContext = this;
        userInfoHelp = new UserInfoHelp();
        userInfoTo = userInfoHelp.getUserInfo();
        ActivityManager.activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is closed while the activity still
        // exists.
        dismissLoadingDialog();
        ActivityManager.activityList.remove(this);
        super.onDestroy();
    }

    /**
     * 设置标题（布局中的 title_name），并让返回键（back）关闭页面
     */
    public void setTitleName(String title) {
        TextView titleName = findViewById(R.id.title_name);
        titleName.setText(title);
        // Setting a title also wires the back button, so any layout that uses setTitleName needs
        // both R.id.title_name and R.id.back, or findViewById returns null and the call throws.
        finishClick();
    }

    /**
     * 设置标题栏右侧文字（right_name），点击由子类处理
     */
    public void setRightName(String name) {
        TextView rightName = findViewById(R.id.right_name);
        rightName.setText(name);
        rightName.setVisibility(View.VISIBLE);
    }

    /**
     * 点击标题栏的返回（back）关闭页面
     */
    public void finishClick() {
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            // Called right after finish so the closing slide replaces the default transition.
            goToAnimation(2);
        });
    }

    /**
     * 页面切换动画：1 打开，2 关闭
     */
    public void goToAnimation(int type) {
        // Any value other than 1 takes the closing slide, not only 2.
        if (type == 1) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * 屏幕宽度（px）
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void showMessage(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框，已显示时不重复
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while the activity is finishing, since its window is going away.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so callers may
        // dismiss without checking.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * presenter 加载数据成功（BasePresenter.getDataSuccess）
     */
    public void loadDataSuccess(Object data) {
    }

    /**
     * presenter 提交成功（BasePresenter.submitDataSuccess）
     */
    protected void submitDataSuccess(Object data) {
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
     * 列表：spanCount 列的网格
     */
    public void setRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter, int spanCount) {
        initRecycleView(adapter, recyclerView, presenter, spanCount, true, true);
    }

    /**
     * 列表：isRefresh 同时开关下拉刷新和加载更多
     */
    public void setRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter, boolean isRefresh) {
        initRecycleView(adapter, recyclerView, presenter, 1, isRefresh, isRefresh);
    }

    /**
     * 列表：分别开关下拉刷新和加载更多
     */
    public void setRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter, boolean isRefresh, boolean isLoadMore) {
        initRecycleView(adapter, recyclerView, presenter, 1, isRefresh, isLoadMore);
    }

    private void initRecycleView(BaseAdapter adapter, LRecyclerView recyclerView, BasePresenter presenter,
                                 int spanCount, boolean isRefresh, boolean isLoadMore) {
        // BasePresenter.setRecycleList and endRecycleLoad read these two fields, so a second
        // setRecycleView call on the same screen points them at the newer list.
        baseAdapter = adapter;
        mRecycleView = recyclerView;
        // A spanCount of 1 or less gives a vertical list; 2 gives a two-column grid.
        recyclerView.setLayoutManager(spanCount > 1 ? new GridLayoutManager(appContext, spanCount) : new LinearLayoutManager(appContext));
        recyclerView.setAdapter(adapter);
        // Row taps arrive at recycleItemClick with that row's data, for subclasses to override.
        adapter.setOnItemClickListener(this::recycleItemClick);
        recyclerView.setPullRefreshEnabled(isRefresh);
        recyclerView.setLoadMoreEnabled(isLoadMore);
        recyclerView.setOnRefreshListener(() -> {
            // 先回到第 1 页：有的 presenter 重写 recycleViewRefresh 时不调 super
            presenter.recyclePageIndex = 1;
            presenter.recycleViewRefresh();
        });
        // Load more goes to recycleViewLoadMore, which raises the page index and then calls
        // recyclerViewLoadMore.
        recyclerView.setOnLoadMoreListener(presenter::recycleViewLoadMore);
    }

    /**
     * 申请运行时权限：已有时直接 accept，否则申请后按结果 accept / refuse
     */
    public void getPermission(String permission, PermissionListener listener) {
        // When the permission is already granted, accept runs at once with no system dialog and
        // the listener is not stored.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.accept(permission);
        } else {
            permissionListener = listener;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && permissionListener != null) {
            // Cleared before the callback, so a listener that starts another permission request
            // inside accept or refuse is not wiped out afterwards.
            PermissionListener listener = permissionListener;
            permissionListener = null;
            // An empty result array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener.accept(permissions[0]);
            } else {
                listener.refuse(permissions[0]);
            }
        }
    }

    /**
     * 加载图片，默认图为 default_goods
     */
    public void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, R.drawable.default_goods);
    }

    public void displayImage(ImageView imageView, String url, int placeholder) {
        // The placeholder shows while loading and also when the load fails, e.g. for a null or
        // broken url.
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 检查手机号，不正确时提示
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return false;
        }
        // Needs exactly 11 digits starting with 1: "12345678901" passes, while the 10-digit
        // "1234567890" and anything with spaces fail.
        if (!phone.matches("^1\\d{10}$")) {
            showMessage("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 上传图片的格子，格子边长为屏幕宽度的 1/4
     */
    public void setPostImageLayout(GridLayout layout) {
        // On a 1080 px wide screen this gives 270 px cells, four per row.
        setPostImageLayout(layout, getScreenWidth() / 4);
    }

    /**
     * 上传图片的格子：画出 layout 已选的图片（tag R.id.select）和一个添加格子，size 为格子边长（px）。
     * 点添加打开选择图片（请求码 10），点图片打开预览（请求码 20），返回后在 onActivityResult 中重画。
     */
    @SuppressWarnings("unchecked")
    public void setPostImageLayout(GridLayout layout, int size) {
        // The paths live in the layout's R.id.select tag, so each grid keeps its own selection and
        // one screen can hold several grids.
        ArrayList<String> paths = layout.getTag(R.id.select) == null
                ? new ArrayList<>() : (ArrayList<String>) layout.getTag(R.id.select);
        layout.removeAllViews();
        // Columns are the screen width divided by the cell size, at least 1; e.g. 1080 / 270 = 4.
        layout.setColumnCount(Math.max(1, getScreenWidth() / size));
        for (String path : paths) {
            ImageView imageView = new ImageView(appContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            displayImage(imageView, path);
            // The listeners record this grid and size, so the result redraws the grid that was
            // tapped and not another one.
            imageView.setOnClickListener(v -> {
                pictureLayout = layout;
                pictureSize = size;
                Intent intent = new Intent(appContext, PostImageDetailActivity.class);
                intent.putExtra("CurrentPath", path);
                intent.putExtra("PathList", paths);
                startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
                goToAnimation(1);
            });
            layout.addView(imageView, getCellParams(size));
        }
        // The add cell shows only while fewer than 9 images are chosen; with 9 the grid holds
        // images only.
        if (paths.size() < MAX_IMAGE_COUNT) {
            TextView add = new TextView(appContext);
            add.setText("+");
            add.setTextSize(30);
            add.setTextColor(Color.parseColor("#999999"));
            add.setBackgroundColor(Color.parseColor("#F5F5F5"));
            add.setGravity(Gravity.CENTER);
            add.setOnClickListener(v -> {
                pictureLayout = layout;
                pictureSize = size;
                PhotoPickerIntent intent = new PhotoPickerIntent(appContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                intent.setMaxTotal(MAX_IMAGE_COUNT);
                // The picker starts with the current paths selected, and onActivityResult replaces
                // the list with its result rather than appending to it.
                intent.setSelectedPaths(paths);
                startActivityForResult(intent, REQUEST_SELECT_IMAGE);
                goToAnimation(1);
            });
            layout.addView(add, getCellParams(size));
        }
    }

    private GridLayout.LayoutParams getCellParams(int size) {
        // The margin is 1/20 of the cell on each side, so a 270 px cell gets 13 px margins and a
        // 244 px square (270 - 26).
        int margin = size / 20;
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size - 2 * margin;
        params.height = size - 2 * margin;
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * 选择图片（10，"select_result"）或预览删除后（20，"preview_result"）返回：
     * 保存到 imagePaths 和格子的 tag，重画该格子。其它页面用同样的请求码但不同的结果码，不在此处理。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null pictureLayout means no grid was tapped on this screen, so results with these
        // codes from other flows are ignored; RESULT_OK also skips cancelled picks.
        if (resultCode == RESULT_OK && pictureLayout != null
                && (requestCode == REQUEST_SELECT_IMAGE || requestCode == REQUEST_PREVIEW_IMAGE)) {
            // The extra key depends on which screen returned. If the extra is missing, null is
            // stored in the tag, and the redraw then treats the grid as empty.
            imagePaths = data.getStringArrayListExtra(requestCode == REQUEST_SELECT_IMAGE ? "select_result" : "preview_result");
            pictureLayout.setTag(R.id.select, imagePaths);
            setPostImageLayout(pictureLayout, pictureSize);
        }
    }
}
