/*
 * Background task that fetches jigsaw game data for the activity's current scene, falls back to
 * the cached response, and prepares the game data. Back on the UI thread it hides loading, updates
 * the count label and calls onGameDataLoaded.
 */
package com.branelia.library;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.GyLog;

class JigsawDataLoadTask extends AsyncTask<Void, Void, Boolean>{
	final NewGameBaseActivity activity;
	JigsawDataLoadTask(NewGameBaseActivity activity){
		this.activity = activity;
	}
	
	protected Boolean doInBackground(Void... params) {
		long time = SystemClock.uptimeMillis();
		GyLog.d("GetDataTask doInBackground start ...");	
		JigsawGameResponse response = JigsawRequest.getSceneGameData(activity.lessonInfo.getSceneInfoModel().sceneId);
		// fall back to the cached response when the request returns nothing
		if(response == null)
			response = LessonCacheManager.getInstance().getJigsawGameResponse();
		// Only a successful response replaces gameResponse and refreshes the cache.
		if(response != null && response.isSuccess()){
			activity.gameResponse = response;
			LessonCacheManager.getInstance().setJigsawGameResponse(response);
		}
		GyLog.d("GetDataTask doInBackground get json use time:" + (SystemClock.uptimeMillis() - time));
		// prepareGameData runs on the background thread, before onPostExecute.
		activity.prepareGameData();
		return true;
	};
	
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.showLoading(false);
		activity.countText.setVisibility(activity.count > 0 ? View.VISIBLE : View.GONE);
		// The "*" in the string is replaced by the count, e.g. count 3 puts 3 in its place; the
		// label is hidden when count is 0 or less.
		activity.countText.setText(ResourceUtils.getString(R.string.app_str1018).replace("*", String.valueOf(activity.count)));
		if(result){
			activity.onGameDataLoaded();
		}else{
			activity.showToast(R.string.network_error);
		}
	};
}
