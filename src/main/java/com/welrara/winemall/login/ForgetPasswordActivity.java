/*
 * Resets a forgotten password with an SMS code. The verification button asks the presenter to send
 * a code once checkPhone accepts the number. The confirm button checks that the code, password and
 * confirmation are filled in and match, then asks the presenter to reset. The presenter answers
 * through loadDataSuccess after a code is sent, which starts a 60-second countdown on the button.
 * It answers through submitDataSuccess after the reset, which closes the screen.
 */
package com.welrara.winemall.login;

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

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.login.presenter.ForgetPasswordPresenter;

/**
 * 忘记密码：短信验证码重置密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.verification)
    TextView verification;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    private ForgetPasswordPresenter presenter;
    /**
     * Seconds left in the countdown. The background thread writes it, and the runnables that
     * thread posts to the UI thread read it.
     */
    private int countTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setTitleName("忘记密码");
        presenter = new ForgetPasswordPresenter(this);
    }

    @OnClick({R.id.confirm, R.id.verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Checks stop at the first failure, so only one message is shown per tap.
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
                        // Both password fields are sent even though they are known to be equal at
                        // this point.
                        presenter.reSetPassword(phoneNumber.getText().toString(), verificationCode.getText().toString(),
                                newPassword.getText().toString(), confirmPassword.getText().toString());
                    }
                }
                break;
            case R.id.verification:
                if (checkPhone(phoneNumber.getText().toString())) {
                    presenter.getVerification(phoneNumber.getText().toString());
                }
                break;
        }
    }

    /**
     * 验证码已发送：60 秒后可重发
     */
    @Override
    public void loadDataSuccess(Object data) {
        showMessage("发送验证码成功");
        // Blocks repeated sends until the countdown below reaches 0.
        verification.setClickable(false);
        new Thread(() -> {
            // Worked example: i goes from 60 down to 0, giving 61 one-second passes. The label
            // reads "60秒后重发" after 1 s and "重发验证码" after 61 s, and then the button becomes
            // clickable again. The loop stops early once the activity is destroyed.
            for (int i = 60; i >= 0 && !isDestroyed(); i--) {
                countTime = i;
                SystemClock.sleep(1000);
                // The lambda reads the field countTime because the loop variable i changes and so
                // cannot be captured.
                runOnUiThread(() -> verification.setText(countTime == 0 ? "重发验证码" : countTime + "秒后重发"));
                if (countTime == 0) {
                    runOnUiThread(() -> verification.setClickable(true));
                }
            }
        }).start();
    }

    /**
     * 密码已重置，回到登录页
     */
    @Override
    protected void submitDataSuccess(Object data) {
        showMessage("密码重置成功");
        // In these screens goToAnimation(2) goes with closing back to the previous screen, and
        // goToAnimation(1) goes with opening a new one.
        finish();
        goToAnimation(2);
    }
}
