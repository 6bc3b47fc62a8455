/*
 * Confirm-button handler: runs the popup's unlock callback when one is set, reports an analytics
 * action, then dismisses the popup.
 */
package com.branelia.widget;

import android.text.TextUtils;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class UnlockAffirmClickListener implements View.OnClickListener{
	
	final UnlockPopupwindow popupWindow;
	
	UnlockAffirmClickListener(UnlockPopupwindow popupWindow){
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v){
		if(null != popupWindow.mCallBack){
			popupWindow.mCallBack.unlock();
		}
		// A null or empty title is reported as "", so the reported parameter is never null.
		String param = "";
		if(!TextUtils.isEmpty(popupWindow.title))
			param = popupWindow.title;
		StatsReporter.getInstance().reportAction(StatsKeys.actionParam169, param);
		popupWindow.dismiss();
	}
	
}
