/*
 * Reuses ChargingRecordFragment's request and list flow unchanged, swapping only the request code,
 * empty text and three row fields.
 */
package com.evtavel.idn.fragment;

/**
 * 代付记录-待付款页面：列出待付的代付记录(E104)，没有记录时显示空提示
 */
public class PayByOthersRecordPayingFragment extends ChargingRecordFragment {
    public PayByOthersRecordPayingFragment() {
        super("E104", "暂无待付记录", new String[]{"mobile_no", "create_time", "charge_money"});
    }
}
