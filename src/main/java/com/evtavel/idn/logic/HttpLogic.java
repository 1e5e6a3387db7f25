/*
 * Sends JSON requests and routes their replies to the app's screens. sendRequest records the URL,
 * callback and a request code (tag), builds a GET when there is no body or a POST whose body is
 * encoded with Base64Utils, queues it through EvtaVelApp.addRequest and may show a cancelable
 * LoadingDialog. Replies come back through onResponse and onError, which dismiss the dialog and
 * then either pass the result to the callback on the main looper, open a login prompt on code
 * 1001, or show a toast. Each sendRequest overwrites HostUrl, tag, callBack and request, so one
 * instance reflects only its latest request.
 */
package com.evtavel.idn.logic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonStringRequest;
import com.evtavel.common.security.Base64Utils;
import com.evtavel.common.utils.JsonUtils;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.NetworkUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.activity.LoginActivity;
import com.evtavel.idn.application.EvtaVelApp;
import com.evtavel.idn.util.DialogHelper;
import com.evtavel.idn.util.HttpRequestManager;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.AlertDialog;
import com.evtavel.idn.widget.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理所有的网络请求逻辑
 */
public class HttpLogic implements ResponseListener {
    /**
     * Only one loading dialog is kept; a new request with show set dismisses the old one first.
     */
    private LoadingDialog dialog;//加载对话框
    /**
     * Request code checked in onResponse: req_code or reqCode from the body, or the URL itself for
     * a GET; it keeps its previous value when neither applies.
     */
    private String tag;//标识符
    private ResponseCallBack callBack;//结果回调
    private Context context;
    /**
     * Latest request; the dialog's cancel listener cancels whatever this holds at the moment of
     * canceling.
     */
    private JsonStringRequest request;
    /**
     * URL of the latest call; its suffix decides which JSON keys hold the code and message.
     */
    private String HostUrl;
    private String result;

    /**
     * Bound to the application's main looper, so callback methods run on the main thread whichever
     * thread delivers the reply.
     */
    private Handler handler = new Handler(EvtaVelApp.getInstance().getMainLooper());

    public HttpLogic(Context context) {
        this.context = context;
    }

