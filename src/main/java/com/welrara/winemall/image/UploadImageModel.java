/*
 * Uploads a list of local image files to the server one after another and reports their URLs,
 * joined with commas, on the main thread. Both public methods share upload. It turns each path
 * into a multipart request through uploadOne, maps each response to its URL or to an error when
 * the code is not 200, and gathers the URLs in list order. On any failure the error is only logged
 * and the listener is not called.
 */
package com.welrara.winemall.image;

import android.text.TextUtils;
import android.util.Log;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.image.UploadImageTo;
import com.welrara.applibrary.domain.order.CommentOrderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：上传图片。一张一张按顺序上传，全部上传完后在主线程回调一次 uploadImageSuccess，
 * 参数是各图片的 url，按选择的顺序用 "," 连接。上传失败时不回调。
 */
public class UploadImageModel {

    private static final String TAG = "UploadImageModel";

    public void uploadImage(ArrayList<String> imageList, UploadImageListener listener) {
        // An empty list still emits an empty list, so the listener receives an empty string.
        upload(imageList).subscribe(urls -> listener.uploadImageSuccess(TextUtils.join(",", urls)),
                throwable -> Log.e(TAG, "upload image failed", throwable));
    }

    /**
     * 评价的图片：上传完后把 url 填进这条商品评价（bean.imgs），再回调。
     */
    public void uploadImage(ArrayList<String> imageList, CommentOrderParam.GoodsBean bean, UploadImageListener listener) {
        upload(imageList).subscribe(urls -> {
                    // Set before the callback, so the listener already sees the bean holding the
                    // URLs.
                    bean.setImgs(urls);
                    listener.uploadImageSuccess(TextUtils.join(",", urls));
                },
                throwable -> Log.e(TAG, "upload image failed", throwable));
    }

    private Observable<List<String>> upload(ArrayList<String> imageList) {
        // concatMap finishes each upload before starting the next, so paths [a, b] give
        // "urlA,urlB" in that order.
        return Observable.from(imageList)
                .concatMap(this::uploadOne)
                .map(msg -> {
                    if (msg.getCode() != 200) {
                        // Throwing here ends the whole chain, so one failed image also drops the
                        // URLs already uploaded.
                        throw new IllegalStateException(msg.getMessage());
                    }
                    return msg.getResult().getUrl();
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * dir 是上传端标识 "android"，pic 是文件名，文件本身放在名为 "pic" 的文件部分里。
     */
    private Observable<MessageTo<UploadImageTo>> uploadOne(String path) {
        File file = new File(path);
        RequestBody dir = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody pic = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        // The file bytes go in a part named "pic" together with the file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("pic", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return ApiClient.create(MainApi.class).uploadImage(dir, pic, filePart);
    }
}
