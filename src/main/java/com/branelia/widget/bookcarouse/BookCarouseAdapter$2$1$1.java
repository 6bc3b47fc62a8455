package com.branelia.widget.bookcarouse;

import com.branelia.widget.UnlockPopupwindow;

/**
 * Unlock confirmed after buying: buys the book the not-enough-money dialog was shown for.
 */
class BookCarouseAdapter$2$1$1 implements UnlockPopupwindow.UnlockCallBack {
	final BookCarouseAdapter$2$1 outer;

	BookCarouseAdapter$2$1$1(BookCarouseAdapter$2$1 outer) {
		this.outer = outer;
	}

	@Override
	public void unlock() {
		BookCarouseAdapter$2 click = outer.outer;
		click.this$0.buyScene(click.val$context, click.val$item);
	}
}
