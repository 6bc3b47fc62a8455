package com.branelia.library;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener{

    final AllStoryListCallback callback;

    RetryClickListener2(AllStoryListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Retry always reloads as a refresh, passing true to loadScenes.
        callback.activity.loadScenes(true);
    }

}
