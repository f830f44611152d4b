/*
 * Sends a withdrawal request built from the amount, account holder name and account entered on the
 * screen. deposit checks the opening intent's IsWaiter extra. It either forwards to waiterDeposit
 * or posts to the deposit endpoint itself. Both build the same DepositParam, sign it and show a
 * loading dialog. The reply only produces a message through showMessage, and no state in this
 * class changes.
 */
package com.welrara.winemall.waiter.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.WaiterApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.waiter.DepositParam;
import com.welrara.applibrary.domain.waiter.SalesmanShopTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现
 */

public class DepositPresenter extends BasePresenter {
    private List<SalesmanShopTo> shopList = new ArrayList<>();

    public DepositPresenter(BaseActivity activity) {
        // No request is made here; nothing is sent until deposit or waiterDeposit is called.
        initContext(activity);
    }

    /**
     * 申请提现
     */
    public void deposit(String money, String userName, String account) {
        // A missing IsWaiter extra counts as false, which selects the deposit endpoint.
        boolean isWaiter = activity.getIntent().getBooleanExtra("IsWaiter", false);
        if (isWaiter) {
            waiterDeposit(money, userName, account);
        } else {
            DepositParam param = new DepositParam();
            param.setName(userName);
            param.setAccount(account);
            param.setAmount(money);
            // The sign is taken from the param after name, account and amount are all set.
            param.setSign(getHashStringNoUser(DepositParam.class, param));
            showLoadingDialog();
            // The call runs on a new thread, and the reply is handled on the Android main thread.
            ApiClient.create(WaiterApi.class).deposit(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new MyObserver<MessageTo>(DepositPresenter.this) {
                        @Override
                        public void onNext(MessageTo msg) {
                            if (msg.getCode() == 200) {
                                // A 200 code shows "申请成功"; any other code shows the server's own
                                // message.
                                showMessage("申请成功");
                            } else {
                                showMessage(msg.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 业务提现
     */
    public void waiterDeposit(String money, String userName, String account) {
        // Called directly, this always posts to waiterDeposit, whatever the intent extra says.
        DepositParam param = new DepositParam();
        param.setName(userName);
        param.setAccount(account);
        param.setAmount(money);
        // Signed last, once the three fields are filled in.
        param.setSign(getHashStringNoUser(DepositParam.class, param));
        showLoadingDialog();
        ApiClient.create(WaiterApi.class).waiterDeposit(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(DepositPresenter.this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            showMessage("申请成功");
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

}
