/*
 * Closes the exchange screen when the bound view is clicked, by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class ConvertGuaBiCloseListener implements View.OnClickListener {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiCloseListener(ConvertGuaBiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
