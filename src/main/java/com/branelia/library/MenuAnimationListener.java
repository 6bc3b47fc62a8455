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
			// The lock and price badges are hidden only when the animation ends, so they stay visible
			// while it plays.
			holder.bookActivity.tappedHolder.lockImg.setVisibility(View.GONE);
			holder.bookActivity.tappedHolder.guabiBg.setVisibility(View.GONE);
			holder.bookActivity.tappedHolder.guabiText.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
