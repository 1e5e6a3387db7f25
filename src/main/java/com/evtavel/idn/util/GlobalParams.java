package com.evtavel.idn.util;

import com.evtavel.idn.R;

/**
 * 全局常量
 */
public class GlobalParams {

    /**
     * 用户头像，下标为用户资料中的 picture
     */
    public static int[] icons = {R.mipmap.ic_user_portrait, R.mipmap.ic_launcher};

    /**
     * 充电桩类型，下标为 charge_pile_type（"01" 为 1）
     */
    public static String[] chargeTypes = {"", "直流", "交流", "交直流一体"};

    /**
     * 充电桩状态，下标为 pile_state（"07" 为 7）：03 空闲未插枪、07 已插枪可充电
     */
    public static String[] pileStates = {"离线", "故障", "占用", "空闲", "充电中", "充电完成", "预约中", "已插枪"};
}
