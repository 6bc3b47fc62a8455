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
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.WordLinkCardModel;
import com.branelia.widget.DialogGameFinish;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 翻翻翻: every card of the model lies twice face down; all faces show for a moment, then the
 * player turns two at a time. A pair stays open, two different cards close again. The hint button
 * opens one unfound pair until it is found.
 */
public class GameTurnOverActivity extends TtsBaseActivity implements View.OnClickListener,
		DialogGameFinish.GameFinishDismissInterface {

	static final int PREVIEW_MS = 2000;
	static final int CLOSE_MS = 800;

	LinkUpModel model;
	final ArrayList<String> cards = new ArrayList<String>();
	final ArrayList<TextView> cardViews = new ArrayList<TextView>();
	boolean[] found;
	int first = -1, second = -1;
	String currentHint;
	boolean previewing;

	public static void start(Context context, LinkUpModel model) {
		GameViews.start(context, GameTurnOverActivity.class, model);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model = (LinkUpModel) GameViews.open(this);
		((TextView) findViewById(R.id.game_title)).setText(model.title);
		LinearLayout board = GameViews.board(this);
		LinearLayout row = null;
		for (int i = 0; i < model.cardlist.size() * 2; i++) {
			if (i % 4 == 0) {
				row = GameViews.row(this, board);
			}
			TextView card = GameViews.cell(this, "", i, this);
			cardViews.add(card);
			row.addView(card);
		}
		LinearLayout tools = GameViews.row(this, board);
		tools.addView(GameViews.cell(this, "提示", null, new GameTurnOverContinueListener(this)));
		tools.addView(GameViews.cell(this, "重玩", null, new GameTurnOverReplayListener(this)));
		tools.addView(GameViews.cell(this, "下一个", null, new GameTurnOverNextListener(this)));
		onReplayClick();
	}

	/** Shuffles the cards and shows every face for a moment. */
	final void onReplayClick() {
		cards.clear();
		for (WordLinkCardModel card : model.cardlist) {
			cards.add(card.word);
			cards.add(card.word);
		}
		Collections.shuffle(cards);
		found = new boolean[cards.size()];
		first = second = -1;
		currentHint = null;
		getHandler().removeCallbacksAndMessages(null);
		getHandler().post(new GameTurnOverUpdateTask(this));
	}

	/** Shows every face; the faces close again after PREVIEW_MS. */
	final void flipCards() {
		previewing = true;
		for (int i = 0; i < cards.size(); i++) {
			cardViews.get(i).setText(cards.get(i));
			cardViews.get(i).setBackgroundColor(GameViews.CARD_FACE);
		}
		getHandler().postDelayed(new GameTurnOverRefreshTask(this), PREVIEW_MS);
	}

	/** Found cards stay open, the open pair and the hinted cards show, the rest show their backs. */
	final void refreshCardBackground() {
		previewing = false;
		for (int i = 0; i < cards.size(); i++) {
			boolean open = found[i] || i == first || i == second || cards.get(i).equals(currentHint);
			cardViews.get(i).setText(open ? cards.get(i) : "?");
			cardViews.get(i).setBackgroundColor(found[i] ? GameViews.CARD_DONE : open ? GameViews.CARD_FACE : GameViews.CARD_BACK);
		}
	}

	/** Turns the unmatched open pair back. */
	final void closeCards() {
		first = second = -1;
		refreshCardBackground();
	}

	@Override
	public void onClick(View v) {
		int i = (Integer) v.getTag();
		if (previewing || found[i] || i == first || second >= 0) {
			return;
		}
		if (first < 0) {
			first = i;
			speak(cards.get(i));
			refreshCardBackground();
			return;
		}
		second = i;
		if (cards.get(first).equals(cards.get(second))) {
			found[first] = found[second] = true;
			if (cards.get(first).equals(currentHint)) {
				currentHint = null;
			}
			speak(cards.get(i));
			closeCards();
			if (isAllFound()) {
				recordPlayedWord(model.linkupid);
				SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
				new DialogGameFinish(this, this).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
			}
		} else {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_TURNOVER_ERROR);
			refreshCardBackground();
			getHandler().postDelayed(new GameTurnOverCloseTask(this), CLOSE_MS);
		}
	}

	final boolean isAllFound() {
		for (boolean f : found) {
			if (!f) {
				return false;
			}
		}
		return true;
	}

	/** Opens the first pair not found yet. */
	final void showHint() {
		for (int i = 0; i < cards.size(); i++) {
			if (!found[i]) {
				currentHint = cards.get(i);
				refreshCardBackground();
				return;
			}
		}
	}

	/** The next game is the list: only a finished board goes back to it. */
	final void onNextClick() {
		if (isAllFound()) {
			finish();
		} else {
			showToast("请先完成当前游戏");
		}
	}

	@Override
	public void gameFinishDismiss() {
	}
}
