/*
 * Shows a translucent full-screen "OK!" and plays the success sound while it is being built. A tap
 * runs the optional callback and then dismisses the popup. Other ways of dismissing it do not run
 * the callback.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.manager.SoundEffectManager;

/**
 * "Well done" popup of the word link game: plays the success sound; a tap runs the callback and
 * closes it.
 */
public class GameWordLinkOkSongPopupwindow extends PopupWindow implements View.OnClickListener {

	public interface CallBcak {
		void doAction();
	}

	private final CallBcak callBack;

	public GameWordLinkOkSongPopupwindow(Context context, CallBcak callBack) {
		this.callBack = callBack;
		TextView view = new TextView(context);
		view.setText("OK!");
		view.setTextSize(40);
		view.setTextColor(Color.YELLOW);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(0x99000000);
		view.setOnClickListener(this);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The sound plays when the popup is constructed, even if it is never shown.
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_SPELLWORD_SUCCESS);
	}

	@Override
	public void onClick(View v) {
		// The callback runs before dismiss, while the popup is still on screen; with a null
		// callback the tap only dismisses.
		if (callBack != null) {
			callBack.doAction();
		}
		dismiss();
	}
}
