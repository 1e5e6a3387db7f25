/*
 * Routes each Message by its code to onSuccess, which gets only the payload, or onFail, which gets
 * the whole Message. A null Message or a null payload is only logged, and transport errors show a
 * network toast.
 */
package com.evtavel.idn.carshare.utils;

import android.text.TextUtils;
import android.util.Log;

import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.carshare.Message;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class ResultSubscriber<T> extends DisposableSubscriber<Message<T>> {
    private final String TAG = ResultSubscriber.class.getName();
    /**
     * Failure codes whose message failed() does not log; onFail still receives them.
     */
    public static final int IDENTITY_NOT_CONFIRM = -1145;
    public static final int OBJDECT_EMPTY = -1001;

    public abstract void onSuccess(T data);

    public abstract void onFail(Message<T> data);

    @Override
    public void onNext(Message<T> data) {
        if (null != data) {
            if (data.code > 0) {
                succeeded(data);
            } else {
                failed(data);
            }
        } else {
            Log.e(TAG, " Message Bean Empty");
        }


    }

    /**
     * msg失败
     */
    private void failed(Message<T> data) {
        if (null != data) {
            // For example, code -1145 with a message logs nothing but still reaches onFail.
            if (!TextUtils.isEmpty(data.msg) && data.code != IDENTITY_NOT_CONFIRM && data.code != OBJDECT_EMPTY) {
                Log.w(TAG, "failed: " + data.msg + data.code);
            }
            onFail(data);
        }

    }

    private void succeeded(Message<T> data) {
        // A success code with null data is logged, and neither callback runs.
        if (null != data.data) {
            // Exceptions from onSuccess are caught and logged here, so they do not reach onError.
            try {
                onSuccess(data.data);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        } else {
            Log.e(TAG, "ResultSubscriber  Message Data Empty");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every error shows the network toast; onFail is not called from here.
        if (null != e) {
            Log.e(TAG, "ResultSubscriber:" + e.getMessage());
        }
        ToastUtil.showToast(R.string.toast_network_interrupt);
    }

    @Override
    public void onComplete() {
        Log.w(TAG, "onComplete:");
    }
}
