/*
 * Retrofit calls for the points store: listing and viewing points goods, buying one, and reading
 * purchase and points history. Every reply is an untyped MessageTo inside an RxJava Observable.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.integral.IntegralGoodsParam;
import com.welrara.applibrary.domain.integral.IntegralSettleParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IntegralApi {

    @POST("v1/scoreGoods/list")
    Observable<MessageTo> getGoodsList(@Body IntegralGoodsParam data);

    @POST("v1/scoreGoods/info")
    Observable<MessageTo> getGoodsDetail(@Body IdParam data);

    @POST("v1/scoreGoods/buy")
    Observable<MessageTo> settle(@Body IntegralSettleParam data);

    @POST("v1/scoreGoods/listBuy")
    Observable<MessageTo> exchangeList(@Body BaseParam data);

    /**
     * This endpoint sits under the member path, not scoreGoods, but it still takes only a
     * BaseParam.
     */
    @POST("v1/member/scoreLog")
    Observable<MessageTo> exchangeDetail(@Body BaseParam data);
}
