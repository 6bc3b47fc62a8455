/*
 * Forwards a click on a whole classify row to the adapter's item listener, passing the bound
 * position; the adapter attaches it only when a listener is set.
 */
package com.branelia.adapter;

import android.view.View;

class ClassifyItemClickListener implements View.OnClickListener {
    final LibraryClassifyAdapter adapter;
    final int position;

    ClassifyItemClickListener(LibraryClassifyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
