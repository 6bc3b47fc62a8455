/*
 * After a gift exchange reports its result, reloads the children and then posts Boolean.TRUE to
 * ResultCallback listeners on the EventBus.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.widget.GiftExchangeDialog.OnResult;

class ParentModeGiftExchangeListener implements OnResult {
	final ParentModeActivity activity;

	ParentModeGiftExchangeListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult() {
		activity.loadChildren();
		EventBus.post(ResultCallback.class, Boolean.TRUE);
	}
}
