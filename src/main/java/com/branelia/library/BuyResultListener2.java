/*
 * Runs when the buy page returns and continues with the story whose index BuyClickListener2 kept.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventDispatcher;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyResultListener2 implements BaseFragmentActivity.OnResult{
  final BuyClickListener2 parent;

  BuyResultListener2(BuyClickListener2 parent) {
    this.parent = parent;
  }

  @Override
  public void onResult() {
    // A nonzero VIP level means a membership was bought, so a true event is posted and the stories
    // reload with loadStories(true); otherwise the unlock popup opens for the same story with its
    // price and title.
    if (AppState.getInstance().getCurrentUser().getVipLevel() != 0) { // 如果购买的是会员
      EventDispatcher.post(BooleanEventListener.class, true);
      parent.listener.activity.loadStories(true);
    } else {
      UnlockPopupwindow.showPopupwindow(parent.listener.activity, parent.listener.activity.stories.get(parent.index).money, new UnlockCallbackStep2(this), parent.listener.activity.stories.get(parent.index).title);
    }
}
}
