/*
 * Shows short or long toast messages from text or a string resource.
 */
package com.evtavel.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.evtavel.idn.application.EvtaVelApp;

public class ToastUtil {

	/**
	 * Read once when the class loads and shared by every call.
	 */
	private static Context context = EvtaVelApp.getInstance();

	public static void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void longToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showToast(int resId) {
		Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT)
				.show();
	}

}
