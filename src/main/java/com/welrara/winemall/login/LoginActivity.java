/*
 * Login screen with two ways to sign in. A checked phone number and a non-empty password go to
 * presenter.login. The WeChat button runs ShareSDK authorization and passes the returned code to
 * presenter.wechatLogin. Results come back through loadDataSuccess. A Boolean (the WeChat answer)
 * leads to presenter.getMyselfInfo. Any other data marks the user as logged in and replaces this
 * screen with MainActivity. The register and forget-password buttons only open those screens on
 * top of this one.
 */
package com.welrara.winemall.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.login.presenter.LoginPresenter;
import com.welrara.winemall.main.MainActivity;

/**
 * 登录：手机号密码登录、微信登录，入口到注册和忘记密码
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.password)
    EditText password;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitleName("登录");
        presenter = new LoginPresenter(this);
    }

    @OnClick({R.id.confirm, R.id.wechat_login, R.id.register, R.id.forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if (checkPhone(phoneNumber.getText().toString())) {
                    if (TextUtils.isEmpty(password.getText().toString())) {
                        showMessage("请输入密码");
                    } else {
                        presenter.login(phoneNumber.getText().toString(), password.getText().toString());
                    }
                }
                break;
            case R.id.wechat_login:
                wechatAuthorize();
                break;
            // The braces give each case its own scope, so both cases can declare a variable named
            // intent.
            case R.id.register: {
                Intent intent = new Intent(appContext, RegisterActivity.class);
                startActivity(intent);
                // This screen is not finished, so Back from the register screen returns here.
                goToAnimation(1);
                break;
            }
            case R.id.forget_password: {
                Intent intent = new Intent(appContext, ForgetPasswordActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            }
        }
    }

    /**
     * 微信授权，拿到授权码后第三方登录
     */
    private void wechatAuthorize() {
        // The listener has to be set before authorize below, because the answers arrive later
        // through it.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The authorization code is read from the "code" key of the result map. A missing
                // key gives null, which is passed on as it is.
                String code = (String) res.get("code");
                // ShareSDK may answer off the main thread.
                runOnUiThread(() -> presenter.wechatLogin("wechat", code));
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // The message is posted to the UI thread for the same reason as in onComplete.
                runOnUiThread(() -> showMessage("授权失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(() -> showMessage("取消授权"));
            }
        });
        // This only starts the authorization flow, and its outcome reaches one of the three
        // listener methods above.
        wechat.authorize();
    }

    /**
     * 微信登录的结果（是否已绑定手机号，Boolean）或个人信息（已由 LoginPresenter 保存）
     */
    @Override
    public void loadDataSuccess(Object data) {
        if (data instanceof Boolean) {
            // The token is stored either way; there is no bind-mobile step in the app, so the
            // profile is loaded as after a password login.
            presenter.getMyselfInfo();
        } else {
            // The logged-in flag is saved before MainActivity starts. finish removes this screen,
            // so Back from the main screen does not come back to login.
            userInfoHelp.saveUserLogin(true);
            Intent intent = new Intent(appContext, MainActivity.class);
            startActivity(intent);
            finish();
            goToAnimation(1);
        }
    }
}
