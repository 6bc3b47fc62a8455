/*
 * Finishes a scene unlock once the lock image's fade ends. It hides the lock image, price
 * background and price text, and charges the model's price to the current user's guaMoney. The
 * price is then zeroed, the fragment reloads its data and the adapter redraws.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.AppState;

class UnlockAnimationListener implements Animation.AnimationListener {
	final SceneUnlockCallback callback;

	UnlockAnimationListener(SceneUnlockCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// The fade only makes these views transparent; GONE also removes them from the layout.
		this.callback.fragment.holder.lockImage.setVisibility(View.GONE);
		this.callback.fragment.holder.priceBackground.setVisibility(View.GONE);
		this.callback.fragment.holder.priceText.setVisibility(View.GONE);
		// The subtraction must come before the price is zeroed: a balance of 50 with price 20
		// becomes 30, while the reverse order would subtract 0.
		AppState.getInstance().getCurrentUser().guaMoney = AppState.getInstance().getCurrentUser().guaMoney - this.callback.model.price;
		this.callback.model.price = 0;
		// Data is reloaded before the adapter redraws, passing true to loadData.
		this.callback.fragment.fragment.loadData(true);
		this.callback.fragment.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
