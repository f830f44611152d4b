/*
 * Sends user feedback text with optional images. When there are images, they are uploaded first
 * and their returned names are attached before the feedback request goes out. One param object is
 * shared by feedback, the upload callback uploadImageSuccess, and feedbackContent, which signs and
 * posts it. Without images, feedback calls feedbackContent directly.
 */
package com.welrara.winemall.myself.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.FeedbackParam;
import com.welrara.winemall.image.UploadImageListener;
import com.welrara.winemall.image.UploadImageModel;

import java.util.ArrayList;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈
 */
public class FeedbackPresenter extends BasePresenter implements UploadImageListener{
    /**
     * Shared across the asynchronous upload, so the text set in feedback is still there when the
     * upload callback sends it.
     */
    private FeedbackParam param = new FeedbackParam();

    public FeedbackPresenter(BaseActivity activity) {
        initContext(activity);
    }

    //问题反馈
    public void feedback(String content,ArrayList<String> imageList){
        param.setContent(content);
        // Clears images from any earlier submission before this one decides whether to upload.
        param.setImgs(null);
        // A null or empty list skips the upload and sends only the text.
        if(imageList == null || imageList.size() == 0){
            feedbackContent();
            return;
        }
        showLoadingDialog();
        // The upload reports back through this presenter's uploadImageSuccess, which continues the
        // send.
        new UploadImageModel().uploadImage(imageList,this);
    }

    private void feedbackContent(){
        // A null image field becomes an empty list, so a text-only request still has an images
        // field.
        param.setImgs(param.getImgs() == null ? new ArrayList<>() : param.getImgs());
        // Signs after the images are settled, so the signature covers the final list.
        param.setSign(this.getHashStringNoUser(FeedbackParam.class,param));
        showLoadingDialog();
        ApiClient.create(MainApi.class)
                .feedback(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            getDataSuccess(msg);
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void uploadImageSuccess(String result) {
        // Closes the upload dialog, and feedbackContent then opens its own dialog for the send.
        dismissLoadingDialog();
        // The result is comma-separated. For example, "a.jpg,b.jpg" becomes two image entries.
        param.setImgs(Arrays.asList(result.split(",")));
        feedbackContent();
    }
}
