/*
 * Fills the screen with translucent black text. A tap on it dismisses the popup, and the dismiss
 * listener passes every dismissal on to the callback, whether it came from the tap or from
 * outside.
 */
package com.branelia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Full-screen "game finished" popup; a tap closes it and tells the game.
 */
public class DialogGameFinish extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

	public interface GameFinishDismissInterface {
		void gameFinishDismiss();
	}

	private final GameFinishDismissInterface callback;

	public DialogGameFinish(Activity activity, GameFinishDismissInterface callback) {
		this.callback = callback;
		TextView view = new TextView(activity);
		view.setText("太棒了！游戏完成");
		view.setTextSize(32);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		// Alpha 0xCC is 204 of 255, about 80% opaque.
		view.setBackgroundColor(0xCC000000);
		view.setOnClickListener(this);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The popup registers itself, so dismisses from outside the tap also reach the callback.
		setOnDismissListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onDismiss() {
		// A null callback is allowed; the popup just closes.
		if (callback != null) {
			callback.gameFinishDismiss();
		}
	}
}
