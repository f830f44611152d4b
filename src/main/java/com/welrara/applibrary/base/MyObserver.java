/*
 * Base Rx subscriber for a presenter's requests; subclasses handle results in onNext. Completion
 * and errors both close the loading dialog and stop list spinners, and errors also show a generic
 * failure toast.
 */
package com.welrara.applibrary.base;

import rx.Subscriber;

/**
 * 请求的订阅者：子类在 onNext 中处理 MessageTo；结束或出错时关闭加载框、结束列表的刷新，出错时提示
 */
public abstract class MyObserver<T> extends Subscriber<T> {

    private BasePresenter presenter;

    public MyObserver(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.dismissLoadingDialog();
        presenter.endRecycleLoad();
    }

    @Override
    public void onError(Throwable e) {
        presenter.dismissLoadingDialog();
        presenter.endRecycleLoad();
        presenter.showMessage("网络请求失败，请稍后重试");
    }
}
