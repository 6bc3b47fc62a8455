package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {
		final BookUnlockCallback holder;

		MenuAnimationListener(BookUnlockCallback holder) {
			this.holder = holder;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Mask, panel and button are hidden only when the animation ends, so they stay visible
			// while it plays.
			holder.bookActivity.menuHolder.maskView.setVisibility(View.GONE);
			holder.bookActivity.menuHolder.panelView.setVisibility(View.GONE);
			holder.bookActivity.menuHolder.buttonView.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
