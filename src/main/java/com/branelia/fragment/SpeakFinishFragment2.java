/*
 * Shows the newer lesson result screen. It scores the lesson from cached data, shows the score as
 * a whole number out of 100, uploads it and loads the first page of top children for the lesson
 * into a horizontal list. getScore keeps the 0–10 score in the score field and returns it
 * multiplied by ten, so the display and the reward check use 0–100, while the upload, synthesis
 * and top-list requests send the 0–10 value. Preview and share go through openResultByType, and
 * showGoldReward keeps a counter in shared preferences and offers a harder level at set counts.
 * Events posted as disabled on view creation are posted as enabled on destroy.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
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
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.upload.UploadScoreTask;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ShareUtils;
import com.branelia.utility.FileUtils;
import com.branelia.utility.SpeechScoreUtils;
import com.branelia.utility.DateUtils;
import com.branelia.widget.HorizontalListView;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class SpeakFinishFragment2 extends BaseFragment {
	@ResId(R.id.speakfinish_close)
	private RelativeLayout closeLayout;
	@ResId(R.id.speakfinish_preview)
	private ImageView previewImage;
	@ResId(R.id.speakfinish_share)
	private ImageView shareImage;
	@ResId(R.id.speakfinish_score_txt)
	private TextView scoreText;
	@ResId(R.id.speakfinish_addnum)
	private TextView addNumText;

	/**
	 * Holds the top-children list, filled through ChildrenGridAdapter, which setupResult creates.
	 */
	@ResId(R.id.children_hlv)
	private HorizontalListView childrenListView;
	ChildrenGridAdapter childrenAdapter;

	@ResId(R.id.more_layout)
	private RelativeLayout moreLayout;

	@ResId(R.id.guabianim)
	ImageView guabiAnim;
	private HDSceneInfoResponse sceneInfoResponse;
	HDSceneInfoModel scene;
	HDLessonInfoModel lessonDetail;

	@ResId(R.id.speakfinish_create_progress_layout)
	private View createProgressLayout;
	@ResId(R.id.speakfinish_create_progress)
	private ImageView createProgressImage;

	/**
	 * Set by getScore on the 0–10 scale with one decimal place. Upload, synthesis and the top-list
	 * request send this value, not the ×10 return value.
	 */
	float score;// 得分 
	private MakeMp4Task scoreTask;
	String localVideoPath;
	String remoteVideoPath;

	long startTime;

	SpeakPartFragment speakPartFragment;

	String mp4Path;
	boolean hasCachedVideo = false;

	/**
	 * Children shown so far. loadChildrenPage derives the next page number from its size.
	 */
	ArrayList<HDChildrenModel> topChildren = new ArrayList<HDChildrenModel>();

	/**
	 * Same medal overlay as the other result screen. An empty URL returns false, otherwise
	 * WinMedalFragment is committed into the child container with state loss allowed, and true is
	 * returned.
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
			view.setOnCloseListener(new SpeakFinish2CloseListener(this));
			transaction.add(R.id.fragment_layout, view);
			transaction.addToBackStack(view.toString());
			transaction.commitAllowingStateLoss();
			isShowMedal = true;
		}
		return isShowMedal;
	}

	/**
	 * Lesson id captured in setupResult. It stays "" when lessonDetail is null.
	 */
	String currentLessonId = "";

	// 设置结果抬头
	private void setupResult() {
		if (scene != null) {
			StatsReporter.getInstance().reportPageView((BaseFragmentActivity) getActivity(), StatsKeys.kdwKey, scene.title);
		}
		else {
			StatsReporter.getInstance().reportPageView((BaseFragmentActivity) getActivity(), StatsKeys.kdwKey, "");
		}
		if (lessonDetail != null) {
			currentLessonId = lessonDetail.lessonId;
		}

		closeLayout.setOnClickListener(new SpeakFinish2BackClickListener(this));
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
		// An empty listener makes the root clickable, so taps do not fall through to views
		// underneath.
		getView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// 先记下旧分数，getScore() 可能会更新它
		float oldScore = lessonDetail.score;
		float realScore = getScore();
		// realScore is 0-100 while the old best is 0-10: the reward needs the old best beaten and
		// 8 of 10 reached.
		if (realScore > oldScore * 10 && realScore >= 80) {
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

		// The int cast truncates, so 85.0 shows "85". getScore has already rounded to one decimal,
		// so that decimal becomes the last whole digit.
		showScoreText(String.valueOf((int) realScore));

		// 上传分数
		uploadScore();

		lessonDetail.studyCompleted = true;

		EventBus.post(ResultCallback.class, true);
		EventBus.post(BooleanEventListener.class, true);

		// Writes the best score back into the matching entry of the scene list, which
		// showGoldReward later reads.
		for (HDLessonInfoModel hdLessonInfoModel : sceneInfoResponse.hdLessonInfoModels) {
			if (hdLessonInfoModel.lessonId.equals(lessonDetail.lessonId)) {
				hdLessonInfoModel.score = lessonDetail.score;
			}
		}

		moreLayout.setOnClickListener(new SpeakFinish2MoreClickListener(this));

		// 设置孩子头像
		childrenAdapter = new ChildrenGridAdapter(this, getActivity());
		// The adapter is set before the first page loads, so the refresh call asks for page 1.
		childrenListView.setAdapter(childrenAdapter);
		loadChildrenPage(true);
	}

	void openResultByType(final int type) {
		// Type 0 plays the video and type 1 shares it. A local file is used only while it still
		// exists. Otherwise the MP4 is built, a server copy stored by a share is played, or
		// server synthesis is requested.
		if (type == 0 && !TextUtils.isEmpty(localVideoPath) && FileUtils.isFileExist(localVideoPath)) {
			playVideo(localVideoPath);
		}
		else if (type == 1 && !TextUtils.isEmpty(remoteVideoPath)) {
			shareResult(remoteVideoPath);
		}
		else {
			if (type == 0) {
				// Rebuild unless a cached video is flagged and its path is either an http address
				// or an existing file.
				if (hasCachedVideo == false || TextUtils.isEmpty(localVideoPath) || !localVideoPath.startsWith("http") && !FileUtils.isFileExist(localVideoPath)) {
					showLoading(true);
					setProgressVisible(true, true);
					scoreTask = new MakeMp4Task(scene.sceneId, lessonDetail, DateUtils.getCurrentTime(), new SpeakFinish2MakeVideoCallback(this));
					scoreTask.execute();
				}
				else {
					playVideo(localVideoPath);
				}
				return;
			}

			// Share with no server id: synthesis is requested with the 0–10 score, and the
			// callback keeps the type.
			showLoading(true);
			SyntheticVideoRequest.syntheticVideo(scene.sceneId, lessonDetail.lessonId, score, new SpeakFinish2ShareCallback(this, type));
		}
	}

	/**
	 * The bar width is px_140 × progress / max in integer math. For example, 30 of 120 with a 140
	 * px base gives 35 px. max must not be zero.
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
			updateMakeMp4Progress(100, 0);
		}
	}

	private void loadChildrenPage(boolean isRefresh) {
		int refreshPage = 1;
		if (!isRefresh) {
			// A refresh uses page 1. Otherwise the page is size/5 + 1, plus 1 more for a partial
			// page. For example, 10 children give 3, and 7 children give 1 + 1 + 1 = 3.
			refreshPage = (topChildren.size() / 5 + 1) + ((topChildren.size() % 5 > 0) ? 1 : 0);
		}
		showLoading(true);
		// Pages hold 5 entries. isRefresh is passed on to TopStudentCallback.
		StudyScoreApi.getTopLessonList(refreshPage, 5, scene.sceneId, lessonDetail.lessonId, score, new TopStudentCallback(this, isRefresh));
	}

	final void showGoldReward() {
		// Recognition level 3 resets the counter to 0 and shows nothing.
		if (SpeechScoreUtils.getRecognizeLevel() == 3) {
			SharedPreferencesUtils.putInt("gold_num", 0);
			return;
		}
		else {
			int curGoldNum = SharedPreferencesUtils.getInt("gold_num", 0);
			GyLog.e("curGoldNum----1 = " + curGoldNum);
			// A scene with medal equal to 1 leaves the counter unchanged.
			if (scene.medal != 1) {
				boolean isFinish = true;
				float sumScore = 0;
				// Every lesson must have a score above 0, and the total must reach 8.5 per lesson.
				// Scores of 9, 8 and 9 give 26 ≥ 25.5 and count. An empty lesson list also counts,
				// since 0 ≥ 0.
				for (int i = 0; i < sceneInfoResponse.hdLessonInfoModels.size(); i++) {
					if (sceneInfoResponse.hdLessonInfoModels.get(i).score <= 0) {
						isFinish = false;
						break;
					}
					else {
						sumScore += sceneInfoResponse.hdLessonInfoModels.get(i).score;
					}
				}

				if (isFinish && sumScore >= 8.5f * sceneInfoResponse.hdLessonInfoModels.size()) {
					curGoldNum++;
					GyLog.e("curGoldNum----2 = " + curGoldNum);
					SharedPreferencesUtils.putInt("gold_num", curGoldNum);
				}
				else {
					return;
				}

				// The dialog appears at counts 20, 23, 26 and so on: from 20 onward, every third
				// count.
				if (curGoldNum - 20 >= 0 && (curGoldNum - 20) % 3 == 0) {
					// The positive button goes to SpeakFinish2ParentModeListener. The negative
					// button only closes the dialog, and touches outside do not close it.
					AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage("你读的非常棒，要不要去挑战更高难度").setPositiveButton("去设置", new SpeakFinish2ParentModeListener(this)).setNegativeButton("再练练", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.show();
				}
			}
			else {
				return;
			}
		}
	}

	private void showReward(int num) {
		// Only sets the text, for example 5 gives "奖励5呱币". The visibility of the reward views is
		// not changed here.
		addNumText.setText("奖励" + num + "呱币");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_speakfinish2, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels any MP4 build and posts as true the two events that onViewCreated posted as
		// false.
		getParentActivity().cancelTask(scoreTask);
		EventBus.post(EnableListener.class, true);
		EventBus.post(GameFinishEvent.class, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
		scene = LessonCacheManager.getInstance().getCurScene();
		lessonDetail = LessonCacheManager.getInstance().getCurLessonDetail();

		setupResult();
		EventBus.post(EnableListener.class, false);
		EventBus.post(GameFinishEvent.class, false);
		// A second page view is reported under p15Key with the reporter's current page.
		StatsReporter.getInstance().reportPageView(getParentActivity(), StatsKeys.p15Key, StatsReporter.getInstance().currentPage);
	}

	final void playVideo(String videoPath) {
		WatchVideoActivity.launch(getActivity(), videoPath, true);
	}

	void shareResult(final String videoId) {
		String wechatTitle = getActivity().getResources().getString(R.string.app_name);
		String wechatContent = ResourceUtils.getString(R.string.app_str1033);
		try {
			wechatContent = wechatContent.replace("*", AppState.getInstance().getCurrentUser().getDefaultChildren().getChildrenName());
		} catch (Exception e) {
			wechatContent = wechatContent.replace("*", AppState.getInstance().getCurrentUser().name);
		}
		wechatContent = wechatContent.replace("#", scene.title);
		String url = "http://share.example:8080/app/share.jsp?mixvideoId=" + videoId;
		// The share listener is registered before sharing starts, and only when the activity is a
		// BaseSocialActivity.
		if (getActivity() instanceof BaseSocialActivity) {
			((BaseSocialActivity) getActivity()).setShareListener(new SpeakFinish2ShareListener(this));
		}
		ShareUtils.shareVideo(getActivity(), wechatTitle, wechatContent, url);
	}

	/**
	 * 
	 * @return 返回乘以10后的成绩
	 */
	private float getScore() {
		// The score is rounded to one decimal and stored in the field. Only a higher value
		// replaces lessonDetail.score, and the lesson is then reset and saved under scene.sceneId.
		SpeechScoreUtils.updateLessonSpeakScore(lessonDetail, lessonDetail.hdCaptionModels);
		score = SpeechScoreUtils.getDisplayScore(lessonDetail);
		score = Float.parseFloat(SpeechScoreUtils.formatDecimal(score, 1));
		if (score > lessonDetail.score) {
			lessonDetail.score = score;
		}
		lessonDetail.reset();
		LessonCacheManager.getInstance().saveLessonDetail(scene.sceneId, lessonDetail);
		// Scaled for display only. A stored 8.5 returns 85.0, while the field and
		// lessonDetail.score stay on the 0–10 scale.
		return score * 10.0F;
	}

	// 上传分数接口
	private void uploadScore() {
		// Builds "content|score" per speak line joined by '_', so lines A and B give "A|a_B|b".
		// Null and non-speak captions are skipped.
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

		// The task is built but not run here. It is handed, with the request, to
		// SpeakFinish2MedalCallback.
		UploadScoreTask uploadScoreTask = new UploadScoreTask(scene.sceneId, lessonDetail.lessonId, score, partScores);
		showLoading(true);
		StudyScoreApi.setStuScore(scene.sceneId, lessonDetail.lessonId, score, partScores, new SpeakFinish2MedalCallback(this, uploadScoreTask));
	}

	private void showScoreText(String score) {
		scoreText.setText(score);
	}

	public void setSpeakPartFragment(SpeakPartFragment speakPartFragment) {
		this.speakPartFragment = speakPartFragment;
	}

}
