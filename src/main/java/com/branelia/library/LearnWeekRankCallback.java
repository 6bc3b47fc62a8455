/*
 * Ends the request that loadRank starts. Either way it hides the loading view; a failed request
 * shows an empty view whose tap runs loadRank again.
 */
package com.branelia.library;

import com.branelia.network.response.LearnWeekRankResponse;
import com.cyrerex.lib.http.HttpCallback;

class LearnWeekRankCallback extends HttpCallback<LearnWeekRankResponse> {
	final LearnWeekRankActivity activity;

	LearnWeekRankCallback(LearnWeekRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LearnWeekRankResponse response) {
		activity.showLoading(false);
		// A response that arrives but is not marked as a success leaves the screen as it was, with
		// no ranking and no retry view.
		if (response.isSuccess())
			activity.showRank(response.children);
	}

	@Override
	public void onFailed(LearnWeekRankResponse response, Throwable error) {
		activity.showLoading(false);
		activity.constructEmptyView(activity.rankList, null, new LearnWeekRankRetryListener(activity));
	}
}
