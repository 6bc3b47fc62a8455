/*
 * Drives the paged guide in GuideActivity. It updates the page dots, arms GuideAutoJumpTask when
 * the third page (position 2) is selected, and leaves for NewMainActivity when the user keeps
 * dragging on that page.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.branelia.channelmobileteacher.R;

class GuidePageChangeListener implements OnPageChangeListener {
	final GuideActivity activity;
	
	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Each scroll callback at position 2 with zero offset bumps the counter; any other
		// callback resets it to 0. The first bump gives 1 and the second gives 2, which passes the
		// check below and opens the main screen.
		if (position == 2 && positionOffset == 0 && positionOffsetPixels == 0) {
			//当前页为第3页  滑倒下一页还向左滑页面不动
			activity.index ++;
			if(activity.index > 1){
				activity.startActivity(NewMainActivity.class);
				activity.finish();
			}
		} else {
			activity.index = 0;
		}
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateDots(position);
		if (position == 2) {
			activity.images.get(2).setImageResource(R.drawable.guide_3);
			activity.goButtons.get(2).setVisibility(View.GONE);
			activity.guideFinished = true;
			if (activity.guideFinished){
				activity.getHandler().postDelayed(new GuideAutoJumpTask(GuidePageChangeListener.this), 1000);
			}
		} else {
			// Leaving the third page clears the flag and restores guide_3 with the button hidden,
			// so a pending GuideAutoJumpTask does nothing.
			activity.guideFinished = false;
			activity.images.get(2).setImageResource(R.drawable.guide_3);
			activity.goButtons.get(2).setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
