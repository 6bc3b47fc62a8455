/*
 * Full-screen popup with a hint layout that closes itself when that layout is tapped.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogThinklinkFinshHint extends PopupWindow {
	@ResId(R.id.thinklink_hint)
	private ViewGroup fullView;
	private Context mContext;

	public DialogThinklinkFinshHint(Context context) {
		mContext = context;
		initView();
	}

	private void initView() {
		// The popup matches its parent in both directions. The root view must be injected before
		// the click listener is attached to it.
		View view = LayoutInflaterUtils.inflate(mContext,
				R.layout.dialog_thinklinkhint, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		Injector.inject(this, view);
		fullView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	@Override
	public void dismiss() {
		// Only forwards to PopupWindow.dismiss; nothing extra is done on close.
		super.dismiss();
	}
}
