/*
 * Shows the user's orders for one status filter and gives the action buttons on each row work to
 * do, depending on the order's status. As in the coupon list, the type is kept in the arguments
 * bundle, and the list loads once, only after the view exists and the page is visible.
 * onCreateView makes the presenter before loadData can use it. loadData builds a fresh adapter,
 * binds it, asks the presenter for orders and then attaches the button listener. The confirm and
 * cancel buttons open payment, review or deposit pages, show status dialogs, or call the presenter
 * to confirm receipt or cancel. Tapping the row itself always opens the order detail page.
 */
package com.welrara.winemall.myself.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.base.ConfirmAlertDialog;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.adapter.MyOrderAdapter;
import com.welrara.winemall.myself.presenter.MyOrderPresenter;
import com.welrara.winemall.order.EvaluateActivity;
import com.welrara.winemall.order.OrderDetailActivity;
import com.welrara.winemall.order.SaveWineActivity;
import com.welrara.winemall.order.SelectPayActivity;

/**
 * 我的订单
 */
@SuppressLint("ValidFragment")
public class MyOrderFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Replaced on each load, so the click listener must be attached after each new adapter is
     * made.
     */
    private MyOrderAdapter adapter;
    private int type;
    private boolean isViewCreate;
    private boolean isUiVisible;
    /**
     * Made once for each view in onCreateView. loadData and the button handlers rely on it being
     * set.
     */
    private MyOrderPresenter presenter;

    /** The one Android uses when it restores this page; the type comes back in its arguments. */
    public MyOrderFragment() {
    }

    /**
     * The type goes into the arguments because onCreateView reads it from there, which lets a
     * fragment rebuilt by the empty constructor keep its filter.
     */
    public MyOrderFragment(int type) {
        this.type = type;
        setArguments(new Bundle());
        getArguments().putInt("Type", type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View mView = View.inflate(container.getContext(),R.layout.common_fragment_recyclerview,null);
        type = getArguments().getInt("Type");
        unbinder = ButterKnife.bind(this, mView);
        isViewCreate = true;
        // Created before loadData runs, because loadData calls getMyOrder on it right away.
        presenter = new MyOrderPresenter(this);
        loadData();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Whichever of this and onCreateView comes last triggers the load.
        if(isVisibleToUser){
            isUiVisible = true;
            loadData();
        }else {
            isUiVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadData(){
        if(!isViewCreate || !isUiVisible){
            return;
        }
        // Clearing both flags stops repeat loads when the page is shown again. Only a rebuilt view
        // that becomes visible loads again.
        isUiVisible = false;
        isViewCreate = false;
        adapter = new MyOrderAdapter(getActivity());
        setRecycleView(adapter,recyclerView,presenter);
        // The type chosen in the constructor is the filter sent with the order request.
        presenter.getMyOrder(type);
        // Must follow the adapter creation just above, since the listener goes on that new adapter
        // instance.
        setAdapterListener();
    }

    private void setAdapterListener(){
        adapter.setClickListener(new MyOrderAdapter.OrderClickListener() {
            @Override
            public void confirmClick(final OrderDetailTo mode) {
                // The primary button depends on the order status. 10 opens payment with the order
                // id and amount, 50 opens the review page, and 60 depends on the deposit status.
                // Any other status asks for receipt confirmation.
                if(mode.getStatus() == 10){  //待付款，去支付
                    Intent intent = new Intent(appContext,SelectPayActivity.class);
                    intent.putExtra("OrderType","wine-mall");
                    intent.putExtra("OrderId",mode.getId());
                    intent.putExtra("Money",mode.getAmount());
                    startActivity(intent);
                    goToAnimation(1);
                }else if(mode.getStatus() == 50){//待评价，去评价
                    Intent intent = new Intent(appContext,EvaluateActivity.class);
                    intent.putExtra("OrderDetailTo",mode);
                    startActivity(intent);
                    goToAnimation(1);
                }else if(mode.getStatus() == 60){
                    // Deposit status 1 or 2 only shows an information dialog. Any other value
                    // opens the deposit request page for this order.
                    if(mode.getDeposit_status() == 1){
                        ConfirmAlertDialog.show(getActivity(),"提示","存酒申请已提交，请等待商户审核！")
                                .setOnClickListener(v ->{ ConfirmAlertDialog.dismiss();});
                    }else if(mode.getDeposit_status() == 2){
                        ConfirmAlertDialog.show(getActivity(),"提示","存酒申请已通过审核！")
                                .setOnClickListener(v ->{ ConfirmAlertDialog.dismiss();});
                    }else {
                        Intent intent = new Intent(appContext,SaveWineActivity.class);
                        intent.putExtra("OrderId",mode.getId());
                        startActivity(intent);
                        goToAnimation(1);
                    }
                }else{//去确定收货
                    // The receipt is confirmed only after the user taps the dialog's button, which
                    // also closes the dialog before the presenter call.
                    CommonAlertDialog.show(getActivity(),"提示","请确认是否要确定收货")
                            .setOnClickListener(v ->{
                                CommonAlertDialog.dismiss();
                                presenter.confirmReceiver(mode.getId());
                            });
                }
            }

            @Override
            public void cancelClick(OrderDetailTo mode) {
                // The secondary button runs the deposit flow for status 50. Any other status
                // cancels the order at once, with no confirmation dialog.
                if(mode.getStatus() == 50){
                    if(mode.getDeposit_status() == 1){
                        ConfirmAlertDialog.show(getActivity(),"提示","存酒申请已提交，请等待商户审核！")
                                .setOnClickListener(v ->{ ConfirmAlertDialog.dismiss();});
                    }else if(mode.getDeposit_status() == 2){
                        ConfirmAlertDialog.show(getActivity(),"提示","存酒申请已通过审核！")
                                .setOnClickListener(v ->{ ConfirmAlertDialog.dismiss();});
                    }else {
                        Intent intent = new Intent(appContext,SaveWineActivity.class);
                        intent.putExtra("OrderId",mode.getId());
                        startActivity(intent);
                        goToAnimation(1);
                    }
                }else{ //取消订单
                    presenter.cancelOrder(mode.getId());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        // Row taps ignore status and always pass just the order id to the detail page.
        Intent intent = new Intent(appContext,OrderDetailActivity.class);
        intent.putExtra("OrderId",((OrderDetailTo)data).getId());
        startActivity(intent);
        goToAnimation(1);
    }
}
