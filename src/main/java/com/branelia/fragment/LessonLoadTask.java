/*
 * Loads a speaking lesson in the background: it merges cached detail, builds the caption list for
 * version 2 scenes, fetches grammar files, queues word and video downloads and gives grammar ids
 * to the speech activity. DownloadHandler feeds failures to reportProgress, and onProgress cancels
 * on any code but successCode. The result 1 means loaded, -1 a missing grammar file, and null no
 * activity or a cancel seen between phases.
 */
package com.branelia.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.db.WordDbManager;
import com.branelia.manager.DownloadFileManager;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordDownloadManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.utility.DateUtils;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Iterator;

class LessonLoadTask extends AsyncTask{
	final SpeakPartFragment fragment;
	/**
	 * Created in the constructor, so it binds to the looper of the thread that builds the task,
	 * which must have one.
	 */
	private Handler downloadHandler;

	/**
	 * Progress codes: only successCode lets the task go on; grammarErrorCode and cancelCode come
	 * from DownloadHandler and lead to cancel(true).
	 */
	int successCode = 1;
	int grammarErrorCode = -2;
	int cancelCode = -3;

	StringBuffer errorBuffer = new StringBuffer();

	LessonLoadTask(SpeakPartFragment fragment)
	{
		this.fragment = fragment;
		downloadHandler = new DownloadHandler(this);
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		// Copies the Object array into a String array because the raw AsyncTask type passes Object
		// params.
		return loadLesson(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onCancelled()
	{
		// Once cancelled, AsyncTask calls this instead of onPostExecute, so loading must be
		// cleared here too.
		super.onCancelled();
		if(fragment.isFragmentActive())
		{
			fragment.showLoading(false);
			fragment.showToast(R.string.notify_load_lesson_error);
		}
	}

	@Override
	protected void onPostExecute(Object obj)
	{
		onLessonLoaded((Integer)obj);
	}

	protected void onProgress(Integer progress[])
	{
		super.onProgressUpdate(progress);
		// any code other than success aborts the load
		if(progress != null && progress.length > 0 && progress[0].intValue() != successCode)
			cancel(true);
	}

	@Override
	protected void onProgressUpdate(Object params[])
	{
		onProgress((Integer[])params);
	}

	void reportProgress(Integer progress[])
	{
		publishProgress(progress);
	}

	void onLessonLoaded(Integer integer){
		// Loading is hidden even when the fragment is no longer active; the other UI steps are
		// skipped then.
		fragment.showLoading(false);
		if(fragment.isFragmentActive())
			if(integer != null && integer.intValue() == 1)
			{
				fragment.updateGalleryVisibility();
				// On the first successful load the guide is shown and the flag stored, and
				// resetLesson waits for GuideClickListener; later loads reset at once.
				if(!SharedPreferencesUtils.getBoolean("speak_hinting", false))
				{
					fragment.getParentActivity().addGuideImg(R.drawable.guide_img_speak, new GuideClickListener(this));
					SharedPreferencesUtils.putBoolean("speak_hinting", true);
				} else
				{
					fragment.resetLesson();
				}
				GyAnalyseProxy.onEvent(fragment.getActivity(), "StudyStory");
			} else{
				fragment.showToast(R.string.notify_load_lesson_error);
			}
	}

	Integer loadLesson(String args[]){
		GyLog.d("--------------------------------------------------------------InitTask start");
		RecognizeSpeechActivity activity = (RecognizeSpeechActivity)fragment.getActivity();
		if(activity == null)
			return null;
		// A cached detail replaces the fragment's lesson model but keeps the score from the model
		// it replaces.
		HDLessonInfoModel cachedLesson = LessonCacheManager.getInstance().loadLessonDetail(fragment.sceneInfoModel.sceneId, fragment.lessonInfoModel.lessonId);
		if(cachedLesson != null)
		{
			cachedLesson.score = fragment.lessonInfoModel.score;
			fragment.lessonInfoModel = cachedLesson;
			LessonCacheManager.getInstance().setCurLessonDetail(fragment.lessonInfoModel);
		}
		if(fragment.sceneInfoModel.version == 2)
		{
			fragment.lessonInfoModel.videoPath = fragment.sceneInfoModel.videoUrl;
			fragment.lessonInfoModel.videoSize = fragment.sceneInfoModel.exReadSize;
			fragment.lessonInfoModel.startTimeV2 = DateUtils.parseTime(fragment.lessonInfoModel.startTimeStr, 25);
			fragment.lessonInfoModel.endTimeV2 = DateUtils.parseTime(fragment.lessonInfoModel.endTimeStr, 25);
			// take the scene's captions that fall inside this lesson's time range
			if(fragment.lessonInfoModel.hdCaptionModels.size() == 0)
			{
				fragment.lessonInfoModel.hdCaptionModels = new ArrayList();
				Iterator iterator = fragment.sceneInfoResponse.hdCaptionModels.iterator();
				do
				{
					if(!iterator.hasNext())
						break;
					HDCaptionModel caption = (HDCaptionModel)iterator.next();
					// Inclusive on both ends: for a lesson from 10 to 20, a caption from 12 to 20
					// is kept and one from 18 to 22 is dropped.
					if(caption.startTime >= fragment.lessonInfoModel.startTimeV2 && caption.endTime <= fragment.lessonInfoModel.endTimeV2)
						fragment.lessonInfoModel.hdCaptionModels.add(caption);
				} while(true);
			}
		}
		for(Iterator iterator = fragment.lessonInfoModel.hdCaptionModels.iterator(); iterator.hasNext();)
		{
			HDCaptionModel caption = (HDCaptionModel)iterator.next();
			if(!TextUtils.isEmpty(caption.gramUrl))
			{
				GyLog.d((new StringBuilder()).append("download grammar:").append(caption.grammarId).append(", ").append(caption.gramUrl).toString());
				String s = GrammarCacheManager.getInstance().getGrammarFilePath(caption.gramUrl);
				// The file is checked right after downloadFile returns; the first missing one ends
				// the load with -1 and later captions are not fetched.
				HttpUtils.getInstance().downloadFile(caption.gramUrl, s, downloadHandler, null);
				if(!FileUtils.fileExists(s))
					return Integer.valueOf(-1);
			}
		}

		// Checked between phases so a cancel sent through onProgress stops the work before the
		// word and video downloads are queued.
		if(isCancelled()){
			return null;
		}
		// The database is closed before any word download is queued, and a task is added only when
		// hasNewWords reports new words.
		WordDbManager wordDb = new WordDbManager(fragment.getParentActivity());
		boolean flag = wordDb.hasNewWords(fragment.lessonInfoModel);
		wordDb.closeDB();
		if(flag)
		{
			WordDownloadManager.getInstance().addTask(fragment.lessonInfoModel);
		}
		DownloadFileManager.getInstance().addTask(AppEnvironment.getVideoDir(), fragment.lessonInfoModel.videoUrl);
		if(isCancelled()){
			return null;
		}

		// Grammar ids are gathered in caption order, skipping empty ones, and handed to the
		// activity as one list.
		ArrayList arraylist = new ArrayList();
		HDCaptionModel caption;
		for(Iterator iterator = fragment.lessonInfoModel.hdCaptionModels.iterator(); iterator.hasNext(); GyLog.d("--------------------------------------------------------------"))
		{
			caption = (HDCaptionModel)iterator.next();
			if(!TextUtils.isEmpty(caption.grammarId))
			{
				arraylist.add(caption.grammarId);
			}
			GyLog.d(caption.getContent());
			GyLog.d((new StringBuilder()).append(caption.grammarId).append(" ").append(caption.startTime).append("/").append(caption.endTime).toString());
		}

		activity.setGrammars(arraylist);
		return Integer.valueOf(1);
	}
}
