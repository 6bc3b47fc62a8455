/*
 * Handles a tap on a word in the word-link game, mirroring the card listener. With no card
 * selected it enlarges the tapped word; after a card pick it hides both on a match or calls
 * onMismatch otherwise.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;

/**
 *  单词选中监听
 * 
 */
class GameWordLinkSelectListener implements OnClickListener {

	final GameWordLinkActivity activity;

	GameWordLinkSelectListener(GameWordLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trimmed text is the word compared against card words, so the view must be a
		// TextView.
		activity.selectedWord = ((TextView) v).getText().toString().trim();
		activity.onWordClicked(activity.selectedWord);
		// 选择模式为先点击单词
		if (activity.selectedCard == null) {
			// Every word is first reset to the px_170 by px_180 size, and only then is the tapped
			// one enlarged to px_200 by px_210; reversing the order would shrink it back.
			for (TextView tv : activity.wordViews) {
				int width = (int) activity.getResources().getDimension(R.dimen.px_170);
				int heigh = (int) activity.getResources().getDimension(R.dimen.px_180);
				LayoutParams param = tv.getLayoutParams();
				param.height = heigh;
				param.width = width;
				tv.setLayoutParams(param);
			}
			int width = (int) activity.getResources().getDimension(R.dimen.px_200);
			int heigh = (int) activity.getResources().getDimension(R.dimen.px_210);
			LayoutParams param = v.getLayoutParams();
			param.height = heigh;
			param.width = width;
			v.setLayoutParams(param);
		}
		// 已经点击了卡片，再点击单词
		else if (activity.isMatched()) {
			v.setVisibility(View.INVISIBLE);
			// The loop compares by reference, so only the card view recorded by the last card tap
			// is hidden.
			for (ImageView imageView : activity.cardViews) {
				if (imageView == activity.selectedCardView) {
					imageView.setVisibility(View.INVISIBLE);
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
