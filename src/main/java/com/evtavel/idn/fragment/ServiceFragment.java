/*
 * Serves a menu of service entries: initView inflates the layout, finds five clickable rows and
 * registers the fragment itself as their shared click listener, and onClick routes each tap by
 * view id. The phone row opens a confirm dialog whose confirm button checks the call permission on
 * Android 6.0 and later, then tries to place a call. The share and build rows open their
 * activities only when the login check passes, and the remaining rows show a notice.
 */
package com.evtavel.idn.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.activity.BuildPileActivity;
import com.evtavel.idn.activity.ShareChargingTypeActivity;
import com.evtavel.idn.util.DialogHelper;
import com.evtavel.idn.util.PermissionUtil;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.AlertDialog;

public class ServiceFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Shared singleton whose checkLogin gates the share and build screens.
	 */
	private UserParams user = UserParams.INSTANCE;
	private View ll_service_tel;
	private View ll_service_wechart;
	private View ll_service_share;
	private View ll_service_diy;
	private View ll_service_building;
	private View iv_banner;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater, container);
		return view;
	}

	/**
	 * Every row registered here needs a matching case in onClick; an unmatched id falls to default
	 * and does nothing.
	 */
	@NonNull
	private View initView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_service, container, false);
		ll_service_tel = view.findViewById(R.id.ll_service_tel);
		ll_service_wechart = view.findViewById(R.id.ll_service_wechart);
		ll_service_share = view.findViewById(R.id.ll_service_share);
		ll_service_diy = view.findViewById(R.id.ll_service_diy);
		ll_service_building = view.findViewById(R.id.ll_service_building);
		ll_service_tel.setOnClickListener(this);
		ll_service_wechart.setOnClickListener(this);
		ll_service_share.setOnClickListener(this);
		ll_service_diy.setOnClickListener(this);
		ll_service_building.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_service_tel:
				// Only the confirm path acts, since onCancel is left empty.
				AlertDialog mAlertDialog= new AlertDialog(getActivity(), "呼叫", "取消",
						"400-0000-000", "服务时间：09:00-22:00", true);
				mAlertDialog.setSampleDialogListener(new AlertDialog.OnDialogButtonClickListener() {
					@Override
					public void onConfirm() {
						//检查电话权限，结果不影响下面的呼叫尝试
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							PermissionUtil.checkPermission(getActivity(),103, Manifest.permission.CALL_PHONE);
						}
						// ACTION_CALL needs CALL_PHONE to be granted; when it is not,
						// startActivity throws and the catch turns that into a toast asking the
						// user to enable the permission.
						try {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							// 设置拨打的号码
							intent.setData(Uri.parse("tel:" + "400-0000000"));
							// 开始呼叫
							startActivity(intent);
						} catch (Exception e) {
							ToastUtil.showToast("拨打电话权限受限，请在权限设置中打开该权限");
						}
					}

					@Override
					public void onCancel() {

					}
				});
				mAlertDialog.show();
				break;

			case R.id.ll_service_wechart:
				ToastUtil.showToast("功能未完善，敬请期待");
				break;

			case R.id.ll_service_share:
				// When checkLogin returns false nothing is started from this row.
				if (user.checkLogin(getActivity())) {
					startActivity(new Intent(getActivity(), ShareChargingTypeActivity.class));

				}
				break;

			case R.id.ll_service_diy:
				if (user.checkLogin(getActivity())) {
					startActivity(new Intent(getActivity(), BuildPileActivity.class));
				}
				break;

			case R.id.ll_service_building:
				// This row shows the unfinished-service prompt in a dialog, while the
				// ll_service_wechart row uses a toast.
				DialogHelper.alertDialog(getActivity(),getString(R.string.dialog_prompt_unfinished_service));
				break;
			default:
				break;
		}
	}


}
