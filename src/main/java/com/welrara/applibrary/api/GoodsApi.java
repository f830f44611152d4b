/*
 * Retrofit calls for the goods catalogue: categories, the sellers offering a good, a good's detail
 * and adding it to the cart. Each returns an Observable of an untyped MessageTo.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.goods.AddCarParam;
import com.welrara.applibrary.domain.goods.SuitShopParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface GoodsApi {

    /**
     * This call takes no parameter, so the POST is sent with an empty body.
     */
    @POST("v1/goods/category")
    Observable<MessageTo> getSort();

    @POST("v1/goods/listSeller")
    Observable<MessageTo> suitShop(@Body SuitShopParam data);

    @POST("v1/goods/info")
    Observable<MessageTo> getGoodsDetail(@Body IdParam data);

    @POST("v1/goods/cartAdd")
    Observable<MessageTo> addCartGoods(@Body AddCarParam data);

}
