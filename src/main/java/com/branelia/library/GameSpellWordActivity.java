/*
 * Works through the model's words one at a time. showWord lays out cells for the word's letters
 * plus random ones, onClick accepts only the character at letterIndex, and refreshAnswer shows
 * progress in the title. Spaces are never tapped: they get no cell, and letterIndex skips over
 * them. After the last word the spell game is recorded and the finish dialog is shown.
 */
package com.branelia.library;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.SpellModel;
import com.branelia.utility.LetterImageMap;
import com.branelia.widget.DialogGameFinish;
import com.branelia.widget.spellworg.CharPoint;

import java.util.ArrayList;
import java.util.Random;

/**
 * 词词词: the letters of a word, with a few others, lie scattered; the player taps them in the
 * word's order. A wrong letter sounds wrong; a spelt word is spoken and the next one follows.
 */
public class GameSpellWordActivity extends TtsBaseActivity implements View.OnClickListener,
		DialogGameFinish.GameFinishDismissInterface {

	static final int EXTRA_LETTERS = 3;

	SpellModel model;
	int wordIndex;
	int letterIndex;
	private FrameLayout board;
	private TextView answerText;

	public static void start(Context context, SpellModel model) {
		GameViews.start(context, GameSpellWordActivity.class, model);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model = (SpellModel) GameViews.open(this);
		answerText = (TextView) findViewById(R.id.game_title);
		board = new FrameLayout(this);
		((FrameLayout) findViewById(R.id.game_container)).addView(board);
		showWord();
	}

	String currentWord() {
		return model.words.get(wordIndex);
	}

	/** Lays the word's letters and EXTRA_LETTERS random ones on shuffled points. */
	private void showWord() {
		board.removeAllViews();
		// letterIndex is reset before refreshAnswer, which reads it for the spelt part.
		letterIndex = 0;
		String word = currentWord();
		refreshAnswer();
		ArrayList<CharPoint> points = LetterImageMap.createCharPoints(this);
		Random random = new Random();
		// Letters come without spaces, plus three random lowercase ones; "ice cream" gives 8 + 3 =
		// 11 cells.
		String letters = word.replace(" ", "");
		for (int i = 0; i < EXTRA_LETTERS; i++) {
			letters += (char) ('a' + random.nextInt(26));
		}
		// Letters beyond the number of points get no cell.
		for (int i = 0; i < letters.length() && i < points.size(); i++) {
			char c = letters.charAt(i);
			// The tag is the char, boxed as a Character, which onClick compares. Matching is by
			// character, not by cell, so any cell with the right letter is accepted.
			TextView letter = GameViews.cell(this, String.valueOf(c), c, this);
			Integer image = image(c, false);
			if (image != null) {
				letter.setBackgroundResource(image);
			}
			// Cells are 90 by 90 pixels, placed by margins at each point's x and y.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(90, 90);
			params.leftMargin = points.get(i).x;
			params.topMargin = points.get(i).y;
			board.addView(letter, params);
		}
		speak(word);
	}

	private static Integer image(char c, boolean highlight) {
		// Upper and lower case use separate maps; a character missing from the map gives null, and
		// the cell keeps its plain background.
		if (Character.isUpperCase(c)) {
			return (highlight ? LetterImageMap.upperCaseHighlightImages : LetterImageMap.upperCaseImages).get(c);
		}
		return (highlight ? LetterImageMap.lowerCaseHighlightImages : LetterImageMap.lowerCaseImages).get(c);
	}

	/** The spelt part, then a blank for each letter still to find. */
	private void refreshAnswer() {
		String word = currentWord();
		// For "ice cream" with letterIndex 4 this gives "ice " and then five blanks: "ice _____".
		StringBuilder sb = new StringBuilder(word.substring(0, letterIndex));
		for (int i = letterIndex; i < word.length(); i++) {
			sb.append(word.charAt(i) == ' ' ? ' ' : '_');
		}
		answerText.setText(sb.toString());
	}

	@Override
	public void onClick(View v) {
		String word = currentWord();
		if (letterIndex >= word.length() || (Character) v.getTag() != word.charAt(letterIndex)) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_SPELLWORD_ERROR);
			return;
		}
		Integer image = image(word.charAt(letterIndex), true);
		if (image != null) {
			v.setBackgroundResource(image);
		}
		v.setEnabled(false);
		v.setVisibility(View.INVISIBLE);
		letterIndex++;
		// A space after the tapped letter is skipped, so letterIndex never rests on a space: after
		// the e of "ice" it goes from 3 to 4.
		while (letterIndex < word.length() && word.charAt(letterIndex) == ' ') {
			letterIndex++;
		}
		refreshAnswer();
		if (letterIndex == word.length()) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_SPELLWORD_SUCCESS);
			speak(word);
			if (++wordIndex < model.words.size()) {
				showWord();
			} else {
				recordPlayedWord(model.spellid);
				new DialogGameFinish(this, this).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
			}
		}
	}

	@Override
	public void gameFinishDismiss() {
		finish();
	}
}
