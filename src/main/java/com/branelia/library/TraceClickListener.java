/*
 * Click handler for ParentModeActivity that adds a TraceFragment to fragment_layout. It also
 * reaches into the activity's package-visible fansNewMark view, which is a different marker from
 * the fansNewFlag that FensClickListener2 hides.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.TraceFragment;
import com.branelia.receiver.GexinPushReceiver;

class TraceClickListener implements View.OnClickListener {
    final ParentModeActivity activity;

    TraceClickListener(ParentModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opening the trace page clears the push flag and hides its marker.
        this.activity.addFragment(new TraceFragment(), R.id.fragment_layout);
        GexinPushReceiver.setFk(false);
        this.activity.fansNewMark.setVisibility(View.GONE);
    }
}
