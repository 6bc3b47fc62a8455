/*
 * Rebuilds fragment.weekReports from LearnWeekManager's stored message and redraws the adapter.
 */
package com.branelia.fragment;

import com.branelia.manager.LearnWeekManager;
import com.branelia.network.model.NativeLearnWeekModel;

/**
 * Reads the reports kept on the device into the list, newest first.
 */
class LearnWeekLoadRunnable implements Runnable {
	final LearnWeekFragment fragment;

	LearnWeekLoadRunnable(LearnWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		NativeLearnWeekModel stored = LearnWeekManager.getInstance().queryLearnWeekMessage();
		// Cleared first so that running this again does not duplicate rows; a null store leaves
		// the list empty.
		fragment.weekReports.clear();
		if (stored != null && stored.learnweekModels != null) {
			// Walks the stored list backwards, e.g. stored [a, b, c] becomes [c, b, a].
			for (int i = stored.learnweekModels.size() - 1; i >= 0; i--)
				fragment.weekReports.add(stored.learnweekModels.get(i));
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
