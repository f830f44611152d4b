/*
 * Shows one wine deposit: the seller's logo, monthly sales, score, star row and distance, and the
 * stored goods, plus actions to take wine out or call the seller. The presenter is created in
 * onCreate, the loaded SaveDetailTo arrives in loadDataSuccess, and setView draws it. Confirm
 * passes the deposit and the GoodsCode extra from the list on to TakeWineActivity. Call goes
 * through a SIM check, a CALL_PHONE permission request and a confirmation dialog before dialling.
 */
package com.welrara.winemall.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.domain.order.SaveDetailTo;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.applibrary.util.AppUtil;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MySaveWineChildItemBinding;
import com.welrara.winemall.order.presenter.SaveDetailPresenter;

import rx.Observable;

/**
 *存酒详情
 */

public class SaveDetailActivity extends BaseActivity {

    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.shop_name)
    PingFangTextView shopName;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.goods_layout)
    GridLayout goodsLayout;
    @BindView(R.id.star_layout)
    GridLayout starLayout;

    /**
     * Filled by loadDataSuccess and read by the click handlers and setCall, so it is null before
     * data arrives.
     */
    private SaveDetailTo mode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_detail);
        ButterKnife.bind(this);
        // The presenter is not stored because nothing here calls it after it is constructed.
        new SaveDetailPresenter(this);
        setTitleName("存酒详情");
    }


    @Override
    public void loadDataSuccess(Object object) {
        // Unlike the order screens, the result is cast directly, so the presenter must deliver a
        // SaveDetailTo itself.
        mode = (SaveDetailTo) object;
        setView();
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        orderSn.setText(mode.getSn());
        displayImage(shopImage, mode.getSeller_logo(), R.drawable.shop_default);
        shopName.setText(mode.getSeller_name());
        saleNum.setText("月销量" + mode.getSeller_month_sales());
        score.setText(mode.getSeller_avg_score() + "分");
        // Distances of 1000 m or less are shown in metres, for example 1000 gives "1000m"; above
        // that kilometres cut to one decimal place, for example 1500 gives "1.5km".
        distance.setText("距离" + (mode.getSeller_distance() > 1000 ? ("" + mode.getSeller_distance() / 1000.0)
                .substring(0, ("" + mode.getSeller_distance() / 1000.0).lastIndexOf(".") + 2) + "km" :
                mode.getSeller_distance() + "m"));
        // One star view is drawn per whole point of the average score; for example, a score of 4
        // draws four stars and 0 draws none. The row is cleared first so a reload does not stack
        // stars.
        starLayout.removeAllViews();
        for (int position = 1; position <= mode.getSeller_avg_score(); position++) {
            View starView = View.inflate(appContext, R.layout.star_view, null);
            starLayout.addView(starView);
        }
        setGoodsLayout();
    }


    @SuppressLint("SetTextI18n")
    private void setGoodsLayout() {
        // Rows are added in list order. Each shows the stored count from getNum and the unit price
        // with a currency sign.
        Observable.from(mode.getGoods()).subscribe(goodsTo -> {
            View mView = View.inflate(appContext, R.layout.my_save_wine_child_item, null);
            MySaveWineChildItemBinding bind = DataBindingUtil.bind(mView);
            displayImage(bind.wineImage,goodsTo.getGoods_logo(),R.drawable.default_goods);
            bind.wineName.setText(goodsTo.getGoods_title());
            bind.saveNum.setText("存酒量：" + "x" + goodsTo.getNum());
            bind.price.setText("￥" + goodsTo.getGoods_price());
            goodsLayout.addView(mView);
        });
    }

    @OnClick({R.id.confirm, R.id.call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                Intent intent = new Intent(appContext, TakeWineActivity.class);
                intent.putExtra("SaveDetailTo", mode);
                // GoodsCode is not part of the loaded deposit; it is the extra MySaveWineActivity
                // put on this screen's intent, passed on unchanged.
                intent.putExtra("GoodsCode", getIntent().getStringExtra("GoodsCode"));
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.call:
                // If readSIMCard returns false nothing happens. Otherwise CALL_PHONE is requested,
                // and only an accepted request reaches setCall; a refusal is ignored.
                if (AppUtil.readSIMCard(appContext,this)){
                    getPermission(Manifest.permission.CALL_PHONE, new PermissionListener() {
                        @Override
                        public void accept(String permission) {
                            setCall(mode.getSeller_telephone());
                        }

                        @Override
                        public void refuse(String permission) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows a dialog naming the number. After confirmation it repeats the SIM and permission
     * checks, so ACTION_CALL starts only if both still pass at that moment.
     */
    public void setCall(String phone) {
        CommonAlertDialog.show(this, "提示", "拨打 " + phone).setOnClickListener(v -> {
            CommonAlertDialog.dismiss();
            if (AppUtil.readSIMCard(appContext,this)){
                getPermission(Manifest.permission.CALL_PHONE, new PermissionListener() {
                    @Override
                    public void accept(String permission) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL with a tel: URI dials at once rather than opening the
                        // dialer, which is why the CALL_PHONE permission is needed.
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void refuse(String permission) {

                    }
                });
            }
        });
    }
}
