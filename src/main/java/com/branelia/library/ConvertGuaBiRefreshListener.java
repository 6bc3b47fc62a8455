package com.branelia.library;

import android.view.View;

/**
 * Click handler that shows the exchange help again.
 */
class ConvertGuaBiRefreshListener implements View.OnClickListener {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiRefreshListener(ConvertGuaBiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showExchangeHelpDialog();
    }
}
