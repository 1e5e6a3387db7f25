/*
 * Keeps the logged-in user's details as one in-memory singleton. init loads the saved part from
 * the "user" preferences, checkLogin decides login only from user_id, and clear empties memory.
 * Setters change memory only and do not write preferences, so any persisting happens elsewhere.
 */
package com.evtavel.idn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evtavel.idn.activity.LoginActivity;

/**
 * 当前登录用户的信息
 */
public enum UserParams {
    INSTANCE;

    /**
     * Fields start null, 0 or false until init or a setter sets them.
     */
    private String tel_no;
    private String cust_alias;
    private String sex;
    private String user_id;
    private String s_token;
    private int picture;
    private String balance;
    private boolean vip;
    private boolean verify;

    /**
     * 从共享参数"user"（登录时保存）恢复用户信息，应用启动时调用
     */
    public void init(Context context) {
        // The "user" file is separate from PrefUtil's "evtavel" file.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        tel_no = sp.getString("mobile_no", null);
        cust_alias = sp.getString("user_name", null);
        sex = sp.getString("sex", null);
        user_id = sp.getString("user_id", null);
        s_token = sp.getString("s_token", null);
        // balance, vip and verify are not restored here and keep their current values. A missing
        // picture gives 0, the first index of GlobalParams.icons.
        picture = sp.getInt("picture", 0);
    }

    /**
     * 已登录返回true；未登录则打开登录页面并返回false
     */
    public boolean checkLogin(Context context) {
        // Only user_id counts; a missing s_token does not make the user logged out here.
        if (!TextUtils.isEmpty(user_id)) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so that flag is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * 清除用户信息
     */
    public void clear() {
        // Only memory is reset; the "user" preferences remain, so a later init restores the saved
        // user.
        tel_no = null;
        cust_alias = null;
        sex = null;
        user_id = null;
        s_token = null;
        picture = 0;
        balance = null;
        vip = false;
        verify = false;
    }

    public String getTel_no() {
        return tel_no;
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }

    public String getCust_alias() {
        return cust_alias;
    }

    public void setCust_alias(String cust_alias) {
        this.cust_alias = cust_alias;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getS_token() {
        return s_token;
    }

    public void setS_token(String s_token) {
        this.s_token = s_token;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
