/*
 * Plays one think link round for the ThinkLinkModel passed as the "extra0" argument. getGameId
 * loads that model on first use, parseGameData counts the scene's unplayed games, and onDataLoaded
 * lays out the shuffled cards and schedules the speech. index holds the cardList position of the
 * card expected next; onClick advances it on a right tap, and after the last card records the word
 * and shows the finish hint, whose dismissal closes the activity.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.library.GameThinkLinkActivity1;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.ThinkCardModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.widget.DialogThinkLink;
import com.branelia.widget.DialogThinklinkFinshHint;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Think link: the cards lie around the map's sentence. Each card word is spoken in turn and the
 * player links it by tapping its card; another card sounds wrong. A tap on the sentence speaks
 * it and shows it with its translation.
 */
public class GameThinkLinkFragment extends GameThinkLinkBaseFragment implements View.OnClickListener,
		PopupWindow.OnDismissListener {

	ThinkLinkModel currentWord;
	int index;

	@Override
	String getGameId() {
		// Loaded lazily because the base class asks for the id from onViewCreated; onDataLoaded
		// and onClick rely on it having been set here.
		if (currentWord == null) {
			currentWord = (ThinkLinkModel) getArguments().getSerializable("extra0");
		}
		return currentWord.thinkleadId;
	}

	@Override
	void parseGameData() {
		remainCount = 0;
		if (gameResponse != null && gameResponse.thinkLinkList != null) {
			for (ThinkLinkModel model : gameResponse.thinkLinkList) {
				if (!GameThinkLinkActivity1.isPlayed(model.thinkleadId)) {
					remainCount++;
				}
			}
		}
	}

	@Override
	void onDataLoaded() {
		titleView.setText(currentWord.englishStr);
		titleView.setOnClickListener(new GameThinkLinkClickListener(this));
		// Shuffled on a copy, so the buttons appear in random order while cardList keeps the order
		// in which words are spoken and expected.
		ArrayList<ThinkCardModel> cards = new ArrayList<ThinkCardModel>(currentWord.cardList);
		Collections.shuffle(cards);
		LinearLayout row = new LinearLayout(getActivity());
		row.setGravity(Gravity.CENTER);
		board.addView(row);
		for (ThinkCardModel card : cards) {
			TextView tv = newButton(card.title, this);
			// The tag is compared with the expected title in onClick, so cards with equal titles
			// match each other.
			tv.setTag(card.title);
			tv.setBackgroundColor(0xFFFFB74D);
			row.addView(tv);
		}
		index = 0;
		getHandler().post(new SpeakEnglishRunnable(this));
		// The first card is spoken 1500 ms after the sentence is posted.
		getHandler().postDelayed(new SpeakCardRunnable(this), 1500);
	}

	final String currentCard() {
		return currentWord.cardList.get(index).title;
	}

	final void onLinkClick() {
		getHandler().post(new SpeakEnglishRunnable(this));
		// Assumes the host activity is a TtsBaseActivity; otherwise the cast throws.
		DialogThinkLink dialog = new DialogThinkLink((TtsBaseActivity) getActivity(), 0);
		dialog.setContent(currentWord.englishStr, currentWord.chineseStr);
		dialog.showAtLocation(getView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Once every card is linked, further taps are ignored.
		if (index >= currentWord.cardList.size()) {
			return;
		}
		if (!currentCard().equals(v.getTag())) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_WRONG);
			return;
		}
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_OK);
		v.setBackgroundColor(0xFFA5D6A7);
		v.setEnabled(false);
		// Example with three cards: the third right tap makes index 3, equal to the size, so the
		// round ends instead of speaking.
		if (++index < currentWord.cardList.size()) {
			speak(currentCard());
		} else {
			((TtsBaseActivity) getActivity()).recordPlayedWord(currentWord.thinkleadId);
			DialogThinklinkFinshHint hint = new DialogThinklinkFinshHint(getActivity());
			hint.setOnDismissListener(this);
			hint.showAtLocation(getView(), Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onDismiss() {
		getActivity().finish();
	}

	static class SpeakCardRunnable implements Runnable {
		final GameThinkLinkFragment fragment;

		SpeakCardRunnable(GameThinkLinkFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Rechecked because the delayed run may come after the last card was linked.
			if (fragment.index < fragment.currentWord.cardList.size()) {
				fragment.speak(fragment.currentCard());
			}
		}
	}
}
