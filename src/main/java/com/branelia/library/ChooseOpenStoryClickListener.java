/*
 * Opens the all-stories screen from LibraryChooseActivity on tap, leaving the choose screen in
 * place underneath it.
 */
package com.branelia.library;

import android.view.View;

class ChooseOpenStoryClickListener implements View.OnClickListener {
    final LibraryChooseActivity activity;

    ChooseOpenStoryClickListener(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LibiaryAllStoryActivity.start(activity);
    }
}
