/*
 * Stand-in for the Umeng social SDK (share service, not available here): share content for one
 * platform.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
