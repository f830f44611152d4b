/*
 * Registers a new account with an SMS code. The verification button passes the phone number and
 * the button itself to presenter.getVerification. The confirm button checks that the code,
 * password and confirmation are filled in and match, then calls presenter.register.
 * loadDataSuccess reports the sent code and runs a 60-second countdown on the button.
 * submitDataSuccess closes the screen and returns to login.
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
import com.welrara.winemall.login.presenter.RegisterPresenter;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.verification)
    TextView verification;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    private RegisterPresenter presenter;
    /**
     * Seconds left in the countdown. The background thread writes it, and the UI-thread runnables
     * read it, because the loop variable cannot be captured.
     */
    private int countTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitleName("注册");
        presenter = new RegisterPresenter(this);
    }

    @OnClick({R.id.confirm, R.id.verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Checks stop at the first failure, so each tap shows at most one message.
                if (checkPhone(phoneNumber.getText().toString())) {
                    if (TextUtils.isEmpty(verificationCode.getText().toString())) {
                        showMessage("请填写验证码");
                    } else if (TextUtils.isEmpty(password.getText().toString())) {
                        showMessage("请填写密码");
                    } else if (TextUtils.isEmpty(confirmPassword.getText().toString())) {
                        showMessage("请填写确认密码");
                    } else if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
                        showMessage("两次密码不相同");
                    } else {
                        // The confirmation is sent along with the password even though the two are
                        // known to be equal here.
                        presenter.register(phoneNumber.getText().toString(), verificationCode.getText().toString(),
                                password.getText().toString(), confirmPassword.getText().toString());
                    }
                }
                break;
            case R.id.verification:
                if (checkPhone(phoneNumber.getText().toString())) {
                    // The presenter keeps the button unclickable while the request runs.
                    presenter.getVerification(phoneNumber.getText().toString(), verification);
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
        // RegisterPresenter makes the button clickable again after this returns, so it is made
        // unclickable afterwards, until the countdown reaches 0.
        verification.post(() -> verification.setClickable(false));
        new Thread(() -> {
            // Worked example: i goes from 60 to 0, giving 61 one-second ticks. The label shows
            // "60秒后重发" after 1 s and "重发验证码" after 61 s. The loop stops early if the activity is
            // destroyed.
            for (int i = 60; i >= 0 && !isDestroyed(); i--) {
                countTime = i;
                SystemClock.sleep(1000);
                runOnUiThread(() -> verification.setText(countTime == 0 ? "重发验证码" : countTime + "秒后重发"));
                if (countTime == 0) {
                    // Only the final tick unlocks the button, so a new code can be requested about
                    // 61 seconds after the last one.
                    runOnUiThread(() -> verification.setClickable(true));
                }
            }
        }).start();
    }

    /**
     * 注册成功，回到登录页
     */
    @Override
    protected void submitDataSuccess(Object data) {
        showMessage("注册成功");
        // goToAnimation(2) is the closing transition used throughout these screens.
        finish();
        goToAnimation(2);
    }
}
