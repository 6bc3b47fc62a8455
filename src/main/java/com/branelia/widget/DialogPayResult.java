/*
 * Shows the outcome of a purchase with an image chosen from the purchased good and one button.
 * Clicking the button closes the dialog and then calls the caller's listener. The model must be
 * non-null, because initView reads it during construction.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDGoodModel;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogPayResult extends Dialog {

	@ResId(R.id.notify_pay_result_flag)
	private ImageView flag;
	@ResId(R.id.btn)
	private View btn;

	private HDGoodModel goodModel;
	View.OnClickListener clickListener;

	public DialogPayResult(Context context, HDGoodModel model, View.OnClickListener listener) {
		super(context, R.style.Transparent_Dialog);
		this.goodModel = model;
		this.clickListener = listener;
		init();
	}

	/**
	 * The dialog is dismissed before the caller's listener runs, so the listener sees it already
	 * closing.
	 */
	private void initView() {
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
		// A positive extraBook selects the complete-info image. Zero or a negative value shows the
		// plain success image.
		if (goodModel.extraBook > 0) {
			flag.setImageResource(R.drawable.notify_pay_result_completeinfo);
		} else {
			flag.setImageResource(R.drawable.notify_pay_result_ok);
		}
	}

	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_pay_result, null);

		setContentView(v);
		Injector.inject(this, v);
		initView();
		// A touch outside the dialog also closes it, without calling clickListener.
		setCanceledOnTouchOutside(true);
	}

}
