/*
 * Runs when the unlock popup is confirmed for a story that the user's balance covers. It unlocks
 * the story at the stored index of activity.stories.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class UnlockCallbackStep1 implements UnlockPopupwindow.UnlockCallBack {
  final CollectStoryItemClickListener listener;

  final int index;


  UnlockCallbackStep1(CollectStoryItemClickListener listener, int index) {
    this.listener = listener;
    this.index = index;
  }

  @Override
  public void unlock() {
    listener.activity.unlockStory(listener.activity.stories.get(index));
  }
}
