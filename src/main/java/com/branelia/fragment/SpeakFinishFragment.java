/*
 * Shows the result screen after a lesson's speaking exercise. When the view is created it reads
 * the current scene, lesson and scene response from LessonCacheManager, scores the lesson, draws
 * the score as digit images and uploads it. getScore must run before uploadScore and video
 * synthesis, because it sets the score field they send; it also raises the lesson's stored best
 * score and saves the lesson. The preview and share buttons both go through openResultByType,
 * which plays or shares an existing video, or else starts an MP4 build or server synthesis with a
 * callback object that holds this fragment. Listener and game-finish events are posted as disabled
 * while the view exists and as enabled once it is destroyed.
 */
package com.branelia.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EnableListener;
import com.branelia.event.EventBus;
import com.branelia.event.GameFinishEvent;
import com.branelia.event.ResultCallback;
import com.branelia.library.WatchVideoActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.media.MakeMp4Task;
import com.branelia.network.api.StudyScoreApi;
import com.branelia.network.api.SyntheticVideoRequest;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.upload.UploadScoreTask;
import com.branelia.utility.DateUtils;
import com.branelia.utility.FileUtils;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ShareUtils;
import com.branelia.utility.SpeechScoreUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class SpeakFinishFragment extends BaseFragment {
	@ResId(R.id.speakfinish_drop)
	private ImageView dropImage;
	@ResId(R.id.speakfinish_preview)
	private ImageView previewImage;
	@ResId(R.id.speakfinish_share)
	private ImageView shareImage;
	@ResId(R.id.speakfinish_addgubi)
	private LinearLayout addGubiLayout;
	@ResId(R.id.speakfinish_addnum)
	private TextView addNumText;
	@ResId(R.id.speakfinish_score_layout)
	private LinearLayout scoreLayout;
	@ResId(R.id.guabianim)
	ImageView guabiAnim;
	/**
	 * Scene response taken from LessonCacheManager. Its addMoney is the reward amount shown, and
	 * its lesson list receives the updated best score at the end of setupResult.
	 */
	private HDSceneInfoResponse sceneInfoResponse;
	HDSceneInfoModel scene;
	HDLessonInfoModel lessonDetail;

	@ResId(R.id.speakfinish_create_progress_layout)
	private View createProgressLayout;
	@ResId(R.id.speakfinish_create_progress)
	private ImageView createProgressImage;

	/**
	 * Set by getScore on the 0–10 scale with one decimal place. uploadScore and the synthesis
	 * request send this field, not the value getScore returns.
	 */
	private float score;// 得分 
	/**
	 * MP4 build started by openResultByType for a preview. onDestroyView cancels it through the
	 * parent activity, so a build still running does not outlive the view.
	 */
	private MakeMp4Task scoreTask;
	/**
	 * Video used for preview. openResultByType plays it when it names an existing file, or when
	 * hasCachedVideo is true and it starts with http.
	 */
	String localVideoPath;
	/**
	 * Server video id. When it is non-empty, share uses it directly and skips the synthesis
	 * request.
	 */
	String remoteVideoPath;

	long startTime;

	SpeakPartFragment speakPartFragment;

	String mp4Path;
	boolean hasCachedVideo = false;

	/**
	 * Returns false and does nothing for a null or empty URL. Otherwise it adds WinMedalFragment
	 * over this screen with the URL as extra0 and 5000 as extra1, and returns true.
	 */
	public boolean showWinMedal(String medalUrl) {
		boolean isShowMedal = false;
		if (!TextUtils.isEmpty(medalUrl)) {
			EventBus.post(GameFinishEvent.class, false);
			FragmentManager manager = getChildFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			WinMedalFragment view = new WinMedalFragment();
			Bundle extras = new Bundle();
			extras.putString("extra0", medalUrl);
			extras.putInt("extra1", 5000);
			view.setArguments(extras);
			view.setOnCloseListener(new SpeakFinishCloseListener(this));
			// The medal goes into this fragment's child container. commitAllowingStateLoss lets it
			// be shown even after the activity has saved its state, but the transaction is lost if
			// that saved state is restored.
			transaction.add(R.id.fragment_layout, view);
			transaction.addToBackStack(view.toString());
			transaction.commitAllowingStateLoss();
			isShowMedal = true;
		}
		return isShowMedal;
	}

	// 设置结果抬头
	private void setupResult() {
		// A null scene is reported with an empty title instead of scene.title.
		if (scene != null) {
			StatsReporter.getInstance().reportPageView((BaseFragmentActivity) getActivity(), StatsKeys.kdwKey, scene.title);
		}
		else {
			StatsReporter.getInstance().reportPageView((BaseFragmentActivity) getActivity(), StatsKeys.kdwKey, "");
		}
		dropImage.setOnClickListener(new SpeakFinishBackClickListener(this));
		previewImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openResultByType(0);
			}
		});
		shareImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openResultByType(1);
			}
		});
		// An empty listener makes the root view clickable, so taps on blank areas are consumed
		// instead of reaching views behind this fragment.
		getView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// 先记下旧分数，getScore() 可能会更新它
		float oldScore = lessonDetail.score;
		float realScore = getScore();
		// The reward needs a new best that is also at least 8. For example, old 7.5 and new 8.2
		// shows the reward, old 8.5 and new 8.2 does not, and old 6.0 and new 7.0 does not.
		if (realScore > oldScore && realScore >= 8) {
			showReward(sceneInfoResponse.addMoney);
			guabiAnim.setVisibility(View.VISIBLE);
			final AnimationDrawable anim = (AnimationDrawable) guabiAnim.getDrawable();
			if (anim != null) {
				anim.start();
			}
			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
				}
			}, 1500);
		}

		// String.valueOf keeps the decimal point, so 8.5 becomes "8.5" and is drawn as two digit
		// images around a dot image.
		showScoreDigits(String.valueOf(realScore));

		// 上传分数
		uploadScore();

		lessonDetail.studyCompleted = true;

		EventBus.post(ResultCallback.class, true);
		EventBus.post(BooleanEventListener.class, true);

		// Copies the best score into the scene list entry with the same lessonId, so the list held
		// by LessonCacheManager agrees with lessonDetail.
		for (HDLessonInfoModel hdLessonInfoModel : sceneInfoResponse.hdLessonInfoModels) {
			if (hdLessonInfoModel.lessonId.equals(lessonDetail.lessonId)) {
				hdLessonInfoModel.score = lessonDetail.score;
			}
		}
	}

	void openResultByType(final int type) {
		// The local path is used only if the file still exists on disk. Otherwise it falls through
		// to rebuilding, unless it is the server copy stored by a share.
		if (type == 0 && !TextUtils.isEmpty(localVideoPath) && FileUtils.isFileExist(localVideoPath)) {
			playVideo(localVideoPath);
		}
		else if (type == 1 && !TextUtils.isEmpty(remoteVideoPath)) {
			shareResult(remoteVideoPath);
		}
		else {
			if (type == 0) {
				// The MP4 is rebuilt when hasCachedVideo is false, when the path is empty, or when
				// a non-http path names a missing file. Only an http path with hasCachedVideo set
				// is played as is.
				if (hasCachedVideo == false || TextUtils.isEmpty(localVideoPath) || !localVideoPath.startsWith("http") && !FileUtils.isFileExist(localVideoPath)) {
					showLoading(true);
					setProgressVisible(true, true);
					scoreTask = new MakeMp4Task(scene.sceneId, lessonDetail, DateUtils.getCurrentTime(), new SpeakFinishMakeVideoCallback(this));
					scoreTask.execute();
				}
				else {
					playVideo(localVideoPath);
				}
				return;
			}

			// Type 1 with no server video id asks the server to synthesize one from the score
			// field. The callback is given the type.
			showLoading(true);
			SyntheticVideoRequest.syntheticVideo(scene.sceneId, lessonDetail.lessonId, score, new SpeakFinishShareCallback(this, type));
		}
	}

	/**
	 * Scales the bar to px_140 times progress over max, multiplying before dividing to keep
	 * integer precision. For example, if px_140 resolves to 140 px, progress 50 of 100 gives 70
	 * px. max must not be zero.
	 */
	void updateMakeMp4Progress(int max, int progress) {
		GyLog.d("MakeMp4Utils updateMakeMp4Progress:" + max + "/" + progress);
		int orgWidth = (int) (getResources().getDimension(R.dimen.px_140));
		int width = orgWidth * progress / max;
		createProgressImage.getLayoutParams().width = width;
		createProgressImage.setLayoutParams(createProgressImage.getLayoutParams());
		createProgressLayout.postInvalidate();
	}

	void setProgressVisible(boolean isVisible, boolean restart) {
		createProgressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		if (restart) {
			// Calling with 100 and 0 sets the bar width to 0, so a new build starts from an empty
			// bar.
			updateMakeMp4Progress(100, 0);
		}
	}


	/**
	 * 
	 * @return 返回0~10的成绩.注度为1
	 */
	private float getScore() {
		// Recomputes the speak score from the captions, then rounds the display score to one
		// decimal place by formatting and parsing it back.
		SpeechScoreUtils.updateLessonSpeakScore(lessonDetail, lessonDetail.hdCaptionModels);
		score = SpeechScoreUtils.getDisplayScore(lessonDetail);
		score = Float.parseFloat(SpeechScoreUtils.formatDecimal(score, 1));
		// Only a higher score replaces the stored best. A retry at 6.0 after 8.0 keeps 8.0 saved
		// but still returns 6.0.
		if (score > lessonDetail.score) {
			lessonDetail.score = score;
		}
		lessonDetail.reset();
		// Saved under scene.sceneId after reset(), so the cache receives the lesson as reset()
		// leaves it.
		LessonCacheManager.getInstance().saveLessonDetail(scene.sceneId, lessonDetail);
		return score;
	}

	private void showReward(int num) {
		// Shows a plus sign before the amount, so 5 is shown as "+5".
		addNumText.setText("" + "+" + num);
		addGubiLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null root, the layout's own root layout attributes are not resolved against the
		// container.
		return inflater.inflate(R.layout.fragment_speakfinish, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes what onViewCreated set up: the MP4 task is cancelled, and the two events posted
		// as false there are posted as true.
		getParentActivity().cancelTask(scoreTask);
		EventBus.post(EnableListener.class, true);
		EventBus.post(GameFinishEvent.class, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before setupResult, which uses the injected views, and the cache
		// reads must run before it too, since setupResult reads scene and lessonDetail.
		Injector.inject(this, view);
		sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
		scene = LessonCacheManager.getInstance().getCurScene();
		lessonDetail = LessonCacheManager.getInstance().getCurLessonDetail();

		setupResult();
		EventBus.post(EnableListener.class, false);
		EventBus.post(GameFinishEvent.class, false);
	}

	/**
	 * Adds one image per character, replacing any earlier ones. Digits use px_100 width, while the
	 * dot and any other character use px_10, the other character as a transparent spacer. For
	 * example, "10.0" gives four images, and then a cent image.
	 */
	private void showScoreDigits(String score) {
		char[] digits = score.toCharArray();

		scoreLayout.removeAllViews();
		for (int i = 0; i < digits.length; i++) {
			LinearLayout.LayoutParams params = null;
			ImageView view = new ImageView(getActivity());
			switch (digits[i]) {
			case '0':
				view.setImageResource(R.drawable.speakfinish_0);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '1':
				view.setImageResource(R.drawable.speakfinish_1);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '2':
				view.setImageResource(R.drawable.speakfinish_2);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '3':
				view.setImageResource(R.drawable.speakfinish_3);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '4':
				view.setImageResource(R.drawable.speakfinish_4);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '5':
				view.setImageResource(R.drawable.speakfinish_5);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '6':
				view.setImageResource(R.drawable.speakfinish_6);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '7':
				view.setImageResource(R.drawable.speakfinish_7);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '8':
				view.setImageResource(R.drawable.speakfinish_8);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '9':
				view.setImageResource(R.drawable.speakfinish_9);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			case '.':
				view.setImageResource(R.drawable.speakfinish_dot);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_10),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			default:
				view.setImageResource(R.drawable.transparent);
				params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_10),
				        (int) getResources().getDimension(R.dimen.px_98));
				break;
			}
			scoreLayout.addView(view, params);
		}

		// The cent image always comes last, after the score characters.
		ImageView view = new ImageView(getActivity());
		view.setImageResource(R.drawable.speakfinish_cent);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_96),
		        (int) getResources().getDimension(R.dimen.px_98));

		scoreLayout.addView(view, params);
	}

	final void playVideo(String videoPath) {
		WatchVideoActivity.launch(getActivity(), videoPath, true);
	}

	void shareResult(String videoId) {
		String wechatTitle = getActivity().getResources().getString(R.string.app_name);
		String wechatContent = ResourceUtils.getString(R.string.app_str1033);
		try {
			// '*' becomes the default child's name. Any exception on that chain, such as a missing
			// default child, falls back to the user's name.
			wechatContent = wechatContent.replace("*", AppState.getInstance().getCurrentUser().getDefaultChildren().getChildrenName());
		} catch (Exception e) {
			wechatContent = wechatContent.replace("*", AppState.getInstance().getCurrentUser().name);
		}
		wechatContent = wechatContent.replace("#", scene.title);
		// The video id is the mixvideoId query parameter of the shared link.
		String url = "http://share.example:8080/app/share.jsp?mixvideoId=" + videoId;
		ShareUtils.shareVideo(getActivity(), wechatTitle, wechatContent, url);

	}

	// 上传分数接口
	private void uploadScore() {
		// Joins each speak line as content, a '|', then its speakAverWordScore, with '_' between
		// lines. Two lines A and B give "A|a_B|b", where a and b are their scores. Null items and
		// non-speak lines are skipped, which leaves an empty string when there are none.
		StringBuffer scoreSb = new StringBuffer();
		for (HDCaptionModel item : lessonDetail.hdCaptionModels) {
			if (item != null && item.isSpeakLine()) {
				if (scoreSb.length() > 0) {
					scoreSb.append("_");
				}
				scoreSb.append(item.getContent()).append("|").append(item.speakAverWordScore);
			}
		}
		String partScores = scoreSb.toString();

		// The upload task is only built here, not run. It goes to the medal callback together with
		// the request.
		UploadScoreTask uploadScoreTask = new UploadScoreTask(scene.sceneId, lessonDetail.lessonId, score, partScores);
		showLoading(true);
		StudyScoreApi.setStuScore(scene.sceneId, lessonDetail.lessonId, score, partScores, new SpeakFinishMedalCallback(this, uploadScoreTask));
	}

}
