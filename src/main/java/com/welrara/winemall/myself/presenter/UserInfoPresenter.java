/*
 * Updates the user's avatar and username through a single update endpoint that always takes both
 * fields. Each change fills the other field from userInfoTo, or with an empty string when that is
 * empty. An avatar change first uploads the image, and the upload callback then sends the update
 * with the returned value. The two paths report success through different callbacks,
 * getDataSuccess for the avatar and submitDataSuccess for the name.
 */
package com.welrara.winemall.myself.presenter;

import android.text.TextUtils;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.UpdateUserInfoParam;
import com.welrara.winemall.image.UploadImageListener;
import com.welrara.winemall.image.UploadImageModel;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter implements UploadImageListener {
    public UserInfoPresenter(BaseActivity activity) {
        initContext(activity);
    }
    /**
     * Wraps the one path in a list because the upload model takes a list. No loading dialog is
     * shown until the update request starts.
     */
    public void uploadImage(String img){
        UploadImageModel model = new UploadImageModel();
        ArrayList<String> mImageList = new ArrayList<>();
        mImageList.add(img);
        model.uploadImage(mImageList,this);
    }

    private void updateUserImage(final String userImg){
        UpdateUserInfoParam p = new UpdateUserInfoParam();
        p.setHead_url(userImg);
        // Keeps the current username, so changing the avatar does not blank the name. An empty or
        // null name is sent as "".
        p.setUsername(TextUtils.isEmpty(userInfoTo.getUsername())?"":userInfoTo.getUsername());
        p.setSign(getHashStringNoUser(UpdateUserInfoParam.class, p));
        showLoadingDialog();
        ApiClient.create(MainApi.class).updateInfo(p)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo messageTo) {
                        if(messageTo.getCode() == 200){
                            // userImg is final so that the anonymous observer can capture it, and
                            // it is returned as the new avatar value.
                            getDataSuccess(userImg);
                        }else{
                            showMessage(messageTo.getMessage());
                        }
                    }
                });
    }

    @Override
    public void uploadImageSuccess(String result) {
        // The upload result is passed on as the head URL without any change.
        updateUserImage(result);
    }

    public void modifyUserName(final String username){
        UpdateUserInfoParam p = new UpdateUserInfoParam();
        // Keeps the current avatar URL while the name changes, or uses "" when it is empty.
        p.setHead_url(TextUtils.isEmpty(userInfoTo.getHead_url())?"":userInfoTo.getHead_url());
        p.setUsername(username);
        p.setSign(getHashStringNoUser(UpdateUserInfoParam.class, p));
        showLoadingDialog();
        ApiClient.create(MainApi.class).updateInfo(p)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // Passes the new name back through a different callback from the
                            // avatar path, so the view can tell the two apart.
                            submitDataSuccess(username);
                        }else{
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

}
