/*
 * Stand-in for the Umeng social SDK (not served here): the platforms it signs in with and shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
