/*
 * Runs a flash-card speaking drill: a stack of four cards from the shared question list is shown,
 * the current word is read aloud, and the learner records it for speech scoring. onCreate restores
 * the saved position and starts PlayReadLoadTask; shiftCards picks four models and refreshCards
 * rebuilds the card views, taking the first model as currentQuestion. startRecognition builds the
 * grammar file names and shows RecognizeBaseFragment; onResultReceived scores the result, uploads
 * the audio, stores stars per word, lesson and user, and may request a jigsaw. Delayed work goes
 * through the activity handler and is cancelled before it is replaced and on destroy.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.fragment.WinJigsawFragment;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.upload.UploadTaskManager;
import com.branelia.upload.UploadWordAudioTask;
import com.branelia.utility.AnimationHelper;
import com.branelia.utility.Direction;
import com.branelia.utility.SpeakScoreResult;
import com.branelia.utility.SpeechScoreUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class PlayReadActivity extends RecognizeSpeechActivity implements View.OnTouchListener {
	@ResId(R.id.playback)
	private ImageView playbackButton;

	@ResId(R.id.cardlayout)
	RelativeLayout cardLayout;

	@ResId(R.id.playtime)
	TextView playTime;

	@ResId(R.id.picanim)
	private ImageView picAnim;

	@ResId(R.id.voiceanim)
	private ImageView voiceAnim;

	@ResId(R.id.miclayout)
	private LinearLayout micLayout;

	@ResId(R.id.coverview)
	View coverView;

	@ResId(R.id.curtotal)
	private TextView curTotal;
	
	@ResId(R.id.hintimg)
	RelativeLayout hintImg;

	long lessonId;
	private HDSceneInfoResponse sceneInfo;
	private PlayReadLoadTask loadTask;
	private AnimationDrawable voiceAnimation;

	int total;											// 场景题目总数

	// 卡片
	private int index = 0;
	/**
	 * Filled by refreshCards from position 3 down to 0, so element 3 is the card of
	 * currentQuestion, added last and drawn on top; swipeNext animates the cards by these indices.
	 */
	ArrayList<View> cardViews = new ArrayList<View>();
	/**
	 * Four models in display order: element 0 is the current question and the others follow it in
	 * questionList, wrapping to the start.
	 */
	private ArrayList<HDQuestionModel> cardModels = new ArrayList<HDQuestionModel>();
	// 从最后1张开始赋值
	HDQuestionModel currentQuestion;
	/**
	 * Static, so its contents outlive a single activity instance; shiftCards and refreshCards
	 * index into it and wrap past its end.
	 */
	static ArrayList<HDQuestionModel> questionList = new ArrayList<HDQuestionModel>();
	/**
	 * True until the first shiftCards call, which fills all four cards starting at the restored
	 * index; later calls build from currentQuestion instead.
	 */
	private boolean firstLoad = true;
	/**
	 * Holds the stars layout and then the five star images of the pos 0 card; updateStars indexes
	 * 0 to 5 directly, so addCard must have run for pos 0 first.
	 */
	private ArrayList<View> starViews = new ArrayList<View>();

	/**
	 * At most one pending playback runnable each; scheduleWord and scheduleExample remove the
	 * previous one before posting.
	 */
	private PlayReadLoadRunnable wordTask;
	private PlayReadLoadRunnable exampleTask;
	/**
	 * Set by startTimer as the base time for the countdown in timeUpdater.
	 */
	long startTime = 0;
	boolean speaking = false;

	Runnable timeUpdater = new PlayReadCountdownRunnable(this);
	Runnable nextTask = new PlayReadStartupRunnable(this);

	RecognizeBaseFragment recognizeFragment = null;
	boolean recognizing = false;

	private GestureDetector gestureDetector = null;
	/**
	 * Set to 0 when the touched view is tagged "word" and 1 for "example", before the gesture
	 * detector sees the event.
	 */
	int clickTarget = 0;

	/**
	 * -1 means no stored score and leaves the views untouched. Otherwise the layout is shown and
	 * star image k (1 to 5) is visible when star >= k; for example, star 3 shows stars 1 to 3 and
	 * hides 4 and 5.
	 */
	private void updateStars(int star) {
		if (star != -1) {
			starViews.get(0).setVisibility(View.VISIBLE);
			starViews.get(1).setVisibility(star>0 ? View.VISIBLE : View.GONE);
			starViews.get(2).setVisibility(star>1 ? View.VISIBLE : View.GONE);
			starViews.get(3).setVisibility(star>2 ? View.VISIBLE : View.GONE);
			starViews.get(4).setVisibility(star>3 ? View.VISIBLE : View.GONE);
			starViews.get(5).setVisibility((star>4 ? View.VISIBLE : View.GONE));
		}
	}

	/**
	 * Treats the scoring level as the star count and stores it under word + lesson id + user id,
	 * the same key refreshCards reads back. The word is then replayed after 500 ms, and a level
	 * below 1 adds one to the question's failNum.
	 */
	private void saveScore(int star, float score) {
		updateStars(star);

		// 得到三星以上，如果有拼图就请求拼图
		if (!AppConfig.specialMode && star >= 3) {
			requestNextJigsaw();
		}

		String word = currentQuestion.english;
		SharedPreferencesUtils.putInt(word + lessonId + AppState.getInstance().getCurrentUserId(), star);
		scheduleWord(currentQuestion, 500);

		if(star < 1){
			currentQuestion.failNum ++;
			if(currentQuestion.failNum >= 3){
				int idx = questionList.indexOf(currentQuestion);
				if(idx >=0 && idx < questionList.size() - 1){
				}
			}
		}
	}

	/**
	 * Inflates one card for pos 0 to 3 and stacks it in cardLayout; the px_10 to px_30 margins fan
	 * the cards out, with pos 0 lowest and pos 3 furthest right.
	 */
	private void addCard(int pos, HDQuestionModel m) {
		View v = LayoutInflaterUtils.inflate(this, R.layout.play_card_item);
		ImageView img = (ImageView) v.findViewById(R.id.cardimg);
		LinearLayout starsLayout = (LinearLayout) v.findViewById(R.id.stars_layout);
		ImageView star1 = (ImageView) v.findViewById(R.id.caption_star1);
		ImageView star2 = (ImageView) v.findViewById(R.id.caption_star2);
		ImageView star3 = (ImageView) v.findViewById(R.id.caption_star3);
		ImageView star4 = (ImageView) v.findViewById(R.id.caption_star4);
		ImageView star5 = (ImageView) v.findViewById(R.id.caption_star5);

		TextView title = (TextView) v.findViewById(R.id.word);
		LinearLayout readWordLayout = (LinearLayout) v.findViewById(R.id.readwordlayout);
		// Touches on the word area go to onTouch, which reads the "word" tag to set clickTarget.
		readWordLayout.setOnTouchListener(this);
		readWordLayout.setTag("word");

		ImageProxy.displayAvatar(img, m.picture.filePath, R.drawable.test_card_1);
		title.setText(m.english);

		// Builds a span that underlines the first exact, case-sensitive occurrence of the word in
		// the example; for example, "cat" in "The cat sat" covers characters 4 to 7, and nothing
		// is underlined when the word is absent.
		SpannableString ss = new SpannableString(m.example);
		int start = m.example.indexOf(m.english);
		if (start >= 0) {
			UnderlineSpan us = new UnderlineSpan();
			ss.setSpan(us, start, start + m.english.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_464), (int) getResources().getDimension(R.dimen.px_645));
		if (pos == 3) {
			lp.leftMargin = (int) getResources().getDimension(R.dimen.px_30);
		} else if (pos == 2) {
			lp.leftMargin = (int) getResources().getDimension(R.dimen.px_20);
			lp.topMargin = (int) getResources().getDimension(R.dimen.px_10);
		} else if (pos == 1) {
			lp.leftMargin = (int) getResources().getDimension(R.dimen.px_10);
			lp.topMargin = (int) getResources().getDimension(R.dimen.px_20);
		} else if (pos == 0) {
			lp.topMargin = (int) getResources().getDimension(R.dimen.px_30);
		}
		v.setLayoutParams(lp);
		cardLayout.addView(v);
		cardViews.add(v);
		if (pos == 0) {
			// 最后一张牌添加星。
			starViews.clear();
			starViews.add(starsLayout);
			starViews.add(star1);
			starViews.add(star2);
			starViews.add(star3);
			starViews.add(star4);
			starViews.add(star5);
		}
	}

	/**
	 * Only the lesson id is put in the intent, as "extra0", which onCreate reads; onCreate takes
	 * the scene info from LessonCacheManager.
	 */
	public static void launch(Context from, long lessonId, HDSceneInfoResponse sceneInfoResponse) {
		Intent target = new Intent(from, PlayReadActivity.class);
		target.putExtra("extra0", lessonId);

		ViewEffectUtils.startActivityWithAnimation(from, target, Direction.NONE);
	}

	/**
	 * Replaces any pending word playback with a PlayReadLoadRunnable for the English word, run
	 * after delay ms on the activity handler; cancelScheduled clears it.
	 */
	void scheduleWord(HDQuestionModel m, long delay) {
		if (wordTask != null)
			getHandler().removeCallbacks(wordTask);
		wordTask = new PlayReadLoadRunnable(this, m.english);
		getHandler().postDelayed(wordTask, delay);
	}

	/**
	 * Adds WinJigsawFragment over fragment_layout with the jigsaw cover path, puts it on the back
	 * stack and plays the jigsaw sound; commitAllowingStateLoss lets the add proceed even after
	 * the activity state is saved.
	 */
	void showJigsaw(JigsawModel model) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		WinJigsawFragment f = new WinJigsawFragment();
		Bundle b = WinJigsawFragment.createArguments(model.coverPath, -1);
		f.setArguments(b);

		fragmentTransaction.add(R.id.fragment_layout, f);

		// 将此次事务添加到返回栈
		fragmentTransaction.addToBackStack(f.toString());
		fragmentTransaction.commitAllowingStateLoss();
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GET_JIGSAW);
	}

	/**
	 * Marks the jigsaw as owned (isHave = 1) before sending, shows loading, and hands the word and
	 * model to PlayReadJigsawCallback for the reply.
	 */
	private void requestJigsaw(final String word, final int type, long sceneId, String content, final JigsawModel j) {
		showLoading(true);
		j.isHave = 1;
		JigsawRequest.saveStuJigsaw(sceneId, type, j.jigsawCardId, content, new PlayReadJigsawCallback(this, word, j));
	}

	final void scheduleExample(HDQuestionModel m, long delay) {
		if (exampleTask != null)
			getHandler().removeCallbacks(exampleTask);
		exampleTask = new PlayReadLoadRunnable(this, m.example);
		getHandler().postDelayed(exampleTask, delay);
	}

	private void setRecordIcon(boolean recording) {
		if (recording) {
			picAnim.setImageResource(R.drawable.play_listen_recording);
		} else {
			picAnim.setImageResource(R.drawable.play_listen_record);
		}
	}

	/**
	 * Starting installs the animation-list drawable and keeps it in voiceAnimation; stopping falls
	 * back to the view's current drawable when nothing was started, and casts it to
	 * AnimationDrawable.
	 */
	private void playVoiceAnim(boolean play) {
		if (play) {
			voiceAnim.setVisibility(View.VISIBLE);
			voiceAnim.setImageResource(R.drawable.ani_play_listen);
			voiceAnimation = (AnimationDrawable) voiceAnim.getDrawable();
			voiceAnimation.start();
		} else {
			if (voiceAnimation == null) {
				voiceAnimation = (AnimationDrawable) voiceAnim.getDrawable();
			}
			voiceAnimation.stop();
			voiceAnim.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		playTime.setText("2 S");

		playbackButton.setOnClickListener(new PlayReadCloseListener(this));
		coverView.setVisibility(View.GONE);
		coverView.setOnClickListener(new PlayReadEmptyClickListener(this));

		micLayout.setOnClickListener(new PlayReadStartClickListener(this));

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
		// Moves the card area to the middle of screenWidth when the free space beyond its height
		// exceeds twice its top margin; for example, width 1080, height 645 and margin 100 give
		// free space 435 > 200, so topMargin becomes 217.
		if (lp != null && (AppEnvironment.screenWidth - lp.height) > (lp.topMargin * 2)) {
			lp.topMargin = (AppEnvironment.screenWidth - lp.height) / 2;
			cardLayout.setLayoutParams(lp);
		}
	}

	private void loadQuestions() {
		// Cancels an earlier load so only one PlayReadLoadTask runs.
		cancelTask(loadTask);

		loadTask = new PlayReadLoadTask(this);
		loadTask.execute();
	}

	/**
	 * Rebuilds cardModels and then the views, following the order rules in each branch below.
	 */
	final void shiftCards() {
		if (firstLoad) {
			cardModels.clear();
			firstLoad = false;
			int count = 0;
			int i = index;
			// Takes four models from index, wrapping to 0; for example, with 5 questions and index
			// 3 the cards are 3, 4, 0 and 1, and a list shorter than four repeats questions.
			while (count < 4) {
				// 大于最大数从头起
				if (i > questionList.size() - 1) {
					i = 0;
				}
				cardModels.add(questionList.get(i));
				count++;
				i++;
			}
		} else {
			HDQuestionModel m = cardModels.get(0);
			cardModels.clear();
			// Takes the three questions after currentQuestion and puts the old front card last;
			// for example, with 5 questions and the current one at 4 the cards are 0, 1, 2 and
			// then 4.
			int i = questionList.indexOf(currentQuestion) + 1;
			int count = 0;
			while (count < 3) {
				if (i > questionList.size() - 1) {
					i = 0;
				}
				cardModels.add(questionList.get(i));
				count++;
				i++;
			}
			cardModels.add(m);
		}
		refreshCards();
	}

	final void swipeNext() {
		stopMediaPlayer();
		cancelScheduled();

		// refreshCards later recomputes index from the position of currentQuestion.
		index++;

		AnimationHelper.slideIn(this, cardViews.get(3), new PlayReadAnimationListener(this));
		AnimationHelper.slideLeftAndDown(this, cardViews.get(0), null);
		AnimationHelper.slideLeftAndDown(this, cardViews.get(1), null);
		AnimationHelper.slideLeftAndDown(this, cardViews.get(2), null);
		// 动画结束后执行
		getHandler().postDelayed(new PlayReadSetupRunnable(this), 380);
	}

	/**
	 * Views are added from position 3 down to 0, so the front model's card is added last and sits
	 * on top.
	 */
	private void refreshCards() {
		cardViews.clear();
		currentQuestion = cardModels.get(0);
		for (int i = 3; i >= 0; i--) {
			addCard(i, cardModels.get(i));
		}

		String word = currentQuestion.english;
		// Shows the stars saved by saveScore for this word, lesson and user; when none are stored,
		// -1 leaves the stars as they are.
		updateStars(SharedPreferencesUtils.getInt(word + lessonId + AppState.getInstance().getCurrentUserId(), -1));

		// 位置
		index = questionList.indexOf(currentQuestion);
		// Shows a 1-based position; for example, index 2 of total 10 shows "3/10".
		curTotal.setText((index + 1) + "/" + total);

		// Auto-play of the word is skipped while the hint image is visible.
		if(hintImg.getVisibility() != View.VISIBLE){
			// 延迟500ms
			scheduleWord(currentQuestion, 500);
		}
	}

	/**
	 * Records the start time and posts timeUpdater at once; onDestroy removes it.
	 */
	final void startTimer() {
		startTime = System.currentTimeMillis();
		getHandler().postDelayed(timeUpdater, 0);
	}

	/**
	 * Nulls both fields so the next schedule call has nothing left to remove.
	 */
	final void cancelScheduled() {
		if (wordTask != null) {
			getHandler().removeCallbacks(wordTask);
			wordTask = null;
		}
		if (exampleTask != null) {
			getHandler().removeCallbacks(exampleTask);
			exampleTask = null;
		}
	}

	/**
	 * Does nothing in special mode or without scene info; otherwise asks the scene for the next
	 * jigsaw for the front card's word and saves it with type 3 and no content.
	 */
	private void requestNextJigsaw() {
		if (AppConfig.specialMode || sceneInfo == null) {
			return;
		}
		String word = cardModels.get(0).english;
		JigsawModel j = sceneInfo.getNextJigsawMedel(word);
		if (j != null) {
			requestJigsaw(word, 3, sceneInfo.getSceneInfoModel().sceneId, null, j);
		}
	}

	/**
	 * Shows the recording icon and animation, then builds the grammar list: the question's own
	 * grammar when answers is null, else one file per answer in order. Nothing happens when there
	 * is no current question.
	 */
	final void startRecognition() {
		if (currentQuestion != null) {
			setRecordIcon(true);
			playVoiceAnim(true);
			String curEnglish = currentQuestion.id;

			String[] curGrammar = null;
			if (currentQuestion.answers == null) {
				curGrammar = new String[1];
				curGrammar[0] = currentQuestion.grammar.fileName;
			} else {
				curGrammar = new String[currentQuestion.answers.size()];
				for (int i = 0; i < curGrammar.length; i++) {
					curGrammar[i] = currentQuestion.answers.get(i).grammar.fileName;
				}
			}

			showRecognizePage(curEnglish, curGrammar);
		}
	}

	/**
	 * Closes a page that is still open, removing its fragment, before the base class handles the
	 * result.
	 */
	@Override
	public void onRecognizeResult(int requestCode, Intent data) {
		if (recognizing) {
			hideRecognizePage(true);
		}
		super.onRecognizeResult(requestCode, data);
	}

	/**
	 * Ignored while recognizing. The record file is keyed by lesson and word. When
	 * getRecognizeBundle returns null nothing is shown and recognizing stays false; otherwise
	 * PlayReadTickRunnable is posted 300 ms after the commit.
	 */
	public void showRecognizePage(String id, String[] grammar) {
		if (recognizing)
			return;

		// 本次跟读的录音文件
		setRecordFile(AppEnvironment.getVoiceFileByMd5(lessonId, currentQuestion.english));

		GyLog.d("showRecognizeSpeechPage:" + Arrays.toString(grammar));
		Bundle b = getRecognizeBundle(grammar);
		if (b != null) {
			recognizeFragment = null;
			recognizeFragment = new RecognizeBaseFragment();
			recognizeFragment.setArguments(b);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_layout, recognizeFragment);
			fragmentTransaction.commitAllowingStateLoss();
			getHandler().postDelayed(new PlayReadTickRunnable(this), 300);
			recognizing = true;
		}
	}

	/**
	 * Parses the "items" entry into word scores and scores them at the current recognize level;
	 * the level becomes the star count and the average becomes the uploaded score. Any exception,
	 * including one from a missing "items" entry, is printed, and then no score is saved.
	 */
	@Override
	protected void onResultReceived(Map<String, String> map) {

		if (map != null) {
			try {
				String itemsJson = map.get("items").toString();
				GyLog.d("onRecognizeResult map items:", itemsJson);

				ArrayList<WordScore> words = SpeechScoreUtils.parseRecognizeResult(itemsJson);
				SpeakScoreResult result = SpeechScoreUtils.scoreRecognition(SpeechScoreUtils.getRecognizeLevel(), words);

				SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_RECOGNIZE_RESULT);

				// 上传语音
				UploadWordAudioTask task = new UploadWordAudioTask(lessonId, currentQuestion.english, result.averageScore);
				UploadTaskManager.getInstance().addTask(task);
				saveScore(result.level, result.averageScore);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Always resets the cover, icon and animation and stops recognition; with hideBar it also
	 * removes the fragment and clears recognizing, so showRecognizePage can run again.
	 */
	public void hideRecognizePage(boolean hideBar) {
		GyLog.d("hideRecognizeSpeechPage:" + hideBar);
		coverView.setVisibility(View.GONE);
		setRecordIcon(false);
		playVoiceAnim(false);

		if (recognizeFragment != null) {
			recognizeFragment.stopRecognize();
		}

		if (hideBar) {
			recognizing = false;
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(recognizeFragment);
			fragmentTransaction.commitAllowingStateLoss();
			recognizeFragment = null;
		}
	}

	@Override
	public String getPageName() {
		return StatsKeys.tydcKey;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_playread);
		Injector.inject(this);
		lessonId = getIntent().getLongExtra("extra0", 0);
		// Restores the last card position under the same key that onDestroy writes.
		index = SharedPreferencesUtils.getInt(""+(lessonId + AppState.getInstance().getCurrentUserId()), 0);
		gestureDetector = new GestureDetector(this, new PlayReadGestureListener(this));
		sceneInfo = LessonCacheManager.getInstance().getSceneInfoResponse();
		initViews();
		// initViews must run before loading, since the card views and listeners it sets up are
		// used once cards are built.
		loadQuestions();
	}

	/**
	 * Removes the countdown and playback callbacks so they do not run after the activity is gone,
	 * then saves index for the next launch.
	 */
	@Override
	protected void onDestroy() {
		getHandler().removeCallbacks(timeUpdater);
		cancelScheduled();

		SharedPreferencesUtils.putInt(""+(lessonId + AppState.getInstance().getCurrentUserId()), index);
		super.onDestroy();
	}

	/**
	 * Passes every event to the gesture detector and always consumes it, after clickTarget has
	 * been set from the view's tag.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Object tag = v.getTag();
		if (tag.equals("word")) {
			clickTarget = 0;
		} else if (tag.equals("example")) {
			clickTarget = 1;
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
