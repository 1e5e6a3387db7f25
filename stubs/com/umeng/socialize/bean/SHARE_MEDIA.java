// Stand-in for the Umeng share SDK's SHARE_MEDIA (a share service not rebuilt here): the platforms
// the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    QZONE,
    SINA,
    WEIXIN_CIRCLE
}
