/*
 * HTTP callback for the military rank request. On success it stores the response and its rank
 * model on the activity, calls refreshMedal and shows the military dialog with type 3; failure
 * only hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.network.response.MilitaryRankResponse;
import com.cyrerex.lib.http.HttpCallback;

class MilitaryRankCallback extends HttpCallback<MilitaryRankResponse> {
	final NewMainActivity activity;
	MilitaryRankCallback(NewMainActivity activity){
		this.activity = activity;
	}
	public void onMilitaryRankLoaded(MilitaryRankResponse res) {
		activity.showLoading(false);
		if(res.isSuccess()){
			activity.militaryRankResponse = res;
			activity.militaryRank = res.militaryRankModel;
			activity.refreshMedal();
			activity.showMilitaryDialog(3);
		}
	}
	public void onMilitaryRankError(MilitaryRankResponse res, Throwable e) {
		activity.showLoading(false);
	}
	public void onFailed(MilitaryRankResponse res,Throwable e) {
		onMilitaryRankError(res,e);
	}
	public void onSuccess(MilitaryRankResponse res) {
		onMilitaryRankLoaded(res);
	}
}
