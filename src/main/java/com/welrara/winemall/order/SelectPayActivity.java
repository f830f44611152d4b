/*
 * Pays an order through WeChat. onCreate reads the order type, id, entry flag and amount from the
 * intent. The confirm button asks PayPresenter for a prepay order, and the reply reaches
 * loadDataSuccess, which builds a PayReq and hands it to the WeChat app. Every exit (the title
 * back button, system back, WeChat missing, or after the request is sent) goes through goBack,
 * which decides whether to open the pending-payment order list before finishing.
 */
package com.welrara.winemall.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.order.WeChatPayTo;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.MyOrderActivity;
import com.welrara.winemall.order.presenter.PayPresenter;

/**
 * 支付订单：商城订单（"wine-mall"）、会员订单（"vip"）或酒卡订单（"card"），微信支付
 */
public class SelectPayActivity extends BaseActivity {

    /**
     * 支付方式：微信
     */
    private static final String PAY_TYPE_WECHAT = "wechat";

    @BindView(R.id.money)
    TextView money;

    private PayPresenter presenter;
    private String orderType;
    /**
     * 0 when the "OrderId" extra is missing; the value is sent to the server unchanged.
     */
    private int orderId;
    /**
     * 从订单详情进入时为 true，结束后回到订单详情
     */
    private boolean isOrderEnter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);
        ButterKnife.bind(this);
        setTitleName("选择支付方式");
        // 返回时同支付结束：回到订单详情或订单列表
        findViewById(R.id.back).setOnClickListener(v -> goBack());
        presenter = new PayPresenter(this);
        orderType = getIntent().getStringExtra("OrderType");
        orderId = getIntent().getIntExtra("OrderId", 0);
        isOrderEnter = getIntent().getBooleanExtra("IsOrderEnter", false);
        // "Money" 各处传的类型不同："￥x"、"￥ x"、不带"￥"的文字或 double
        String moneyText = String.valueOf(getIntent().getExtras().get("Money")).replace("￥", "").trim();
        money.setText("￥" + moneyText);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        presenter.pay(orderId, PAY_TYPE_WECHAT, orderType);
    }

    /**
     * 服务器返回微信预支付信息，交给微信支付
     */
    @Override
    public void loadDataSuccess(Object data) {
        // The reply object is serialised with fastjson and parsed with Gson into WeChatPayTo, so
        // its keys must match that class's fields.
        WeChatPayTo payTo = new Gson().fromJson(JSON.toJSONString(data), WeChatPayTo.class);
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, payTo.getAppid());
        // The app id used for both registration and the request comes from the server reply, not
        // from a constant in this class.
        api.registerApp(payTo.getAppid());
        if (!api.isWXAppInstalled()) {
            showMessage("未安装微信，支付未完成");
            goBack();
            return;
        }
        PayReq req = new PayReq();
        req.appId = payTo.getAppid();
        req.partnerId = payTo.getPartnerid();
        req.prepayId = payTo.getPrepayid();
        req.packageValue = payTo.getPackageX();
        req.nonceStr = payTo.getNoncestr();
        req.timeStamp = payTo.getTimestamp();
        req.sign = payTo.getSign();
        if (!api.sendReq(req)) {
            showMessage("支付未完成");
        }
        // 订单是否已支付以服务器收到的支付通知为准
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 从订单详情进入或还有打开的页面（订单列表、会员页）时直接关闭；
     * 下单后进入时其它页面都已关闭，打开订单列表的待付款
     */
    private void goBack() {
        // After a new order is placed, isOrderEnter is false and no other page is open, so the
        // order list opens on Index 1 (pending payment); the list is started before finish so the
        // user does not drop out of the app.
        if (!isOrderEnter && !hasOpenPage()) {
            Intent intent = new Intent(appContext, MyOrderActivity.class);
            intent.putExtra("Index", 1);
            startActivity(intent);
        }
        finish();
        goToAnimation(2);
    }

    private boolean hasOpenPage() {
        for (Activity activity : ActivityManager.activityList) {
            // This activity is skipped, and pages that are already finishing do not count, so a
            // page closing at the same moment still lets the order list open.
            if (activity != this && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
