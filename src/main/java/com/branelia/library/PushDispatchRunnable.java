/*
 * Opens the activity's url with an ACTION_VIEW intent, then finishes the dispatcher so it leaves
 * the back stack.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;

class PushDispatchRunnable implements Runnable {
    final PushDispatcherActivity activity;

    PushDispatchRunnable(PushDispatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri uri = Uri.parse(activity.url);
        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent2);
        activity.finish();
    }
}
