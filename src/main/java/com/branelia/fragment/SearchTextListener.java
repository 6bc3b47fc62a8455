/*
 * Applies a submitted keyword to the search page's selection as typed, with false as the second
 * argument, and then redraws the song list.
 */
package com.branelia.fragment;

import com.branelia.event.SearchTextListenerEvent;

class SearchTextListener implements SearchTextListenerEvent {
    final ListenSearchFragment fragment;

    SearchTextListener(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onKeywordSubmitted(String text) {
        // The text goes through as received; backspace handling instead trims one character first.
        this.fragment.applySelection(text, false);
        this.fragment.songListAdapter.notifyDataSetChanged();
    }

    @Override
    public void notify(Object o) {
        onKeywordSubmitted((String) o);
    }
}
