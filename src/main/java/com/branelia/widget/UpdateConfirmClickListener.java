package com.branelia.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class UpdateConfirmClickListener implements View.OnClickListener{
	
	final UpdatePopupWindow popupWindow;
	
	UpdateConfirmClickListener(UpdatePopupWindow popupWindow){
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// mContent is the download address of the new version, opened by the browser. A forced
		// update (state 2) keeps the popup up.
		if (!TextUtils.isEmpty(popupWindow.mContent)) {
			popupWindow.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(popupWindow.mContent)));
		}
		if (popupWindow.mState != 2) {
			popupWindow.dismiss();
		}
	}
	
}
