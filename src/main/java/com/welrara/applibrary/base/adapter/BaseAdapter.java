/*
 * Base for data-binding RecyclerView adapters: it holds the activity and the row list, takes the
 * item count from that list, and on each bind attaches a row click that hands the listener the
 * position and its element. It also gives subclasses Glide image loading with a placeholder, plus
 * screen helpers tied to the activity.
 */
package com.welrara.applibrary.base.adapter;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrara.winemall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 adapter 基类：子类在 onCreateViewHolder 中用 DataBindingUtil 创建 BindingHolder，
 * onBindViewHolder 先调 super（设置点击行的回调）
 */
public abstract class BaseAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingHolder<B>> {

    protected Activity mContext;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * 点击一行：data 为该位置的数据
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list itself, not a copy. It must not be null, since getItemCount reads its
     * size, and the view redraws only after a notify call.
     */
    public void setList(List<T> list) {
        this.mList = list;
    }

    @Override
    public void onBindViewHolder(BindingHolder<B> holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // With no listener set, a tap does nothing.
                onItemClickListener.onItemClick(v, position, mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void disPlayImage(ImageView imageView, String url) {
        disPlayImage(imageView, url, R.drawable.default_goods);
    }

    /**
     * The same drawable shows while loading and when loading fails.
     */
    public void disPlayImage(ImageView imageView, String url, int placeholder) {
        Glide.with(mContext).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 页面切换动画：1 打开，2 关闭
     */
    public void goToAnimation(int type) {
        // Only 1 gives the fade; any other value, such as 2, slides.
        if (type == 1) {
            mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            mContext.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
