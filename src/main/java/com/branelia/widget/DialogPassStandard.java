/*
 * Shows a full-screen popup over a translucent background that closes when its outside layout is
 * tapped. The constructor stores the context, and init inflates, injects and sizes the popup.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogPassStandard extends PopupWindow {
	private Context context;

	@ResId(R.id.outside_layout)
	private RelativeLayout outsideLayout;

	public DialogPassStandard(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		// This inflate overload takes no parent argument, unlike the other dialogs.
		View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_pass_standard);
		// Injection here runs before setContentView. The later click wiring only needs the
		// injected outsideLayout.
		Injector.inject(this, view);
		setContentView(view);
		setWidth(AppEnvironmentUtils.getScreenWidth(context));
		setHeight(AppEnvironmentUtils.getScreenHeight(context));
		// Focusable lets the popup take touches and the back key while it is shown.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog)));
		// Only taps on outsideLayout close the popup, so taps on views it does not cover do not.
		outsideLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
