/*
 * Runs one second after the guide's third page is selected and, if that page is still the selected
 * one, switches its image to guide_4 and shows its go button.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class GuideAutoJumpTask implements Runnable {
	final GuidePageChangeListener listener;
	
	GuideAutoJumpTask(GuidePageChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The flag is cleared when another page is selected, so a late run does nothing then.
		if (listener.activity.guideFinished){
			listener.activity.images.get(2).setImageResource(R.drawable.guide_4);
			listener.activity.goButtons.get(2).setVisibility(View.VISIBLE);
		}
	}
}
