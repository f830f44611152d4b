/*
 * Shows images in a ViewPager with a "current/total" counter and, when the screen was opened for a
 * result, a delete button. The paths from the intent are copied into pathList, which the adapter,
 * the counter and the result all read. Each delete therefore updates the pages, the counter and
 * the returned list from one source. Each delete replaces the RESULT_OK result, so closing with
 * back still returns the latest list.
 */
package com.welrara.applibrary.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.ActivityPostImageDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看 "PathList"（List<String>，Serializable）里的图片，从 "CurrentPath" 那张开始。
 * 以 startActivityForResult 打开时（上传图片的九宫格，请求码 20）可以删除当前图片：每删一张就把剩下的路径
 * 作为 "preview_result"（ArrayList<String>）以 RESULT_OK 返回，删完最后一张时关闭页面。
 * 直接 startActivity 打开时（如评价里的图片）只能查看。
 */
public class PostImageDetailActivity extends AppCompatActivity {

    private ActivityPostImageDetailBinding binding;
    private ArrayList<String> pathList;
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_image_detail);

        // Copied into a new list so deletions do not touch the intent extra; a missing "PathList"
        // extra makes the constructor throw.
        pathList = new ArrayList<>((List<String>) getIntent().getSerializableExtra("PathList"));
        // A CurrentPath that is not in the list, or is null, gives -1, which becomes 0, so viewing
        // starts at the first image.
        int current = Math.max(pathList.indexOf(getIntent().getStringExtra("CurrentPath")), 0);

        adapter = new ImagePagerAdapter();
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // false jumps without a scroll animation. showIndex is also called directly, so the
        // counter is right even when no page change is reported, as when starting at 0.
        binding.viewPager.setCurrentItem(current, false);
        showIndex();

        binding.back.setOnClickListener(v -> finish());
        // Only a caller waiting for a result can take the remaining paths back, so only it gets delete.
        binding.delete.setVisibility(getCallingActivity() != null ? View.VISIBLE : View.GONE);
        binding.delete.setOnClickListener(v -> deleteCurrent());
    }

    private void deleteCurrent() {
        // Removes the image on screen; e.g. with 5 images on the third page, index 2 goes and 4
        // remain.
        pathList.remove(binding.viewPager.getCurrentItem());
        Intent data = new Intent();
        data.putStringArrayListExtra("preview_result", pathList);
        // The result is set on every delete, so the latest list goes back however the screen is
        // closed.
        setResult(RESULT_OK, data);
        // Once the last image is gone, the empty list is returned and the screen closes, since the
        // pager would have nothing to show.
        if (pathList.isEmpty()) {
            finish();
            return;
        }
        // The pager reads getCount again, and getItemPosition makes it rebuild every page from the
        // shortened list.
        adapter.notifyDataSetChanged();
        showIndex();
    }

    /**
     * "2/5": the page on screen and the number of images.
     */
    private void showIndex() {
        // For example, the second of five images shows "2/5".
        binding.imageIndex.setText((binding.viewPager.getCurrentItem() + 1) + "/" + pathList.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PostImageDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide takes both local paths (picked images) and http addresses (comment images).
            Glide.with(PostImageDetailActivity.this).load(pathList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // After a delete every page is made again, so no page keeps a removed image.
            return POSITION_NONE;
        }
    }
}
