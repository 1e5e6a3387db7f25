/*
 * Shows a list of records fetched in one request. onCreateView inflates the list with its empty
 * hint, then connToServer posts the request code with the saved user id and token. The response's
 * data_list array is parsed row by row, its time field reformatted, and the rows are bound by a
 * SimpleAdapter through three keys. Subclasses reuse the whole flow by passing their own request
 * code, empty text and keys.
 */
package com.evtavel.idn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evtavel.common.utils.JsonUtils;
import com.evtavel.common.utils.StringUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.util.UserParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电记录页面：列出用户的充电记录(E101)，没有记录时显示空提示
 */
public class ChargingRecordFragment extends Fragment {
    /**
     * Sent as req_code on each request.
     */
    private final String reqCode;
    private final String emptyText;
    /** 行的显示字段：名称、时间(yyyyMMddHHmmss)、金额 */
    private final String[] keys;
    private ListView lv_record;
    private TextView tv_record_empty;
    /**
     * Filled only in the response callback and cleared first there, so a repeated response
     * replaces the rows rather than appending to them.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    /**
     * The framework recreates fragments through the public no-argument constructor, so this
     * subclass's defaults live here.
     */
    public ChargingRecordFragment() {
        this("E101", "暂无充电记录", new String[]{"station_name", "start_charge_time", "total_charge_money"});
    }

    /**
     * 代付记录页面用同样的列表，只是请求码和字段不同
     */
    protected ChargingRecordFragment(String reqCode, String emptyText, String[] keys) {
        this.reqCode = reqCode;
        this.emptyText = emptyText;
        this.keys = keys;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        lv_record = (ListView) view.findViewById(R.id.lv_record);
        tv_record_empty = (TextView) view.findViewById(R.id.tv_record_empty);
        tv_record_empty.setText(emptyText);
        // With no adapter set yet, the ListView shows this empty view, so the hint appears until
        // rows arrive and stays when none do.
        lv_record.setEmptyView(tv_record_empty);
        connToServer();
        return view;
    }

    private void connToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", reqCode);
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
            jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpLogic(getActivity()).sendRequest("http://203.0.113.10:8844/mobi", jsonObject, false, new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                list.clear();
                // A missing data_list leaves the list empty but still sets an adapter, so the
                // empty hint remains.
                if (map.get("data_list") != null) {
                    try {
                        // If parsing fails partway, the loop stops at the bad row; rows added
                        // before it are kept and shown.
                        JSONArray array = new JSONArray(map.get("data_list").toString());
                        for (int i = 0; i < array.length(); i++) {
                            Map<String, Object> row = JsonUtils.jsonToMap(array.getJSONObject(i).toString());
                            // 时间 yyyyMMddHHmmss 显示为 yyyy-MM-dd HH:mm:ss
                            row.put(keys[1], StringUtil.formatDate(String.valueOf(row.get(keys[1]))));
                            list.add(row);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // keys and the three view ids pair by index: keys[0] to the name view, keys[1] to
                // time, keys[2] to money.
                lv_record.setAdapter(new SimpleAdapter(getActivity(), list, R.layout.item_record,
                        keys,
                        new int[]{R.id.tv_record_name, R.id.tv_record_time, R.id.tv_record_money}));
            }
        });
    }
}
