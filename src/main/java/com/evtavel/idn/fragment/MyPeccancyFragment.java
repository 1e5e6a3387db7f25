/*
 * Shows a user's traffic violations in one of two modes chosen by the "flag" argument: "unhandle"
 * sends requests D100 and D101, "handle" sends D102 and D103, and any other value sends nothing.
 * Each request posts a JSON body holding a request code and the current user id to the same
 * endpoint through HttpLogic, then updates the screen in its callback. D100 and D102 rebuild the
 * list field from a JSON array and bind a fresh PeccancyAdapter to the ListView. D101 and D103
 * fill the count, fine and score summary views. initView must run before any request, because
 * every callback writes straight into the view fields it assigns.
 */
package com.evtavel.idn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.PeccancyAdapter;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.PeccancyBean;
import com.evtavel.idn.util.UserParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPeccancyFragment extends BaseFragment {

	/**
	 * Root view inflated in onCreateView; initView looks up every child through it, so it must be
	 * set before initView runs.
	 */
	private View view;

	/**
	 * Mode read from the arguments; only the values "unhandle" and "handle" start any request.
	 */
	private String flag;

	TextView tvTxtUntreatedPeccancy;
	TextView tvUntreatedPeccancy;
	TextView tvTxtFine;
	TextView tvFine;
	TextView tvTxtDeductMarks;
	TextView tvDeductMarks;
	ListView lvList;

	/**
	 * Replaced by a new ArrayList each time a list reply parses, never appended across replies, so
	 * the latest D100 or D102 reply decides what the ListView shows.
	 */
	private List<PeccancyBean> list;
	private PeccancyAdapter peccancyAdapter;

	/**
	 * Callers must pass a Bundle holding a String under "flag", because onCreateView reads it back
	 * from getArguments() and casts it.
	 */
	public static Fragment newInstance(Bundle bundle) {
		MyPeccancyFragment fragment = new MyPeccancyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my_rexxancy, container, false);
		initView();
		// Keeps the ListView from taking focus when the layout is shown.
		lvList.setFocusable(false);
		flag = (String) getArguments().getSerializable("flag");
		// Each branch sends its two requests back to back; their replies may arrive in either
		// order, since the list and the summary write to different views.
		if ("unhandle".equals(flag)) {
			connToD100();
			connToD101();
		} else if ("handle".equals(flag)) {
			connToD102();
			connToD103();
		}
		return view;
	}

	// 用户未处理违章统计
	private void connToD101() {
		// The body carries only the request code and user id; a JSONException from put is printed
		// and the request is still sent.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("reqCode", "D101");
			jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpLogic request = new HttpLogic(getContext());
		String url = "http://203.0.113.10:10011/mobi";
		request.sendRequest(url, jsonObject, true, "rotate", new AbstractResponseCallBack() {
			@Override
			public void onResponse(Map<String, Object> response, String tag) {
				// The reply can arrive after the fragment has left its activity, where
				// getResources below would throw, so the reply is dropped.
				if (!isAdded()) {
					return;
				}
				Log.d("tag", "---------------" + response.toString());
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response.get("data").toString());
					// Appends the unit to the raw count, e.g. times "3" shows as "3次".
					tvUntreatedPeccancy.setText(jsonObject.getString("times") + "次");
					// When the count is "0" the fine and score views keep their layout text;
					// otherwise e.g. sfineFraction "200" and sbuckleScore "6" show as "200元" and
					// "6分".
					if (!"0".equals(jsonObject.getString("times"))) {
						tvFine.setText(jsonObject.getString("sfineFraction") + "元");
						tvDeductMarks.setText(jsonObject.getString("sbuckleScore") + "分");
					}
					// The untreated mode colours all three values with the theme colour, where
					// D103 uses black.
					tvUntreatedPeccancy.setTextColor(getResources().getColor(R.color.theme_color));
					tvFine.setTextColor(getResources().getColor(R.color.theme_color));
					tvDeductMarks.setTextColor(getResources().getColor(R.color.theme_color));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 违章处理统计（D103）
	private void connToD103() {
		// Same request shape as D101; only the request code differs.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("reqCode", "D103");
			jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpLogic request = new HttpLogic(getContext());
		String url = "http://203.0.113.10:10011/mobi";
		request.sendRequest(url, jsonObject, true, "rotate", new AbstractResponseCallBack() {
			@Override
			public void onResponse(Map<String, Object> response, String tag) {
				if (!isAdded()) {
					return;
				}
				Log.d("tag", "---------------" + response.toString());
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response.get("data").toString());
					// Writes into the same summary views as D101, reading the same times,
					// sfineFraction and sbuckleScore keys.
					tvUntreatedPeccancy.setText(jsonObject.getString("times") + "次");
					if (!"0".equals(jsonObject.getString("times"))) {
						tvFine.setText(jsonObject.getString("sfineFraction") + "元");
						tvDeductMarks.setText(jsonObject.getString("sbuckleScore") + "分");
					}
					// The handled mode shows the values in black instead of the theme colour.
					tvUntreatedPeccancy.setTextColor(getResources().getColor(R.color.text_black));
					tvFine.setTextColor(getResources().getColor(R.color.text_black));
					tvDeductMarks.setTextColor(getResources().getColor(R.color.text_black));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 违章处理（D102）
	private void connToD102() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("reqCode", "D102");
			jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpLogic request = new HttpLogic(getContext());
		String url = "http://203.0.113.10:10011/mobi";
		request.sendRequest(url, jsonObject, true, "rotate", new AbstractResponseCallBack() {
			@Override
			public void onResponse(Map<String, Object> response, String tag) {
				Log.d("tag", "---------------" + response.toString());
				// The value is cast straight to int, so the map must hold an Integer under "code";
				// any code other than 200 shows a toast and leaves the list as it was.
				int code = (int) response.get("code");
				if (code != 200) {
					ToastUtil.showToast("暂无相关信息");
					return;
				} else {
					// A code of 200 with a null data entry leaves the list untouched and shows no
					// toast.
					if (response.get("data") != null) {
						JSONArray dataArray;
						try {
							dataArray = new JSONArray(response.get("data").toString());
							int num = dataArray.length();
							// Each array element must carry all nine string keys, or getString
							// throws, the loop stops and no adapter is bound for this reply.
							list = new ArrayList<>();
							for (int i = 0; i < num; i++) {
								JSONObject item = dataArray.getJSONObject(i);
								Log.d("tag", "---------------" + item.toString());

								PeccancyBean peccancyBean = new PeccancyBean();
								peccancyBean.setBuckleScore(item.getString("buckleScore"));
								peccancyBean.setCarNumber(item.getString("carNumber"));
								peccancyBean.setCarOrderId(item.getString("carOrderId"));
								peccancyBean.setMobileNo(item.getString("mobileNo"));
								peccancyBean.setStatus(item.getString("status"));
								peccancyBean.setViolationContent(item.getString("violationContent"));
								peccancyBean.setViolationLocation(item.getString("violationLocation"));
								peccancyBean.setViolationTime(item.getString("violationTime"));
								peccancyBean.setFineFraction(item.getString("fineFraction"));
								list.add(peccancyBean);
							}
							Log.d("tag", "-------11--------" + list.size());
							// A new adapter is bound for each reply rather than refreshing the
							// previous one.
							peccancyAdapter = new PeccancyAdapter(getContext(), list);
							lvList.setAdapter(peccancyAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	// 根据用户id查询违章信息（D100）
	private void connToD100() {
		// Handled exactly like D102; which of the two runs depends only on the flag.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("reqCode", "D100");
			jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpLogic request = new HttpLogic(getContext());
		String url = "http://203.0.113.10:10011/mobi";
		request.sendRequest(url, jsonObject, true, "rotate", new AbstractResponseCallBack() {
			@Override
			public void onResponse(Map<String, Object> response, String tag) {
				Log.d("tag", "---------------" + response.toString());
				int code = (int) response.get("code");
				if (code != 200) {
					ToastUtil.showToast("暂无相关信息");
					return;
				} else {
					if (response.get("data") != null) {
						JSONArray dataArray;
						try {
							dataArray = new JSONArray(response.get("data").toString());
							int num = dataArray.length();
							list = new ArrayList<>();
							for (int i = 0; i < num; i++) {
								JSONObject item = dataArray.getJSONObject(i);
								Log.d("tag", "---------------" + item.toString());

								PeccancyBean peccancyBean = new PeccancyBean();
								peccancyBean.setBuckleScore(item.getString("buckleScore"));
								peccancyBean.setCarNumber(item.getString("carNumber"));
								peccancyBean.setCarOrderId(item.getString("carOrderId"));
								peccancyBean.setMobileNo(item.getString("mobileNo"));
								peccancyBean.setStatus(item.getString("status"));
								peccancyBean.setViolationContent(item.getString("violationContent"));
								peccancyBean.setViolationLocation(item.getString("violationLocation"));
								peccancyBean.setViolationTime(item.getString("violationTime"));
								peccancyBean.setFineFraction(item.getString("fineFraction"));
								list.add(peccancyBean);
							}
							Log.d("tag", "-------11--------" + list.size());
							peccancyAdapter = new PeccancyAdapter(getContext(), list);
							lvList.setAdapter(peccancyAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Binds every field the callbacks write to; the tvTxt label views are looked up but never
	 * changed in this class.
	 */
	private void initView() {
		tvTxtUntreatedPeccancy = (TextView) view.findViewById(R.id.tv_txt_untreated_peccancy);
		tvUntreatedPeccancy = (TextView) view.findViewById(R.id.tv_untreated_peccancy);
		tvTxtFine = (TextView) view.findViewById(R.id.tv_txt_fine);
		tvFine = (TextView) view.findViewById(R.id.tv_fine);
		tvTxtDeductMarks = (TextView) view.findViewById(R.id.tv_txt_deduct_marks);
		tvDeductMarks = (TextView) view.findViewById(R.id.tv_deduct_marks);
		lvList = (ListView) view.findViewById(R.id.lv_list);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
