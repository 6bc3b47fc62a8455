/*
 * Unlock confirmation after a non-member purchase. It reaches the activity and the story index
 * through BuyResultListener2 and its BuyClickListener2.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class UnlockCallbackStep2 implements UnlockPopupwindow.UnlockCallBack {
  final BuyResultListener2 parent;

  UnlockCallbackStep2(BuyResultListener2 parent) {
    this.parent = parent;
  }

  @Override
  public void unlock() {
    parent.parent.listener.activity.unlockStory(parent.parent.listener.activity.stories.get(parent.parent.index));
  }
}
