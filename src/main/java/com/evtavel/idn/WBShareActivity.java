/*
 * Empty subclass; all behaviour comes from the inherited share callback activity.
 */
package com.evtavel.idn;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
