/*
 * Routes taps on the parent-mode avatar by kind of account. A visitor gets a
 * ReplayAvaterPopupWindow centred on the window's root view, and its login callback leads to
 * registration. Any other user is counted in stats and shown a PersonalInfoFragment built from the
 * activity's user and children models.
 */
package com.branelia.library;

import android.view.Gravity;
import android.view.View;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.PersonalInfoFragment;
import com.branelia.widget.ReplayAvaterPopupWindow;

class ParentModeAvatarClickListener implements View.OnClickListener {
        final ParentModeActivity activity;

        ParentModeAvatarClickListener(ParentModeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (AppState.getInstance().isVisitor()) {
                new ReplayAvaterPopupWindow(activity, new ParentModeAvatarCallback(this)).showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
            } else {
                StatsReporter.getInstance().reportActionType(StatsKeys.actionParam11);
                // With no children model yet, the tap is still counted in stats but opens nothing.
                if (activity.getChildrenModel() != null) {
                    activity.addFragment(new PersonalInfoFragment(activity.userModel, activity.getChildrenModel()), R.id.fragment_layout);
                }
            }
        }
    }
