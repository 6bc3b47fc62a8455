/*
 * Reacts to a backspace keyword event by re-running the fragment's selection with the text
 * shortened by one character and then refreshing the song list.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.event.KeywordListener;

class SearchBackspaceListener implements KeywordListener {
    final ListenSearchFragment fragment;

    SearchBackspaceListener(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onBackspace(String text) {
        // Null or empty text is ignored, which also keeps the substring call from running on an
        // empty string.
        if (!TextUtils.isEmpty(text)) {
            // "abc" becomes "ab", with true passed as the second argument, while
            // SearchTextListener passes the text unchanged with false.
            text = text.substring(0, text.length() - 1);
            this.fragment.applySelection(text, true);
            this.fragment.songListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notify(Object o) {
        onBackspace((String) o);
    }
}
