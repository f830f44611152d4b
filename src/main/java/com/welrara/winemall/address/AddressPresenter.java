/*
 * Runs the network calls for the address screen and reports results back through BasePresenter
 * helpers. Every request runs on a new thread and is observed on the main thread. A code of 200
 * counts as success; any other code shows the server's message. The list is paged by
 * recyclePageIndex and collected in addressList, and add, edit, set-default and delete all reload
 * it from page 1 after success. The region tree is fetched only once, from the constructor.
 */
package com.welrara.winemall.address;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.address.AddressTo;
import com.welrara.applibrary.domain.address.ProvinceTo;
import com.welrara.applibrary.domain.order.AddAddressParam;
import com.welrara.applibrary.domain.order.EditAddressParam;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址：列表（分页）、地区、新增、修改、设为默认、删除；新增、修改、删除成功后重新加载列表
 */
public class AddressPresenter extends BasePresenter {

    /**
     * 已加载的全部地址
     */
    private List<AddressTo> addressList = new ArrayList<>();

    public AddressPresenter(BaseActivity activity) {
        initContext(activity);
        // Both loads start as soon as the presenter is made, so the page makes no separate call to
        // fill the list or the region data.
        getAddressList();
        getCity();
    }

    private void getAddressList() {
        BaseParam param = new BaseParam();
        param.setPage(recyclePageIndex);
        // The sign is computed from param after the page is set.
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).addressList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // Page 1 replaces the collected list; later pages append, so loading
                            // more keeps the earlier rows.
                            if (recyclePageIndex == 1) {
                                addressList.clear();
                            }
                            // The result is written back to JSON text with fastjson and parsed
                            // again with Gson, which turns it into typed AddressTo objects.
                            addressList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()),
                                    new TypeToken<List<AddressTo>>(){}.getType()));
                            // The whole collected list is handed over each time, not just the new
                            // page.
                            setRecycleList(addressList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 地区（省、市、区县），交给页面的 loadDataSuccess
     */
    private void getCity() {
        // Unlike the other requests, this one is not signed and shows no loading dialog.
        ApiClient.create(OrderApi.class).getCity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            getDataSuccess(new Gson().<List<ProvinceTo>>fromJson(JSON.toJSONString(msg.getResult()),
                                    new TypeToken<List<ProvinceTo>>(){}.getType()));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    public void addAddress(AddAddressParam param) {
        param.setSign(getHashStringNoUser(AddAddressParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).addAddress(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            showMessage("添加成功");
                            // The page closes the form here, before the list reloads.
                            submitDataSuccess(msg.getResult());
                            reload();
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    public void editAddress(EditAddressParam param) {
        editAddress(param, "修改成功");
    }

    /**
     * 设为默认：原样提交该地址，is_default 为 1
     */
    public void setDefault(AddressTo addressTo) {
        // The edit is built from the row's stored province, city and county, so no region lookup
        // is needed. Only is_default differs from what the row already holds.
        EditAddressParam param = new EditAddressParam();
        param.setId(addressTo.getId());
        param.setName(addressTo.getName());
        param.setTel(addressTo.getTel());
        param.setProvince(addressTo.getProvince());
        param.setCity(addressTo.getCity());
        param.setCounty(addressTo.getCounty());
        param.setAddress(addressTo.getAddress());
        param.setIs_default(1);
        editAddress(param, "设置成功");
    }

    private void editAddress(EditAddressParam param, String message) {
        param.setSign(getHashStringNoUser(EditAddressParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).editAddress(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            showMessage(message);
                            // Set-default also comes through here, so on success it too calls
                            // submitDataSuccess and the page runs hideForm.
                            submitDataSuccess(msg.getResult());
                            reload();
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    public void deleteAddress(int id) {
        IdParam param = new IdParam();
        param.setId(id);
        param.setSign(getHashStringNoUser(IdParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).deleteAddress(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // Delete skips submitDataSuccess, so the page's form state is left as
                            // it is.
                            showMessage("删除成功");
                            reload();
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 回到第 1 页重新加载
     */
    private void reload() {
        // Page 1 makes getAddressList clear addressList instead of appending to it.
        recyclePageIndex = 1;
        getAddressList();
    }

    @Override
    public void recycleViewLoadMore() {
        // The base class runs first; the fetch then uses whatever recyclePageIndex it leaves.
        super.recycleViewLoadMore();
        getAddressList();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getAddressList();
    }
}
