/*
 * Shows one goods item's details and leads from them to shop selection, the cart, checkout,
 * sharing and a support phone call. onCreate only sets up the views and the presenter.
 * loadDataSuccess receives the goods data, converts it into mode and renders it through setView
 * and setImageLayout. The chosen shop is held in shopTo, which is filled from the launch intent in
 * setView or from the shop list's result. Adding to the cart and buying both stop while shopTo is
 * null. Sharing opens a bottom dialog, and setCall confirms before placing a phone call.
 */
package com.welrara.winemall.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.welrara.applibrary.MainApp;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.base.banner.HomeBannerHolderView;
import com.welrara.applibrary.domain.goods.GoodsDetailTo;
import com.welrara.applibrary.domain.main.PlatformTo;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.applibrary.util.AppUtil;
import com.welrara.applibrary.util.CommonDialog;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.presenter.GoodsDetailPresenter;
import com.welrara.winemall.merchant.SuitShopActivity;
import com.welrara.winemall.order.SettleActivity;

import java.util.List;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.origin_price)
    TextView originPrice;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.goods_name)
    PingFangTextView goodsName;
    @BindView(R.id.goods_tag)
    TextView goodsTag;
    @BindView(R.id.shop_num)
    PingFangTextView shopNum;
    @BindView(R.id.detail_image)
    GridLayout detailImage;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.select_shop)
    TextView selectShop;
    private GoodsDetailPresenter presenter;
    private SuitShopTo shopTo;//商户对象



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        presenter = new GoodsDetailPresenter(this);
        setTitleName("商品详情");

    }

    /**
     * Null until loadDataSuccess runs. setView, the shop-list click and purchase all read it.
     */
    private GoodsDetailTo mode;

    @SuppressLint("SetTextI18n")
    private void setView() {
        //设置商品标题+副标题
        goodsName.setText(mode.getTitle());
        goodsTag.setText(mode.getSub_title());
        saleNum.setText("已售" + mode.getSale_num() + "件");
        //原价
        originPrice.setText("原价：" + mode.getOrigin_price());
        // Strike-through is added to the paint's flags, so anti-aliasing stays.
        originPrice.getPaint().setFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //购买价格
        price.setText(mode.getShop_price());

        // The banner pages through the image URLs, and the lambda builds a holder with a default
        // drawable each time the banner needs one.
        banner.setPages(() -> new HomeBannerHolderView(R.drawable.goods_detail_default), mode.getImgs());
        //适用商户设置
        shopNum.setText("适用商户(" + mode.getSeller_num() + ")");
        // The detail images are appended below any already present, because setImageLayout removes
        // nothing first.
        setImageLayout(mode.getContent_img());
        content.setText(mode.getContent());
        //获取商户参数 如果有的话
        shopTo = (SuitShopTo) getIntent().getSerializableExtra("SuitShop");
        if (shopTo != null) {
            selectShop.setText(shopTo.getName());
        }
    }


    @Override
    public void loadDataSuccess(Object data) {
        // The presenter hands over an untyped object. Writing it out with fastjson and reading it
        // back with Gson turns it into a GoodsDetailTo.
        mode = new Gson().fromJson(JSON.toJSONString(data), GoodsDetailTo.class);
        setView();
    }


    @OnClick({R.id.share, R.id.suit_shop_layout, R.id.add_car, R.id.purchase, R.id.custom_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share: //分享
                showShare();
                break;
            case R.id.suit_shop_layout:
                // The shops are those of the loaded goods: before they arrive a tap does nothing.
                if (mode == null) break;
                Intent intent = new Intent(appContext, SuitShopActivity.class);
                // The goods id lets the shop list show the shops for this item. The reply is
                // handled in onActivityResult.
                intent.putExtra("GoodsId", mode.getId());
                startActivityForResult(intent, 10);
                goToAnimation(1);
                break;
            case R.id.custom_service://客服
                presenter.getPlatform();
                break;
            case R.id.add_car:
                // Both the cart and purchase need a shop, taken from the launch intent or from the
                // shop list. Without one they only show a message.
                if (shopTo == null) {
                    showMessage("请选择适用商户");
                    break;
                }
                presenter.addCar(shopTo.getId());
                break;
            case R.id.purchase://立即购买
                if (shopTo == null) {
                    showMessage("请选择适用商户");
                    break;
                }
                Intent intent2 = new Intent(appContext, SettleActivity.class);
                intent2.putExtra("GoodsDetailTo", mode);
                intent2.putExtra("ShopId", shopTo.getId());
                // Activity ids missing from the launch intent are forwarded as 0, and a missing
                // CardTo is forwarded as null.
                intent2.putExtra("ActiveShopId", getIntent().getIntExtra("ActiveShopId",0));
                intent2.putExtra("ExtId", getIntent().getIntExtra("ExtId",0));
                intent2.putExtra("ActiveId", getIntent().getIntExtra("ActiveId",0));
                intent2.putExtra("CardTo", getIntent().getSerializableExtra("CardTo"));
                startActivity(intent2);
                goToAnimation(1);

                break;
        }

    }

    public void setImageLayout(List<String> imageList) {
        // Each URL gets one ImageView as wide as the screen, with the height left at the default
        // layout params. An empty list adds nothing.
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = new ImageView(appContext);
            GridLayout.LayoutParams param = new GridLayout.LayoutParams();
            param.width = getScreenWidth();
            imageView.setLayoutParams(param);
            displayImage(imageView, imageList.get(i));
            detailImage.addView(imageView);
        }
    }

    //适用商户返回事件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. The returned shop replaces any
        // earlier choice and its name is shown.
        if (resultCode == 20) {
            shopTo = (SuitShopTo) data.getSerializableExtra("SuitShop");
            selectShop.setText(shopTo.getName());
        }
    }

    private String shareTitle = "醇悦专业红酒";
    private CommonDialog dialog;

    public void showShare() {
        // The dialog is as wide as the screen and 180/750 of that tall. On a 1080-pixel screen
        // that is 1080 × 180 / 750 = 259.2, cut to 259.
        dialog = new CommonDialog(this, getScreenWidth(), (int) (getScreenWidth() * 180.0 / 750.0),
                R.layout.dialog_share_moment, R.style.DialogDown);
        dialog.show();
        // Each platform button shares first and then closes the dialog, while a tap on the parent
        // view only closes it.
        dialog.findViewById(R.id.wechat_layout).setOnClickListener(v -> {
            wChatShare();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.qq_layout).setOnClickListener(v -> {
            qqShare();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.moment_layout).setOnClickListener(v -> {
            momentShare();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.parent).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public void qqShare() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // For QQ the link goes in the title URL, whereas the two WeChat methods pass it through
        // setUrl.
        sp.setTitleUrl(MainApp.baseUrl + "h5/downloadPage/index.html"); // 标题的超链接
        sp.setTitle("醇悦");
        sp.setText(shareTitle);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.share(sp);
    }

    public void wChatShare() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The same download-page link under the app's base URL goes to WeChat friends here and to
        // Moments below.
        sp.setUrl(MainApp.baseUrl + "h5/downloadPage/index.html"); // 分享的链接
        sp.setTitle("醇悦");
        sp.setText(shareTitle);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }

    public void momentShare() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(MainApp.baseUrl + "h5/downloadPage/index.html"); // 分享的链接
        sp.setTitle("醇悦");
        sp.setText(shareTitle);
        Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
        moment.share(sp);
        dialog.dismiss();
    }

    public void setCall(PlatformTo platformTo) {
        // The number to call is the platform record's content, and it is shown in the prompt
        // before anything is dialed.
        CommonAlertDialog.show(this, "提示", "拨打 " + platformTo.getContent())
                .setOnClickListener(v -> {
                    CommonAlertDialog.dismiss();
                    // The permission request and the call happen only when AppUtil.readSIMCard
                    // returns true; otherwise confirming just closes the prompt.
                    if (AppUtil.readSIMCard(appContext,this))
                        getPermission(Manifest.permission.CALL_PHONE, new PermissionListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void accept(String permission) {
                                // ACTION_CALL dials at once without the dialer's own confirmation,
                                // which is why it runs only after CALL_PHONE has been granted.
                                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                                Uri callUri = Uri.parse("tel:" + platformTo.getContent());
                                phoneIntent.setData(callUri);
                                startActivity(phoneIntent);
                            }

                            // If the permission is refused, no call is made and no message is
                            // shown.
                            @Override
                            public void refuse(String permission) {

                            }
                        });

                });
    }
}
