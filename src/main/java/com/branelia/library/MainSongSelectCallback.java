/*
 * Handles a selection string of two comma-separated numbers. It selects the category with the
 * first number and posts the second as an Integer event. Empty strings and other part counts are
 * ignored.
 */
package com.branelia.library;

import android.text.TextUtils;

import com.branelia.event.EventDispatcher;
import com.branelia.event.EventType;
import com.branelia.event.SongSelectionCallback;

class MainSongSelectCallback implements SongSelectionCallback {
    final MainActivity activity;

    MainSongSelectCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleSongSelection(String data) {
        if (!TextUtils.isEmpty(data)) {
            String[] arr = data.split(",");
            if (arr.length == 2) {
                // Both parts must parse as numbers or a NumberFormatException is thrown. For
                // example, '3,7' selects sort id 3 and posts 7.
                this.activity.selectCategory(Long.parseLong(arr[0]), true);
                EventDispatcher.post(EventType.class, Integer.valueOf(Integer.parseInt(arr[1])));
            }
        }
    }

    @Override
    public void notify(Object data) {
        handleSongSelection((String) data);
    }
}
