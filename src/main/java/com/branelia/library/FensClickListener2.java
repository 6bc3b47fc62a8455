/*
 * Click handler for ParentModeActivity that opens a FensFragment for AppState's default child,
 * titled "我", inside fragment_layout. It then clears the push receiver's new-fans flag and hides
 * the activity's fansNewFlag marker, so the marker stays off until that flag is set again.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.FensFragment;
import com.branelia.receiver.GexinPushReceiver;

class FensClickListener2 implements View.OnClickListener {
    final ParentModeActivity activity;

    FensClickListener2(ParentModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.addFragment(FensFragment.newInstance(AppState.getInstance().getDefaultChildId(), "我"), R.id.fragment_layout);
        GexinPushReceiver.setNewFuns(false);
        this.activity.fansNewFlag.setVisibility(View.GONE);
    }
}
