/*
 * Click listener with no action; attaching it makes a view take clicks without any effect.
 */
package com.branelia.library;

import android.view.View;

class PlayReadEmptyClickListener implements View.OnClickListener {
    final PlayReadActivity activity;

    PlayReadEmptyClickListener(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
