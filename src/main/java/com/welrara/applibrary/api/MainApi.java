/*
 * Retrofit calls for the home screen and the member's own account. These cover banners, shop and
 * goods lists, documents, messages, profile, password and phone changes, sharing, VIP and card
 * purchases, reports, disputes and image upload. Calls that declare a typed MessageTo payload,
 * such as the banner, shop, goods and share-link calls, have their data decoded into those
 * classes. The rest return a raw MessageTo that callers must interpret.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.image.UploadImageTo;
import com.welrara.applibrary.domain.main.HomeBannerTo;
import com.welrara.applibrary.domain.main.HomeWineParam;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.applibrary.domain.merchant.CardBuyParam;
import com.welrara.applibrary.domain.merchant.SearchShopParam;
import com.welrara.applibrary.domain.myself.FeedbackParam;
import com.welrara.applibrary.domain.myself.MemCodeParam;
import com.welrara.applibrary.domain.myself.ModifyPasswordParam;
import com.welrara.applibrary.domain.myself.ModifyPhoneParam;
import com.welrara.applibrary.domain.myself.ModifyTypeParam;
import com.welrara.applibrary.domain.myself.ReportParam;
import com.welrara.applibrary.domain.myself.ShareUrlTo;
import com.welrara.applibrary.domain.myself.TradeParam;
import com.welrara.applibrary.domain.myself.UpdateUserInfoParam;
import com.welrara.applibrary.domain.order.SuitShopParam;
import com.welrara.applibrary.domain.order.TypeParam;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface MainApi {

    /**
     * The size=10 query is fixed in the path, so every banner request asks for the same count
     * whatever the body holds.
     */
    @POST("v1/home/banner?size=10")
    Observable<MessageTo<List<HomeBannerTo>>> getMainBanner(@Body BaseParam data);

    /**
     * Takes the same SearchShopParam as getAroundShop but hits a different endpoint. Both decode a
     * list of MainShopTo.
     */
    @POST("v1/home/listShop")
    Observable<MessageTo<List<MainShopTo>>> getshopList(@Body SearchShopParam data);

    @POST("v1/seller/list")
    Observable<MessageTo<List<MainShopTo>>> getAroundShop(@Body SearchShopParam data);

    @POST("v1/home/listGoods")
    Observable<MessageTo<List<WineTo>>> getWineList(@Body HomeWineParam data);

    @POST("v1/member/feedback")
    Observable<MessageTo> feedback(@Body FeedbackParam data);

    /**
     * TypeParam here is the one from the order package.
     */
    @POST("v1/platform/document")
    Observable<MessageTo> getPlatform(@Body TypeParam data);

    /**
     * Takes no parameter, so the POST carries an empty body.
     */
    @POST("v1/member/info")
    Observable<MessageTo> getMyInfo();

    @POST("v1/memberMessage/list")
    Observable<MessageTo> getMessageList(@Body BaseParam data);

    /**
     * Uses the order package's SuitShopParam, not the goods package type that GoodsApi uses.
     */
    @POST("v1/seller/listTakeWineSeller")
    Observable<MessageTo<List<MainShopTo>>> getTakeShop(@Body SuitShopParam data);

    @POST("v1/member/passwordUpdate")
    Observable<MessageTo> modifyPassword(@Body ModifyPasswordParam data);

    @POST("v1/member/mobileUpdate")
    Observable<MessageTo> modifyPhone(@Body ModifyPhoneParam data);

    /**
     * Separate from LoginApi.getSms: this one calls a different endpoint and takes a
     * ModifyTypeParam body.
     */
    @POST("v1/member/getSMSCode")
    Observable<MessageTo> getSms(@Body ModifyTypeParam data);

    @POST("v1/coupon/share")
    Observable<MessageTo<ShareUrlTo>> getShareUrl(@Body MemCodeParam data);

    @POST("v1/order/vipOrderConfirm")
    Observable<MessageTo> purchaseVip(@Body BaseParam data);

    @POST("v1/order/cardConfirm")
    Observable<MessageTo> purchaseWineCard(@Body CardBuyParam data);

    @POST("v1/member/report")
    Observable<MessageTo> report(@Body ReportParam data);

    @POST("v1/member/infoUpdate")
    Observable<MessageTo> updateInfo(@Body UpdateUserInfoParam data);

    @POST("v1/member/orderDispute")
    Observable<MessageTo> trade(@Body TradeParam data);

    @Multipart
    @POST("h5/uploadImg")
    Observable<MessageTo<UploadImageTo>> uploadImage(@Part("dir") RequestBody directory, @Part("pic") RequestBody pic,
                                                     @Part MultipartBody.Part file);
}
