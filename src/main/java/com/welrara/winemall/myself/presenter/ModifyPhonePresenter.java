/*
 * Changes the account's phone number. getVerification asks for a code for a given phone number and
 * code type, and modifyPhone sends the new number with two codes. The type chosen when asking for
 * a code also decides how success is reported. Type 4 goes through getDataSuccess. Any other type
 * calls setCountTime on the host activity, which therefore must be a ModifyPhoneActivity.
 */
package com.welrara.winemall.myself.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.ModifyPhoneParam;
import com.welrara.applibrary.domain.myself.ModifyTypeParam;
import com.welrara.winemall.myself.ModifyPhoneActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPhonePresenter extends BasePresenter {
    public ModifyPhonePresenter(BaseActivity activity) {
        initContext(activity);
    }

    //获取验证码
    public void getVerification(int type,String phone){
        showLoadingDialog();
        ModifyTypeParam param = new ModifyTypeParam();
        param.setMobile(phone);
        param.setType(type);
        // Signed after the phone number and type are set, so both are covered.
        param.setSign(this.getHashStringNoUser(ModifyTypeParam.class,param));
        ApiClient.create(MainApi.class)
                .getSms(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // For type 4, the activity gets the message through getDataSuccess.
                            // For other types, it is cast to ModifyPhoneActivity to start its
                            // countdown, which fails if the presenter was built with another
                            // activity.
                            if(type == 4){
                                getDataSuccess(msg);
                            }else {
                                ((ModifyPhoneActivity)activity).setCountTime();
                            }
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    //修改手机号码
    public void modifyPhone(String newPhone,String newCode,String code){
        ModifyPhoneParam param = new ModifyPhoneParam();
        // The new number travels with two codes. newCode goes into new_mobile_code, and code goes
        // into the plain code field.
        param.setNew_mobile(newPhone);
        param.setCode(code);
        param.setNew_mobile_code(newCode);
        // The signature is taken after all three fields are set.
        param.setSign(this.getHashStringNoUser(ModifyPhoneParam.class,param));
        showLoadingDialog();
        ApiClient.create(MainApi.class)
                .modifyPhone(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // A finished change is reported through submitDataSuccess, apart from
                            // the code request.
                            submitDataSuccess(msg);
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
