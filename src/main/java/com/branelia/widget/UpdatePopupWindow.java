/*
 * Full-screen popup that offers an update. The constructor stores the state, content and hint,
 * then inflates the layout and injects the annotated views. It picks the cancel-button image from
 * mState and attaches the cancel and confirm listeners. Those listeners read mState and mContext
 * through package-private fields.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class UpdatePopupWindow extends PopupWindow {
	
	Context mContext;
	
	@ResId(R.id.update_btn1)
	private ImageView mBtnCancel;
	
	@ResId(R.id.update_btn2)
	private ImageView mBtnUpdate;
	
	@ResId(R.id.update_hint)
	private TextView mHintView;
	
    @ResId(R.id.update_show_bg)
	private ImageView mShow;
	
	int mState;
	String mContent;
	private String mHint;

	public UpdatePopupWindow(Context context, int state, String content, String hint){
		mContext = context;
		mState = state;
		mContent = content;
		mHint=hint;
		init();
	}
	
	private void init() {
		View view = LayoutInflaterUtils.inflate(mContext, R.layout.widget_updatepopupwindow, null);
		setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		
		Injector.inject(this, view);

		// States 1 and 2 select different cancel images, matching UpdateCancelClickListener's
		// dismiss and finish behaviour; other values leave the layout's default image.
		if(mState == 1) {
			mBtnCancel.setImageResource(R.drawable.hulue_btn);
		} 
		if(mState == 2) {
			mBtnCancel.setImageResource(R.drawable.excut_btn);
		}

		mHintView.setText(mHint);
		mBtnCancel.setOnClickListener(new UpdateCancelClickListener(this));
		mBtnUpdate.setOnClickListener(new UpdateConfirmClickListener(this));
	}
	
	
	
}
