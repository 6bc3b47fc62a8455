/*
 * Checks through PackageManager whether Alipay or WeChat is installed, and shows a dialog that
 * offers to open the matching download page. Both install prompts go through the same dialog
 * builder and differ only in message and URL.
 */
package com.branelia.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * 第三方应用辅助类
 *
 */
public class ThirdPartyAppHelper {

	/** 支付宝的包名 */
	private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

	/** 微信的包名 */
	private static final String WEIXIN_PACKAGE_NAME = "com.tencent.mm";

	/**
	 * 显示安装支付宝的对话框
	 * @param activity
	 */
	public static void showAlipayInstallDialog(BaseFragmentActivity activity) {
		// The message comes from string resources, and the URL is opened only if the user taps the
		// positive button.
		String alipayInstallMsg = ResourceUtils.getString(R.string.app_str1106);
		showInstallDialog(activity, alipayInstallMsg, "http://wap.alipay.com");
	}

	/**
	 * The positive button opens the URL with an ACTION_VIEW intent through the given activity and
	 * then dismisses the dialog. The negative button only dismisses it.
	 */
	private static void showInstallDialog(final BaseFragmentActivity activity, String msg, final String url) {
		String title2 = ResourceUtils.getString(R.string.app_str1053);
		String positiveText = ResourceUtils.getString(R.string.app_str1108);
		String negativeText = ResourceUtils.getString(R.string.app_str1056);
		AlertDialog.Builder builder =new AlertDialog.Builder(activity)
		.setTitle(title2)
		.setMessage(msg)
		.setPositiveButton(positiveText, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				activity.startActivity(intent);
				dialog.dismiss();
			}
		})
		.setNegativeButton(negativeText, new DismissOnClickListener());

		AlertDialog dialog = builder.create();
		// Touching outside the dialog does not close it, so the user has to pick a button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 是否已安装支付宝
	 */
	public static boolean isAlipayInstalled(Context context) {
		return isAppInstalled(context, ALIPAY_PACKAGE_NAME);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed. That leaves
	 * packageInfo null, so the method returns false.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		PackageInfo packageInfo = null;
		try{
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	/**
	 * 显示安装微信的对话框
	 * @param activity
	 */
	public static void showWeixinInstallDialog(BaseFragmentActivity activity) {
		// Same dialog as for Alipay, with the WeChat message and page.
		String weixinInstallMsg = ResourceUtils.getString(R.string.app_str1107);
		showInstallDialog(activity, weixinInstallMsg, "http://weixin.qq.com/");
	}

	/**
	 * 微信是否已安装
	 * @param context
	 */
	public static boolean isWeixinInstalled(Context context) {
		return isAppInstalled(context, WEIXIN_PACKAGE_NAME);
	}
}
