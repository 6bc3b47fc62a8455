/*
 * Click handler for one goods option: it reports the option's label under actionParam135, then
 * passes entries 1 and 2 of its positions array to access$4000.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class GoodListOptionClickListener implements OnClickListener {

	final GoodListActivity activity;
	final String label;
	final int[] positions;

	GoodListOptionClickListener(GoodListActivity activity, String label, int[] positions) {
		this.activity = activity;
		this.label = label;
		this.positions = positions;
	}

	@Override
	public void onClick(View v) {
		// Reports the label before showing the privilege image positions[1] and its action positions[2].
		StatsReporter.getInstance().reportAction(StatsKeys.actionParam135, label);
		// positions must hold at least three entries, otherwise index 2 throws
		// ArrayIndexOutOfBoundsException.
		GoodListActivity.access$4000(activity, positions[1], positions[2]);
	}
}
