/*
 * Gives every subscriber callback a default so subclasses override only what they need; errors are
 * just logged. Nothing in this class calls onFail, so a subclass must call it itself.
 */
package com.evtavel.idn.carshare.utils;

import com.evtavel.common.utils.LogUtils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 直接接收数据的订阅者，子类按需覆盖各回调
 */
public abstract class OtherDisposableSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T data) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("OtherDisposableSubscriber:" + (e == null ? null : e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    /**
     * 请求失败（出错）时调用
     */
    public void onFail() {
    }
}
