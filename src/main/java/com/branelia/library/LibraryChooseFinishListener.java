/*
 * Observer that closes LibraryChooseActivity whenever a message arrives; the Boolean is cast but
 * not read, so true and false both finish it.
 */
package com.branelia.library;

import com.branelia.event.AppDataObserver;

class LibraryChooseFinishListener implements AppDataObserver {
    final LibraryChooseActivity activity;

    LibraryChooseFinishListener(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    public void finishActivity(Boolean flag) {
        activity.finish();
    }

    @Override
    public void notify(Object message) {
        finishActivity((Boolean) message);
    }
}
