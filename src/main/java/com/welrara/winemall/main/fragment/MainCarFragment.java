/*
 * Shows the shopping cart and lets the user select, edit, delete or settle its goods. The
 * presenter loads shops and their goods into presenter.carList and the adapter, and this fragment
 * walks that shared list to toggle selection, total the price and collect ids or goods. The edit
 * button switches the bottom bar between two modes. In settle mode confirm opens CarSettleActivity
 * with the selected goods. In delete mode confirm asks first, then sends the selected cart ids to
 * the presenter. EventBus events with type strings drive recalculation, quantity edits and
 * reloads, so the fragment registers when its view is built and unregisters when it is destroyed.
 */
package com.welrara.winemall.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ruffian.library.RTextView;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.base.DoubleUtil;
import com.welrara.applibrary.domain.car.CarGoodsTo;
import com.welrara.applibrary.domain.car.CarTo;
import com.welrara.applibrary.util.Event;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.main.adapter.CarWineAdapter;
import com.welrara.winemall.main.presenter.CarPresenter;
import com.welrara.winemall.order.CarSettleActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MainCarFragment extends BaseFragment {

    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.all_select_icon)
    View allSelectIcon;
    @BindView(R.id.all_money)
    PingFangTextView allMoney;
    @BindView(R.id.confirm)
    RTextView confirm;
    @BindView(R.id.all_select_layout)
    AutoLinearLayout allSelectLayout;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, which nulls every
     * bound view field.
     */
    Unbinder unbinder;
    private CarWineAdapter adapter;
    /**
     * Reused buffer of cart ids for deletion, cleared before each fill so earlier selections don't
     * carry over.
     */
    private List<Integer> selectId = new ArrayList<>();
    /**
     * Count of unselected goods across all shops, recomputed on each select-all click; above zero
     * means the click selects everything.
     */
    private int unSelectNum;
    /**
     * Shared by carSettle, which counts selected shops, and setPrice, which resets it and counts
     * selected goods per shop.
     */
    private int currentSelectNum;
    /**
     * Number of selected line items rather than units, shown as the count on the settle button.
     */
    private int allPurchaseNum;
    private double payMoney;
    private CarPresenter presenter;
    private String shopId;//当前选择的商家
    /**
     * Goods handed to settlement, cleared at the start of every carSettle call.
     */
    private List<CarGoodsTo> carGoodsList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        assert container != null;
        View rootView = View.inflate(container.getContext(), R.layout.fragment_main_car, null);
        unbinder = ButterKnife.bind(this, rootView);
        adapter = new CarWineAdapter(getActivity());
        // The presenter shares the adapter and fills presenter.carList, which every selection loop
        // in this fragment reads.
        presenter = new CarPresenter(this, adapter);
        presenter.getCarGoodsData(goodsNum);
        setRecycleViewRefresh(adapter, recyclerView, presenter);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so a re-created view relies on that pairing.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.edit, R.id.all_select_layout, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                // The selected state of the edit view is the mode flag that confirm, select-all
                // and setPrice all read.
                edit.setSelected(!edit.isSelected());
                edit.setText(edit.isSelected() ? "完成" : "编辑");
                if (edit.isSelected()) {
                    // In delete mode the total is blanked to ￥0 and the select-all control
                    // appears; leaving the mode hides it and recomputes the real total and settle
                    // label.
                    allMoney.setText("￥0");
                    confirm.setText("删除");
                    allSelectLayout.setVisibility(View.VISIBLE);
                } else {
                    allSelectLayout.setVisibility(View.GONE);
                    setPrice();
                }
                break;
            case R.id.confirm:
                if (edit.isSelected()) {
                    deleteCar();
                } else {
                    carSettle();
                }
                break;
            case R.id.all_select_layout:
                // Select-all acts as a toggle: count unselected goods in every shop, then select
                // all if any were unselected, otherwise clear all. With three goods of which one
                // is unselected, unSelectNum is 1 and all three become selected; a second click
                // finds 0 and deselects all three.
                unSelectNum = 0;
                Observable.from(presenter.carList)
                        .subscribe(carTo ->
                                Observable.from(carTo.getCart_goods())
                                        .filter(carGoodsTo -> !carGoodsTo.isSelect())
                                        .subscribe(carGoodsTo -> {
                                            unSelectNum++;
                                        }));

                Observable.from(presenter.carList)
                        .subscribe(carTo ->
                                Observable.from(carTo.getCart_goods())
                                        .subscribe(carGoodsTo -> {
                                            carGoodsTo.setSelect(unSelectNum > 0);
                                        }));
                allSelectIcon.setBackgroundResource(
                        unSelectNum > 0 ? R.drawable.circle_select : R.drawable.circle_un_select);
                adapter.notifyDataSetChanged();
                // In delete mode the total stays at ￥0, so the price is recomputed only in settle
                // mode.
                if (!edit.isSelected()) {
                    setPrice();
                }
                break;
        }
    }

    //删除购物车
    private void deleteCar() {
        // Ids are collected only after the user confirms, so they reflect the selection at that
        // moment.
        CommonAlertDialog.show(getActivity(), "提示", "确定删除选中商品")
                .setOnClickListener(v -> {
                    CommonAlertDialog.dismiss();
                    selectId.clear();
                    // Selected goods are gathered from every shop, whether or not the shop itself
                    // is flagged selected.
                    Observable.from(presenter.carList)
                            .subscribe(carTo ->
                                    Observable.from(carTo.getCart_goods())
                                            .filter(CarGoodsTo::isSelect)
                                            .subscribe(goodsTo -> {
                                                selectId.add(Integer.valueOf(goodsTo.getCart_id()));
                                            }));
                    presenter.deleteCar(selectId);
                });
    }

    //结算
    private void carSettle() {
        // Resets the shared state so a repeated settle starts from empty.
        carGoodsList.clear();
        currentSelectNum = 0;
        shopId = "";
        // Only shops flagged selected count, and within them only selected goods enter the list;
        // shopId ends as the seller id of the last selected shop visited.
        Observable.from(presenter.carList)
                .filter(CarTo::isSelect)
                .subscribe(carTo -> {
                    currentSelectNum++;
                    shopId = carTo.getSeller_id();
                    Observable.from(carTo.getCart_goods())
                            .filter(CarGoodsTo::isSelect)
                            .subscribe(goodsTo -> {
                                carGoodsList.add(goodsTo);
                            });
                });
        // With no selected shop the user is asked to choose one and no screen opens.
        if (currentSelectNum == 0) {
            showMessage("请选择要结算的商家");
        } else {
            Intent intent = new Intent(appContext, CarSettleActivity.class);
            // The list is cast to Serializable for the extra, which ArrayList implements.
            intent.putExtra("GoodsList", (Serializable) carGoodsList);
            if (!TextUtils.isEmpty(shopId)) {
                // The seller id text is parsed as a double and then truncated, so "12" and "12.0"
                // both give 12; an empty id sends no ShopId extra.
                intent.putExtra("ShopId", (int)Double.parseDouble(shopId));
            }
            startActivity(intent);
            goToAnimation(1);
        }
    }


    @Subscribe
    @SuppressLint("SetTextI18n")
    public void refreshCarData(Event<CarGoodsTo> event) {
        // Event types are matched as strings, and since they all differ an event takes at most one
        // branch.
        if ("RefreshCarData".equals(event.getType())) {
            setPrice();
        }
        if ("RefreshCarDataAdd".equals(event.getType()) ||
                "RefreshCarDataReduce".equals(event.getType())) {
            // Add and reduce both go through editCart with the cart id, the new purchase count and
            // the goods object itself.
            presenter.editCart(event.getData().getCart_id(), event.getData().getPurchaseNum(), event.getData());
        }
        if ("CarSettle".equals(event.getType())) {
            // After settlement the cart is reloaded and the totals recomputed.
            presenter.getCarGoodsData(goodsNum);
            setPrice();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setPrice() {
        // Rebuilds the totals from every selected item in presenter.carList: each adds
        // DoubleUtil.mul(cart_num, goods_price) to payMoney through DoubleUtil.add and one to
        // allPurchaseNum, so two selected lines with quantities 3 and 1 show 结算(2).
        allPurchaseNum = 0;
        payMoney = 0;
        Observable.from(presenter.carList)
                .subscribe(carTo -> {
                    currentSelectNum = 0;
                    // Shops whose goods list is null or empty add nothing.
                    if (carTo.getCart_goods() != null &&
                            carTo.getCart_goods().size() > 0) {
                        Observable.from(carTo.getCart_goods())
                                .filter(CarGoodsTo::isSelect)
                                .subscribe(carGoodsTo -> {
                                    payMoney = DoubleUtil.add(payMoney,
                                            DoubleUtil.mul(
                                                    carGoodsTo.getCart_num(),
                                                    carGoodsTo.getGoods_price()));
                                    allPurchaseNum++;
                                    currentSelectNum++;
                                });
                    }
                });
        adapter.notifyDataSetChanged();
        // In delete mode the label stays 删除, but the total below is still set.
        confirm.setText(edit.isSelected() ? "删除" : "结算(" + allPurchaseNum + ")");
        // The double is concatenated as is, so 209.0 prints as ￥209.0.
        allMoney.setText("￥" + payMoney);
    }

    public void setRefresh() {
        // Shows a zero count and total without touching any selection or presenter.carList.
        confirm.setText(edit.isSelected() ? "删除" : "结算(" + 0 + ")");
        allMoney.setText("￥" + " 0");
    }
}
