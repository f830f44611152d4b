/*
 * Builds the checkout screen for one goods item, which it reads as a GoodsDetailTo from the
 * launching intent. The user can change the quantity and pick a coupon, invoice and card in child
 * screens, and most changes ask SettlePresenter to reprice. Child screens answer by result code
 * (20 coupon, 30 invoice, 60 card), and onActivityResult stores each returned object in its
 * matching field. loadDataSuccess shows the computed price. submitDataSuccess handles the placed
 * order by opening either the order list or the payment screen, then finishes every activity that
 * ActivityManager tracks.
 */
package com.welrara.winemall.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.DoubleUtil;
import com.welrara.applibrary.domain.goods.GoodsDetailTo;
import com.welrara.applibrary.domain.myself.CardTo;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.domain.order.CalPriceTo;
import com.welrara.applibrary.domain.order.CouponParam;
import com.welrara.applibrary.domain.order.InvoiceParam;
import com.welrara.applibrary.domain.order.SettleTo;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.MyOrderActivity;
import com.welrara.winemall.order.presenter.SettlePresenter;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;

public class SettleActivity extends BaseActivity {
    @BindView(R.id.wine_image)
    ImageView wineImage;
    @BindView(R.id.wine_name)
    TextView wineName;
    @BindView(R.id.wine_tag)
    TextView wineTag;
    @BindView(R.id.price)
    PingFangTextView price;
    @BindView(R.id.all_price)
    PingFangTextView allPrice;
    @BindView(R.id.table_number)
    EditText tableNumber;
    @BindView(R.id.actual_pay)
    PingFangTextView actualPay;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.confirm)
    PingFangTextView confirm;
    @BindView(R.id.purchase_num)
    PingFangTextView purchaseNum;
    @BindView(R.id.select_coupon)
    TextView selectCoupon;
    @BindView(R.id.select_invoice)
    TextView selectInvoice;
    @BindView(R.id.select_card)
    TextView selectCard;
    private SettlePresenter presenter;
    private GoodsDetailTo mode;
    /**
     * coupon, cardTo and param start as empty objects, so their ids and values can be read before
     * the user has picked anything.
     */
    private CouponTo coupon = new CouponTo();
    private CardTo cardTo = new CardTo();
    private InvoiceParam param = new InvoiceParam();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle);
        ButterKnife.bind(this);
        setTitleName("结算");
        presenter = new SettlePresenter(this);
        // setView must run before setPrice because setView loads mode from the intent, and
        // setPrice needs mode.
        setView();
        // The quantity is held only in purchaseNum's text; Integer.valueOf throws
        // NumberFormatException if that text is not a whole number.
        presenter.setPrice(coupon.getId(), cardTo.getId(), mode, Integer.valueOf(purchaseNum.getText().toString()));
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // mode is required: if the "GoodsDetailTo" extra is missing, the next line throws
        // NullPointerException.
        mode = (GoodsDetailTo) getIntent().getSerializableExtra("GoodsDetailTo");
        displayImage(wineImage, mode.getLogo());
        wineName.setText(mode.getTitle());
        wineTag.setText(mode.getSub_title());
        price.setText("￥" + mode.getShop_price());
        // shop_price is a string parsed with Double.valueOf; DoubleUtil.mul receives the unit
        // price and the quantity to produce the line total.
        allPrice.setText("￥" + DoubleUtil.mul(Double.valueOf(mode.getShop_price()), Double.valueOf(purchaseNum.getText().toString())));
        // A CardTo passed in by the caller preselects the card; otherwise cardTo keeps its empty
        // default.
        if (getIntent().getSerializableExtra("CardTo") != null) {
            cardTo = (CardTo) getIntent().getSerializableExtra("CardTo");
            selectCard.setText(cardTo.getCard_name());
        }

    }


    @SuppressLint("SetTextI18n")
    @OnClick({R.id.coupon_layout,R.id.invoice_layout,R.id.add, R.id.reduce, R.id.confirm,R.id.card_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_layout:
                Intent intent4 = new Intent(appContext,SelectCardActivity.class);
                intent4.putExtra("ShopId",getIntent().getIntExtra("ShopId",0));
                intent4.putExtra("GoodsId",mode.getId());
                // All child screens use request code 10; onActivityResult tells their answers
                // apart by result code only.
                startActivityForResult(intent4,10);
                goToAnimation(1);
                break;
            case R.id.coupon_layout:
                Intent intent = new Intent(appContext,SelectCouponActivity.class);
                //请用 CouponParam.GoodsIdTo 来塞"GoodsList"
                CouponParam.GoodsIdTo goodsIdTo = new CouponParam.GoodsIdTo();
                goodsIdTo.setGoods_num(Integer.valueOf(purchaseNum.getText().toString()));
                goodsIdTo.setGoods_id(mode.getId());
                intent.putExtra("GoodsList",new ArrayList(Collections.singletonList(goodsIdTo)));
                // ShopId defaults to 0 when the launching intent carries none.
                intent.putExtra("ShopList",new ArrayList(Collections.singletonList( getIntent().getIntExtra("ShopId",0))));
                startActivityForResult(intent,10);
                goToAnimation(1);
                break;
            case R.id.invoice_layout:
                Intent intent2 = new Intent(appContext,InvoiceActivity.class);
                startActivityForResult(intent2,10);
                goToAnimation(1);
                break;
            case R.id.add:
                // The expression evaluates left to right, so arithmetic runs before the string
                // join: text "3" gives 3 + 1 = 4, then "4".
                purchaseNum.setText(Integer.valueOf(purchaseNum.getText().toString()) + 1 + "");
                allPrice.setText("￥" + DoubleUtil.mul(Double.valueOf(mode.getShop_price()), Double.valueOf(purchaseNum.getText().toString())));
                presenter.setPrice(coupon.getId(), cardTo.getId(), mode, Integer.valueOf(purchaseNum.getText().toString()));
                break;
            case R.id.reduce:
                // The quantity never drops below 1: text "1" is left as it is, but the total and
                // the price are still recomputed below.
                if (Double.valueOf(purchaseNum.getText().toString()) > 1)
                    purchaseNum.setText(Integer.valueOf(purchaseNum.getText().toString()) - 1 + "");
                allPrice.setText("￥" + DoubleUtil.mul(Double.valueOf(mode.getShop_price()), Double.valueOf(purchaseNum.getText().toString())));
                presenter.setPrice(coupon.getId(), cardTo.getId(), mode, Integer.valueOf(purchaseNum.getText().toString()));
                break;
            case R.id.confirm:
                // Only the table number is checked before submitting; the remark may be empty.
                if (TextUtils.isEmpty(tableNumber.getText().toString())) {
                    showMessage("请填写桌号");
                } else
                    presenter.settle(mode.getId(), purchaseNum.getText().toString(), tableNumber.getText().toString(), coupon.getId(), param, remark.getText().toString(),cardTo.getId());
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code, not the request code, picks the branch. A cancelled child returns
        // RESULT_CANCELED, which matches none of 20, 30 or 60, so data is never read when it may
        // be null.
        if (resultCode == 20) {
            coupon = (CouponTo) data.getSerializableExtra("CouponTo");
            selectCoupon.setText(coupon.getId() == 0 ? "不使用优惠券": "-￥" + coupon.getDenomination());
            presenter.setPrice(coupon.getId(), cardTo.getId(), mode, Integer.valueOf(purchaseNum.getText().toString()));
        }
        if (resultCode == 30) {
            param = (InvoiceParam) data.getSerializableExtra("InvoiceParam");
            // The invoice choice is stored for settle but does not trigger repricing.
            selectInvoice.setText(param.getName());
        }
        if (resultCode == 60){
            cardTo = (CardTo) data.getSerializableExtra("CardTo");
            selectCard.setText(cardTo.getCard_name());
            presenter.setPrice(coupon.getId(), cardTo.getId(), mode, Integer.valueOf(purchaseNum.getText().toString()));
        }
    }

    @Override
    protected void submitDataSuccess(Object data) {
        SettleTo settleTo = (SettleTo) data;
        //无需支付
        if (settleTo.getPay_amount() <= 0) {
            showMessage("支付成功");
            Intent intent = new Intent(appContext, MyOrderActivity.class);
            startActivity(intent);
        }
        //需要跳转支付
        else {
            Intent intent = new Intent(appContext, SelectPayActivity.class);
            intent.putExtra("OrderType", "wine-mall");
            intent.putExtra("OrderId", settleTo.getOrder_id());
            intent.putExtra("Money", settleTo.getAmount());
            startActivity(intent);
        }
        // Runs after the next screen has been started, and finishes each activity held in
        // ActivityManager.activityList.
        Observable.from(ActivityManager.activityList).subscribe(Activity::finish);
        goToAnimation(1);
    }


    @Override
    public void loadDataSuccess(Object data) {
        CalPriceTo priceTo = (CalPriceTo) data;
        // The pay label and the submit button both show the same pay_amount.
        actualPay.setText("￥" + priceTo.getPay_amount());
        confirm.setText("￥" + priceTo.getPay_amount() + " 提交订单");
    }
}
