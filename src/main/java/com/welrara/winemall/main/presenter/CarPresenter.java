/*
 * Loads the shopping cart, deletes entries and changes item quantities, each through a signed
 * request to the cart API whose reply is handled on the main thread. getCarGoodsData stores the
 * count label and fills the shared carList. A successful delete and a pull-to-refresh both reload
 * through it with that stored label, so it has to run first. A quantity change does not reload; it
 * updates the item in place, redraws the adapter and posts a "RefreshCarData" event.
 */
package com.welrara.winemall.main.presenter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.CarApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.car.CarGoodsTo;
import com.welrara.applibrary.domain.car.CarTo;
import com.welrara.applibrary.domain.car.CartIdsParam;
import com.welrara.applibrary.domain.car.EditCartParam;
import com.welrara.applibrary.util.Event;
import com.welrara.winemall.main.adapter.CarWineAdapter;
import com.welrara.winemall.main.fragment.MainCarFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarPresenter extends BasePresenter {
    private CarWineAdapter adapter;
    /**
     * Replaced as a whole on every successful load; setGoodsNumber reads it right after.
     */
    public List<CarTo> carList;
    private TextView goodsNum;

    public CarPresenter(BaseFragment mFragment, CarWineAdapter adapter) {
        initContext(mFragment);
        this.adapter = adapter;
    }

    public void getCarGoodsData(TextView goodsNum) {
        this.goodsNum = goodsNum;
        BaseParam param = new BaseParam();
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        // The request runs on a new thread and its reply is delivered on the main thread, so
        // onNext may touch views.
        ApiClient.create(CarApi.class).getCarList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    // fastjson writes the untyped result back to JSON and Gson reads it into a
                    // list; the TypeToken keeps the element type CarTo, which a plain class
                    // literal would lose.
                    carList = new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<CarTo>>() {
                    }.getType());
                    ((MainCarFragment) mFragment).setRefresh();
                    setRecycleList(carList);
                    setGoodsNumber();
                } else {
                    showMessage(msg.getMessage());
                }
            }
        });
    }

    public void deleteCar(List<Integer> selectId) {
        CartIdsParam param = new CartIdsParam();
        param.setCart_ids(selectId);
        param.setSign(getHashStringNoUser(CartIdsParam.class, param));
        showLoadingDialog();
        ApiClient.create(CarApi.class).delete(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    // Reloads the whole cart with the label stored by the last load, so both the
                    // list and the total reflect the removal.
                    getCarGoodsData(goodsNum);
                }
            }
        });
    }

    public void editCart(int id, int selectNum, CarGoodsTo goodsTo) {
        EditCartParam param = new EditCartParam();
        param.setNum(selectNum);
        param.setCart_id(id);
        param.setSign(getHashStringNoUser(EditCartParam.class, param));
        showLoadingDialog();
        ApiClient.create(CarApi.class).editCart(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    // The cart is not fetched again here; the item object is changed in place and
                    // the adapter redrawn.
                    goodsTo.setCart_num(goodsTo.getPurchaseNum());
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new Event<>("RefreshCarData"));
                } else {
                    showMessage(msg.getMessage());
                }
            }
        });
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getCarGoodsData(goodsNum);
    }

    @SuppressLint("SetTextI18n")
    private void setGoodsNumber() {
        int goodsNumber = 0;
        // Sums cart_num over every item of every cart entry. For example, one entry holding items
        // with 2 and 3 and another holding an item with 1 give 6.
        for (int i = 0; i < carList.size(); i++) {
            for (int j = 0; j < carList.get(i).getCart_goods().size(); j++) {
                goodsNumber += carList.get(i).getCart_goods().get(j).getCart_num();
            }
        }
        goodsNum.setText("共" + goodsNumber + "件宝贝");
    }
}
