/*
 * Builds a two-pane category browser: top-level categories go in categoryLayout, and the children
 * of the selected one go in typeLayout. The list arrives through loadDataSuccess, which converts
 * it to SortTypeTo objects and hands it to setSlideRecycleView. That method builds the views and
 * opens the first category. Tapping a category rebuilds typeLayout from its children and moves the
 * highlight to it, and tapping a child opens SortGoodsActivity for that child. The header buttons
 * open messages and search.
 */
package com.welrara.winemall.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.domain.sort.SortTypeTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.MessageActivity;
import com.welrara.winemall.main.presenter.MainSortPresenter;
import com.welrara.winemall.sort.SearchSortActivity;
import com.welrara.winemall.sort.SortGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MainSortFragment extends BaseFragment {

    @BindView(R.id.category_layout)
    GridLayout categoryLayout;
    @BindView(R.id.type_layout)
    GridLayout typeLayout;
    Unbinder unbinder;
    private List<SortTypeTo> categoryList;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View rootView = View.inflate(container.getContext(), R.layout.fragment_main_sort, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter is not kept; category data reaches this fragment through loadDataSuccess.
        new MainSortPresenter(this);
        return rootView;
    }

    @Override
    public void loadDataSuccess(Object data) {
        //加载数据成功
        categoryList = new Gson().fromJson(JSON.toJSONString(data), new TypeToken<List<SortTypeTo>>() {
        }.getType());
        setSlideRecycleView();
    }

    private void setSlideRecycleView() {
        // Holds the category views in list order, so index 0 matches categoryList.get(0). The
        // click handlers use it to clear every highlight.
        List<View> categoryViewList = new ArrayList<>();
        //分类
        Observable.from(categoryList).subscribe(sortCategory -> {
            View mView = View.inflate(appContext, R.layout.sort_category_item, null);
            categoryViewList.add(mView);
            ((TextView) mView.findViewById(R.id.category_name)).setText(sortCategory.getTitle());
            categoryLayout.addView(mView);
            mView.setOnClickListener(v -> {
                // Cleared first so the grid shows only the tapped category's children.
                typeLayout.removeAllViews();
                //种类
                Observable.from(sortCategory.getChildren()).subscribe(sortTypeTo -> {
                    View typeView = View.inflate(appContext, R.layout.sort_type_item, null);
                    ((TextView) typeView.findViewById(R.id.type_name)).setText(sortTypeTo.getTitle());
                    displayImage(((ImageView) typeView.findViewById(R.id.type_image)), sortTypeTo.getLogo(), R.drawable.default_goods);
                    typeLayout.addView(typeView);
                    typeView.setOnClickListener(v1 -> {
                        Intent intent = new Intent(appContext, SortGoodsActivity.class);
                        intent.putExtra("Title", sortTypeTo.getTitle());
                        intent.putExtra("CateId", sortTypeTo.getId());
                        startActivity(intent);
                        goToAnimation(1);
                    });
                });
                // Every category goes back to grey with its tip hidden, and then the tapped one
                // turns white with its tip shown.
                Observable.from(categoryViewList).subscribe(view -> view.setBackgroundColor(Color.parseColor("#f5f5f5")));
                Observable.from(categoryViewList).subscribe(view -> view.findViewById(R.id.tip).setVisibility(View.GONE));
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                v.findViewById(R.id.tip).setVisibility(View.VISIBLE);
            });

        });
        // The first category is shown and highlighted at start, when there is one.
        if (categoryList.isEmpty()) return;
        // Fills the grid with the first category's children, with the same click target a tap
        // would give.
        Observable.from(categoryList.get(0).getChildren()).subscribe(sortTypeTo -> {
            View mView = View.inflate(appContext, R.layout.sort_type_item, null);
            ((TextView) mView.findViewById(R.id.type_name)).setText(sortTypeTo.getTitle());
            displayImage(((ImageView) mView.findViewById(R.id.type_image)), sortTypeTo.getLogo(), R.drawable.default_goods);
            typeLayout.addView(mView);
            mView.setOnClickListener(v -> {
                Intent intent = new Intent(appContext, SortGoodsActivity.class);
                intent.putExtra("Title", sortTypeTo.getTitle());
                intent.putExtra("CateId",sortTypeTo.getId());
                startActivity(intent);
                goToAnimation(1);
            });
        });
        // categoryViewList holds one view per category, so index 0 exists once the empty case has
        // returned.
        categoryViewList.get(0).setBackgroundColor(Color.parseColor("#ffffff"));
        categoryViewList.get(0).findViewById(R.id.tip).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.message, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message://消息
                Intent intent = new Intent(appContext, MessageActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.search:
                //跳转到搜索
                Intent intent1 = new Intent(appContext, SearchSortActivity.class);
                startActivity(intent1);
                goToAnimation(1);
                break;
        }
    }
}
