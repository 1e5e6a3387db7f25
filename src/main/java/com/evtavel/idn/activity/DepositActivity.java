/*
 * Shows the user's deposit and lets them either pay it or ask for a refund. The F103 request runs
 * when the screen is created and again on every resume. Its reply fills in the amount and sets the
 * action button's label from deposit_status. The click handler then reads that label to choose
 * between opening the pay screen and sending the B118 refund request. After a B118 reply, F103
 * runs again so that the amount and the label follow the server's state.
 */
package com.evtavel.idn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.common.utils.VersionUtils;
import com.evtavel.idn.R;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.util.UserParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends BaseActivity {

    @BindView(R.id.img_title_left)
    ImageView imgTitleLeft;
    @BindView(R.id.tv_returnable_deposit)
    TextView tvReturnableDeposit;
    @BindView(R.id.btn_return)
    Button btnReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_vouchar)
    ImageView ivBackVouchar;

    private UserParams user = UserParams.INSTANCE;
    /**
     * Last deposit_status string from F103; the values "0", "1" and "2" choose the button label in
     * the response handler.
     */
    private String payStatu;
    /**
     * Message text from the most recent reply, overwritten by both F103 and B118.
     */
    private String return_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_deposit);
        connToServerF103();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-query on each return to this screen, for example after DepositPayActitviy finishes on
        // success, so the amount and label show the new state.
        connToServerF103();
    }

    private void initView() {
        tvTitle.setText("押金");

    }

    @OnClick({R.id.btn_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_return:
                // The action is chosen by comparing the button text, so these strings must match
                // the labels set in the F103 handler exactly; with the 审核中 label neither branch
                // runs.
                if ("充值".equals(btnReturn.getText().toString())) {
                    if (UserParams.INSTANCE.checkLogin(this)) {
                        startActivity(new Intent(this, DepositPayActitviy.class));
                    }
                }
                ;
                if ("退款".equals(btnReturn.getText().toString())) {
                    connToB118();
                }
                ;

                break;
        }
    }

    private void connToServerF103() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Status query carrying the session's user id and token.
            jsonObject.put("req_code", "F103");
            jsonObject.put("user_id", user.getUser_id());
            jsonObject.put("s_token", user.getS_token());
            LogUtils.d(String.valueOf(VersionUtils.getVersionName(this)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic logic = new HttpLogic(this);

        logic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                // Each map.get(...).toString() expects its key to be present; a missing key throws
                // NullPointerException here.
                tvReturnableDeposit.setText(map.get("deposit_money").toString());
                payStatu = map.get("deposit_status").toString();
                return_msg = map.get("return_msg").toString();

                // Example: status "0" shows 退款, so a click sends B118; "1" shows 充值 and makes the
                // button clickable; "2" shows 审核中 and makes it unclickable. Any other value leaves
                // the button unchanged.
                if ("0".equals(payStatu)) {
                    btnReturn.setText("退款");
                } else if ("1".equals(payStatu)) {
                    btnReturn.setText("充值");
                    btnReturn.setClickable(true);
                } else if ("2".equals(payStatu)) {
                    btnReturn.setText("审核中");
                    btnReturn.setClickable(false);
                }
            }
        });
    }

    private void connToB118() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Refund request, sent to the same endpoint with the same session fields as F103.
            jsonObject.put("req_code", "B118");
            jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic httpLogic = new HttpLogic(this);
        httpLogic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                // Only for a non-null reply: toast the server's message, then re-run F103 so the
                // button moves to its next state, such as 审核中.
                if (map != null) {
                    return_msg = map.get("return_msg").toString();
                    ToastUtil.showToast(return_msg);
                    connToServerF103();
                }
            }
        });
    }

    @OnClick(R.id.img_title_left)
    public void onViewClicked() {
        // Back arrow in the title bar closes the screen.
        finish();

    }
}
