/*
 * Shows a static full-screen dialog whose one control, the close button, dismisses it.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogMedalRuler extends Dialog {
	@ResId(R.id.dialog_close_btn)
	private ImageView closeBtn;

	public DialogMedalRuler(Context context) {
		super(context, R.style.Transparent_Full_Dialog);

		init();
	}

	private void initView() {
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_medal_ruler, null);

		setContentView(v);
		// Injection needs the inflated view, so it comes after setContentView and before initView
		// reads closeBtn.
		Injector.inject(this, v);
		initView();
	}
}
