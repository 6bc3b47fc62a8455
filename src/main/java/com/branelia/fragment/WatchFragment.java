/*
 * Plays the video of one scene, looked up in SceneCacheManager by the "extra0" argument. Progress
 * callbacks move the seek bar and a countdown of the remaining time. The last position is stored
 * in shared preferences per user, child and scene, and playback resumes from it. On completion it
 * shows an "ok" overlay animation, asks WatchTvActivity to load type 2 when the watch step is not
 * yet passed, and rewinds. onDestroy reports the watch time and start count, saves the position,
 * then releases the player.
 */
package com.branelia.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventCenter;
import com.branelia.event.GameFinishEvent;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.SceneCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.upload.UploadTaskManager;
import com.branelia.upload.UploadWatchTimeTask;
import com.branelia.utility.AnimationHelper;
import com.branelia.utility.TimeFormatUtils;
import com.branelia.widget.HDVideoView;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class WatchFragment extends BaseStudyFragment implements HDVideoView.OnVideoCompleteListener, HDVideoView.OnVideoErrorListener, HDVideoView.OnVideoPauseListener,
		HDVideoView.OnVideoProgressListener {

	@ResId(R.id.video)
	HDVideoView videoView;

	@ResId(R.id.mainlayout)
	private RelativeLayout rootLayout;

	@ResId(R.id.watchfragment_bottommenus)
	View bottomMenus;

	@ResId(R.id.watchfragment_swap_language)
	ImageView swapLanguageButton;// 切换语言

	@ResId(R.id.watchfragment_playvideo)
	ImageView playButton;// 播放视频

	@ResId(R.id.watchfragment_progress)
	SeekBar progressBar;// 进度

	@ResId(R.id.watchfragment_videotime)
	private TextView timeText;// 时间

	/**
	 * Last position in ms from onVideoProgress; it is reset to 0 on completion.
	 */
	int currentProgress;
	HDSceneInfoResponse sceneInfo;// 场景信息
	HDSceneInfoModel sceneInfoModel;

	@ResId(R.id.watchtv_collect)
	ImageView collectButton;// 收藏按钮
	boolean collected;// 是否已经收藏

	/* 以下是结束动画layout中的控件 */
	private View overView;// 结束动画layout
	RelativeLayout okBackground;// ok的背景
	ImageView okButton;// ok
	ImageView goSpeakButton;// 去说一说

	private ValueAnimator fadeAnimator;
	/**
	 * Only hideOverView cancels these animators, and it reaches the slide and scale ones only
	 * while fadeAnimator is still set.
	 */
	ValueAnimator slideAnimator;
	ObjectAnimator scaleXAnimator;
	ObjectAnimator scaleYAnimator;

	/**
	 * Once set, the next startPlayback rewinds to 0 first.
	 */
	private boolean completed = false;// 播放完成
	int swapMode = 2; // 1 无中文 2 有中文
	boolean autoPlay = true;// 是否自动播放
	/**
	 * Reset on each creation and reported in onDestroy as the start count.
	 */
	int playTimes = 0;// 播放次数

	/**
	 * One shared instance, so removeCallbacks can cancel the pending hide.
	 */
	private Runnable hideMenusRunnable = new HideMenusRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playTimes = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_watch, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		long sceneId = getArguments().getLong("extra0");
		// This assumes the cache already holds the scene; a null result fails on the next line.
		sceneInfo = SceneCacheManager.getInstance().getSceneInfo(sceneId);
		sceneInfoModel = sceneInfo.getSceneInfoModel();
		initView();
	}

	private void initView() {
		((WatchTvActivity) getActivity()).showHint(true, 1);

		scheduleHideMenus();

		// Only the value 1 counts as collected; any other value shows the not-collected icon.
		if (sceneInfo.hdStoryInfoModel.isCollect == 1) {
			// 已经收藏过
			collected = true;
			collectButton.setImageResource(R.drawable.watchtv_collect);
		} else {
			// 没有收藏过
			collected = false;
			collectButton.setImageResource(R.drawable.watchtv_collect_no);
		}

		videoView.setOnClickListener(new VideoClickListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
		swapLanguageButton.setOnClickListener(new SwapLanguageClickListener(this));
		playButton.setOnClickListener(new PlayClickListener(this));
		bottomMenus.setOnClickListener(new BottomMenuClickListener(this));

		setupVideo();
	}

	@Override
	public String getPageName() {
		return "watch";
	}

	/** 更新播放按钮状态 */
	private void updatePlayButton() {
		playButton.setImageResource((videoView.isPlaying() ? R.drawable.watchtv_pausevideo : R.drawable.watchtv_playvideo));
	}

	/** 更新声音按钮的状态 */
	final void updateSwapButton() {
		swapLanguageButton.setImageResource((swapMode == 2 ? R.drawable.watchtv_ch : R.drawable.watchtv_ch_pressed));
	}

	private void setupVideo() {
		// The bar counts seconds while the player reports ms; onVideoProgress divides by 1000.
		progressBar.setMax(sceneInfoModel.duration);// 进度以秒为级别，不用ms
		progressBar.setProgress(0);
		progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, progressBar));
		// The text starts at the full duration and counts down as playback goes on.
		timeText.setText(TimeFormatUtils.formatSeconds(sceneInfoModel.duration));

		videoView.setOnVideoCompleteListener(this);
		videoView.setOnVideoPauseListener(this);
		videoView.setOnVideoProgressListener(this);
		videoView.setOnVideoErrorListener(this);
		videoView.showCaption(false, false);
		loadVideo();
	}

	private void loadVideo() {
		videoView.setVideoPath(sceneInfo.hdSceneInfoModel.getExReadUrl(), sceneInfo.hdSceneInfoModel.exReadSize, true);// 加载视频
		// Captions are attached only for version 2 scenes.
		if (sceneInfo.hdSceneInfoModel.version == 2)
			loadCaptions();
		resumePlayback();
	}

	/** 保存播放的进度 */
	private void saveProgress() {
		if (videoView != null && sceneInfoModel != null) {
			// The key is "watch_<userId>_<childId>_<sceneId>", for example "watch_7_3_42";
			// readProgress builds the same string, so the two must stay in step.
			StringBuffer key = new StringBuffer("watch_");
			key.append(AppState.getInstance().getCurrentUserId()).append("_");
			key.append(AppState.getInstance().getDefaultChildId()).append("_");
			key.append(sceneInfoModel.sceneId);

			// The stored value is the player's position in ms.
			SharedPreferencesUtils.putInt(key.toString(), videoView.getCurPlayTime());
		}
	}

	/** 读取播放的进度 */
	private int readProgress() {
		int result = 0;
		if (sceneInfoModel != null) {
			StringBuffer key = new StringBuffer("watch_");
			key.append(AppState.getInstance().getCurrentUserId()).append("_");
			key.append(AppState.getInstance().getDefaultChildId()).append("_");
			key.append(sceneInfoModel.sceneId);

			// A scene never watched before starts at 0.
			result = SharedPreferencesUtils.getInt(key.toString(), 0);
		}
		return result;
	}

	private void loadCaptions() {
		videoView.setCaptions(sceneInfo.hdCaptionModels);
		videoView.showCaption(false, false);
	}

	/** 恢复或播放视频 */
	private void resumePlayback() {
		if (sceneInfoModel == null) {
			return;
		}
		// When there is no URL, a toast is shown and playback stays untouched.
		if (TextUtils.isEmpty(sceneInfoModel.getExReadUrl())) {
			showToast(R.string.story_cannot_be_watch);
			return;
		}

		int savedProgress = readProgress();
		// The saved position is applied first; the call then toggles, pausing a running video or
		// starting a stopped one.
		videoView.seekTo(savedProgress);
		if (videoView.isPlaying()) {
			pausePlayback();
		} else {
			startPlayback();
		}
	}

	/** 开始视频的播放 */
	private void startPlayback() {
		if (videoView != null) {
			// After completion the video starts over from the beginning instead of staying at its
			// end.
			if (completed) {
				completed = false;
				videoView.seekTo(0);
			}
			videoView.startVideo(-1);
			updatePlayButton();
		}
	}

	final void seekTo(int progress) {
		// Clearing the flag first keeps startPlayback from rewinding to 0 and discarding this
		// seek.
		completed = false;
		videoView.seekTo(progress);
		startPlayback();
	}

	final void scheduleHideMenus() {
		// The pending hide is cancelled before a new one is posted, so repeated calls restart the
		// 3 s timer instead of stacking hides.
		cancelScheduledHide();
		getHandler().postDelayed(hideMenusRunnable, 3000);
	}

	final void cancelScheduledHide() {
		getHandler().removeCallbacks(hideMenusRunnable);
	}

	final void hideBottomMenus() {
		// Returns when detached, since the menu height comes from the activity's resources.
		if (getActivity() == null) {
			return;
		}

		cancelScheduledHide();
		// Hiding posts false and showBottomMenus posts true, so listeners can track menu
		// visibility.
		EventCenter.post(GameFinishEvent.class, false);
		Resources resources = getActivity().getResources();
		int bottom = (int) resources.getDimension(R.dimen.px_84);
		AnimationHelper.translate(500, bottomMenus, 0, 0, 0, bottom, //
				new HideBottomMenusListener(this));

	}

	/** 初始化结束动画 */
	private void inflateOverView() {
		// Each showOverView inflates a fresh overlay and adds it to rootLayout; old references are
		// cleared first.
		overView = null;
		okBackground = null;
		okButton = null;
		goSpeakButton = null;

		overView = LayoutInflaterUtils.inflate(getActivity(), R.layout.watch_over);
		okBackground = (RelativeLayout) overView.findViewById(R.id.okbg);
		okButton = (ImageView) overView.findViewById(R.id.ok);
		goSpeakButton = (ImageView) overView.findViewById(R.id.gospeak);

		overView.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(overView, params);
	}

	/**
	 * True from showOverView until hideOverView removes the overlay; it keeps removal to a single
	 * time.
	 */
	private boolean overShown = false;

	/** 隐藏结束动画 */
	final void hideOverView() {
		// This runs on every progress callback, so the flag makes it a cheap no-op when no overlay
		// is up.
		if (overShown) {

			if (fadeAnimator != null) {
				fadeAnimator.cancel();
				fadeAnimator = null;
				if (slideAnimator != null) {
					slideAnimator.cancel();
					slideAnimator = null;

					// The pending overRunnable is dropped as well, so it cannot fire after the
					// overlay is gone.
					getHandler().removeCallbacks(overRunnable);
					if (scaleXAnimator != null) {
						scaleXAnimator.cancel();
						scaleXAnimator = null;
					}

					if (scaleYAnimator != null) {
						scaleYAnimator.cancel();
						scaleYAnimator = null;
					}
				}
			}
			rootLayout.removeView(overView);
			overShown = false;
		}

		// Runs even when overShown is false, hiding any overlay views still referenced.
		hideOverViews();
	}

	/** 显示结束动画 */
	private void showOverView() {

		// Set before inflating, so the next progress callback can tear the overlay down.
		overShown = true;

		inflateOverView();

		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_watchtvover);

		okBackground.setVisibility(View.VISIBLE);

		// okBackground grows from 0 to px_435 in both width and height over 1000 ms, and
		// ShowOverListener carries the sequence on.
		fadeAnimator = AnimationHelper.animateSize(1000, okBackground,//
				0, (int) getResources().getDimension(R.dimen.px_435),//
				0, (int) getResources().getDimension(R.dimen.px_435),//
				new ShowOverListener(this));
	}

	/** 隐藏结束的view */
	final void hideOverViews() {
		// Nothing has been inflated until the first completion.
		if (overView != null) {
			overView.setVisibility(View.GONE);
			okBackground.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
			goSpeakButton.setVisibility(View.GONE);
		}
	}

	/** 收藏当前场景 */
	final void collectScene() {
		if (sceneInfoModel != null) {
			// The loading indicator stays up until CollectCallback handles the response.
			showLoading(true);
			SceneApi.saveCollection(sceneInfoModel.sceneId + "", new CollectCallback(this));
		}
	}

	/** 取消收藏当前场景 */
	final void cancelCollectScene() {
		if (sceneInfoModel != null) {
			showLoading(true);
			SceneApi.removeCollection(sceneInfoModel.sceneId + "", new CancelCollectCallback(this));
		}
	}

	@Override
	public void onDestroy() {
		getHandler().removeCallbacks(hideMenusRunnable);

		if (sceneInfoModel != null && videoView != null && videoView.isHasPlayed()) {
			// Milliseconds are rounded to seconds, with a 1 s minimum: 12600 gives 12+1 = 13,
			// 12500 stays 12, and 300 gives 0 and then 1.
			int playTime = videoView.getCurPlayTime() / 1000;
			if (playTime == 0 || videoView.getCurPlayTime() % 1000 > 500) {
				playTime++;
			}
			// 只要播放过，都需要记录启播次数和播放时间
			UploadWatchTimeTask uploadWatchTimeTask = new UploadWatchTimeTask(sceneInfoModel.sceneId, playTime);
			// Queued on UploadTaskManager instead of being sent from this fragment.
			UploadTaskManager.getInstance().addTask(uploadWatchTimeTask);
			// 上传播放视频action
			StatsReporter.getInstance().reportView(getParentActivity(), LessonCacheManager.getInstance().getPathLevel3(), // layer3
					playTime + "", // 播放时间
					sceneInfoModel.duration + "", // 时长
					playTimes + "", // 启播次数
					"oth");
		}

		// This must run before release, since it reads the position from videoView and does
		// nothing once that is null.
		saveProgress();

		if (videoView != null) {
			videoView.release();
			// Cleared so that later calls such as pausePlayback and saveProgress see null and skip
			// the player.
			videoView = null;
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen pauses the video; onResume does not restart it.
		pausePlayback();// 暂停video
		videoView.showBufferWaiting(true, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		videoView.showBufferWaiting(true, false);
	}

	@Override
	public void onVideoPause() {
		updatePlayButton();
	}

	@Override
	public void onVideoProgress(int current) {
		// Any progress event removes a finish overlay still on screen.
		hideOverView();// 隐藏结束动画

		currentProgress = current;

		progressBar.setProgress(current / 1000);// onVideoProgress回调的progress的时间是以ms为级别的
		// For a 120 s scene at 45300 ms, the bar shows 45 and the text shows 75 s remaining.
		timeText.setText(TimeFormatUtils.formatSeconds(sceneInfoModel.duration - current / 1000));
	}

	Runnable overRunnable = new OverRunnable(this);

	@Override
	public void onVideoComplete() {
		GyLog.d("-----finishanim");
		// The overlay is shown only on the first completion, until playback starts again.
		if (!completed) {
			showOverView();
		}
		// Type 2 is loaded only while the activity reports the watch step as not passed.
		if (!((WatchTvActivity)getActivity()).isWatchPassed()) {
			((WatchTvActivity)getActivity()).loadTypeScene(2);
		}
		completed = true;
		// The play button plays on from currentProgress, so after the end it starts over.
		currentProgress = 0;
		timeText.setText("0:00");
		pausePlayback();
	}

	@Override
	public void onVideoError(MediaPlayer mp, int what, int extra) {
	}

	/** 暂停视频 */
	public void pausePlayback() {
		// The null check covers calls that arrive after onDestroy has released the player.
		if (videoView != null) {
			videoView.pauseVideo();
			updatePlayButton();
		}
	}

	/** 点击空白区域时显示底部菜单 */
	@Override
	public void clickBlankArea() {
		showBottomMenus();
	}

	public void showBottomMenus() {
		EventCenter.post(GameFinishEvent.class, true);
		// The menus slide up from px_84 below to their rest position over 500 ms.
		AnimationHelper.translate(500, bottomMenus, //
				0, 0, (int) getResources().getDimension(R.dimen.px_84), 0, new ShowBottomMenusListener(this));
	}


}
