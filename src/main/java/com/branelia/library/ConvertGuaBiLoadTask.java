package com.branelia.library;

/**
 * Runnable that shows the exchange help, for callers that post it instead of calling it directly.
 */
class ConvertGuaBiLoadTask implements Runnable {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiLoadTask(ConvertGuaBiActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showExchangeHelpDialog();
    }
}
