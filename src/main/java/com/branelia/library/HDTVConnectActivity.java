/*
 * Reads the lesson, sentence and grammar URL from the intent, then downloads the grammar on a
 * background thread and hands it to the recognizer base class. A tap on the record button adds a
 * recognition fragment. The base class then calls onRecognizeResult, which removes the fragment,
 * and onResultReceived, which scores the words and queues the upload. The recognizeFragment field
 * is the only guard against overlapping recordings: startRecognition sets it and onRecognizeResult
 * clears it.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.network.task.BackgroundExecutor;
import com.branelia.upload.UploadTVAudioTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.utility.SpeakScoreResult;
import com.branelia.utility.SpeechScoreUtils;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Map;

/**
 * The phone as the TV's microphone. A TV lesson asks (push type 7) for one sentence to be read:
 * this screen shows it, listens to the child reading it, shows the score and sends the recording
 * and score to that TV.
 */
public class HDTVConnectActivity extends RecognizeSpeechActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.tvconnect_subtitle)
	private TextView subtitleView;
	@ResId(R.id.tvconnect_record)
	private TextView recordButton;
	@ResId(R.id.tvconnect_score)
	private TextView scoreView;

	private long userId;
	private long childrenId;
	private long sceneId;
	private String lessonId;
	private String subtitle;
	private String grammar;
	private RecognizeBaseFragment recognizeFragment;

	/**
	 * The extra keys must match the ones onCreate reads back.
	 */
	public static Intent createIntent(Context context, long userid, long childrenid, long sceneid, String lessonid,
			String subtitle, String gramurl) {
		Intent intent = new Intent(context, HDTVConnectActivity.class);
		intent.putExtra("userid", userid);
		intent.putExtra("childrenid", childrenid);
		intent.putExtra("sceneid", sceneid);
		intent.putExtra("lessonid", lessonid);
		intent.putExtra("subtitle", subtitle);
		intent.putExtra("gramurl", gramurl);
		return intent;
	}

	/** From a shown screen; a sentence already shown here gives way to the new one. */
	public static void start(BaseFragmentActivity activity, long userid, long childrenid, long sceneid, String lessonid,
			String subtitle, String gramurl) {
		Intent intent = createIntent(activity, userid, childrenid, sceneid, lessonid, subtitle, gramurl);
		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv_connect);
		Injector.inject(this);
		Intent intent = getIntent();
		// A missing id extra reads as 0.
		userId = intent.getLongExtra("userid", 0);
		childrenId = intent.getLongExtra("childrenid", 0);
		sceneId = intent.getLongExtra("sceneid", 0);
		lessonId = intent.getStringExtra("lessonid");
		subtitle = intent.getStringExtra("subtitle");
		final String gramUrl = intent.getStringExtra("gramurl");
		// The local grammar file name for the URL; when it is empty no file is downloaded and
		// every recording attempt ends in the failure toast.
		grammar = GrammarCacheManager.getInstance().getGrammarFileName(gramUrl);

		titleView.setText(R.string.tv_connect_title);
		subtitleView.setText(subtitle);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		recordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRecognition();
			}
		});
		// The sentence's grammar file, then the recognizer is readied with it.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// An empty list is still passed to setGrammars when there is no grammar.
				ArrayList<String> grammars = new ArrayList<String>();
				if (!TextUtils.isEmpty(grammar)) {
					// Stores the file at the cache path for the URL, the file that the grammar
					// name above refers to.
					HttpUtils.getInstance().downloadFile(gramUrl, GrammarCacheManager.getInstance().getGrammarFilePath(gramUrl), null, null);
					grammars.add(grammar);
				}
				setGrammars(grammars);
			}
		});
	}

	final void startRecognition() {
		// A second tap while a recognition is running is ignored.
		if (recognizeFragment != null) {
			return;
		}
		// The recording always goes to the index 0 voice file of this scene and lesson.
		setRecordFile(AppEnvironment.getVoiceFileByIndex(sceneId, lessonId, 0));
		Bundle bundle = TextUtils.isEmpty(grammar) ? null : getSingleGrammarBundle(grammar);
		// No grammar name, or no bundle built from it, means no recording.
		if (bundle == null) {
			showToast(R.string.notify_recognize_failed);
			return;
		}
		recognizeFragment = new RecognizeBaseFragment();
		recognizeFragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_layout, recognizeFragment);
		// commitAllowingStateLoss lets the commit go through even after the activity state has
		// been saved.
		transaction.commitAllowingStateLoss();
		// Recognition starts 300 ms after the commit. The null check skips it if a result has
		// cleared the fragment in the meantime.
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (recognizeFragment != null) {
					recognizeFragment.nextPart();
				}
			}
		}, 300);
	}

	@Override
	public void onRecognizeResult(int resultCode, Intent data) {
		if (recognizeFragment != null) {
			recognizeFragment.stopRecognize();
			getSupportFragmentManager().beginTransaction().remove(recognizeFragment).commitAllowingStateLoss();
			// Clearing the field lets the record button start a new recognition.
			recognizeFragment = null;
		}
		// The base class handles the result only after the fragment has been removed.
		super.onRecognizeResult(resultCode, data);
	}

	@Override
	protected void onResultReceived(Map<String, String> map) {
		// The scored words come from the "items" entry of the result map.
		ArrayList<WordScore> words = SpeechScoreUtils.parseRecognizeResult(map.get("items"));
		SpeakScoreResult result = SpeechScoreUtils.scoreRecognition(SpeechScoreUtils.getRecognizeLevel(), words);
		scoreView.setText(getString(R.string.tv_connect_score, result.level));
		// word:levelOrdinal:score joined by "|", as the other speaking uploads send it
		StringBuilder wordScore = new StringBuilder();
		for (WordScore word : words) {
			if (wordScore.length() > 0) {
				wordScore.append("|");
			}
			// Each word is written as word:levelOrdinal:score, e.g. "cat" at level ordinal 2 with
			// score 85 becomes "cat:2:85", and two words give "cat:2:85|dog:1:60".
			wordScore.append(word.word).append(":").append(word.level.ordinal()).append(":").append(word.score);
		}
		// The upload goes to the upload task manager's queue with the average score as text.
		UploadTaskManager.getInstance().addTask(new UploadTVAudioTask(userId, childrenId, sceneId, lessonId, subtitle,
				0, "" + result.averageScore, result.level, wordScore.toString()));
	}
}
