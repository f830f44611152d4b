/*
 * Sends a report about a seller, with text and optional images. When images are given, they are
 * uploaded first, and the comma-separated result from the upload becomes the image list of the
 * report. One ReportParam is reused for every call, and report resets its image list before each
 * use.
 */
package com.welrara.winemall.myself.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.ReportParam;
import com.welrara.winemall.image.UploadImageListener;
import com.welrara.winemall.image.UploadImageModel;

import java.util.ArrayList;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPresenter extends BasePresenter implements UploadImageListener {

    /**
     * This is shared between report and the upload callback, so it carries the content and seller
     * name across the asynchronous upload.
     */
    private ReportParam param = new ReportParam();
    public ReportPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void report(String content,String sellerName,ArrayList<String> imageList){
        param.setContent(content);
        param.setSeller_name(sellerName);
        // This clears the image list left over from an earlier report, so a report with no images
        // does not send old URLs.
        param.setImgs(null);
        // A null list or an empty list skips the upload and sends the report at once.
        if(imageList == null || imageList.size() == 0){
            reportContent();
        }else{
            showLoadingDialog();
            new UploadImageModel().uploadImage(imageList,this);
        }
    }

    private void reportContent(){
        // When no images were uploaded the list is null, so an empty list is sent instead.
        param.setImgs(param.getImgs()==null?new ArrayList<String>():param.getImgs());
        param.setSign(getHashStringNoUser(ReportParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).report(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo messageTo) {
                        if(messageTo.getCode() == 200){
                            getDataSuccess(messageTo);
                        }else{
                            showMessage(messageTo.getMessage());
                        }
                    }
                });
    }

    @Override
    public void uploadImageSuccess(String result) {
        dismissLoadingDialog();
        // Splits the upload result on commas, so "a,b" becomes two entries. Arrays.asList gives a
        // fixed-size list.
        param.setImgs(Arrays.asList(result.split(",")));
        reportContent();
    }
}
