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
 * 代付记录-已完成页面：列出已完成的代付记录(E105)，没有记录时显示空提示
 */
public class PayByOthersRecrodFinishFragment extends Fragment {
    private ListView lv_record;
    private TextView tv_record_empty;
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        lv_record = (ListView) view.findViewById(R.id.lv_record);
        tv_record_empty = (TextView) view.findViewById(R.id.tv_record_empty);
        tv_record_empty.setText("暂无已完成记录");
        lv_record.setEmptyView(tv_record_empty);
        connToServer();
        return view;
    }

    private void connToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "E105");
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
            jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpLogic(getActivity()).sendRequest("http://203.0.113.10:8844/mobi", jsonObject, false, new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                list.clear();
                if (map.get("data_list") != null) {
                    try {
                        JSONArray array = new JSONArray(map.get("data_list").toString());
                        for (int i = 0; i < array.length(); i++) {
                            Map<String, Object> row = JsonUtils.jsonToMap(array.getJSONObject(i).toString());
                            // 时间 yyyyMMddHHmmss 显示为 yyyy-MM-dd HH:mm:ss
                            row.put("create_time", StringUtil.formatDate(String.valueOf(row.get("create_time"))));
                            list.add(row);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                lv_record.setAdapter(new SimpleAdapter(getActivity(), list, R.layout.item_record,
                        new String[]{"mobile_no", "create_time", "charge_money"},
                        new int[]{R.id.tv_record_name, R.id.tv_record_time, R.id.tv_record_money}));
            }
        });
    }
}
