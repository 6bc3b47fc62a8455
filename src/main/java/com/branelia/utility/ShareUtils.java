/*
 * Shares text, and optionally a link, either through the app's social activity or through the
 * system share sheet.
 */
package com.branelia.utility;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppState;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;

public class ShareUtils {

	/**
	 * 分享默认信息(好友分享链接)
	 * @param context
	 */
	public static void shareDefault(Context context) {
		String content = ResourceUtils.getString(R.string.app_str1115);
		// The empty title is later replaced by the app name, and the null link by the
		// friend-invite link.
		shareVideo(context, "", content, null);
	}

	/**
	 * 分享视频的信息；视频的分享图片使用默认；如果视频链接是空，则使用好友分享链接
	 * @param context
	 * @param title
	 * @param content
	 * @param videoLink 视频链接；分享视频课程时使用
	 */
	public static void shareVideo(Context context, String title, String content, String videoLink) {
		// Writes the shared static StatsReporter.lastValue before the share starts, so every
		// shareVideo or shareDefault call marks the share as "video".
		StatsReporter.lastValue = "video";
		shareContent(context, title, content, null, videoLink);
	}

	/**
	 * 分享内容
	 * @param context
	 * @param title
	 * @param content
	 * @param imgUrl
	 * @param videoUrl 视频链接；为空则使用好友分享链接
	 */
	public static void shareContent(Context context, String title, String content,
			String imgUrl, String videoUrl) {
		GyAnalyseProxy.onEvent(context, "shareContent");

		// Covers both null and "" titles.
		if (TextUtils.isEmpty(title)) {
			title = context.getString(R.string.app_name);
		}

		// Only a BaseSocialActivity receives the title, image and link. If the link is empty it is
		// built from the current user id; for example, id 42 gives webBaseUrl +
		// "share2friend.jsp?userid=42".
		if (context != null && context instanceof BaseSocialActivity) {
			if (TextUtils.isEmpty(videoUrl)) {
				String userId = String.valueOf(AppState.getInstance().getCurrentUserId());
				videoUrl = AppConfig.webBaseUrl + "share2friend.jsp?" + "userid=" + userId;
			}
			((BaseSocialActivity) context).shareContent(title, content, imgUrl, videoUrl);
		} else {
			// The system sheet gets plain text only, so title, imgUrl and videoUrl are not passed
			// on here.
			if (content != null) { // 内容为空，不分享
				String appName = context.getResources().getString(R.string.app_name);
				Intent i = new Intent(Intent.ACTION_SEND);

				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT, content);
				// This flag lets the chooser start even when the context is not an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				Intent chooser = Intent.createChooser(i, appName);

				context.startActivity(chooser);
			}
		}
	}

}
