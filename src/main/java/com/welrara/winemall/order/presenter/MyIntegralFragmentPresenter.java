/*
 * Fills a fragment's list with fifteen empty IntegralVipGoods entries. The fill is posted 100 ms
 * after construction through a Handler, after the context has been set.
 */
package com.welrara.winemall.order.presenter;

import android.os.Handler;

import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.domain.order.IntegralVipGoods;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralFragmentPresenter extends BasePresenter {

    public MyIntegralFragmentPresenter(BaseFragment fragment) {
        initContext(fragment);
        getIntegralVipGoods();
    }

    private void getIntegralVipGoods() {
        // new Handler() binds to the looper of the constructing thread, so the constructor must
        // run on a thread that has a looper. The list is set when the 100 ms delay runs out.
        new Handler().postDelayed(() -> {
            List<IntegralVipGoods> goodsList = new ArrayList<>();
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            goodsList.add(new IntegralVipGoods());
            setRecycleList(goodsList);
        }, 100);
    }
}
