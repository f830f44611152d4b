/*
 * Loads one goods item's detail, adds it to the cart and fetches the platform contact info, each
 * through the same request pattern. Each request builds a param object, signs it with
 * getHashStringNoUser, shows the loading dialog and subscribes a MyObserver on the main thread.
 * The goods id comes from the activity's "GoodsId" intent extra, read by both the detail load and
 * the add-to-cart call. Code 200 counts as success: the detail result goes to getDataSuccess, a
 * cart add posts a "CarSettle" event and the platform data goes to GoodsDetailActivity.setCall.
 */
package com.welrara.winemall.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.GoodsApi;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.goods.AddCarParam;
import com.welrara.applibrary.domain.main.PlatformTo;
import com.welrara.applibrary.domain.order.TypeParam;
import com.welrara.applibrary.util.Event;
import com.welrara.winemall.goods.GoodsDetailActivity;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：商品详情Presenter
 */
public class GoodsDetailPresenter extends BasePresenter {

    public GoodsDetailPresenter(BaseActivity activity) {
        // initContext runs before getGoodsDetail because the load reads the activity field to get
        // at its intent.
        initContext(activity);
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        IdParam param = new IdParam();
        // getIntExtra falls back to 0 when the "GoodsId" extra is missing, so the request then
        // asks for id 0.
        param.setId(activity.getIntent().getIntExtra("GoodsId", 0));
        // The sign is set last so it is built from the param after its id is already filled in.
        param.setSign(getHashStringNoUser(IdParam.class, param));
        showLoadingDialog();
        // subscribeOn puts the request on a new thread, while observeOn delivers onNext on the
        // main thread so the UI calls below are allowed.
        ApiClient.create(GoodsApi.class)
                .getGoodsDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        // Only code 200 passes the result on; any other code just shows the
                        // server's message.
                        if (msg.getCode() == 200) {
                            getDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加购物车
     *
     * @param sellId
     */
    public void addCar(int sellId) {
        AddCarParam param = new AddCarParam();
        // Reads the same "GoodsId" extra as the detail load, so the cart entry matches the goods
        // on screen.
        param.setGoods_id(activity.getIntent().getIntExtra("GoodsId", 0));
        param.setSeller_id(sellId);
        param.setSign(getHashStringNoUser(AddCarParam.class, param));
        showLoadingDialog();
        ApiClient.create(GoodsApi.class)
                .addCartGoods(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // Posts the "CarSettle" event on the default EventBus so that its
                            // subscribers can react to the cart change.
                            EventBus.getDefault().post(new Event<>("CarSettle"));
                            showMessage("加入购物车成功");
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取平台客服联系方式
     */
    public void getPlatform() {
        TypeParam param = new TypeParam();
        // The type is the fixed string "1" for every platform request from this screen.
        param.setType("1");
        param.setSign(getHashStringNoUser(TypeParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class)
                .getPlatform(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        // A non-200 reply is dropped without any message, unlike the two calls
                        // above.
                        if (msg.getCode() == 200) {
                            ((GoodsDetailActivity) activity).setCall(
                                    new Gson().fromJson(JSON.toJSONString(msg.getResult()), PlatformTo.class));
                        }
                    }
                });
    }
}
