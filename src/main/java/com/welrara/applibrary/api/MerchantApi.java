/*
 * Retrofit calls for one shop's page: its details, its goods and its comments. All three take the
 * same MerchantDetailParam body and decode a typed payload inside an RxJava Observable.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.applibrary.domain.merchant.MerchantDetailParam;
import com.welrara.applibrary.domain.merchant.ShopCommentTo;
import com.welrara.applibrary.domain.merchant.ShopDetailTo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MerchantApi {

    @POST("v1/seller/info")
    Observable<MessageTo<ShopDetailTo>> getShopDetail(@Body MerchantDetailParam data);

    /**
     * Reuses WineTo, the same item type as MainApi's home goods list.
     */
    @POST("v1/seller/listGoods")
    Observable<MessageTo<List<WineTo>>> getShopGoods(@Body MerchantDetailParam data);

    @POST("v1/seller/listComment")
    Observable<MessageTo<List<ShopCommentTo>>> getShopComment(@Body MerchantDetailParam data);
}
