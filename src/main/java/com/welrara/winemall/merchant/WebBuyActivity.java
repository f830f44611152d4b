/*
 * Hosts a web page with JavaScript enabled and exposes a bridge object named "android" to it. When
 * the page calls getPay, the call is moved to the UI thread and handed to WebBuyPresenter.getPay.
 * Once the presenter reports the created order through loadDataSuccess, SelectPayActivity opens
 * with order type "card", the order id and the amount. This screen is not finished, so it stays in
 * the back stack behind the payment screen.
 */
package com.welrara.winemall.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.myself.PayVipTo;
import com.welrara.winemall.R;
import com.welrara.winemall.merchant.presenter.WebBuyPresenter;
import com.welrara.winemall.order.SelectPayActivity;

/**
 * 网页（店铺活动、红酒卡购买、参加活动、积分抽奖）：标题为 "Title"，加载 "Url"。
 * 页面通过 window.android.getPay(card_ext_id) 购买红酒卡，下单成功后去支付。
 */
public class WebBuyActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;
    private WebBuyPresenter presenter;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_buy);
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("Title"));
        presenter = new WebBuyPresenter(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页内链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        // Added before loadUrl so the first page load already sees window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }

    /**
     * 红酒卡下单成功，去选择支付方式
     */
    @Override
    public void loadDataSuccess(Object data) {
        PayVipTo mode = (PayVipTo) data;
        Intent intent = new Intent(appContext, SelectPayActivity.class);
        intent.putExtra("OrderType", "card");
        intent.putExtra("OrderId", mode.getOrder_id());
        intent.putExtra("Money", mode.getAmount());
        startActivity(intent);
        goToAnimation(1);
    }

    /**
     * 页面调用的接口（名称 android），在 JavaBridge 线程回调，转到主线程下单
     */
    private class JsBridge {
        @JavascriptInterface
        public void getPay(String card_ext_id) {
            // Bridge calls arrive on a WebView background thread, so the presenter call is posted
            // to the UI thread.
            runOnUiThread(() -> presenter.getPay(card_ext_id));
        }
    }
}
