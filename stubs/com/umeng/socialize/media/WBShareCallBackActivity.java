// Stand-in for the Umeng share SDK's Weibo callback activity (a share service not rebuilt here): an
// empty Activity, as nothing calls back.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
