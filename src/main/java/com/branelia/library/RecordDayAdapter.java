/*
 * Handles the answer to a verification-code request and then acts as its own countdown task. On
 * success it records the time on the activity, greys out the button and schedules itself. Each run
 * recomputes the seconds left from that time and reschedules itself one second later until none
 * are left.
 */
package com.branelia.library;

import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A sent verification code disables its button for 60 seconds, counting down on it.
 */
class RecordDayAdapter extends HttpCallback<GyBaseResponse> implements Runnable {
	final GuideToLoginActivity activity;
	final TextView vercodeView;

	RecordDayAdapter(GuideToLoginActivity activity, TextView vercodeView) {
		this.activity = activity;
		this.vercodeView = vercodeView;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.timestamp = System.currentTimeMillis();
			vercodeView.setEnabled(false);
			vercodeView.setTextColor(activity.getResources().getColor(R.color.gray));
			// A zero delay makes the first tick show the countdown at once.
			activity.getHandler().postDelayed(this, 0);
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable error) {
		activity.showLoading(false);
	}

	@Override
	public void run() {
		// While activity.isPending is set, the tick stops without rescheduling itself and leaves
		// the button disabled.
		if (activity.isPending) {
			return;
		}
		// The count comes from wall-clock time, not from counting ticks; for example, 12.5 seconds
		// elapsed gives 60 - 12 = 48.
		int countdown = 60 - (int) ((System.currentTimeMillis() - activity.timestamp) / 1000);
		if (countdown > 0) {
			vercodeView.setText(activity.getString(R.string.reget_vercode) + countdown);
			activity.getHandler().postDelayed(this, 1000);
		} else {
			vercodeView.setText(activity.getString(R.string.reget_vercode));
			vercodeView.setEnabled(true);
			vercodeView.setTextColor(activity.getResources().getColor(R.color.get_vercode_text_color));
		}
	}
}
