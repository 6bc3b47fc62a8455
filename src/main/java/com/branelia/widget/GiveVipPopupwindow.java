/*
 * A full-screen popup built from popup_give_vip; its close view is the only thing in it that
 * dismisses it.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.branelia.channelmobileteacher.R;

/**
 * Full-screen notice that VIP was given to this account; its button closes it.
 */
public class GiveVipPopupwindow extends PopupWindow {

	public GiveVipPopupwindow(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_give_vip, null);
		setContentView(view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// Being focusable lets the popup receive key input, so the back key can close it as well.
		setFocusable(true);
		view.findViewById(R.id.give_vip_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
