/*
 * Base for presenters that sit between a screen and its network calls. initContext binds either a
 * BaseActivity or a BaseFragment; each helper uses activity when it is set and mFragment
 * otherwise, so one overload must be called first. It keeps the 1-based page of the bound list and
 * feeds loaded lists into the screen's adapter, marking when no more pages exist. It ends refresh
 * and load-more spinners when MyObserver reports completion or error. It also builds MD5 request
 * signatures from a parameter object's fields.
 */
package com.welrara.applibrary.base;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.adapter.BaseAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter 基类：持有页面（activity 或 mFragment）、用户信息和列表分页
 */
public class BasePresenter {

    protected BaseActivity activity;
    protected BaseFragment mFragment;
    protected UserInfoHelp userInfoHelp;
    protected UserInfoTo userInfoTo;
    /**
     * 当前页，从 1 开始
     */
    protected int recyclePageIndex = 1;

    public void initContext(BaseActivity activity) {
        this.activity = activity;
        userInfoHelp = activity.userInfoHelp;
        userInfoTo = userInfoHelp.getUserInfo();
    }

    public void initContext(BaseFragment fragment) {
        this.mFragment = fragment;
        userInfoHelp = fragment.userInfoHelp;
        userInfoTo = userInfoHelp.getUserInfo();
    }

    public void showLoadingDialog() {
        // activity takes priority; with neither bound, mFragment is null and the call throws,
        // which is why initContext must come first.
        if (activity != null) {
            activity.showLoadingDialog();
        } else {
            mFragment.showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (activity != null) {
            activity.dismissLoadingDialog();
        } else {
            mFragment.dismissLoadingDialog();
        }
    }

    public void showMessage(String message) {
        if (activity != null) {
            activity.showMessage(message);
        } else {
            mFragment.showMessage(message);
        }
    }

    /**
     * 数据加载成功，交给页面的 loadDataSuccess
     */
    public void getDataSuccess(Object data) {
        if (activity != null) {
            activity.loadDataSuccess(data);
        } else {
            mFragment.loadDataSuccess(data);
        }
    }

    /**
     * 提交成功，交给页面的 submitDataSuccess
     */
    public void submitDataSuccess(Object data) {
        activity.submitDataSuccess(data);
    }

    /**
     * 下拉刷新：回到第 1 页，子类调用 super 后重新请求
     */
    public void recycleViewRefresh() {
        recyclePageIndex = 1;
    }

    /**
     * 加载更多：翻到下一页，子类调用 super 后请求；只重写 recyclerViewLoadMore 的子类在那里请求
     */
    public void recycleViewLoadMore() {
        // The page is raised before the hook runs, so recyclerViewLoadMore requests the new page;
        // after the first page the index is 2.
        recyclePageIndex++;
        recyclerViewLoadMore();
    }

    /**
     * 加载更多（另一个写法），由 recycleViewLoadMore 调用，页码已翻到下一页
     */
    public void recyclerViewLoadMore() {
    }

    /**
     * 显示列表（list 为已加载的全部数据），每页 10 条
     */
    public void setRecycleList(List list) {
        setRecycleListCount(list, 10);
    }

    /**
     * 显示列表，pageSize 为每页条数；不足已请求的条数时标记没有更多，否则可再加载
     */
    public void setRecycleListCount(List list, int pageSize) {
        // Reads the fields that setRecycleView set on the bound screen, so the list must be set up
        // before results arrive.
        LRecyclerView recyclerView = activity != null ? activity.mRecycleView : mFragment.mRecycleView;
        BaseAdapter adapter = activity != null ? activity.baseAdapter : mFragment.baseAdapter;
        // Stops the running refresh or load-more before the data is replaced.
        recyclerView.refreshComplete(pageSize);
        adapter.setList(list);
        if (list != null) {
            // list holds every item loaded so far: on page 3 with 10 per page, 27 items (under 30)
            // means no more pages. A null list leaves the no-more state as it was.
            recyclerView.setNoMore(list.size() < recyclePageIndex * pageSize);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求结束（成功、失败或出错）：结束列表的刷新或加载更多，否则列表不再响应下拉和上拉
     */
    void endRecycleLoad() {
        // The bound screen may have no list because setRecycleView was never called; then nothing
        // happens.
        LRecyclerView recyclerView = activity != null ? activity.mRecycleView
                : mFragment != null ? mFragment.mRecycleView : null;
        if (recyclerView != null) {
            recyclerView.refreshComplete(0);
        }
    }

    /**
     * 请求签名：param 自身（含父类）声明的字段，去掉 sign、静态字段和空值，按字段名排序后
     * 以 key=value 用 & 连接，取 MD5（32 位小写十六进制）。clazz 与 param 的类型可能不一致，只用 param 的类型。
     */
    public String getHashStringNoUser(Class<?> clazz, Object param) {
        List<String[]> pairs = new ArrayList<>();
        // Walks from param's own class up to Object, not including it, so inherited fields count
        // too; a null param throws NullPointerException.
        for (Class<?> c = param.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // sign is left out, so the result can be stored in a sign field of the same object
                // without changing the next signature.
                if ("sign".equals(field.getName()) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Needed to read private fields.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(param);
                } catch (IllegalAccessException e) {
                    continue;
                }
                // Null fields are left out entirely rather than sent as empty values.
                if (value != null) {
                    pairs.add(new String[]{field.getName(), String.valueOf(value)});
                }
            }
        }
        // Names are ordered by String.compareTo, so uppercase letters sort before lowercase ones;
        // a name declared in both a class and its superclass appears twice. For example, page=2
        // and userId=7 give "page=2&userId=7".
        Collections.sort(pairs, (a, b) -> a[0].compareTo(b[0]));
        StringBuilder source = new StringBuilder();
        for (String[] pair : pairs) {
            if (source.length() > 0) {
                source.append('&');
            }
            // Values go through String.valueOf, so a double 1 is written as "1.0".
            source.append(pair[0]).append('=').append(pair[1]);
        }
        return md5(source.toString());
    }

    private static String md5(String text) {
        try {
            // The UTF-8 bytes are hashed, and the 16-byte digest becomes 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so a byte of -1 prints as "ff" and
                // not as a negative number.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must provide both MD5 and UTF-8, so this branch only wraps the
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
