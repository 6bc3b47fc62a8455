/*
 * Shows the circle map's right and wrong words as shuffled cells, four to a row. It counts correct
 * taps in found until that equals the number of right words, then records the map and shows the
 * finish dialog.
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
import com.branelia.widget.DialogGameFinish;
import com.branelia.widget.gamenew.CirclemapModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Circle map: the player taps every word that belongs in the circle around the title. A word
 * that does not belong sounds wrong; when all belonging words are in, the game is done.
 */
public class GameCircleMapActivity extends TtsBaseActivity implements View.OnClickListener,
		DialogGameFinish.GameFinishDismissInterface {

	CirclemapModel model;
	int found;

	public static void start(Context context, CirclemapModel model) {
		GameViews.start(context, GameCircleMapActivity.class, model);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model = (CirclemapModel) GameViews.open(this);
		((TextView) findViewById(R.id.game_title)).setText(model.title);
		// rightWords must be non-null because it seeds the list; wrongWords may be null.
		ArrayList<String> words = new ArrayList<String>(model.rightWords);
		if (model.wrongWords != null) {
			words.addAll(model.wrongWords);
		}
		Collections.shuffle(words);
		LinearLayout board = GameViews.board(this);
		LinearLayout row = null;
		for (int i = 0; i < words.size(); i++) {
			// A new row starts at every fourth word: six words give rows of four and two.
			if (i % 4 == 0) {
				row = GameViews.row(this, board);
			}
			row.addView(GameViews.cell(this, words.get(i), words.get(i), this));
		}
		speak(model.title);
	}

	@Override
	public void onClick(View v) {
		String word = (String) v.getTag();
		// Every tapped word is spoken, right or wrong.
		speak(word);
		if (!model.rightWords.contains(word)) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_WRONG);
			return;
		}
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_OK);
		v.setBackgroundColor(GameViews.CARD_DONE);
		// Disabling the cell keeps a right word from being counted twice in found.
		v.setEnabled(false);
		// Finishing needs found to reach rightWords.size() exactly, one tap per right cell.
		if (++found == model.rightWords.size()) {
			recordPlayedWord(model.circlemapid);
			new DialogGameFinish(this, this).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
		}
	}

	@Override
	public void gameFinishDismiss() {
		finish();
	}
}
