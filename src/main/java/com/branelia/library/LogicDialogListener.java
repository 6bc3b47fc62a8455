package com.branelia.library;

import com.branelia.widget.MyCallBack;

/**
 * A tap on the instructions lets the clock, stopped while they show, run again.
 */
class LogicDialogListener implements MyCallBack {
	final GameLogicActivity activity;

	LogicDialogListener(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack() {
		if (activity.frozen) {
			activity.unfreezeTime();
		}
	}
}
