package com.branelia.library;

/**
 * Runnable that calls loadData, for callers that post the load instead of calling it directly.
 */
class ConvertGuaBiLoadTask implements Runnable {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiLoadTask(ConvertGuaBiActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
