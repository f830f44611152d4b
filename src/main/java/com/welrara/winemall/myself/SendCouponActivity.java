/*
 * Shows a coupon passed in through the intent and lets the user send it to a friend by sharing a
 * web link through QQ or WeChat with ShareSDK. onCreate binds the views, builds the presenter and
 * then fills the screen. setView asks the presenter for a share link for the coupon's code, and
 * loadDataSuccess swaps that link into shareUrl. Until that reply arrives, either share button
 * sends the default download-page link built from MainApp.baseUrl.
 */
package com.welrara.winemall.myself;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.welrara.applibrary.MainApp;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.domain.myself.ShareUrlTo;
import com.welrara.applibrary.util.DateUtil;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.presenter.SendCouponPresenter;

public class SendCouponActivity extends BaseActivity{

    @BindView(R.id.money)
    PingFangTextView money;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.coupon_name)
    PingFangTextView couponName;
    @BindView(R.id.use_rule)
    TextView useRule;
    @BindView(R.id.coupon_number)
    TextView couponNumber;
    @BindView(R.id.use_time)
    TextView useTime;

    private String shareTitle = "独乐乐不如众酣酣，众酣送您一张红酒券";
    /**
     * Not final: loadDataSuccess overwrites it, and qqShare and wChatShare read it when a button
     * is tapped rather than when the screen opens.
     */
    private String shareUrl =  MainApp.baseUrl+"h5/downloadPage/index.html";
    private SendCouponPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_coupon);
        ButterKnife.bind(this);
        setTitleName("赠送好友");
        // Must be built before setView, which calls presenter.getShareUrl.
        presenter = new SendCouponPresenter(this);
        setView();
    }

    @SuppressLint("SetTextI18n")
    private void setView()
    {
        // The starting intent must carry a CouponTo under the key "CouponTo"; a missing extra
        // leaves mode null, and the next line then throws NullPointerException.
        CouponTo mode = (CouponTo) getIntent().getSerializableExtra("CouponTo");
        presenter.getShareUrl(mode.getCode());

        couponName.setText(mode.getTitle());
        useRule.setText(mode.getSub_title());
        useTime.setText(DateUtil.formatDateString2("yyyy.MM.dd",mode.getUsestart_at()) +
                "-"+ DateUtil.formatDateString2("yyyy.MM.dd",mode.getUseend_at()));
        // Whole amounts above 1 lose their decimals, so "50.00" shows as "50". Other values, such
        // as "0.5" or "50.5", keep the raw string. Double.valueOf throws on non-numeric text.
        if(mode.getDenomination()!= null&&mode.getDenomination().length()>0&&
                Double.valueOf(mode.getDenomination()).intValue()>1&&Double.valueOf(mode.getDenomination())%1==0)
            money.setText(""+Double.valueOf(mode.getDenomination()).intValue());
        else
            money.setText(mode.getDenomination());
        // The coupon number row shows only for template_id 4, but its text is set for every
        // coupon.
        couponNumber.setVisibility(mode.getTemplate_id()==4?View.VISIBLE:View.GONE);
        couponNumber.setText("券号："+mode.getCode());
        // Reads the amount back from money after it has been set, so it uses the trimmed form:
        // "50.00" gives 送你一张50元红酒券.
        des.setText("送你一张"+ money.getText().toString()+"元红酒券，快来领取吧！");
    }

    public void qqShare()
    {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // QQ takes the page link through setTitleUrl, while wChatShare passes the same link
        // through setUrl.
        shareParams.setTitleUrl(shareUrl);
        shareParams.setTitle("众酣");
        shareParams.setText(shareTitle);
        Platform mQQApp = ShareSDK.getPlatform(QQ.NAME);
        mQQApp.share(shareParams);
    }

    public void wChatShare() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setUrl(shareUrl);
        shareParams.setTitle("众酣");
        shareParams.setText(shareTitle);
        Platform weChatApp = ShareSDK.getPlatform(Wechat.NAME);
        weChatApp.share(shareParams);
    }

    @OnClick({R.id.qq_login, R.id.wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_login:
                qqShare();
                break;
            case R.id.wechat_login:
                wChatShare();
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Assumes the presenter reports only ShareUrlTo results here; any other type throws
        // ClassCastException.
        ShareUrlTo mode = (ShareUrlTo) data;
        shareUrl = mode.getShare_url();
    }
}
