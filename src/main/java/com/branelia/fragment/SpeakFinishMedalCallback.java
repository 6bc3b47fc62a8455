/*
 * Handles the medal reply after an upload for SpeakFinishFragment. It hides loading, notifies
 * RecordObserver listeners with true and shows each medal in the reply. A relogin response or a
 * failed request puts the upload task back into UploadTaskManager.
 */
package com.branelia.fragment;

import com.branelia.event.EventDispatcher;
import com.branelia.event.RecordObserver;
import com.branelia.network.response.MedalResponse;
import com.branelia.upload.UploadTask;
import com.branelia.upload.UploadTaskManager;
import com.cyrerex.lib.http.HttpCallback;

class SpeakFinishMedalCallback extends HttpCallback {

    final SpeakFinishFragment fragment;
    final UploadTask task;

    SpeakFinishMedalCallback(SpeakFinishFragment fragment, UploadTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    public void handleResponse(MedalResponse response) {
        fragment.showLoading(false);
        EventDispatcher.dispatch(RecordObserver.class, true);
        if(response.needRelogin()){
            UploadTaskManager.getInstance().addTask(task);
        }
        if(response.medalModel != null) {
            fragment.mp4Path = response.medalModel.coverPath;
            fragment.showWinMedal(fragment.mp4Path);
        }
        // When both medals are present, both are shown, and mp4Path keeps the second medal's cover
        // path.
        if(response.medalModel2 != null) {
            fragment.mp4Path = response.medalModel2.coverPath;
            fragment.showWinMedal(fragment.mp4Path);
        }
    }

    public void handleError(MedalResponse response, Throwable e) {
        fragment.showLoading(false);
        // The task is queued again after a failed request, so the upload runs another time.
        UploadTaskManager.getInstance().addTask(task);
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        handleError((MedalResponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((MedalResponse) response);
    }
}
