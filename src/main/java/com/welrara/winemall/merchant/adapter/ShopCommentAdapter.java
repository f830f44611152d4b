/*
 * Binds shop comments into list rows. Each row shows the user name, time, text, product title and
 * avatar, one star per point of the goods score, and a grid of attached photos. Tapping a photo
 * opens the full-screen image viewer with the tapped path and the whole photo list. Rows are
 * recycled, so the star and photo containers are emptied before being refilled.
 */
package com.welrara.winemall.merchant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.welrara.applibrary.base.PostImageDetailActivity;
import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.merchant.ShopCommentTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.ShopCommentItemBinding;

import java.io.Serializable;

import rx.Observable;

public class ShopCommentAdapter extends BaseAdapter<ShopCommentTo, ShopCommentItemBinding> {
    public ShopCommentAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<ShopCommentItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is stored on the holder so that onBindViewHolder can reach the row's views
        // without lookups.
        ShopCommentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.shop_comment_item, parent, false);
        BindingHolder<ShopCommentItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<ShopCommentItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        ShopCommentItemBinding binding = holder.getBinding();
        ShopCommentTo mode = mList.get(position);
        binding.userName.setText(mode.getMember_name());
        binding.time.setText(mode.getComment_time());
        binding.comment.setText(mode.getContent());
        binding.wineName.setText("商品名：" + mode.getGoods_title());
        // The third argument is the default avatar drawable.
        disPlayImage(binding.userImage, mode.getMember_head_url(), R.drawable.default_woman_icon);
        binding.starLayout.removeAllViews();
        // The number of stars equals the score, so 4 gives four stars and 0 leaves the row empty.
        for (int i = 1; i <= mode.getSeller_goods_score(); i++) {
            View mView = View.inflate(mContext, R.layout.star_view, null);
            binding.starLayout.addView(mView);
        }
        // Without this clear, a recycled row would keep the previous comment's photos.
        binding.imageLayout.removeAllViews();
        Observable.from(mode.getImgs()).subscribe(s -> {
            ImageView imageView = new ImageView(mContext);
            disPlayImage(imageView, s);
            GridLayout.LayoutParams layoutParam = new GridLayout.LayoutParams();
            // Scaled from a 750-unit design. On a 1080-pixel screen each photo is 260 by 217
            // pixels, with an 18-pixel left margin.
            layoutParam.width = getScreenWidth() * 181 / 750;
            layoutParam.height = getScreenWidth() * 151 / 750;
            layoutParam.leftMargin = getScreenWidth() * 13 / 750;
            imageView.setLayoutParams(layoutParam);
            // The plain tag holds this photo's path and is read back on click. The keyed tag under
            // image_path is separate and does not replace it.
            imageView.setTag(s);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(R.id.image_path,mode.getImgs());
            imageView.setOnClickListener(view -> {
                Intent intent=new Intent(mContext, PostImageDetailActivity.class);
                intent.putExtra("CurrentPath", (String) view.getTag());
                // The list is cast to Serializable for the extra, so whatever list getImgs returns
                // must be serializable.
                intent.putExtra("PathList", (Serializable) mode.getImgs());
                mContext.startActivity(intent);
                goToAnimation(1);
            });
            binding.imageLayout.addView(imageView);
        });
    }

}
