/*
 * Retrofit calls for orders and their supporting data. They cover confirming single or cart
 * orders, pricing, paying, cancelling, confirming receipt and commenting, plus delivery addresses
 * and regions. They also cover the coupons and cards a member holds, claiming coupons, and storing
 * wine and later taking it out. Every method POSTs its parameter as the body, or an empty body
 * when it takes none. Each returns an RxJava Observable of an untyped MessageTo, so callers decode
 * the payload themselves.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.AddAddressParam;
import com.welrara.applibrary.domain.order.CalPriceParam;
import com.welrara.applibrary.domain.order.CarSettleParam;
import com.welrara.applibrary.domain.order.CommentOrderParam;
import com.welrara.applibrary.domain.order.CouponIdParam;
import com.welrara.applibrary.domain.order.CouponParam;
import com.welrara.applibrary.domain.order.EditAddressParam;
import com.welrara.applibrary.domain.order.OrderIdParam;
import com.welrara.applibrary.domain.order.PayParam;
import com.welrara.applibrary.domain.order.SaveDetailParam;
import com.welrara.applibrary.domain.order.SaveWineParam;
import com.welrara.applibrary.domain.order.SelectCardParam;
import com.welrara.applibrary.domain.order.SettleParam;
import com.welrara.applibrary.domain.order.TakeWineParam;
import com.welrara.applibrary.domain.order.TypeParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderApi {

    /**
     * Confirms a direct purchase; cart checkout goes through carSettle with a CarSettleParam
     * instead.
     */
    @POST("v1/order/confirm")
    Observable<MessageTo> settle(@Body SettleParam data);

    @POST("v1/order/cancel")
    Observable<MessageTo> cancelOrder(@Body OrderIdParam data);

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path in the
     * base URL, unlike the relative v1 paths. It takes no body.
     */
    @POST("/common/listArea")
    Observable<MessageTo> getCity();

    @POST("v1/member/listAddress")
    Observable<MessageTo> addressList(@Body BaseParam data);

    @POST("v1/member/getDefaultAddress")
    Observable<MessageTo> getDefaultAddress();

    /**
     * Editing and adding addresses use separate endpoints and separate body types,
     * EditAddressParam and AddAddressParam.
     */
    @POST("v1/member/updateAddress")
    Observable<MessageTo> editAddress(@Body EditAddressParam data);

    @POST("v1/member/delAddress")
    Observable<MessageTo> deleteAddress(@Body IdParam data);

    @POST("v1/member/listCoupon")
    Observable<MessageTo> getCouponList(@Body CouponParam data);

    @POST("v1/member/listCard")
    Observable<MessageTo> getCardList(@Body SelectCardParam data);

    @POST("v1/order/confirmAmount")
    Observable<MessageTo> calPrice(@Body CalPriceParam data);

    @POST("v1/pay")
    Observable<MessageTo> pay(@Body PayParam data);

    @POST("v1/order/deposit")
    Observable<MessageTo> saveWine(@Body SaveWineParam data);

    @POST("v1/orderDeposit/list")
    Observable<MessageTo> mySaveWine(@Body BaseParam data);

    @POST("v1/orderDeposit/info")
    Observable<MessageTo> saveDetail(@Body SaveDetailParam data);

    @POST("v1/order/confirmCart")
    Observable<MessageTo> carSettle(@Body CarSettleParam data);

    /**
     * The TypeParam body is the same type MainApi posts to the document endpoint.
     */
    @POST("v1/order/list")
    Observable<MessageTo> getMyOrder(@Body TypeParam data);

    @POST("v1/orderDeposit/listTakeWine")
    Observable<MessageTo> takeWineRecord(@Body BaseParam data);

    @POST("v1/orderDeposit/takeWine")
    Observable<MessageTo> takeWine(@Body TakeWineParam data);

    @POST("v1/member/addAddress")
    Observable<MessageTo> addAddress(@Body AddAddressParam data);

    /**
     * orderDetail, cancelOrder and confirmReceiver all identify the order with just an
     * OrderIdParam.
     */
    @POST("v1/order/info")
    Observable<MessageTo> orderDetail(@Body OrderIdParam data);

    @POST("v1/order/confirmReceipt")
    Observable<MessageTo> confirmReceiver(@Body OrderIdParam data);

    @POST("v1/order/comment")
    Observable<MessageTo> commentOrder(@Body CommentOrderParam data);

    /**
     * Pairs with receiveCoupon below. The list call takes no parameter and so posts an empty body.
     */
    @POST("v1/coupon/listReceive")
    Observable<MessageTo> receiverCouponList();

    @POST("v1/coupon/receive")
    Observable<MessageTo> receiveCoupon(@Body CouponIdParam data);

    /**
     * Follows the same pattern as the coupon pair above, for the listVip1Coupon endpoint, with
     * receiveGift also taking a CouponIdParam.
     */
    @POST("v1/coupon/listVip1Coupon")
    Observable<MessageTo> receiverGiftList();

    @POST("v1/coupon/receiveVip1Coupon")
    Observable<MessageTo> receiveGift(@Body CouponIdParam data);
}
