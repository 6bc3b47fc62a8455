/*
 * Closes the work-selection screen on click by finishing SelectWorkActivity without setting a
 * result.
 */
package com.branelia.library;

import android.view.View;

class SelectWorkCloseListener implements View.OnClickListener {
    final SelectWorkActivity activity;

    SelectWorkCloseListener(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
