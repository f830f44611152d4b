/*
 * Lists shops and narrows the list as the user types in a search box, then opens a shop's detail
 * screen on tap. onCreate binds the views and builds the presenter. loadData then attaches the
 * shop adapter and the presenter to the list and asks for all shops with an empty query. setSearch
 * routes every later text change to the same presenter call. The presenter must exist before
 * loadData runs, because setRecycleView receives it.
 */
package com.welrara.winemall.merchant;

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
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.adapter.MainShopAdapter;
import com.welrara.winemall.merchant.presenter.SearchShopPresenter;

public class SearchShopActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    private SearchShopPresenter presenter;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sort);
        // Kept so that onDestroy can release the view bindings.
        unbinder = ButterKnife.bind(this);
        presenter = new SearchShopPresenter(this);
        loadData();
        setSearch();
    }

    public void loadData() {
        setRecycleView(new MainShopAdapter(this), recyclerView, presenter);
        // The empty query is the first, unfiltered request.
        presenter.getShopData("");
    }

    private void setSearch() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text on each change, so typing "abc" makes three
                // requests: "a", "ab" and "abc".
                presenter.getShopData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Lets other code run a search with a given string through the same presenter call that typing
     * uses.
     */
    public void setSearch(String s) {
        presenter.getShopData(s);
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        Intent intent = new Intent(appContext, ShopDetailActivity.class);
        // Only the shop id is passed. No Distance extra is set here, so the detail screen's
        // distance text gets no value from this path.
        intent.putExtra("ShopId", ((MainShopTo) data).getId());
        startActivity(intent);
        goToAnimation(1);
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        finish();
        // Closing uses animation 2, while opening a shop uses animation 1.
        goToAnimation(2);
    }
}