    /**
     * 请求的成功响应结果
     */
    @Override
    public void onResponse(String response) {
        // Any exception while dismissing is swallowed, so the reply is still parsed.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        try {
            // A null or empty reply is dropped: no callback, toast or prompt follows.
            if (response != null && response.length() > 0) {
                LogUtils.v(tag + " response111:" + response.length());
                // new String(byte[]) uses the platform default charset.
                result = new String(Base64Utils.decode(response));
                LogUtils.v(tag + " response:" + result);

                final Map<String, Object> responseMap = JsonUtils.jsonToMap(result);
                String return_code = "";
                String return_msg = "";
                // The two hosts name their fields differently; if HostUrl ends with neither
                // suffix, both values stay empty.
                if (HostUrl.endsWith(":8844/mobi")) {
                    return_code = responseMap.get("return_code").toString();
                    return_msg = responseMap.get("return_msg").toString();
                } else if (HostUrl.endsWith(":10011/mobi")) {
                    return_code = responseMap.get("code").toString();
                    return_msg = responseMap.get("msg").toString();
                }

                // Listed tags reach the callback whatever their code, because this test comes
                // before the 1001 check; for example tag A200 with code 1001 goes to onResponse
                // and opens no login prompt. Any other tag reaches the callback only with code
                // 0000 or 0154.
                if (tag.equals("B203") || tag.equals("FC15")
                        || tag.equals("FC3A") || tag.equals("FC8")
                        || tag.equals("FC") || tag.equals("FC35")
                        || tag.equals("FC1A") || tag.equals("B206")
                        || tag.equals("B211") || tag.equals("RC")
                        || tag.equals("FC") || tag.equals("D107")
                        || tag.equals("B210") || tag.equals("B125") || tag.equals("B207")
                        || tag.equals("A200") || tag.equals("A201") || tag.equals("A202")
                        || tag.equals("A212") || tag.equals("A213") || tag.equals("A220")
                        || tag.equals("A221") || tag.equals("D100")
                        || tag.equals("D101") || tag.equals("D103") || tag.equals("D102")
                        || tag.equals("E112") || tag.equals("A106")
                        || return_code.equals("0000") || return_code.equals("0154")) {

                    // callBack and tag are read when the Runnable runs, so a sendRequest in
                    // between changes which callback and tag receive this result.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onResponse(responseMap, tag);
                            }
                        }
                    });
                } else if (return_code.equals("1001")) {
                    // The static flag keeps a second prompt from opening while one is showing;
                    // alertLogin sets it and the dismiss listener clears it.
                    if (!DialogHelper.isShowLoginDialog) {
                        alertLogin(return_msg);
                    }
                } else {
                    // Any other code only shows the server message; the callback is not told.
                    ToastUtil.showToast(return_msg);
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求的失败响应结果
     */
    @Override
    public void onError(VolleyError error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Null comes from sendRequest when the device is offline and gives the interrupt message;
        // a real VolleyError logs its message and any HTTP status and shows the outage message.
        if (error != null) {
            LogUtils.e("VolleyError:" + error.getMessage());
            if (error.networkResponse != null) {
                LogUtils.e("VolleyError:" + error.networkResponse.statusCode);
            }
            ToastUtil.showToast(R.string.toast_network_server_outage);
        } else {
            ToastUtil.showToast(R.string.toast_network_interrupt);
        }
        //处理错误信息
        if (callBack != null) {
            // Posted through the handler, so onError runs on the main thread with the tag current
            // at that time.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(tag);
                }
            });
        }

    }

    /**
     * 发送请求
     */
    public void sendRequest(String url, JSONObject jsonObject, ResponseCallBack callBack) {
        // Defaults: show the dialog, let it be canceled, transaction type gif.
        sendRequest(url, jsonObject, true, true, "gif", callBack);
    }

    /**
     * Same defaults, except that the caller chooses whether to show the dialog.
     */
    public void sendRequest(String url, JSONObject jsonObject, boolean show, ResponseCallBack callBack) {
        sendRequest(url, jsonObject, show, true, "gif", callBack);
    }

    public void sendRequest(String url, JSONObject jsonObject, boolean show, String transactionType, ResponseCallBack callBack) {
        sendRequest(url, jsonObject, show, true, transactionType, callBack);
    }

    /**
     * Main overload; transactionType goes to the LoadingDialog, and cancelable decides whether the
     * user can cancel that dialog and with it the request.
     */
    public void sendRequest(final String url, JSONObject jsonObject, boolean show, boolean cancelable, String transactionType, final ResponseCallBack callBack) {
        // Set before the connectivity check, so it changes even when no request is sent.
        HostUrl = url;
        if (NetworkUtils.isConnected(context)) {
            this.callBack = callBack;
            String request_body;
            try {
                // With a body, the tag comes from req_code or reqCode depending on the host; a
                // missing key throws JSONException, caught below, and then nothing is sent.
                if (jsonObject == null) {
                    tag = url;
                } else if (url.endsWith(":8844/mobi")) {
                    tag = String.valueOf(jsonObject.get("req_code"));
                } else if (url.endsWith(":10011/mobi")) {
                    tag = String.valueOf(jsonObject.get("reqCode"));
                }

                if (jsonObject == null) {
                    request = HttpRequestManager.newGetStringRequest(url, this);
                } else {
                    // Added after the tag is read and before encoding, and it modifies the
                    // caller's JSONObject.
                    jsonObject.put("req_chanl", "01");
                    request_body = jsonObject.toString();
                    LogUtils.d(tag + " request:" + request_body);
                    request_body = new String(Base64Utils.encoded(request_body));
                    request = HttpRequestManager.newPostStringRequest(url, request_body, this);
                }
                LogUtils.d(tag + " request: is here----" + request);

                EvtaVelApp.addRequest(request, tag);
                if (show) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    dialog = new LoadingDialog(context, transactionType);
                    // Canceling the dialog cancels the request field, that is, the latest request
                    // at that moment.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            request.cancel();
                        }
                    });
                    dialog.setCancelable(cancelable);
                    dialog.show();
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                LogUtils.e("请求字符串Base64加密失败");
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e("无法从json中获取请求的协议号");
            }
        } else {
            // Offline: the callback is still stored, and onError(null) shows the interrupt toast
            // and posts onError with the previous tag, since tag is not updated on this path.
            this.callBack = callBack;
            onError(null);
        }

    }

    /**
     * Logs the user out and asks them to sign in again.
     */
    private void alertLogin(String return_msg) {
        // The phone number is copied before UserParams is cleared so LoginActivity can receive it;
        // null becomes an empty string.
        final String login_phone = new String(UserParams.INSTANCE.getTel_no() == null ? "" : UserParams.INSTANCE.getTel_no());
        //清除缓存信息，跳转到登录页面
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // commit writes the cleared user preferences synchronously.
        editor.clear().commit();

        UserParams.INSTANCE.clear();

        //提示登录
        AlertDialog dialog = new AlertDialog(context, return_msg, false);
        // setCancelable(false) keeps the back key from closing the prompt.
        dialog.setCancelable(false);

        dialog.setSampleDialogListener(new AlertDialog.OnDialogButtonClickListener() {
            @Override
            public void onConfirm() {
                // Confirm opens LoginActivity with the saved number under login_phone.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("login_phone", login_phone);
                context.startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        // Set here and cleared only on dismiss; this is what onResponse checks before opening
        // another prompt.
        DialogHelper.isShowLoginDialog = true;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.isShowLoginDialog = false;
            }
        });
    }
}
