/*
 * Collects a report about a merchant, with text and images, and sends it through ReportPresenter.
 * Confirm checks the orderNum field and then the reason text, and reports only the first empty
 * one. loadDataSuccess shows a success message and closes the screen after 3 s.
 */
package com.welrara.winemall.myself;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.presenter.ReportPresenter;

/**
 * 举报中心
 */

public class ReportActivity extends BaseActivity {
    @BindView(R.id.order_num)
    EditText orderNum;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.image_layout)
    GridLayout imageLayout;
    private ReportPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        setTitleName("举报中心");

        // Uses the one-argument setPostImageLayout, where FeedBackActivity also passes 190.
        setPostImageLayout(imageLayout);
        presenter = new ReportPresenter(this);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        if (TextUtils.isEmpty(orderNum.getText().toString())) {
            showMessage("请填写商家名称");
        } else if (TextUtils.isEmpty(content.getText().toString())) {
            showMessage("请填写举报理由");
        } else {
            // The arguments go in the order reason text, orderNum text, then the inherited
            // imagePaths.
            presenter.report(content.getText().toString(), orderNum.getText().toString(), imagePaths);
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        showMessage("举报成功");
        // The screen finishes 3000 ms after the message is shown.
        new Handler().postDelayed(() -> {
            finish();
            goToAnimation(2);
        }, 3000);
    }
}
