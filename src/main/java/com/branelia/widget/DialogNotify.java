/*
 * Shows a message dialog with up to two labelled buttons and a divider between them. The
 * constructor inflates and injects the views. Callers then set the text and buttons, and choose
 * which buttons are visible. Every button click closes the dialog before the caller's listener
 * runs.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogNotify extends Dialog {
	@ResId(R.id.notify_left_btn)
	private TextView leftBtn;
	@ResId(R.id.notify_right_btn)
	private TextView rightBtn;
	@ResId(R.id.notify_devide_btn)
	private View btnDevide;
	
	@ResId(R.id.notify_info)
	private TextView contentTv;

	public DialogNotify(Context context) {
		super(context, R.style.Transparent_Dialog);

		init();
	}

	/**
	 * Wraps a caller listener so the dialog is dismissed first. A null listener gives a button
	 * that only closes the dialog.
	 */
	private View.OnClickListener getListener(final View.OnClickListener listener) {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();

				if (listener != null) {
					listener.onClick(v);

				}
			}
		};
	}

	private void initView() {
		
	}

	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_notify, null);

		setContentView(v);
		Injector.inject(this, v);
		initView();
	}

	public void setContent(String content) {
		contentTv.setText(content);
	}
	
	public void setLeftBtn(String btnLbl, View.OnClickListener listener) {
		leftBtn.setText(btnLbl);
		leftBtn.setOnClickListener(getListener(listener));
	}

	public void setRightBtn(String btnLbl, View.OnClickListener listener) {
		rightBtn.setText(btnLbl);
		rightBtn.setOnClickListener(getListener(listener));
	}

	/**
	 * The divider shows only when both buttons are visible, so call order matters.
	 * showLeftBtn(true) while the right button is hidden leaves the divider gone, and a later
	 * showRightBtn(true) turns it on.
	 */
	public void showLeftBtn(boolean isShow){
		leftBtn.setVisibility(isShow?View.VISIBLE: View.GONE);
		if(isShow && rightBtn.getVisibility() == View.VISIBLE){
			btnDevide.setVisibility(View.VISIBLE);
		}else{
			btnDevide.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Mirrors showLeftBtn. Hiding either button always hides the divider.
	 */
	public void showRightBtn(boolean isShow){
		rightBtn.setVisibility(isShow?View.VISIBLE: View.GONE);
		if(isShow && leftBtn.getVisibility() == View.VISIBLE){
			btnDevide.setVisibility(View.VISIBLE);
		}else{
			btnDevide.setVisibility(View.GONE);
		}
	}
}
