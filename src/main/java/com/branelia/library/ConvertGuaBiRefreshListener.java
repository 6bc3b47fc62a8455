package com.branelia.library;

import android.view.View;

/**
 * Click handler that runs loadData again.
 */
class ConvertGuaBiRefreshListener implements View.OnClickListener {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiRefreshListener(ConvertGuaBiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadData();
    }
}
