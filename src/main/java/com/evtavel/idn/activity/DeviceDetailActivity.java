/*
 * Shows one charging pile's details, which arrive as a JSON string in the intent extra "map", and
 * lets the user start charging from that pile. onCreate inflates the layout, binds the views,
 * fills them from the decoded map and then registers with EventBus; onDestroy unregisters it. What
 * the charge button does depends on pile_state. "07" opens PayActivity at once, and "03" first
 * shows a confirm dialog whose confirm sends a D107 query and acts on the returned state the same
 * way. Any other state disables the button, and a PaySuccessEvent closes this screen.
 */
package com.evtavel.idn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.utils.JsonUtils;
import com.evtavel.common.utils.StringUtil;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.DeviceDetailAdapter;
import com.evtavel.idn.event.PaySuccessEvent;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.util.DialogHelper;
import com.evtavel.idn.util.GlobalParams;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: DeviceDetailActivity
 * <p/>
 * Description:充电设备详情
 */
public class DeviceDetailActivity extends BaseActivity {

    private TextView tv_station_name, tv_device_no, tv_charge_interface, tv_detail, tv_device_service_fee;
    private LinearLayout layout_content;
    private TextView tv_device_status;
    private ImageView img_pile_type;
    private ListView listView;
    private Button btn_charge;

    private boolean favorFlag = false;
    /**
     * Pile data decoded in initData; startPayActivity reads it again for the serial number.
     */
    private Map<String, Object> map;
    private String station_id = "";

