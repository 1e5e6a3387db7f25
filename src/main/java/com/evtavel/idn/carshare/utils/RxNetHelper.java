/*
 * Returns a transformer for compose that runs subscription, and so the request, on the io
 * scheduler and delivers every emission on the Android main thread.
 */
package com.evtavel.idn.carshare.utils;

import com.evtavel.idn.carshare.Message;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求在io线程执行，结果回到主线程
 */
public class RxNetHelper {

    public static <T> FlowableTransformer<Message<T>, Message<T>> io_main() {
        return new FlowableTransformer<Message<T>, Message<T>>() {
            @Override
            public Publisher<Message<T>> apply(Flowable<Message<T>> upstream) {
                // subscribeOn decides where the upstream work starts; observeOn after it switches
                // only downstream delivery.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
