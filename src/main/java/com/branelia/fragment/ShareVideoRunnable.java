/*
 * Submits the fragment's videoId, read when this runs rather than when it was scheduled.
 */
package com.branelia.fragment;

class ShareVideoRunnable implements Runnable {
    final ShareVideoCallback callback;

    ShareVideoRunnable(ShareVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.submitVideo(callback.fragment.videoId);
    }

}
