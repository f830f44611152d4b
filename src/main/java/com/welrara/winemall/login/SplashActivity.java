package com.welrara.winemall.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.domain.login.SplashTo;
import com.welrara.winemall.R;
import com.welrara.winemall.login.presenter.SplashPresenter;
import com.welrara.winemall.main.MainActivity;
import com.welrara.winemall.waiter.SalesmanActivity;
import com.welrara.winemall.waiter.WaiterActivity;

/**
 * 启动页：显示开屏广告，然后按登录状态和上次的身份（"UserType"）进入对应页面
 */
public class SplashActivity extends BaseActivity {
    /**
     * 启动页停留时间（毫秒）：广告接口非 200 时没有回调，到时间后照常进入
     */
    private static final long SPLASH_TIME = 2000;

    @BindView(R.id.splash_image)
    ImageView splashImage;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The presenter requests the ad in its constructor.
        new SplashPresenter(this);
        handler.postDelayed(this::goToNext, SPLASH_TIME);
    }

    /**
     * 开屏广告
     */
    @Override
    public void loadDataSuccess(Object data) {
        SplashTo splashTo = (SplashTo) data;
        // An ad that comes back after the splash has moved on is not loaded (Glide refuses a
        // destroyed activity).
        if (!isFinishing() && !TextUtils.isEmpty(splashTo.getImg_url())) {
            splashImage.setVisibility(View.VISIBLE);
            displayImage(splashImage, splashTo.getImg_url());
        }
    }

    /**
     * 未登录进入登录页；已登录按 "UserType" 进入：0 普通用户首页，1 业务员，2 侍酒师
     */
    private void goToNext() {
        Intent intent;
        if (!userInfoHelp.isUserLogin()) {
            intent = new Intent(appContext, LoginActivity.class);
        } else {
            // MainActivity, SalesmanActivity and WaiterActivity store their UserType (an int)
            // each time they are created; log-outs reset it to 0.
            switch (SpUtil.getInt("UserType")) {
                case 1:
                    intent = new Intent(appContext, SalesmanActivity.class);
                    break;
                case 2:
                    intent = new Intent(appContext, WaiterActivity.class);
                    break;
                default:
                    intent = new Intent(appContext, MainActivity.class);
                    break;
            }
        }
        startActivity(intent);
        finish();
        goToAnimation(1);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (Back) cancels the pending start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
