/*
 * Handles the medal reply tied to one upload task. Both paths hide loading. A failure queues the
 * task with UploadTaskManager. A success posts a true RecordObserver event, queues the task again
 * only when the reply needs a relogin, and updates the fragment's cover path from whichever medals
 * are present.
 */
package com.branelia.fragment;

import com.branelia.event.EventBus;
import com.branelia.event.RecordObserver;
import com.branelia.network.response.MedalResponse;
import com.branelia.upload.UploadTask;
import com.branelia.upload.UploadTaskManager;
import com.cyrerex.lib.http.HttpCallback;

class MedalCallback extends HttpCallback {
    final SpeakFinishFragnmet1 fragment;
    final UploadTask uploadTask;

    MedalCallback(SpeakFinishFragnmet1 fragment, UploadTask uploadTask) {
        super();
        this.fragment = fragment;
        this.uploadTask = uploadTask;
    }

    public void onMedalLoaded(MedalResponse response) {
        fragment.showLoading(false);
        EventBus.post(RecordObserver.class, Boolean.valueOf(true));
        if (response.needRelogin()) {
            UploadTaskManager.getInstance().addTask(uploadTask);
        }
        if (response.medalModel != null) {
            fragment.coverPath = response.medalModel.coverPath;
            fragment.hasCoverImage(fragment.coverPath);
        }
        // When both medals are present, medalModel2 is applied last, so its coverPath is the one
        // left on the fragment, and hasCoverImage runs once for each medal.
        if (response.medalModel2 != null) {
            fragment.coverPath = response.medalModel2.coverPath;
            fragment.hasCoverImage(fragment.coverPath);
        }
    }

    public void onMedalFailed(MedalResponse response, Throwable t) {
        fragment.showLoading(false);
        UploadTaskManager.getInstance().addTask(uploadTask);
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        onMedalFailed((MedalResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        onMedalLoaded((MedalResponse) result);
    }
}
