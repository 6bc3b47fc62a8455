/*
 * Handles the login choice from the avatar popup that is shown to visitors. It reports a stats
 * action, then adds a RegisterFragment to fragment_layout of the activity, reached through the
 * click listener that created this callback.
 */
package com.branelia.library;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RegisterFragment;
import com.branelia.widget.ReplayAvaterPopupWindow.RepalyAvaterCallBack;

class ParentModeAvatarCallback implements RepalyAvaterCallBack {
        final ParentModeAvatarClickListener menuListener;

        ParentModeAvatarCallback(ParentModeAvatarClickListener menuListener) {
            this.menuListener = menuListener;
        }

        @Override
        public void login() {
            StatsReporter.getInstance().reportActionType(StatsKeys.actionParam9);
            menuListener.activity.addFragment(new RegisterFragment(), R.id.fragment_layout);
        }
    }
