/*
 * Stand-in for the Umeng social SDK (share service, not available here): share content for one
 * platform.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
