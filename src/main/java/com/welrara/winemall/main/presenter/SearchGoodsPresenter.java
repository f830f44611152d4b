package com.welrara.winemall.main.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.HomeWineParam;
import com.welrara.applibrary.domain.main.WineTo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keyword search over wines. Each response fills the list it controls.
 */
public class SearchGoodsPresenter extends BasePresenter {

    public SearchGoodsPresenter(BaseFragment mFragment) {
        initContext(mFragment);
    }

    public void getWineData(String search) {
        HomeWineParam param = new HomeWineParam();
        param.setKeyword(search);
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        // Shows no loading dialog, so each search just swaps the list when it returns.
        ApiClient.create(MainApi.class).getWineList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<WineTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<WineTo>> msg) {
                // Non-200 replies leave the current results on screen and show no message.
                if (msg.getCode() == 200) {
                    setRecycleList(msg.getResult());
                }
            }
        });
    }
}
