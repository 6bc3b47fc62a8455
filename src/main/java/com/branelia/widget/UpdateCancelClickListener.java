/*
 * Cancel-button handler whose effect depends on the popup's mState: state 1 dismisses the popup,
 * state 2 finishes the hosting NewMainActivity, and any other state does nothing.
 */
package com.branelia.widget;

import android.view.View;

import com.branelia.library.NewMainActivity;

class UpdateCancelClickListener implements View.OnClickListener{
	
	final UpdatePopupWindow popupWindow;
	
	UpdateCancelClickListener(UpdatePopupWindow popupWindow){
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if(popupWindow.mState == 1) {
			popupWindow.dismiss();
		} 
		if(popupWindow.mState == 2) {
			((NewMainActivity)popupWindow.mContext).finish();
		}
	}
	
}
