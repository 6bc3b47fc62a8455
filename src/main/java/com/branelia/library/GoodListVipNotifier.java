/*
 * Event observer that casts each notified object to EventMessage and shows a centered
 * GiveVipPopupwindow over the goods list only for messages of type 505; any other type is ignored.
 */
package com.branelia.library;

import android.view.Gravity;

import com.branelia.event.ChatMessageObserver;
import com.branelia.event.EventMessage;
import com.branelia.widget.GiveVipPopupwindow;

class GoodListVipNotifier implements ChatMessageObserver {

	final GoodListActivity activity;

	GoodListVipNotifier(GoodListActivity activity) {
		this.activity = activity;
	}

	public void onMessage(EventMessage data) {
		if (data.type == 505) {
			GiveVipPopupwindow alert = new GiveVipPopupwindow(activity);
			alert.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void notify(Object o) {
		onMessage((EventMessage) o);
	}
}
