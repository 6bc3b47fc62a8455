package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.listener.GroupModelListener;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.observer.GroupObserver;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A saved edit is copied into the group model, which goes to the group list, the chat title and
 * the group space; the screen then closes.
 */
class EditGroupCallback extends HttpCallback<GyBaseResponse> {
    final CreateGroupActivity activity;

    EditGroupCallback(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.group.groupname = activity.groupName;
            activity.group.groupcontent = activity.introduce;
            if (activity.localPhotoPath != null) {
                activity.group.groupphoto = activity.localPhotoPath;
            }
            EventBus.post(GroupModelListener.class, activity.group);
            EventBus.post(GroupObserver.class, activity.group);
            activity.finish();
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        activity.showLoading(false);
    }
}
