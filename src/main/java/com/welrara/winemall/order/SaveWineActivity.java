/*
 * Lets the user choose how many of each bought item to store with the seller, then submits that
 * choice. loadDataSuccess converts the loaded order to OrderDetailTo, and setView fills the seller
 * name and one row per goods entry. Each row's plus and minus buttons change selectNum on that
 * goods object inside mode, so the mode sent by confirm to SaveWinePresenter.saveWine carries the
 * chosen counts. submitDataSuccess then shows the pending-review notice.
 */
package com.welrara.winemall.order;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.ConfirmAlertDialog;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.SaveWineGoodsItemBinding;
import com.welrara.winemall.order.presenter.SaveWinePresenter;

import rx.Observable;

public class SaveWineActivity extends BaseActivity {


    @BindView(R.id.shop_name)
    PingFangTextView shopName;
    @BindView(R.id.goods_layout)
    GridLayout goodsLayout;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.select_save_name)
    TextView selectSaveName;

    private OrderDetailTo mode;
    private SaveWinePresenter presenter;
    /**
     * Running total of selectNum across all goods, recomputed from zero on every minus click.
     */
    private int selectCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_wine);
        ButterKnife.bind(this);
        setTitleName("存酒");
        presenter = new SaveWinePresenter(this);
    }


    @Override
    public void loadDataSuccess(Object object) {
        mode = new Gson().fromJson(JSON.toJSONString(object), OrderDetailTo.class);
        setView();
    }


    private void setView() {
        shopName.setText(mode.getSeller().getName());
        selectSaveName.setText(mode.getSeller().getName());
        setGoodsLayout();
    }

    /**
     * 布置商品详情界面
     */
    @SuppressLint("SetTextI18n")
    private void setGoodsLayout() {
        Observable.from(mode.getGoods()).subscribe(goodsTo -> {
            View mView = View.inflate(appContext, R.layout.save_wine_goods_item, null);
            SaveWineGoodsItemBinding binding = DataBindingUtil.bind(mView);
            binding.goodsNum.setText("x" + goodsTo.getGoods_num());
            binding.wineName.setText(goodsTo.getGoods_title());
            binding.price.setText("￥" + goodsTo.getGoods_price());
            binding.purchaseNum.setText("" + goodsTo.getGoods_num());
            // Every item starts fully selected, equal to its bought quantity, so confirming at
            // once stores everything.
            goodsTo.setSelectNum(goodsTo.getGoods_num());
            displayImage(binding.wineImage, goodsTo.getGoods_logo(),R.drawable.default_goods);
            goodsLayout.addView(mView);
            /*
             * 点击增加存酒商品数量
             */
            binding.add.setOnClickListener(view -> {
                // No more can be stored than was bought.
                if (goodsTo.getSelectNum() + 1 > goodsTo.getGoods_num()) {
                    // Selection stops at the bought quantity; for example, with 3 bought and 3
                    // selected, plus only shows this message.
                    showMessage("不能超过商品最大购买量");
                } else {
                    goodsTo.setSelectNum(goodsTo.getSelectNum() + 1);
                    binding.purchaseNum.setText("" + goodsTo.getSelectNum());
                }
            });
            /*
             * 点击减少存酒商品数量
             */
            binding.reduce.setOnClickListener(view -> {
                // Minus rule: when the total selection is 1 or less, an item must keep at least 1;
                // otherwise it may drop to 0. For example, counts 2 and 0 (total 2) let the first
                // drop to 1, but counts 1 and 0 (total 1) leave it at 1, so at least one bottle
                // stays selected.
                selectCount = 0;
                Observable.from(mode.getGoods()).subscribe(myOrderGoodsTo -> selectCount +=
                        myOrderGoodsTo.getSelectNum());
                if (goodsTo.getSelectNum() > (selectCount <= 1 ? 1 : 0)) {
                    goodsTo.setSelectNum(goodsTo.getSelectNum() - 1);
                    binding.purchaseNum.setText("" + goodsTo.getSelectNum());
                }
            });
        });
    }


    /**
     * select_shop_layout is routed here too but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.confirm, R.id.select_shop_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                presenter.saveWine(mode);
                break;
        }
    }

    @Override
    protected void submitDataSuccess(Object obj) {
        // Only a notice is shown; the screen stays open after the dialog is dismissed.
        ConfirmAlertDialog.show(this,"提示","存酒申请已提交,请等待商户审核")
                .setOnClickListener(view -> ConfirmAlertDialog.dismiss());
    }
}
