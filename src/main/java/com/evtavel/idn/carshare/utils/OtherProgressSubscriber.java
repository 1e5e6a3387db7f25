/*
 * Closes an optional LoadingDialog as events arrive, then passes them to the parent subscriber:
 * onNext and onError cancel it, and onComplete dismisses it. onError then calls onFail(). With the
 * no-argument constructor the dialog stays null, and only the parent runs.
 */
package com.evtavel.idn.carshare.utils;

import com.evtavel.idn.widget.LoadingDialog;

public abstract class OtherProgressSubscriber<T> extends OtherDisposableSubscriber<T> {
    private LoadingDialog dialog;

    protected OtherProgressSubscriber(LoadingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    protected OtherProgressSubscriber() {
    }

    @Override
    public void onError(Throwable e) {
        if (dialog != null) {
            LoadingDialogHelper.cancelDialog(dialog);
        }
        super.onError(e);
        onFail();
    }

    @Override
    public void onNext(T data) {
        if (dialog != null) {
            LoadingDialogHelper.cancelDialog(dialog);
        }
        super.onNext(data);
    }

    @Override
    public void onComplete() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onComplete();
    }


}
