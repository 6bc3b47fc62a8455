/*
 * Click handler for the book list entry. When redState is 1, it opens BookListActivity with the
 * cached category response and clears the red dot; otherwise it reloads the categories.
 */
package com.branelia.library;

import android.view.View;

class MainBookListClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBookListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.redState == 1) {
            // With no category response yet, the click is ignored and the red dot stays visible.
            if (this.activity.categoryResponse != null) {
                BookListActivity.start(this.activity, 0, this.activity.categoryResponse, this.activity.groupPurchase);
                this.activity.redState = 0;
                this.activity.redDot.setVisibility(8);
                return;
            }
            return;
        }
        this.activity.reloadCategories();
    }
}
