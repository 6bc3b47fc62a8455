/*
 * Calls the result screen's loadPage(false, false) when run, so a load can be posted to happen
 * later.
 */
package com.branelia.library;

class SearchResultDelayedLoader implements Runnable {
    
    SearchResultDelayedLoader(BookSearchResultActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        this.activity.loadPage(false, false);
    }
    
    final BookSearchResultActivity activity;
}
