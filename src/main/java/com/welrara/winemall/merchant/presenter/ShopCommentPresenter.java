/*
 * Loads a shop's comments page by page for CommentFragment's list. The shop id comes from the host
 * activity's "ShopId" extra and the page from the base class's recyclePageIndex, and the
 * constructor sends the first request at once. Page 1 clears commentList before appending, so a
 * refresh replaces rows while load-more adds them. A non-200 response shows the server's message.
 * Load-more and refresh run the base hook first, then request again.
 */
package com.welrara.winemall.merchant.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MerchantApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.merchant.MerchantDetailParam;
import com.welrara.applibrary.domain.merchant.ShopCommentTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCommentPresenter extends BasePresenter {
    /**
     * The same list object is reused across pages and handed to setRecycleList each time.
     */
    List<ShopCommentTo> commentList = new ArrayList<>();

    public ShopCommentPresenter(BaseFragment fragment) {
        initContext(fragment);
        getCommentData();
    }

    private void getCommentData() {
        MerchantDetailParam param = new MerchantDetailParam();
        // 0 if the "ShopId" extra is absent.
        param.setSeller_id(mFragment.getActivity().getIntent().getIntExtra("ShopId", 0));
        // No page size is set, so the size is whatever MerchantDetailParam holds by default.
        param.setPage(recyclePageIndex);
        param.setSign(getHashStringNoUser(MerchantDetailParam.class, param));
        showLoadingDialog();
        ApiClient.create(MerchantApi.class).getShopComment(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<List<ShopCommentTo>>>(this) {
                    @Override
                    public void onNext(MessageTo<List<ShopCommentTo>> msg) {
                        if (msg.getCode() == 200) {
                            if (recyclePageIndex == 1) commentList.clear();
                            commentList.addAll(msg.getResult());
                            setRecycleList(commentList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recycleViewLoadMore() {
        super.recycleViewLoadMore();
        getCommentData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getCommentData();
    }
}
