/*
 * Loads the goods categories as soon as the presenter is built. The constructor binds the fragment
 * and calls getSort. getSort shows the loading dialog and requests the categories on a new thread,
 * with the reply observed on the main thread. On a 200 reply the raw result goes to
 * getDataSuccess; otherwise the server message is shown.
 */
package com.welrara.winemall.main.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.GoodsApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分类：构造时加载商品分类，交给 MainSortFragment.loadDataSuccess（List<SortTypeTo>）
 */
public class MainSortPresenter extends BasePresenter {

    public MainSortPresenter(BaseFragment mFragment) {
        // The fragment is bound first because getSort reports back through it.
        initContext(mFragment);
        getSort();
    }

    private void getSort() {
        showLoadingDialog();
        ApiClient.create(GoodsApi.class).getSort().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    getDataSuccess(msg.getResult());
                } else {
                    showMessage(msg.getMessage());
                }
            }
        });
    }
}
