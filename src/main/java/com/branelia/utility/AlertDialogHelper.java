/*
 * Shows the app's prompts, always on the given context and returning the shown dialog so the
 * caller can keep or dismiss it. Plain alerts go through the system AlertDialog builder, while the
 * buy and recharge questions share showQuestion, a DialogNotify with a cancel button on the left
 * and the action button on the right. Several public names lead to the same recharge question.
 */
package com.branelia.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.branelia.widget.DialogNotify;
import com.branelia.widget.DialogPassStandard;

/**
 * The app's prompts: plain alerts, and the buy and recharge questions whose confirm button goes
 * on to the given listener.
 */
public class AlertDialogHelper {

	public static AlertDialog showDialog(Context context, String title, String message,
			String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positive, positiveListener);
		// With a null negative text only the positive button is set, and negativeListener is then
		// ignored.
		if (negative != null) {
			builder.setNegativeButton(negative, negativeListener);
		}
		return builder.show();
	}

	public static AlertDialog showDialog(Context context, String title, String message, String button,
			DialogInterface.OnClickListener listener) {
		// A single-button alert: the negative text and listener are both null.
		return showDialog(context, title, message, button, listener, null, null);
	}

	public static AlertDialog show(Context context, String title, String message, String button,
			DialogInterface.OnClickListener listener) {
		return showDialog(context, title, message, button, listener);
	}

	/**
	 * Not enough coins for a tool: asks to recharge.
	 */
	public static DialogNotify show(Activity activity, View.OnClickListener rechargeListener) {
		return showRechargeDialog(activity, rechargeListener);
	}

	/**
	 * The left button gets a null listener, so only the right button runs caller code; both
	 * buttons are switched on explicitly before showing.
	 */
	private static DialogNotify showQuestion(Context context, String content, String confirm, View.OnClickListener listener) {
		DialogNotify dialog = new DialogNotify(context);
		dialog.setContent(content);
		dialog.setLeftBtn("取消", null);
		dialog.setRightBtn(confirm, listener);
		dialog.showLeftBtn(true);
		dialog.showRightBtn(true);
		dialog.show();
		return dialog;
	}

	public static DialogNotify showBuyDialog(Context context, View.OnClickListener buyListener) {
		return showQuestion(context, "购买后才能观看，去购买吗？", "去购买", buyListener);
	}

	public static DialogNotify showBuyConfirm(Context context, View.OnClickListener buyListener) {
		return showQuestion(context, "确定购买吗？", "购买", buyListener);
	}

	public static DialogNotify showRechargeDialog(Context context, View.OnClickListener rechargeListener) {
		return showQuestion(context, "瓜币不足，去充值吗？", "去充值", rechargeListener);
	}

	public static DialogNotify showInsufficientMoneyDialog(Context context, View.OnClickListener rechargeListener) {
		return showRechargeDialog(context, rechargeListener);
	}

	public static DialogNotify showNotEnoughMoneyDialog(Context context, View.OnClickListener rechargeListener) {
		return showRechargeDialog(context, rechargeListener);
	}

	/**
	 * The pass standard notice over the whole activity.
	 */
	public static DialogPassStandard showPassNotice(Activity activity) {
		DialogPassStandard notice = new DialogPassStandard(activity);
		// Anchored to the activity's decor view, centered with no offset, so the notice sits over
		// the whole window; the activity must already have a window.
		notice.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		return notice;
	}
}
