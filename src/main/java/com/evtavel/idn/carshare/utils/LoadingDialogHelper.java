/*
 * Shows and cancels a LoadingDialog. showDialog catches any exception from show(), a null dialog
 * included, logs it and still returns the dialog; cancelDialog skips null.
 */
package com.evtavel.idn.carshare.utils;

import com.evtavel.common.utils.LogUtils;
import com.evtavel.idn.widget.LoadingDialog;

public class LoadingDialogHelper {
    public static LoadingDialog showDialog(LoadingDialog loadingDialog) {
        try {
            loadingDialog.show();
        } catch (Exception e) {
            LogUtils.e("Unable to add window");
        }
        return loadingDialog;
    }

    public static void cancelDialog(LoadingDialog dialog) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
