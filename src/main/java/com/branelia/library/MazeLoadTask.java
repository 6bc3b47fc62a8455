package com.branelia.library;

import android.os.AsyncTask;

import com.branelia.network.response.MazeGameResponse;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;

/**
 * Fetches the maze map named by the model, then starts the game; a failed fetch leaves mazeData
 * null, which startGame reports.
 */
class MazeLoadTask extends AsyncTask<Void, Void, MazeGameResponse> {
	final GameMazeActvity activity;

	MazeLoadTask(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading(true);
	}

	@Override
	protected MazeGameResponse doInBackground(Void... params) {
		return HttpUtils.getInstance().getData(activity.mazeModel.mapUrl, new HashMap<String, String>(),
				MazeGameResponse.class, false);
	}

	@Override
	protected void onPostExecute(MazeGameResponse response) {
		activity.showLoading(false);
		if (response != null && response.isSuccess()) {
			activity.mazeData = response;
		}
		activity.startGame(false);
	}
}
