/*
 * Plays one choose game fetched by its id. onCreate reads the model, builds an empty board, shows
 * loading and requests the details. DetailCallback passes a successful response to onDetailLoaded,
 * which starts at question 0. Each answer cell carries its english as its tag, and onClick
 * compares that with the question's english. A right answer moves to the next question or, after
 * the last one, records the game and shows the finish dialog.
 */
package com.branelia.library;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.GameToolApi;
import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network.response.GameChooseDetailResponse;
import com.branelia.widget.DialogGameFinish;
import com.cyrerex.lib.http.HttpCallback;

import java.util.ArrayList;

/**
 * 选选选: the game's questions are fetched, then each shows its sentence (example) and its
 * answers; the answer whose english is the question's english is right. A wrong answer sounds
 * wrong.
 */
public class GameChooseActivity extends TtsBaseActivity implements View.OnClickListener,
		DialogGameFinish.GameFinishDismissInterface {

	GameChooseModel model;
	ArrayList<HDQuestionModel> questions;
	int index;
	private LinearLayout options;

	public static void start(Context context, GameChooseModel model) {
		GameViews.start(context, GameChooseActivity.class, model);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model = (GameChooseModel) GameViews.open(this);
		// open must run first: it sets the layout whose game container board looks up.
		options = GameViews.board(this);
		showLoading(true);
		GameToolApi.getChooseGameDetail(model.chooseId, new DetailCallback(this));
	}

	final void onDetailLoaded(GameChooseDetailResponse response) {
		// An empty question list leaves the board blank, with only an error toast.
		if (response.questions == null || response.questions.isEmpty()) {
			showToast(R.string.network_error);
			return;
		}
		questions = response.questions;
		index = 0;
		showQuestion();
	}

	private void showQuestion() {
		HDQuestionModel question = questions.get(index);
		((TextView) findViewById(R.id.game_title)).setText(question.example);
		options.removeAllViews();
		// All answers share one row, however many there are.
		LinearLayout row = GameViews.row(this, options);
		for (HDQuestionModel answer : question.answers) {
			row.addView(GameViews.cell(this, answer.english, answer.english, this));
		}
		speak(question.example);
	}

	@Override
	public void onClick(View v) {
		HDQuestionModel question = questions.get(index);
		// equals is called on the question's english, so a tag that doesn't match only sounds
		// wrong and keeps the same index.
		if (!question.english.equals(v.getTag())) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_WRONG);
			return;
		}
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_OK);
		speak(question.english);
		if (++index < questions.size()) {
			showQuestion();
		} else {
			// Only completing every question records the game as played.
			recordPlayedWord(model.chooseId);
			new DialogGameFinish(this, this).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
		}
	}

	@Override
	public void gameFinishDismiss() {
		finish();
	}

	static class DetailCallback extends HttpCallback<GameChooseDetailResponse> {
		final GameChooseActivity activity;

		DetailCallback(GameChooseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(GameChooseDetailResponse response) {
			activity.showLoading(false);
			// A reply that arrives but is not a success only hides the loading state, with no
			// toast.
			if (response.isSuccess()) {
				activity.onDetailLoaded(response);
			}
		}

		@Override
		public void onFailed(GameChooseDetailResponse response, Throwable error) {
			activity.showLoading(false);
			activity.showToast(R.string.network_error);
		}
	}
}
