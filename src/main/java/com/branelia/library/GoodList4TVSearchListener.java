/*
 * Click handler that reads the TV device ID from askIdEdit and passes it as an int to access$4000.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class GoodList4TVSearchListener implements OnClickListener {

	final GoodList4TVUserActivity activity;

	GoodList4TVSearchListener(GoodList4TVUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.askIdEdit.getText().toString())) {
			activity.showToast("请输入tv设备ID");
		} else {
			int tvId;
			// Non-numeric text such as "12a", or a value past the int range such as "3000000000",
			// throws NumberFormatException, shows the same prompt and returns before any lookup.
			try {
				tvId = Integer.valueOf(activity.askIdEdit.getText().toString());
			} catch (NumberFormatException e) {
				activity.showToast("请输入tv设备ID");
				return;
			}
			GoodList4TVUserActivity.access$4000(activity, tvId);
		}
	}
}
