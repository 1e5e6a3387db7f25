/*
 * Supplies a per-install device id, cached in shared preferences, and the app's version name.
 */
package com.evtavel.idn.application;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.evtavel.common.utils.VersionUtils;
import com.evtavel.idn.util.PrefUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备与应用信息
 */
public class PhoneParams {
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * 设备标识：首次由ANDROID_ID生成（取不到则随机），保存在共享参数中，之后不变
     */
    public static String getDeviceUUID(Context context) {
        String uuid = PrefUtil.getString(context, KEY_DEVICE_UUID);
        // Only the first call, or a call after the stored value is cleared, reaches ANDROID_ID;
        // later calls return the cached string.
        if (TextUtils.isEmpty(uuid)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes derives a name-based UUID, so one ANDROID_ID always gives the same
            // id; with no ANDROID_ID a random UUID is stored instead.
            uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            PrefUtil.saveString(context, KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 应用版本名
     */
    public static String getAppVersion(Context context) {
        return VersionUtils.getVersionName(context);
    }
}
