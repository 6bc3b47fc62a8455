/*
 * Decides what tapping a search result does. A free book opens WatchTvActivity with its title,
 * scene id and version. A paid book shows the unlock popup when the user's guaMoney covers the
 * price. Otherwise it shows a recharge dialog whose buy action continues through BuyClickListener.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppState;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.widget.UnlockPopupwindow;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    
    SearchResultItemClickListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }
    
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // Saves the tapped cell's holder so the unlock animation can later fade that cell's lock
        // and price.
        this.activity.tappedHolder = (SearchResultViewHolder) view.getTag();
        if (this.activity.resultList.get(position).money > 0) {
            // An equal balance is enough: a balance of 10 against a price of 10 shows the unlock
            // popup.
            if (AppState.getInstance().getCurrentUser().guaMoney.intValue() >= this.activity.resultList.get(position).money) {
                UnlockPopupwindow.showPopupwindow(this.activity, this.activity.resultList.get(position).money, new UnlockCallback(this, position), this.activity.resultList.get(position).title);
            } else {
                AlertDialogHelper.showRechargeDialog(this.activity, new BuyClickListener(this, position));
            }
        } else {
            WatchTvActivity.launch(this.activity, this.activity.resultList.get(position).title, this.activity.resultList.get(position).sceneId, this.activity.resultList.get(position).version);
        }
    }
    
    final BookSearchResultActivity activity;
}
