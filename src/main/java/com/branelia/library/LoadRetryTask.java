package com.branelia.library;

/**
 * Ends the pull spinner shortly after a pull that had nothing more to load.
 */
class LoadRetryTask implements Runnable {
    final ChildrenFunActivity activity;

    LoadRetryTask(ChildrenFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
