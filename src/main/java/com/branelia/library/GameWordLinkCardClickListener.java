/*
 * Handles a tap on a picture card in the word-link game. It records the card, then highlights it
 * when no word is selected yet, hides it together with its matching word when isMatched holds, or
 * calls onMismatch otherwise.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;

/**
 *  卡牌点击事件
 * 
 */
class GameWordLinkCardClickListener implements OnClickListener {

	final GameWordLinkActivity activity;

	GameWordLinkCardClickListener(GameWordLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedCardView = (ImageView) v;
		// 点击了卡牌
		int index = (Integer) v.getTag();
		activity.selectedCard = activity.cards.get(index);
		String name = activity.selectedCard.word;
		activity.onWordClicked(name);
		// 选择模式为先点击卡牌
		if (activity.selectedWord == null) {
			for (int i = 0; i < activity.cardViews.size(); i++) {
				// Resource 0 clears every card's background, so only the tapped card keeps the
				// selection frame.
				activity.cardViews.get(i).setBackgroundResource(0);
			}
			v.setBackgroundResource(R.drawable.wordlink_checkbg);
		}
		// 已经点击了单词，再点击卡片
		else if (activity.isMatched()) {
			v.setVisibility(View.INVISIBLE);
			for (TextView tv : activity.wordViews) {
				String text = tv.getText().toString().trim();
				if (text.equals(name)) {
					tv.setVisibility(View.INVISIBLE);
				}
			}
			if (activity.isAllMatched()) {
				activity.onAllMatched();
			}
		}
		// 不匹配
		else {
			activity.onMismatch();
		}
	}
}
