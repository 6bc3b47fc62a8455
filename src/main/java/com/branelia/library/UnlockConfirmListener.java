package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

/**
 * Confirmed in the unlock popup: buys the book at the tapped position.
 */
class UnlockConfirmListener implements UnlockPopupwindow.UnlockCallBack {
	final BookListItemClickListener parent;
	final int position;

	UnlockConfirmListener(BookListItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void unlock() {
		parent.activity.purchaseBook(parent.activity.bookList.get(position));
	}
}
