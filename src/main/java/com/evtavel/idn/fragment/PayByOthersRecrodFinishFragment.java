/*
 * Reuses ChargingRecordFragment's request and list flow unchanged, swapping only the request code,
 * empty text and three row fields.
 */
package com.evtavel.idn.fragment;

/**
 * 代付记录-已完成页面：列出已完成的代付记录(E105)，没有记录时显示空提示
 */
public class PayByOthersRecrodFinishFragment extends ChargingRecordFragment {
    public PayByOthersRecrodFinishFragment() {
        super("E105", "暂无已完成记录", new String[]{"mobile_no", "create_time", "charge_money"});
    }
}
