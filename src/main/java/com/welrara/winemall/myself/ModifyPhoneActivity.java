/*
 * Moves the account to a new phone number, which needs one verification code for the current
 * number and one for the new number. Each code button has its own countdown and counter field
 * (countTime, newCountTime), so both countdowns can run at once. Each countdown runs on a worker
 * thread and posts label updates to the UI thread. loadDataSuccess drives the current-number
 * button and the public setCountTime drives the new-number button. Confirm checks the inputs and
 * calls modifyPhone, and submitDataSuccess shows a dialog whose button finishes each activity in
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
import com.welrara.winemall.myself.presenter.ModifyPhonePresenter;

import rx.Observable;

/**
 * 修改手机号
 */

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.verification)
    RTextView verification;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.new_verification)
    RTextView newVerification;
    @BindView(R.id.new_verification_code)
    EditText newVerificationCode;
    private ModifyPhonePresenter presenter;
    /**
     * Seconds left for the current-number button. Its worker thread writes it and UI runnables
     * read it.
     */
    private int countTime;
    /**
     * A separate counter for the new-number button, so the two countdowns never overwrite each
     * other.
     */
    private int newCountTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        setTitleName("修改手机号");
        presenter = new ModifyPhonePresenter(this);
        setView();
    }

    private void setView() {
        phoneNumber.setText(userInfoTo.getMobile());
    }

    @OnClick({R.id.confirm, R.id.verification, R.id.new_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Checks run in order: old-number code, new number, new-number code. Only the
                // first failure is reported.
                if (TextUtils.isEmpty(verificationCode.getText().toString())) {
                    showMessage("请填写原手机号验证码");
                } else {
                    // The new number must pass checkPhone. The current number is not checked on
                    // confirm.
                    if (checkPhone(newPhone.getText().toString())) {
                        if (TextUtils.isEmpty(newVerificationCode.getText().toString())) {
                            showMessage("请填写新手机号验证码");
                        } else {
                            // The arguments go in the order new phone, new-number code,
                            // current-number code.
                            presenter.modifyPhone(newPhone.getText().toString(), newVerificationCode.getText().toString(), verificationCode.getText().toString());
                        }
                    }
                }
                break;
            case R.id.verification:
                if (checkPhone(phoneNumber.getText().toString())) {
                    // The current-number request passes 4 and no number.
                    presenter.getVerification(4, null);
                }
                break;
            case R.id.new_verification:
                if (checkPhone(newPhone.getText().toString())) {
                    // The new-number request passes 5 and the entered number, and only after
                    // checkPhone accepts that number.
                    presenter.getVerification(5, newPhone.getText().toString());
                }
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        showMessage("发送验证码成功");
        // The button is disabled for the whole loop. The loop has 61 one-second steps from 60 to 0
        // and re-enables it at 0; it ends early once the screen is destroyed.
        verification.setEnabled(false);
        new Thread(() -> {
            for (int i = 60; i >= 0 && !isDestroyed(); i--) {
                countTime = i;
                SystemClock.sleep(1000);
                runOnUiThread(() -> verification.setText(countTime == 0 ? "重发验证码" : countTime + "秒后重发"));
                if (countTime == 0) {
                    runOnUiThread(() -> verification.setEnabled(true));
                }
            }
        }).start();
    }

    /**
     * Runs the same countdown as loadDataSuccess, but on newVerification with newCountTime. It is
     * public and nothing in this class calls it.
     */
    public void setCountTime() {
        showMessage("发送验证码成功");
        newVerification.setEnabled(false);
        new Thread(() -> {
            for (int i = 60; i >= 0 && !isDestroyed(); i--) {
                newCountTime = i;
                SystemClock.sleep(1000);
                runOnUiThread(() -> newVerification.setText(newCountTime == 0 ? "重发验证码" : newCountTime + "秒后重发"));
                if (newCountTime == 0) {
                    runOnUiThread(() -> newVerification.setEnabled(true));
                }
            }
        }).start();
    }

    @Override
    protected void submitDataSuccess(Object data) {
        ConfirmAlertDialog.show(this, "提示", "修改手机号成功")
                .setOnClickListener(view -> {
                    ConfirmAlertDialog.dismiss();
                    // Finishes each activity in the shared list, not only this one, before
                    // goToAnimation(2) runs.
                    Observable.from(ActivityManager.activityList).subscribe(activity -> activity.finish());
                    goToAnimation(2);
                });
    }
}
