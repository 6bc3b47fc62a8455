/*
 * Result callback that refreshes ParentModeActivity's child lists when loading finishes. notify
 * casts the result to Boolean and passes it to onChildrenLoaded, which ignores that value and
 * reads the current user from AppState instead. With no user it requests the class level;
 * otherwise it refreshes the adapters and either reloads the children at once or sets
 * needRefreshUser.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.event.ResultCallback;
import com.branelia.utility.ActivityTracker;

class ParentDataCallback implements ResultCallback {
    final ParentModeActivity activity;

    ParentDataCallback(ParentModeActivity activity) {
        this.activity = activity;
    }

    public void onChildrenLoaded(Boolean result) {
        if(AppState.getInstance().getCurrentUser() == null) {
            this.activity.requestClassLevel();
        } else {
            this.activity.updateAdapterMode();
            this.activity.listAdapter.notifyDataSetChanged();
            // Reload immediately only when this activity is the tracked foreground one and no
            // fragment is on its back stack; otherwise needRefreshUser is set for the activity to
            // act on.
            if(this.activity.equals(ActivityTracker.getInstance().getCurrentActivity()) && this.activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.activity.loadChildren();
            } else {
                this.activity.needRefreshUser = true;
            }

            if(this.activity.childrenAdapter != null) {
                // Leaves the children adapter holding exactly one entry, the current user's
                // default child.
                this.activity.childrenAdapter.getChildren().clear();
                this.activity.childrenAdapter.getChildren().add(AppState.getInstance().getCurrentUser().getDefaultChildren());
            }
        }

    }

    @Override
    public void notify(Object result) {
        // A result that is not a Boolean throws ClassCastException here.
        this.onChildrenLoaded((Boolean)result);
    }
}
