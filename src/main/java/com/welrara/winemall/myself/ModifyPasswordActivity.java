/*
 * Changes the account password with a verification code sent for the account's phone number, which
 * comes from userInfoTo and is only displayed. The verification button asks
 * ModifyPasswordPresenter for a code. loadDataSuccess then locks the button and runs a 60-second
 * countdown on a worker thread, which posts label updates to the UI thread through the shared
 * countTime field. Confirm validates the fields in order and calls modifyPassword.
 * submitDataSuccess shows a dialog whose button finishes each activity in
 * ActivityManager.activityList.
 */
package com.welrara.winemall.myself;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruffian.library.RTextView;
import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.ConfirmAlertDialog;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.presenter.ModifyPasswordPresenter;

import rx.Observable;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.verification)
    RTextView verification;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    private ModifyPasswordPresenter presenter;
    /**
     * Seconds left in the resend countdown. The worker thread writes it and runnables on the UI
     * thread read it.
     */
    private int countTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        setTitleName("修改密码");
        presenter = new ModifyPasswordPresenter(this);
        setView();
    }

    private void setView() {
        phoneNumber.setText(userInfoTo.getMobile());
    }

    @OnClick({R.id.confirm, R.id.verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // checkPhone runs on the displayed account number, and if it fails none of the
                // field checks below run.
                if (checkPhone(phoneNumber.getText().toString())) {
                    if (TextUtils.isEmpty(verificationCode.getText().toString())) {
                        showMessage("请填写验证码");
                    } else if (TextUtils.isEmpty(newPassword.getText().toString())) {
                        showMessage("请填写密码");
                    } else if (TextUtils.isEmpty(confirmPassword.getText().toString())) {
                        showMessage("请填写确认密码");
                    } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                        showMessage("两次密码不相同");
                    } else {
                        // Both password fields are sent after being checked equal, in the order
                        // new, confirm, code.
                        presenter.modifyPassword(newPassword.getText().toString(), confirmPassword.getText().toString(), verificationCode.getText().toString());
                    }
                }
                break;
            case R.id.verification:
                if (checkPhone(phoneNumber.getText().toString())) {
                    presenter.getVerification();
                }
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        showMessage("发送验证码成功");
        // Clicks stay off for the whole countdown. The loop turns them back on only at 0, so they
        // stay off if the screen is destroyed first.
        verification.setClickable(false);
        new Thread(() -> {
            // The loop runs 61 times, from 60 down to 0, sleeping one second before each label
            // update. "60秒后重发" appears after 1 s and the button comes back after about 61 s. The
            // posted runnables read countTime when they run on the UI thread. It ends early once the
            // screen is destroyed.
            for (int i = 60; i >= 0 && !isDestroyed(); i--) {
                countTime = i;
                SystemClock.sleep(1000);
                runOnUiThread(() -> verification.setText(countTime == 0 ? "重发验证码" : countTime + "秒后重发"));
                // This check runs on the worker thread right after the label is posted, so the
                // final label and the re-enable reach the UI thread as two separate posts.
                if (countTime == 0) {
                    runOnUiThread(() -> verification.setClickable(true));
                }
            }
        }).start();
    }

    @Override
    protected void submitDataSuccess(Object data) {
        ConfirmAlertDialog.show(this, "提示", "修改密码成功")
                .setOnClickListener(view -> {
                    ConfirmAlertDialog.dismiss();
                    // Finishes each activity in the shared list, not only this one, before
                    // goToAnimation(2) runs.
                    Observable.from(ActivityManager.activityList).subscribe(activity -> activity.finish());
                    goToAnimation(2);
                });
    }
}
