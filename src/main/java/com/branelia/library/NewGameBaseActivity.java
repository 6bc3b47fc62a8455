package com.branelia.library;

import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the games that load the scene's game list themselves (JigsawDataLoadTask): the subclass
 * picks its games from gameResponse off the main thread, sets count to the games not yet played,
 * and starts once the list is there.
 */
public abstract class NewGameBaseActivity extends TtsBaseActivity {

	HDSceneInfoResponse lessonInfo;
	JigsawGameResponse gameResponse;
	int count;
	TextView countText;
	private JigsawDataLoadTask loadTask;

	/** Runs on the loading thread, after gameResponse is set. */
	abstract void prepareGameData();

	/** Runs on the main thread once prepareGameData is done. */
	abstract void onGameDataLoaded();

	final void loadGameData() {
		lessonInfo = LessonCacheManager.getInstance().getSceneInfoResponse();
		gameResponse = LessonCacheManager.getInstance().getJigsawGameResponse();
		showLoading(true);
		cancelTask(loadTask);
		loadTask = new JigsawDataLoadTask(this);
		loadTask.execute();
	}

	/** The game ids of this scene already played, as recordPlayedWord stores them. */
	static List<String> playedIds() {
		String ids = SharedPreferencesUtils.getString("play_" + LessonCacheManager.getInstance().getCurSceneId(), "");
		return Arrays.asList(ids.split("@"));
	}

	@Override
	protected void onDestroy() {
		cancelTask(loadTask);
		super.onDestroy();
	}
}
