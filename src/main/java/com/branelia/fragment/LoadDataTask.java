/*
 * Loads the jigsaw scene data for GameThinkLinkBaseFragment off the UI thread and then updates the
 * fragment on the UI thread. doInBackground requests the data for the lesson's scene. When the
 * request returns null it falls back to the response cached in LessonCacheManager. A successful
 * response is stored on the fragment and in the cache, and then the fragment parses it.
 * onPostExecute hides loading, shows or hides the remaining-count label, and hands control to
 * onDataLoaded.
 */
package com.branelia.fragment;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.GyLog;

class LoadDataTask extends AsyncTask<Void, Void, Boolean>
{
	final GameThinkLinkBaseFragment fragment;

	LoadDataTask(GameThinkLinkBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		// The start time is used only for the timing log below.
		long start = SystemClock.uptimeMillis();
		GyLog.d("GetDataTask doInBackground start ...");
		JigsawGameResponse response = JigsawRequest.getSceneGameData(fragment.lessonModel.getSceneInfoModel().sceneId);
		
		// fall back to the cached response when the request fails
		if(response == null)
        {
         	JigsawGameResponse cacheResponse = LessonCacheManager.getInstance().getJigsawGameResponse();
         	response = cacheResponse;
        }
		
		// A cached response also passes here and is written back to the cache; a null or
		// unsuccessful response leaves gameResponse unchanged.
		if(response != null && response.isSuccess())
        {
        	fragment.gameResponse = response;
        	LessonCacheManager.getInstance().setJigsawGameResponse(response);        	
        }
		
		GyLog.d("GetDataTask doInBackground get json use time:" + (SystemClock.uptimeMillis() - start));
		// Parsing runs on the background thread even when no new response was stored.
		fragment.parseGameData();
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		fragment.showLoading(false);
		
		// A remainCount above 0 shows the label and 0 or less hides it, but the text is set either
		// way.
		if(fragment.remainCount> 0)
			fragment.remainCountView.setVisibility(View.VISIBLE);
		else 
			fragment.remainCountView.setVisibility(View.GONE);
		
				
		// Each '*' in the app_str1018 text is replaced by remainCount; for example, a count of 3
		// puts "3" wherever '*' stood.
		fragment.remainCountView.setText(ResourceUtils.getString(R.string.app_str1018).replace("*", String.valueOf(fragment.remainCount)));
		
		if (result)
		{
			fragment.onDataLoaded();
		}
		else
			fragment.showToast(R.string.network_error);
	}
}
