/*
 * Reacts to a tap on a class tile in LibraryChooseActivity by recording that class as the current
 * type, posting a true BooleanEventListener event, marking the class guide as shown and starting
 * the next screen. The chooser itself is not finished here.
 */
package com.branelia.library;

import android.content.Intent;
import android.view.View;

import com.branelia.AppState;
import com.branelia.adapter.OnClassifyItemClickListener;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventBus;
import com.branelia.manager.LibiaryCacheManager;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class ClassItemClickListener implements OnClassifyItemClickListener {
    final LibraryChooseActivity activity;

    ClassItemClickListener(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        LibiaryCacheManager.getInstance().setCurTypeId(
                activity.classModels.get(position).typeid);
        EventBus.post(BooleanEventListener.class, true);
        SharedPreferencesUtils.putBoolean("first_show_guide_class", true);
        Intent intent = null;
        // Only stage 0 with no user or a visitor goes to the login guide; every other stage, or a
        // signed-in user, goes straight to NewMainActivity.
        if (activity.stage == 0 && (AppState.getInstance().getCurrentUser() == null || AppState.getInstance().isVisitor())) {
            intent = new Intent(activity, GuideToLoginActivity.class);
        } else {
            intent = new Intent(activity, NewMainActivity.class);
        }
        activity.startActivity(intent);
    }
}
