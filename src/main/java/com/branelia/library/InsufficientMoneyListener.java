package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDStoryModel;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * The recharge button of the not-enough-coins dialog: opens the buy page, and when coins were
 * bought offers the unlock popup for the same book again.
 */
class InsufficientMoneyListener implements View.OnClickListener, BaseFragmentActivity.OnResult {
	final BookListItemClickListener parent;
	final int position;

	InsufficientMoneyListener(BookListItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		parent.activity.showBuyPage(this);
	}

	@Override
	public void onResult() {
		HDStoryModel book = parent.activity.bookList.get(position);
		UnlockPopupwindow.showPopupwindow(parent.activity, book.money, new UnlockConfirmListener(parent, position), book.title);
	}
}
