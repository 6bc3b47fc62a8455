/*
 * Adapts the generic notify call to onValue by casting the value to Boolean; a null value throws
 * NullPointerException when the if unboxes it.
 */
package com.branelia.library;

import com.branelia.listener.BooleanNotifyListener;

class WatchTvBooleanListener implements BooleanNotifyListener {
    final WatchTvActivity activity;

    WatchTvBooleanListener(WatchTvActivity a) {
        activity = a;
    }

    public void onValue(Boolean value) {
        if (value) {
        }
    }

    @Override
    public void notify(Object value) {
        onValue((Boolean) value);
    }

}
