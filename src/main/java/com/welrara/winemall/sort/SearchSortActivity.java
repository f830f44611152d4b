/*
 * Searches wines from the category tab. The presenter both feeds the list through setRecycleView
 * and takes the query. An empty query is loaded once on open with the second argument true, and
 * each text change afterwards reruns the search with false. Tapping a result opens that item's
 * goods detail by id, and cancel closes the page.
 */
package com.welrara.winemall.sort;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.adapter.SearchWineAdapter;
import com.welrara.winemall.sort.presenter.SearchSortPresenter;

/**
 * 分类页的商品搜索：打开时加载一次，之后输入框每次变化都重新搜索
 */
public class SearchSortActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    private SearchSortPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_search);
        ButterKnife.bind(this);
        presenter = new SearchSortPresenter(this);
        setRecycleView(new SearchWineAdapter(this), recyclerView, presenter);
        // Only this first call, made on open, passes true; how the flag is used is up to the
        // presenter.
        presenter.getWineData("", true);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every edit, so typing "abc" sends three searches ("a", "ab",
                // "abc"), and clearing the box sends "" again.
                presenter.getWineData(s.toString(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        Intent intent = new Intent(appContext, GoodsDetailActivity.class);
        // The clicked item is cast to WineTo, so the adapter set above must pass WineTo objects to
        // clicks.
        intent.putExtra("GoodsId", ((WineTo) data).getId());
        startActivity(intent);
        goToAnimation(1);
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        finish();
        goToAnimation(2);
    }
}
