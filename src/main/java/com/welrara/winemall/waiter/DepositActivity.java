/*
 * Collects a withdrawal amount, an Alipay name and an Alipay account. It checks that none of the
 * three is empty and then passes them as raw strings to DepositPresenter.deposit. The title bar's
 * right button opens DepositDetailActivity and passes on the "IsWaiter" flag this screen was
 * started with.
 */
package com.welrara.winemall.waiter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.waiter.presenter.DepositPresenter;

/**
 * 业务员提现
 */

public class DepositActivity extends BaseActivity {
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.ali_account)
    EditText aliAccount;
    /**
     * Created in onCreate; the confirm branch relies on it being set.
     */
    private DepositPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);
        setTitleName("提现");
        setRightName("提现明细");
        presenter = new DepositPresenter(this);
    }

    /**
     * One handler serves both the confirm button and the title bar's right text, and it branches
     * on the view id.
     */
    @OnClick({R.id.confirm, R.id.right_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The checks run in screen order and stop at the first empty field, so only one
                // prompt appears per tap. Only a zero length counts as empty, so a field holding
                // just spaces passes.
                if (TextUtils.isEmpty(money.getText().toString())) {
                    showMessage("请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(userName.getText().toString())) {
                    showMessage("请输入支付宝姓名");
                    return;
                }
                if (TextUtils.isEmpty(aliAccount.getText().toString())) {
                    showMessage("请输入支付宝账号");
                    return;
                }
                // The amount is not parsed or range-checked here; all three texts go through
                // exactly as typed.
                presenter.deposit(money.getText().toString(),userName.getText().toString(),aliAccount.getText().toString());
                break;
            case R.id.right_name: {
                Intent intent = new Intent(appContext, DepositDetailActivity.class);
                // The flag falls back to false when this screen was opened without it.
                intent.putExtra("IsWaiter",getIntent().getBooleanExtra("IsWaiter",false));
                startActivity(intent);
                goToAnimation(1);
                break;
            }
        }
    }
}
