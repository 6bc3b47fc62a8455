/*
 * Builds a row of shuffled word cells above a row of pictures in card order. The picked word, the
 * picked card and its view are kept in selection fields that separate listeners fill. isMatched
 * checks a pick, onMismatch clears it and restores the cells, and isAllMatched reports the end
 * once no picture stays visible. onAllMatched shows the song popup, and onGameFinished records the
 * game and closes the screen.
 */
package com.branelia.library;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.WordLinkCardModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.widget.GameWordLinkOkSongPopupwindow;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 词图连线: words above, pictures below; a word and its picture, picked in either order, vanish
 * together. A wrong pair sounds wrong and is let go.
 */
public class GameWordLinkActivity extends TtsBaseActivity {

	WordLinkModel model;
	final ArrayList<WordLinkCardModel> cards = new ArrayList<WordLinkCardModel>();
	final ArrayList<ImageView> cardViews = new ArrayList<ImageView>();
	final ArrayList<TextView> wordViews = new ArrayList<TextView>();
	ImageView selectedCardView;
	WordLinkCardModel selectedCard;
	String selectedWord;

	public static void start(Context context, WordLinkModel model) {
		GameViews.start(context, GameWordLinkActivity.class, model);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here rather than through GameViews.open, so the back button gets
		// GameWordLinkExitListener instead of a plain finish.
		setContentView(R.layout.activity_game_base);
		model = (WordLinkModel) getIntent().getSerializableExtra("extra0");
		findViewById(R.id.btn_back).setOnClickListener(new GameWordLinkExitListener(this));
		cards.addAll(model.cardlist);
		LinearLayout board = GameViews.board(this);
		LinearLayout words = GameViews.row(this, board);
		ArrayList<String> shuffled = new ArrayList<String>();
		for (WordLinkCardModel card : cards) {
			shuffled.add(card.word);
		}
		Collections.shuffle(shuffled);
		int width = (int) getResources().getDimension(R.dimen.px_170);
		int height = (int) getResources().getDimension(R.dimen.px_180);
		for (String word : shuffled) {
			// Word cells have a null tag, and their size comes from dimension resources instead of
			// the cell's 170 by 120.
			TextView tv = GameViews.cell(this, word, null, new GameWordLinkSelectListener(this));
			tv.getLayoutParams().width = width;
			tv.getLayoutParams().height = height;
			wordViews.add(tv);
			words.addView(tv);
		}
		LinearLayout pictures = GameViews.row(this, board);
		for (int i = 0; i < cards.size(); i++) {
			ImageView iv = new ImageView(this);
			// A picture's tag is its index in cards, and its content description is the card's
			// word.
			iv.setTag(i);
			iv.setContentDescription(cards.get(i).word);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setOnClickListener(new GameWordLinkCardClickListener(this));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			params.setMargins(6, 6, 6, 6);
			pictures.addView(iv, params);
			ImageProxy.displayImage(iv, cards.get(i).coverpath);
			cardViews.add(iv);
		}
	}

	final void onWordClicked(String word) {
		speak(word);
	}

	/** Whether the picked word and picture agree; a pair that does is used up. */
	final boolean isMatched() {
		// With no card picked this is false. A match clears both picks so the next pick starts
		// over, while selectedCardView stays as it is.
		boolean matched = selectedCard != null && selectedCard.word.equals(selectedWord);
		if (matched) {
			selectedCard = null;
			selectedWord = null;
		}
		return matched;
	}

	final boolean isAllMatched() {
		for (ImageView iv : cardViews) {
			// Only VISIBLE counts as unmatched; a picture that is GONE or INVISIBLE counts as
			// matched.
			if (iv.getVisibility() == android.view.View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	/** A wrong pair: both picks are let go. */
	final void onMismatch() {
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_WRONG);
		selectedCard = null;
		selectedWord = null;
		selectedCardView = null;
		for (ImageView iv : cardViews) {
			// Resource 0 removes any background from every picture.
			iv.setBackgroundResource(0);
		}
		// Every word cell goes back to the dimension sizes set in onCreate; requestLayout applies
		// the new size.
		int width = (int) getResources().getDimension(R.dimen.px_170);
		int height = (int) getResources().getDimension(R.dimen.px_180);
		for (TextView tv : wordViews) {
			tv.getLayoutParams().width = width;
			tv.getLayoutParams().height = height;
			tv.requestLayout();
		}
	}

	final void onAllMatched() {
		GameWordLinkOkSongPopupwindow popup = new GameWordLinkOkSongPopupwindow(this, new GameWordLinkOkCallback(this));
		popup.setOnDismissListener(new GameWordLinkDismissListener(this));
		popup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
	}

	final void onGameFinished() {
		recordPlayedWord(model.gameid);
		finish();
	}
}
