package com.branelia.fragment;

import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventBus;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.HDUploadMyMp4Response;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Result of publishing a work kept on this device. On success the local copy is dropped, the
 * published list reloads, and the new work is offered for sharing.
 */
class UploadWorkCallback extends HttpCallback<HDUploadMyMp4Response> {

    final UnpublishWorksFragment fragment;
    final WorksModel model;

    UploadWorkCallback(UnpublishWorksFragment fragment, WorksModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onSuccess(HDUploadMyMp4Response response) {
        fragment.showUploadDialog(false);
        if (response.isSuccess()) {
            fragment.deleteWork(model.id);
            EventBus.post(BooleanEventListener.class, true);
            if (response.worksModel != null) {
                fragment.shareWork(response.worksModel.mixvideoId, model.sceneTitle);
            }
        }
    }

    @Override
    public void onFailed(HDUploadMyMp4Response response, Throwable error) {
        fragment.showUploadDialog(false);
    }
}
