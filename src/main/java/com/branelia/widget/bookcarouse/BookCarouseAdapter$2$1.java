package com.branelia.widget.bookcarouse;

import com.branelia.AppState;
import com.branelia.events.LibraryRefreshEvent;
import com.branelia.events.NotificationCenter;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Runs after the not-enough-money dialog: a nonzero VIP level refreshes the library, otherwise the
 * unlock popup is shown again.
 */
class BookCarouseAdapter$2$1 implements BaseFragmentActivity.OnResult {
	final BookCarouseAdapter$2 outer;

	BookCarouseAdapter$2$1(BookCarouseAdapter$2 o) {
		this.outer = o;
	}

	@Override
	public void onResult() {
		if (AppState.getInstance().getCurrentUser().getVipLevel() != 0) {
			NotificationCenter.post(LibraryRefreshEvent.class, true);
		} else {
			UnlockPopupwindow.showPopupwindow(this.outer.val$context,
					this.outer.val$sceneInfoModel.price,
					new BookCarouseAdapter$2$1$1(this),
					this.outer.val$sceneInfoModel.title);
		}
	}
}
