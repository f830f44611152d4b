/*
 * Declares the Retrofit calls for the shopping cart: listing it, changing an item's quantity and
 * deleting items by id. Each call POSTs its parameter object as the JSON body and returns an
 * RxJava Observable of an untyped MessageTo.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.car.CartIdsParam;
import com.welrara.applibrary.domain.car.EditCartParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CarApi {

    @POST("v1/goods/cartList")
    Observable<MessageTo> getCarList(@Body BaseParam data);

    @POST("v1/goods/cartEditNum")
    Observable<MessageTo> editCart(@Body EditCartParam data);

    @POST("v1/goods/cartDel")
    Observable<MessageTo> delete(@Body CartIdsParam data);
}
