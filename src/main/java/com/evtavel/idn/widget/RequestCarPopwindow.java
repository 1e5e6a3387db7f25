/*
 * Lists rentable cars in a popup and routes row clicks to booking or navigation. setNewData
 * installs the car list and an adapter whose clicks reach click with the row position as the view
 * tag. The booking button checks login and identity, then asks the server about the deposit before
 * opening the confirm screen; the navigation button opens MapPopupHelper's chooser instead. The
 * chooser reports back through mapClick, which navigates from the stored current position to the
 * coordinates saved by the last click. The window height follows the list size.
 */
package com.evtavel.idn.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.evtavel.idn.R;
import com.evtavel.idn.activity.CarShareConfirmActivity;
import com.evtavel.idn.activity.CarShareConfirmIdentityActivity;
import com.evtavel.idn.activity.DepositActivity;
import com.evtavel.idn.activity.NaviActivity;
import com.evtavel.idn.adapter.RequestCarListAdapter;
import com.evtavel.idn.carshare.MapPopupHelper;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.CarBean;
import com.evtavel.idn.util.ActivityUtil;
import com.evtavel.idn.util.DialogHelper;
import com.evtavel.idn.util.UserParams;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可租车辆列表的弹出窗口
 */
public class RequestCarPopwindow extends PopupWindow implements RequestCarListAdapter.Callback, MapPopupHelper.Callback {


    private View mPopView;
    private ListView lv;
    private List<CarBean> list;
    private final Activity context;
    private MapPopupHelper mapPopupHelper;
    /**
     * Coordinates of the car last clicked, parsed in click and read later by mapClick. They stay 0
     * until a row is clicked.
     */
    private double markerLat;
    private double markerLon;
    /**
     * The user's position, used as the start point for in-app navigation.
     */
    private double curLat;
    private double curLon;
    private int position;
    private int statu;

    public RequestCarPopwindow(Activity context, List<CarBean> list, final double curLat, double curLon, int statu) {
        super(context);
        this.context = context;
        this.list = list;
        this.curLat = curLat;
        this.curLon = curLon;
        this.statu = statu;
        init(context);
        setPopupWindow();


    }


    private void init(Context context) {
        this.mPopView = LayoutInflater.from(context).inflate(R.layout.popupwindow_test, null);
        lv = (ListView) mPopView.findViewById(R.id.lv_test);

        // The helper is built once and reports its button clicks back to mapClick.
        mapPopupHelper = MapPopupHelper.of((Activity) context, this);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        // 设置弹出窗口的高
        if (list.size() == 1) {
            this.setHeight((int) context.getResources().getDimension(
                    R.dimen.margin_120dp));
        } else if (list.size() > 1) {
            this.setHeight(((int) context.getResources().getDimension(
                    R.dimen.margin_120dp)) * 2);
        } else if (list.size() == 0) {
            this.setHeight(0);
        }

        // Focusable, so the window takes focus when it is shown.
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
    }

    /**
     * The list view gets its adapter only here, so rows appear only after this is called. Each
     * call builds a new adapter, and an empty list hides the content view instead of clearing the
     * adapter.
     */
    public void setNewData(List<CarBean> cars) {
        list = cars;
        // Recomputed first so that the height matches the new list size.
        setPopupWindow();
        int count = cars.size();
        if (count == 0) {
            mPopView.setVisibility(View.GONE);
        } else {
            mPopView.setVisibility(View.VISIBLE);
            RequestCarListAdapter requestCarListAdapter = new RequestCarListAdapter(list, context, this);
            lv.setAdapter(requestCarListAdapter);
        }

    }

    @Override
    public void click(View v) {
        // The adapter must tag each clickable view with its row index as an Integer. The
        // coordinates are read before the switch, so both branches and any later mapClick use this
        // car.
        position = (int) v.getTag();
        markerLat = Double.parseDouble(list.get(position).latitude);
        markerLon = Double.parseDouble(list.get(position).longitude);
        switch (v.getId()) {
            case R.id.tv_map_charging:
                CarBean bean = list.get(position);
                Gson gson = new Gson();
                String carJson = gson.toJson(bean);
                // Booking goes on only when the JSON is non-empty and checkLogin passes; users who
                // are not verified are sent to identity confirmation instead.
                if(!TextUtils.isEmpty(carJson)&&UserParams.INSTANCE.checkLogin(context)){
                    if(UserParams.INSTANCE.isVerify()){
                        connToB125(carJson);
                    }else{
                        ActivityUtil.startActivity(context,CarShareConfirmIdentityActivity.class);
                    }
                }

                // The popup closes whether or not a request or a new screen followed.
                dismiss();
                break;
            case R.id.tv_navi:
                // The coordinates saved above remain in place for mapClick once the user picks a
                // navigation option.
                mapPopupHelper.show();
                dismiss();
                break;

        }
    }

    private void connToB125(final String carJson) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This request uses snake_case keys and a different port from the order requests.
            jsonObject.put("req_code", "B125");
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpLogic(context).sendRequest("http://203.0.113.1:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                Log.d("tag", "B125-----------------------" + map.toString());
                // deposit_status must be present. "0" opens the confirm screen with the car JSON,
                // "1" asks whether to pay the deposit, and any other value does nothing.
                String depositStatus = map.get("deposit_status").toString();

                if("0".equals(depositStatus)){
                    ActivityUtil.startActivityWithOne(context, CarShareConfirmActivity.class, carJson);
                }
                if ("1".equals(depositStatus)) {
                    DialogHelper.confirmDialog(context, "您尚未缴纳押金，是否前往缴纳押金？",
                                new AlertDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityUtil.startActivity(context, DepositActivity.class);
                                    }

                                    // Declining needs no action here.
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                }
            }
        });
    }

    @Override
    public void mapClick(View v) {
        // Relies on markerLat and markerLon from the last click call. The in-app option also
        // passes curLat and curLon as the start point.
        switch (v.getId()) {
            case R.id.tv_start_navi:
                Intent intent = new Intent(context, NaviActivity.class);
                // The start point and the target are passed as NaviLatLng extras under the keys
                // current and target.
                intent.putExtra("current", new NaviLatLng(curLat, curLon));
                intent.putExtra("target", new NaviLatLng(markerLat, markerLon));
                context.startActivity(intent);
                mapPopupHelper.dismiss();
                break;
            case R.id.tv_amap:
                // For the external map apps, the chooser is closed before the helper opens
                // navigation to the car.
                mapPopupHelper.dismiss();
                mapPopupHelper.openAMapNavi(markerLat, markerLon);
                break;
            case R.id.tv_baidu:
                mapPopupHelper.dismiss();
                mapPopupHelper.openBaiduMapNavi(markerLat, markerLon);
                break;
        }
    }
}
