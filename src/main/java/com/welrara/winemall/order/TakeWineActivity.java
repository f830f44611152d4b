/*
 * Shows a stored-wine record passed in through the launching intent and lets the user choose how
 * many of each stored item to take, pick a shop and enter a table number before submitting a
 * take-wine request. onCreate fills the screen from the intent before it creates the presenter.
 * setGoodsLayout builds one row per item, and each row's plus and minus buttons write the chosen
 * count back into that item object inside mode. The shop picked on the next screen comes back
 * through onActivityResult into selectShop, and confirm passes mode, the table number and that
 * shop's id to the presenter.
 */
package com.welrara.winemall.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.base.ConfirmAlertDialog;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.order.SaveDetailTo;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.applibrary.util.AppUtil;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.TakeWineItemBinding;
import com.welrara.winemall.order.presenter.TakeWinePresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import rx.Observable;

public class TakeWineActivity extends BaseActivity {


    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.goods_layout)
    GridLayout goodsLayout;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    PingFangTextView shopName;
    @BindView(R.id.star_layout)
    GridLayout starLayout;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.call)
    View call;
    @BindView(R.id.select_shop_name)
    TextView selectShopName;
    @BindView(R.id.select_shop_layout)
    AutoRelativeLayout selectShopLayout;
    @BindView(R.id.table_number)
    EditText tableNumber;
    @BindView(R.id.confirm)
    TextView confirm;

    private TakeWinePresenter presenter;
    /**
     * Record read from the intent extra "SaveDetailTo"; its goods objects also carry the counts
     * chosen in each row, so this same object is what gets submitted.
     */
    private SaveDetailTo mode;
    /**
     * Stays null until the shop picker returns a result, which is what confirm checks first.
     */
    private MainShopTo selectShop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_wine);
        ButterKnife.bind(this);
        setTitleName("取酒");
        // setView reads the intent extra without a null check, so this screen must be started with
        // "SaveDetailTo" set.
        setView();
        presenter = new TakeWinePresenter(this);
    }

    /**
     * Total stored quantity across all goods, rebuilt by setGoodsLayout; zero makes confirm grey
     * and unclickable.
     */
    private int saveNum;

    @SuppressLint("SetTextI18n")
    private void setView() {
        mode = (SaveDetailTo) getIntent().getSerializableExtra("SaveDetailTo");
        orderSn.setText(mode.getSn());
        displayImage(shopImage, mode.getSeller_logo(), R.drawable.shop_default);
        shopName.setText(mode.getSeller_name());
        saleNum.setText("月销量" + mode.getSeller_month_sales());
        score.setText(mode.getSeller_avg_score() + "分");
        // above 1000 m show kilometres cut to one decimal place
        distance.setText("距离" + (mode.getSeller_distance() > 1000 ? (mode.getSeller_distance() / 1000.0 + "").substring(0, (mode.getSeller_distance() / 1000.0 + "").lastIndexOf(".") + 2) + "km" : (mode.getSeller_distance() + "m")));
        // Cleared first so the row holds one star view per whole point of the average score, e.g.
        // a score of 4 adds four stars.
        starLayout.removeAllViews();
        for (int i = 1; i <= mode.getSeller_avg_score(); i++) {
            View starView = View.inflate(appContext, R.layout.star_view, null);
            starLayout.addView(starView);
        }
        setGoodsLayout();
    }

    @SuppressLint("SetTextI18n")
    private void setGoodsLayout() {
        // Reset before summing so a repeat call does not add to an old total; Observable.from with
        // no scheduler runs the lambda synchronously, so the sum is final by the check below.
        saveNum = 0;
        Observable.from(mode.getGoods()).subscribe(goodsTo -> {
            View mView = View.inflate(appContext, R.layout.take_wine_item, null);
            TakeWineItemBinding bind = DataBindingUtil.bind(mView);
            displayImage(bind.wineImage, goodsTo.getGoods_logo(), R.drawable.default_goods);
            bind.wineName.setText(goodsTo.getGoods_title());
            bind.goodsNum.setText("x" + goodsTo.getNum());
            bind.purchaseNum.setText("1");
            bind.saveText.setText("选择取酒数量：");
            bind.price.setText("￥" + goodsTo.getGoods_price());
            goodsLayout.addView(mView);
            // Raises the chosen count by one, up to the stored count: with num 3 and a count of 1,
            // two taps reach 3 and a third tap only shows the limit message.
            bind.add.setOnClickListener(v -> {
                if (goodsTo.getSelectNum() >= goodsTo.getNum()) {
                    showMessage("取酒数量不能超过存酒量");
                } else {
                    goodsTo.setSelectNum(goodsTo.getSelectNum() + 1);
                    bind.purchaseNum.setText(goodsTo.getSelectNum() + "");
                }
            });
            // Lowers the chosen count but never below 1; the label is rewritten on every tap, even
            // when the count did not change.
            bind.reduce.setOnClickListener(v -> {
                if (goodsTo.getSelectNum() > 1) {
                    goodsTo.setSelectNum(goodsTo.getSelectNum() - 1);
                }
                bind.purchaseNum.setText(goodsTo.getSelectNum() + "");
            });
            saveNum += goodsTo.getNum();
        });
        if (saveNum == 0) {
            confirm.setClickable(false);
            confirm.setBackgroundResource(R.drawable.round_gray_9);
        }
    }


    @OnClick({R.id.call, R.id.select_shop_layout, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                // The SIM check and the CALL_PHONE permission come first, and only a grant shows
                // the dial prompt; a refusal does nothing.
                if (AppUtil.readSIMCard(appContext, this))
                    getPermission(Manifest.permission.CALL_PHONE, new PermissionListener() {
                        @Override
                        public void accept(@NonNull String s) {
                            setCall(mode.getSeller_telephone());
                        }

                        @Override
                        public void refuse(@NonNull String s) {

                        }
                    });
                break;
            case R.id.select_shop_layout:
                Intent intent = new Intent(appContext, SelectTakeActivity.class);
                // The picker gets the same GoodsCode extra this screen was started with; the
                // result is matched by result code in onActivityResult, not by this request code.
                intent.putExtra("GoodsCode", getIntent().getStringExtra("GoodsCode"));
                startActivityForResult(intent, 10);
                goToAnimation(1);
                break;
            case R.id.confirm:
                // Checks run in order, shop first and then table number, and the confirmation
                // dialog appears only when both are set.
                if (selectShop == null) {
                    showMessage("请选择取酒商户");
                } else if (TextUtils.isEmpty(tableNumber.getText().toString())) {
                    showMessage("请填写取酒桌号");
                } else {
                    CommonAlertDialog.show(this, "提示", "确定取酒")
                            .setOnClickListener(view1 -> {
                                CommonAlertDialog.dismiss();
                                presenter.takeWine(mode, tableNumber.getText().toString(), selectShop.getId());
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, so the picker must return result code 10 with a "ShopTo"
        // extra; any other result keeps the previous choice.
        if (resultCode == 10) {
            selectShop = (MainShopTo) data.getSerializableExtra("ShopTo");
            selectShopName.setText(selectShop.getName());
        }

    }

    public void setCall(String phone) {
        CommonAlertDialog.show(this, "提示", "拨打 " + phone)
                .setOnClickListener(v -> {
                    CommonAlertDialog.dismiss();
                    // SIM and permission are checked again after the user agrees, because
                    // ACTION_CALL dials at once and needs CALL_PHONE granted.
                    if (AppUtil.readSIMCard(appContext, this)) {
                        getPermission(Manifest.permission.CALL_PHONE, new PermissionListener() {
                            @Override
                            public void accept(@NonNull String s) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                startActivity(intent);
                            }

                            @Override
                            public void refuse(@NonNull String s) {

                            }
                        });
                    }
                });
    }

    @Override
    protected void submitDataSuccess(Object data) {
        ConfirmAlertDialog.show(this, "提示", "取酒申请已提交，请等待商户审核!")
                .setOnClickListener(view -> {
                    ConfirmAlertDialog.dismiss();
                    // Finishes every activity tracked in ActivityManager.activityList, this one
                    // included, once the notice is dismissed.
                    Observable.from(ActivityManager.activityList).subscribe(activity -> activity.finish());
                    goToAnimation(2);
                });
    }
}
