/*
 * Runnable that moves the activity's recognize fragment on to its next part, and does nothing
 * while that field is null.
 */
package com.branelia.library;

class ActionRunnable implements Runnable {
    final NewMainActivity activity;
    ActionRunnable(NewMainActivity activity){
        this.activity = activity;
    }
    public void run() {
        if(activity.recognizeFragment!=null)
            activity.recognizeFragment.nextPart();
    }
}
