/*
 * Forwards a click on a classify item's cover image to the adapter's item listener, passing the
 * position captured when the row was bound.
 */
package com.branelia.adapter;

import android.view.View;

class ClassifyCoverClickListener implements View.OnClickListener {
    final LibraryClassifyAdapter adapter;
    final int position;

    ClassifyCoverClickListener(LibraryClassifyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
