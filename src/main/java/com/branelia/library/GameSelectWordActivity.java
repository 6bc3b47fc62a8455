/*
 * Turns each word of a listen-choose model into a question: the word is spoken and shown among
 * shuffled choices. index moves on after a correct tap. After the last word the game is recorded
 * and the finish dialog is shown.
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
import com.branelia.network.model.ListenChooseModel;
import com.branelia.widget.DialogGameFinish;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 听音选词: each word of the model is spoken in turn and the player picks it among up to
 * OPTIONS words of the model. 再听一次 speaks it again; a wrong pick sounds wrong.
 */
public class GameSelectWordActivity extends TtsBaseActivity implements View.OnClickListener,
		DialogGameFinish.GameFinishDismissInterface {

	static final int OPTIONS = 4;

	ListenChooseModel model;
	int index;
	private LinearLayout options;

	public static void start(Context context, ListenChooseModel model) {
		GameViews.start(context, GameSelectWordActivity.class, model);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model = (ListenChooseModel) GameViews.open(this);
		LinearLayout board = GameViews.board(this);
		// The replay cell has its own listener and a null tag, so it never reaches onClick's word
		// check.
		GameViews.row(this, board).addView(GameViews.cell(this, "再听一次", null, new ReplayClick(this)));
		options = GameViews.row(this, board);
		showQuestion();
	}

	String currentWord() {
		return model.words.get(index);
	}

	private void showQuestion() {
		((TextView) findViewById(R.id.game_title)).setText((index + 1) + "/" + model.words.size());
		ArrayList<String> others = new ArrayList<String>(model.words);
		// remove takes out only the first equal entry, so a repeated word can still be among the
		// others.
		others.remove(currentWord());
		Collections.shuffle(others);
		// At most OPTIONS - 1 other words are used: with five words, three of the four others;
		// with two words, just the one other.
		ArrayList<String> choices = new ArrayList<String>(others.subList(0, Math.min(OPTIONS - 1, others.size())));
		choices.add(currentWord());
		Collections.shuffle(choices);
		options.removeAllViews();
		for (String word : choices) {
			options.addView(GameViews.cell(this, word, word, this));
		}
		speak(currentWord());
	}

	@Override
	public void onClick(View v) {
		// A wrong tap keeps index, so the same word stays until it is picked.
		if (!currentWord().equals(v.getTag())) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_WRONG);
			return;
		}
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_OK);
		if (++index < model.words.size()) {
			showQuestion();
		} else {
			recordPlayedWord(model.gameid);
			new DialogGameFinish(this, this).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
		}
	}

	@Override
	public void gameFinishDismiss() {
		finish();
	}

	static class ReplayClick implements View.OnClickListener {
		final GameSelectWordActivity activity;

		ReplayClick(GameSelectWordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.speak(activity.currentWord());
		}
	}
}
