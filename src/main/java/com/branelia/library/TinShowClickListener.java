/*
 * Click handler that opens TinShowActivity for the holder's item, using the holder's context and
 * the fixed argument 2.
 */
package com.branelia.library;

import android.view.View;

class TinShowClickListener implements View.OnClickListener {

    final StoryItemHolder holder;

    TinShowClickListener(StoryItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TinShowActivity.start(holder.context, holder.item, 2);
    }

}
