/*
 * Confirm-order screen for a points exchange. The goods arrive from IntegralGoodsDetailTo in the
 * "GoodsTo" intent extra and are shown before the IntegralOrderPresenter is created. The address
 * can come in through loadDataSuccess or come back from AddressActivity with result code 10.
 * Confirm sends the goods id and address id to presenter.settle, and submitDataSuccess then shows
 * a dialog that closes the screen.
 */
package com.welrara.winemall.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.ConfirmAlertDialog;
import com.welrara.applibrary.domain.address.AddressTo;
import com.welrara.applibrary.domain.integral.IntegralGoodsDetailTo;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.address.AddressActivity;
import com.welrara.winemall.integral.presenter.IntegralOrderPresenter;

/**
 * 文件描述：积分兑换确定订单
 */

public class IntegralOrderActivity extends BaseActivity {
    @BindView(R.id.wine_image)
    ImageView wineImage;
    @BindView(R.id.wine_name)
    TextView wineName;
    @BindView(R.id.score)
    PingFangTextView score;
    @BindView(R.id.need_score)
    TextView needScore;
    @BindView(R.id.select_address)
    TextView selectAddress;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.address)
    TextView address;
    private IntegralGoodsDetailTo mode;
    private IntegralOrderPresenter presenter;
    /**
     * Null until an address comes in. Confirm refuses to settle while it is null.
     */
    private AddressTo addressTo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order);
        ButterKnife.bind(this);
        setTitleName("确认订单");
        // setView runs before the presenter is created, so mode is already set when any presenter
        // callback arrives.
        setView();
        presenter = new IntegralOrderPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // The "GoodsTo" extra must be present, since every following line dereferences mode.
        mode = (IntegralGoodsDetailTo) getIntent().getSerializableExtra("GoodsTo");
        displayImage(wineImage, mode.getLogo());
        wineName.setText(mode.getTitle());
        score.setText(mode.getScore() + "积分");
        needScore.setText(mode.getScore() + "积分");
    }

    @Override
    public void loadDataSuccess(Object object) {
        // A null address leaves the select-address prompt visible and the fields empty.
        addressTo = (AddressTo) object;
        if (addressTo != null) {
            setAddress();
        }
    }

    private void setAddress() {
        // Hides the select-address prompt once a real address is there to show.
        selectAddress.setVisibility(View.GONE);
        userPhone.setText(addressTo.getTel());
        userName.setText(addressTo.getName());
        // The city is left out when it equals "市辖区". For example, province "北京市", city "市辖区" and
        // county "朝阳区" give "北京市朝阳区" followed by the street address.
        address.setText(addressTo.getProvince_name()
                + ("市辖区".equals(addressTo.getCity_name()) ? "" : addressTo.getCity_name())
                + addressTo.getCounty_name() + addressTo.getAddress());
    }

    @OnClick({R.id.confirm, R.id.address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if (addressTo == null) {
                    showMessage("请选择地址");
                } else {
                    // Sends only the two ids. The score shown on screen is not part of the
                    // request.
                    presenter.settle(mode.getId(), addressTo.getId());
                }
                break;
            case R.id.address_layout:
                Intent intent = new Intent(appContext, AddressActivity.class);
                // Request code 20 is passed, but onActivityResult checks only the result code.
                startActivityForResult(intent, 20);
                goToAnimation(1);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 10 is taken as a chosen address, so data must then carry an
        // "AddressTo" extra. Other codes keep the current address.
        if (resultCode == 10) {
            addressTo = (AddressTo) data.getSerializableExtra("AddressTo");
            setAddress();
        }
    }

    @Override
    protected void submitDataSuccess(Object object) {
        // The dialog stays open until it is tapped; the tap dismisses it, finishes this screen and
        // plays exit animation 2.
        ConfirmAlertDialog.show(this, "提示", "兑换成功")
                .setOnClickListener(v -> {
                    ConfirmAlertDialog.dismiss();
                    finish();
                    goToAnimation(2);
                });
    }
}
