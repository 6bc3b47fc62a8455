/*
 * Shows a confirmation dialog when a work's delete control is tapped. The confirm button goes to
 * DeleteConfirmListener and the cancel button to DeleteCancelListener, and each gets this listener
 * so it can reach the adapter and the row position.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.branelia.channelmobileteacher.R;

class DeleteClickListener implements View.OnClickListener {

    final PublishWorksAdapter adapter;
    final int position;

    DeleteClickListener(PublishWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The dialog uses the fragment's activity as its context.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
        builder.setTitle(R.string.hint);

        builder.setPositiveButton(adapter.fragment.getString(R.string.confirm), new DeleteConfirmListener(this));
        builder.setNegativeButton(adapter.fragment.getString(R.string.cancel), new DeleteCancelListener(this));

        builder.create().show();
    }
}
