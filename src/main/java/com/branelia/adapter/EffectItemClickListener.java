/*
 * Turns a click on a row's background view into an item click on the adapter's list. It reports
 * the row's root view and passes the position as both position and id.
 */
package com.branelia.adapter;

import android.view.View;

class EffectItemClickListener implements View.OnClickListener {
    final ClickEffectAdapter owner;
    final View view;
    final int position;

    EffectItemClickListener(ClickEffectAdapter owner, View v, int position) {
        this.owner = owner;
        this.view = v;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.adapterView.performItemClick(view, position, position);
    }
}
