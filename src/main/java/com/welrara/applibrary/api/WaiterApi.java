/*
 * Retrofit calls for two staff roles whose endpoints mirror each other. Both the waiter and
 * marketer paths have an info call, a seller-goods query, a withdrawal list and a withdrawal
 * request. Body types are shared across roles, so changing SalesmanGoodsParam or DepositParam
 * affects both.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.waiter.DepositParam;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsParam;
import com.welrara.applibrary.domain.waiter.SalesmanShopParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WaiterApi {

    @POST("v1/waiter/info")
    Observable<MessageTo> getWaiterInfo(@Body BaseParam data);

    @POST("v1/waiter/sellerGoods")
    Observable<MessageTo> getSaleList(@Body SalesmanGoodsParam data);

    /**
     * Takes the same body as getSaleList; only the endpoint differs.
     */
    @POST("v1/waiter/sellerGoodsTop")
    Observable<MessageTo> getRankList(@Body SalesmanGoodsParam data);

    @POST("v1/marketer/info")
    Observable<MessageTo> getSalesmanInfo(@Body BaseParam data);

    @POST("v1/marketer/sellerGoods")
    Observable<MessageTo> getSalesmanGoods(@Body SalesmanGoodsParam data);

    @POST("v1/marketer/seller")
    Observable<MessageTo> getSalesmanShop(@Body SalesmanShopParam data);

    @POST("v1/marketer/listCountAmount")
    Observable<MessageTo> getCommissionList(@Body SalesmanGoodsParam data);

    @POST("v1/marketer/listWithdraw")
    Observable<MessageTo> depositList(@Body BaseParam data);

    @POST("v1/waiter/listWithdraw")
    Observable<MessageTo> waiterDepositList(@Body BaseParam data);

    /**
     * deposit and waiterDeposit post the same DepositParam to the marketer and waiter withdraw
     * endpoints respectively.
     */
    @POST("v1/marketer/withdraw")
    Observable<MessageTo> deposit(@Body DepositParam data);

    @POST("v1/waiter/withdraw")
    Observable<MessageTo> waiterDeposit(@Body DepositParam data);
}
