/*
 * Changes the account password in two steps. getVerification asks for a verification code, and
 * modifyPassword sends the new password with its confirmation and the code. Each request is signed
 * over its own parameter object after all fields are set. Success is reported through two
 * different base callbacks, so the activity can tell a sent code from a finished change.
 */
package com.welrara.winemall.myself.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.ModifyPasswordParam;
import com.welrara.applibrary.domain.myself.ModifyTypeParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPasswordPresenter extends BasePresenter {
    public ModifyPasswordPresenter(BaseActivity activity) {
        initContext(activity);
    }

    //获取验证码
    public void getVerification(){
        // The dialog opens before the request is built, and the observer presumably closes it in
        // both success and error cases.
        showLoadingDialog();
        ModifyTypeParam param = new ModifyTypeParam();
        param.setType(3); //修改密码验证码
        // Signed after the type is set, because the signature covers the parameter's fields.
        param.setSign(this.getHashStringNoUser(ModifyTypeParam.class,param));
        ApiClient.create(MainApi.class)
                .getSms(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // A sent code is reported through getDataSuccess, which keeps it apart
                            // from the final change below.
                            getDataSuccess(msg);
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    //修改密码
    public void modifyPassword(String password,String confirmPassword,String code){
        ModifyPasswordParam param = new ModifyPasswordParam();
        param.setPassword(password);
        param.setCode(code);
        // Both passwords are sent as given. They are not compared here.
        param.setPassword_confirmation(confirmPassword);
        // Computed after all three fields are set, so the signature covers all of them.
        param.setSign(this.getHashStringNoUser(ModifyPasswordParam.class,param));
        showLoadingDialog();
        ApiClient.create(MainApi.class)
                .modifyPassword(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // A finished change is reported through submitDataSuccess rather than
                            // getDataSuccess.
                            submitDataSuccess(msg);
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