    /**
     * 创建activity并初始化数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views once the
        // content exists.
        setView(R.layout.activity_device_detail);
        initView();
        // initData writes into the bound views, so it has to run after initView.
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始充电桩的详情数据
     */
    private void initData() {
        // Every key read below with toString() must be present in this map, since a missing key
        // returns null.
        map = JsonUtils.jsonToMap(getIntent().getStringExtra("map"));
        //保存充电站id并设置充电站名称
        station_id = map.get("station_id").toString();
        // Stores the station id under "config" with commit(), which writes synchronously before
        // continuing.
        getSharedPreferences("config", MODE_PRIVATE).edit().putString("station_id", station_id).commit();
        tv_station_name.setText(map.get("station_name").toString());
        //设置充电桩编号、接口类型、车型图标、充电桩信息、状态等信息
        tv_device_no.setText(map.get("charge_pile_num").toString());
        //接口类型
        tv_charge_interface.setText((map.get("charge_interface").toString().equals("01") ? "国标" : "特斯拉")
                + GlobalParams.chargeTypes[StringUtil.stringToInt(map.get("charge_pile_type").toString())]);
        //车型图标
        img_pile_type.setImageResource(map.get("charge_pile_efficiency").toString().equals("01") ?
                R.mipmap.ic_nearby_fast : R.mipmap.ic_nearby_slow);
        //充电桩信息
        tv_detail.setText((map.get("charge_pile_bel").toString().equals("01") ? "公共桩" : "个人桩") + " " +
                GlobalParams.chargeTypes[StringUtil.stringToInt(map.get("charge_pile_type").toString())] + " " +
                map.get("charge_pile_power").toString() + "kW");
        //充电桩状态
        int state = Integer.valueOf(map.get("pile_state").toString());
        // The two-digit code is parsed as an int to index pileStates, so "07" becomes 7. The code
        // must fall within the array's length.
        tv_device_status.setText(GlobalParams.pileStates[state]);
        tv_device_status.setTextColor(ContextCompat.getColor(this, getStatusColor(state)));


        // The string codes here match the int cases in getStatusColor: "07" is state 7 (yellow)
        // and "03" is state 3 (primary).
        if (map.get("pile_state").toString().equals("07")) {
            btn_charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPayActivity();
                }
            });
        } else if (map.get("pile_state").toString().equals("03")) {
            btn_charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog();
                }
            });
        } else {
            // Every state other than "07" and "03" leaves the button unusable for this visit.
            btn_charge.setEnabled(false);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        // If time_list is missing or an empty string, the list stays empty and no adapter is set.
        if (map.get("time_list") != null && !"".equals(map.get("time_list"))) {
            JSONArray array = null;
            try {
                array = new JSONArray(map.get("time_list").toString());
                int count = array.length();
                if (count != 0) {
                    for (int i = 0; i < count; i++) {
                        JSONObject object = array.getJSONObject(i);
                        list.add(JsonUtils.jsonToMap(object.toString()));
                    }
                    // Only the first time entry supplies the fee. For example, a service_price of
                    // "0.8" shows "(服务费: 0.8元/度)".
                    tv_device_service_fee.setText("(服务费: " + list.get(0).get("service_price").toString() + "元/度)");
                }
                // The adapter is set even when the array is empty, giving an empty list.
                listView.setAdapter(new DeviceDetailAdapter(this, list));
            } catch (JSONException e) {
                // On a parse error the list view is left without an adapter and the fee text stays
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据不同的状态返回不同的颜色Id
     */
    private int getStatusColor(int state) {
        // States with no case below, such as 2 or 6, keep this default black.
        int color = R.color.text_black;
        switch (state) {
            case 0:
                color = R.color.text_dark_gray;
                break;
            case 1:
                color = R.color.text_red;
                break;
            case 3:
                color = R.color.primary;
                break;
            case 4:
                color = R.color.text_blue;
                break;
            case 5:
                color = R.color.text_light_green;
                break;
            case 7:
                color = R.color.text_yellow;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * 显示未插枪提示的dialog
     */
    private void showConfirmDialog() {
        // Confirm goes on to query the server; cancel closes the whole detail screen rather than
        // just the dialog.
        DialogHelper.confirmDialog(this, getString(R.string.dialog_prompt_not_insert_gun),
                new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        connToServer();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    /**
     * 进入付费页面
     */
    private void startPayActivity() {
        Intent i = new Intent(this, PayActivity.class);
        // The serial number comes from the decoded map.
        i.putExtra("charge_pile_seri", map.get("charge_pile_seri").toString());
        // The pile number is read from the intent's own extra, not from the map.
        i.putExtra("charge_pile_num", getIntent().getStringExtra("charge_pile_num"));
        startActivity(i);
    }

    /**
     * 初始化view并设置titlebar
     */
    private void initView() {
        tv_station_name = (TextView) findViewById(R.id.tv_station_name);
        tv_device_no = (TextView) findViewById(R.id.tv_device_no);
        tv_charge_interface = (TextView) findViewById(R.id.tv_charge_interface);
        img_pile_type = (ImageView) findViewById(R.id.img_pile_type);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_device_service_fee = (TextView) findViewById(R.id.tv_device_service_fee);
        tv_device_status = (TextView) findViewById(R.id.tv_device_status);

        listView = (ListView) findViewById(R.id.listView);
        listView.setFocusable(false);

        btn_charge = (Button) findViewById(R.id.btn_charge);

        // Title bar setup runs last, once the content views are bound.
        initTitleBar();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.device_detail_title);
        View left_btn = findViewById(R.id.img_title_left);
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon only finishes this activity and sends no result.
                DeviceDetailActivity.this.finish();
            }
        });
    }

    /**
     * 向服务器查询充电桩状态(D107)
     */
    private void connToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            // D107 asks for the current state of the pile named in the intent extra, on behalf of
            // the logged-in user.
            jsonObject.put("req_code", "D107");
            jsonObject.put("charge_pile_num", getIntent().getStringExtra("charge_pile_num"));
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic httpLogic = new HttpLogic(this);
        // The callback's map parameter is the server reply and shadows the field of the same name
        // inside onResponse.
        httpLogic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                // Only return_code "0000" counts as success; any other code just shows a failure
                // toast.
                if (map.get("return_code").toString().equals("0000")) {
                    if (map.get("pile_state").toString().equals("07")) {
                        startPayActivity();
                    } else if (map.get("pile_state").toString().equals("03")) {
                        // If the pile is still at "03", the dialog opens again, so the user can
                        // confirm repeatedly until the state changes.
                        showConfirmDialog();
                    }
                    // Only the status text is refreshed; its colour keeps the value set in
                    // initData.
                    tv_device_status.setText(GlobalParams.pileStates[Integer.valueOf(map.get("pile_state").toString())]);
                } else {
                    ToastUtil.showToast(R.string.toast_D107_failed);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so a finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread; the method name does not
     * change that.
     */
    @Subscribe
    public void onEventMainThread(PaySuccessEvent event) {
        // A successful payment elsewhere closes this detail screen.
        finish();
    }
}
