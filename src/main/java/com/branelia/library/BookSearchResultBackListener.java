/*
 * Closes the search result screen when the back control is clicked, by finishing the activity this
 * listener was built with.
 */
package com.branelia.library;

import android.view.View;

class BookSearchResultBackListener implements View.OnClickListener {
    final BookSearchResultActivity activity;
    
    BookSearchResultBackListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        this.activity.finish();
    }
}
