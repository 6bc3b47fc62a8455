package com.branelia;

import android.content.Context;

import com.branelia.channelmobileteacher.R;

/**
 * Each getter returns the pad resource when isBraneliaHd() is true, and the phone resource
 * otherwise.
 */
public class ThirdPartyKeys {

	//腾讯QQ
	public static String getQqAppId(Context context) {
		// isBraneliaHd() reads AppEnvironment.packageName. Before initEnvironment has run, the phone
		// keys are always returned.
		int id = AppEnvironment.isBraneliaHd() ? R.string.pad_qq_app_id : R.string.phone_qq_app_id;
		return context.getString(id);
	}

	public static String getQqAppKey(Context context) {
		int id = AppEnvironment.isBraneliaHd() ? R.string.pad_qq_app_key : R.string.phone_qq_app_key;
		return context.getString(id);
	}

	//微信
	public static String getWeixinAppId(Context context) {
        int id = AppEnvironment.isBraneliaHd() ? R.string.pad_weixin_app_id : R.string.phone_weixin_app_id;

		return context.getString(id);
	}

	public static String getWeixinAppSecret(Context context) {
		int id = AppEnvironment.isBraneliaHd() ? R.string.pad_weixin_app_secret : R.string.phone_weixin_app_secret;
		return context.getString(id);
	}

    //微博
    public static String getWeiboAppId(Context context) {
        int id = AppEnvironment.isBraneliaHd() ? R.string.pad_weibo_app_id : R.string.phone_weibo_app_id;
        return context.getString(id);
    }

	//友盟统计
	public static String getUmengKey(Context context) {
		int id = AppEnvironment.isBraneliaHd() ? R.string.pad_umeng_key : R.string.phone_umeng_key;
		return context.getString(id);
	}

	//TalkingData统计
	public static String getTalkingDataKey(Context context) {
		int id = AppEnvironment.isBraneliaHd() ? R.string.pad_talking_data_key : R.string.phone_talking_data_key;
		return context.getString(id);
	}
}
