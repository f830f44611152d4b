/*
 * Collects a review for each goods item of an order from the per-item bindings, uploads any
 * selected images, and submits the review. It submits at once when no item has images. Otherwise
 * each upload success callback increases a counter, and the callback that matches the upload count
 * triggers the submit. The param and both counters are fields shared between evaluate and the
 * callback, and a new evaluate call resets them.
 */
package com.welrara.winemall.order.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.CommentOrderParam;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.EvaluateItemBinding;
import com.welrara.winemall.image.UploadImageListener;
import com.welrara.winemall.image.UploadImageModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluatePresenter extends BasePresenter implements UploadImageListener {
    private int uploadCount;
    private CommentOrderParam param;

    public EvaluatePresenter(BaseActivity activity) {
        initContext(activity);
    }

    /**
     * bindingList is indexed in step with the order's goods, so it must be at least as long. Any
     * item with empty content stops the whole review with a message before goods are set on the
     * param, but uploads already started for earlier items keep running.
     */
    public void evaluate(OrderDetailTo detailTo, int serviceScore, int desScore, List<EvaluateItemBinding> bindingList) {
        param = new CommentOrderParam();
        // Both counters start from zero so that a repeated attempt is counted on its own.
        uploadCount = succesCount= 0;

        List<CommentOrderParam.GoodsBean> beanList = new ArrayList<>();
        for(int i = 0; i < detailTo.getGoods().size(); i++){
            if(bindingList.get(i).content.getText().toString().length() == 0){
                showMessage("评价内容没有填写");
                return;
            }

            EvaluateItemBinding binding = bindingList.get(i);
            CommentOrderParam.GoodsBean goodsBean = new CommentOrderParam.GoodsBean();
            goodsBean.setContent(binding.content.getText().toString());
            goodsBean.setId(detailTo.getGoods().get(i).getGoods_id());
            // The float rating is cast down to an int, so 4.5 stars becomes a score of 4.
            goodsBean.setScore((int) binding.multipleRate.getRating());

            // Selected image paths are stored as a tag on the image layout under R.id.select. An
            // item with that tag counts as one upload, however many images it holds.
            if(bindingList.get(i).imageLayout.getTag(R.id.select) != null) {
                uploadCount++;
                UploadImageModel model = new UploadImageModel();
                ArrayList<String> mImageList = (ArrayList<String>) bindingList.get(i).imageLayout.getTag(R.id.select);
                // The bean is passed to the upload model with this presenter as listener, and is
                // added to the list below straight away without waiting for the upload.
                model.uploadImage(mImageList, goodsBean, this);
            }
            beanList.add(goodsBean);
        }

        param.setGoods(beanList);
        param.setSeller_attitude_score(serviceScore);
        param.setSeller_goods_score(desScore);
        param.setOrder_id(detailTo.getId());
        // With no image uploads there is no callback to wait for, so the review is submitted here.
        if(uploadCount == 0){
            evaluateData();
        }
    }

    public void evaluateData() {
        // The sign is computed at submit time, after the goods and scores are set and any uploads
        // have reported.
        param.setSign(getHashStringNoUser(CommentOrderParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).commentOrder(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    submitDataSuccess(msg);
                } else {
                    showMessage(msg.getMessage());
                }

            }
        });
    }

    /**
     * Counts upload success callbacks since the last evaluate call, and is compared with
     * uploadCount.
     */
    private int succesCount;
    @Override
    public void uploadImageSuccess(String path) {
        succesCount++;
        // Submits only when the counts match exactly, e.g. 3 items with images need 3 successes,
        // and only a review whose every item was filled in (evaluate set its goods).
        if(succesCount == uploadCount && param.getGoods() != null){
            evaluateData();
        }
    }

}
