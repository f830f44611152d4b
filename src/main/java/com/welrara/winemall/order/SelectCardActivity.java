/*
 * Lists the user's wine cards so one can be picked. setRecycleView joins a SelectCardAdapter, the
 * list and a SelectCardPresenter, and a tapped row's card is returned to the calling screen.
 */
package com.welrara.winemall.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.myself.CardTo;
import com.welrara.winemall.R;
import com.welrara.winemall.order.adapter.SelectCardAdapter;
import com.welrara.winemall.order.presenter.SelectCardPresenter;

/**
 * 选择红酒卡页面
 */

public class SelectCardActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("选择红酒卡");
        setRecycleView(new SelectCardAdapter(this),recyclerView,new SelectCardPresenter(this));
    }


    @Override
    public void recycleItemClick(View view, int position,Object obj) {
        // The card goes back under the key CardTo with result code 60 rather than RESULT_OK, so
        // the caller must check for 60. The screen then closes with exit animation 2.
        CardTo cardTo = (CardTo) obj;
        Intent intent = new Intent();
        intent.putExtra("CardTo",cardTo);
        setResult(60,intent);
        goToAnimation(2);
        finish();
    }
}
