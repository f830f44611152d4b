/*
 * Shows a titled list of messages in an LRecyclerView by handing the view, a new
 * WineMessageAdapter and a MessagePresenter to BaseActivity's setRecycleView.
 */
package com.welrara.winemall.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.main.WineMessageTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.adapter.WineMessageAdapter;
import com.welrara.winemall.main.presenter.MessagePresenter;

import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    private WineMessageAdapter adapter;
    private MessagePresenter presenter;
    private List<WineMessageTo> wineMessageList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("消息");
        presenter = new MessagePresenter(this);
        // The adapter is built inline and passed straight in, so all list setup goes through
        // setRecycleView.
        setRecycleView(new WineMessageAdapter(this), recyclerView, presenter);
    }

    @Override
    public void recycleItemClick(View view, int position, Object object) {
        // Item clicks fall through to BaseActivity's handling with nothing added.
        super.recycleItemClick(view, position, object);
    }

}
