/*
 * Click handler for the purchase dialog: it opens the buy page and passes a result listener that
 * keeps the tapped story's index.
 */
package com.branelia.library;

import android.view.View;

class BuyClickListener2 implements View.OnClickListener{
  final CollectStoryItemClickListener listener;

  final int index;

  BuyClickListener2(CollectStoryItemClickListener listener, int index) {
    this.listener = listener;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    listener.activity.showBuyPage(new BuyResultListener2(this));
  }
}
