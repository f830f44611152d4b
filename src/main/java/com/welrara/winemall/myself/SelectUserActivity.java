/*
 * Lets the user pick which identity to open, based on the "Type" intent extra. For Type 2, setView
 * relabels the up entry as a regular member, and a waiter tap opens MainActivity. For Type 1 it
 * relabels the down entry, and a salesman tap opens MainActivity. When Type is missing (read as 0)
 * or has any other value, nothing is relabeled and the taps open WaiterActivity and
 * SalesmanActivity.
 */
package com.welrara.winemall.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.main.MainActivity;
import com.welrara.winemall.waiter.SalesmanActivity;
import com.welrara.winemall.waiter.WaiterActivity;

/**
 * 选择用户
 */

public class SelectUserActivity extends BaseActivity {

    @BindView(R.id.up_user_icon)
    View upUserIcon;
    @BindView(R.id.up_user)
    PingFangTextView upUser;
    @BindView(R.id.down_user_icon)
    View downUserIcon;
    @BindView(R.id.down_user)
    PingFangTextView downUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
        setTitleName("身份选择");
        setView();
    }

    private void setView() {
        // The two checks are independent, but a single Type value can match at most one of them,
        // so at most one entry changes.
        if (getIntent().getIntExtra("Type", 0) == 2) {
            upUserIcon.setBackgroundResource(R.drawable.nomal_user_icon);
            upUser.setText("普通会员");
        }
        if (getIntent().getIntExtra("Type", 0) == 1) {
            downUserIcon.setBackgroundResource(R.drawable.nomal_user_icon);
            downUser.setText("普通会员");
        }
    }

    @OnClick({R.id.waiter_layout, R.id.salesman_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.waiter_layout://侍酒师身份
                // Uses the same Type 2 test as setView. This branch does not finish the screen, so
                // going back returns here.
                if (getIntent().getIntExtra("Type", 0) == 2) {
                    Intent nomalUserIntent = new Intent(appContext, MainActivity.class);
                    startActivity(nomalUserIntent);
                } else {
                    Intent waiterIntent = new Intent(appContext, WaiterActivity.class);
                    startActivity(waiterIntent);
                }
                goToAnimation(1);
                break;
            case R.id.salesman_layout:
                // Uses the Type 1 test from setView. Unlike the waiter branch, both targets here
                // are followed by finish().
                if (getIntent().getIntExtra("Type", 0) == 1) {
                    Intent nomalUserIntent = new Intent(appContext, MainActivity.class);
                    startActivity(nomalUserIntent);
                } else {
                    Intent salesManIntent = new Intent(appContext, SalesmanActivity.class);
                    startActivity(salesManIntent);
                }
                finish();
                goToAnimation(1);
                break;
        }
    }
}
