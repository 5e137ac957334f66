package com.renterio.library.utils.core.rx;

import com.renterio.library.utils.core.LogUtil;

import rx.Subscriber;

/**
 * Bus subscriber: each event goes to onEvent. An exception thrown there ends the subscription
 * and is logged.
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.info(RxBusSubscriber.class, String.valueOf(e));
    }

    protected abstract void onEvent(T t);
}
