/*
 * Inflates the layout straight into the PopupWindow constructor as a full-screen window, dims its
 * background and sends both buttons to one handler. That handler always closes the popup and calls
 * login only for the login button, and only when a callback was given.
 */
package com.branelia.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Shown when a visitor taps the avatar: changing it needs an account, so it offers the login.
 */
public class ReplayAvaterPopupWindow extends PopupWindow implements View.OnClickListener {

	public interface RepalyAvaterCallBack {
		void login();
	}

	@ResId(R.id.avater_login)
	private View loginButton;
	@ResId(R.id.avater_cancel)
	private View cancelButton;

	private final RepalyAvaterCallBack callBack;

	public ReplayAvaterPopupWindow(Activity activity, RepalyAvaterCallBack callBack) {
		super(LayoutInflaterUtils.inflate(activity, R.layout.popup_replay_avater),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.callBack = callBack;
		// 0x80000000 is ARGB black at alpha 0x80, about half opaque, dimming what lies behind the
		// full-screen popup.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		Injector.inject(this);
		loginButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == loginButton && callBack != null) {
			callBack.login();
		}
	}
}
