/*
 * Click handler that forwards every click to MainActivity.openSearchPage, with no checks and no
 * analytics report.
 */
package com.branelia.library;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openSearchPage();
    }
}
