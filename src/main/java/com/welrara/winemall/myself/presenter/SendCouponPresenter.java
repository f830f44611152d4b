/*
 * Asks the server for a share link for one member coupon code and passes the parsed result to the
 * view. The response is typed as MessageTo<ShareUrlTo>, so no JSON conversion is needed.
 */
package com.welrara.winemall.myself.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.MemCodeParam;
import com.welrara.applibrary.domain.myself.ShareUrlTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendCouponPresenter extends BasePresenter {
    public SendCouponPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void getShareUrl(String code){
        showLoadingDialog();
        MemCodeParam p = new MemCodeParam();
        p.setMember_coupon_code(code);
        // The sign covers the coupon code, so it is computed after that field is set.
        p.setSign(getHashStringNoUser(MemCodeParam.class, p));
        ApiClient.create(MainApi.class).getShareUrl(p)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<ShareUrlTo>>(this) {
                    @Override
                    public void onNext(MessageTo<ShareUrlTo> msg) {
                        if(msg.getCode() == 200){
                            // Only the result object goes to the view. For any code other than
                            // 200, the message is shown instead.
                            getDataSuccess(msg.getResult());
                        }else{
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    
}
