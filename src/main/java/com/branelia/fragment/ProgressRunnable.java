/*
 * Carries one progress report from ProductionCallback onto the handler's thread and passes it to
 * updateProgress, dropping it if the fragment is no longer active.
 */
package com.branelia.fragment;

class ProgressRunnable implements Runnable {
    final ProductionCallback callback;
    final int progress;
    final int total;

    ProgressRunnable(ProductionCallback callback, int progress, int total) {
        this.callback = callback;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        if (!callback.fragment.isFragmentActive())
            return;
        callback.fragment.updateProgress(progress, total);
    }
}
