/*
 * Closes the book search screen: a click on the view this listener is attached to finishes the
 * held activity.
 */
package com.branelia.library;

import android.view.View;

class BookSearchCloseListener implements View.OnClickListener {
    final BookSearchActivity activity;

    BookSearchCloseListener(BookSearchActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
