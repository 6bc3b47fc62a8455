/*
 * Receives the result of building the MP4 for SpeakFinishFragnmet1. Progress is passed through the
 * fragment's handler to ProgressRunnable. Failure shows a toast and clears loading. Success
 * records the path, stores the production in the database and hands the path to onProductionReady.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.db.ProductionDbManager;
import com.branelia.media.MakeMp4ResultListener;

class ProductionCallback implements MakeMp4ResultListener {
    final SpeakFinishFragnmet1 fragment;

    ProductionCallback(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed() {
        if (!fragment.isFragmentActive())
            return;
        fragment.showToast(R.string.speakfinish_makemp4_failed);
        fragment.showLoading(false);
        fragment.updateLoadingState(false, false);
    }

    @Override
    public void onProgress(int current, int total) {
        fragment.getHandler().post(new ProgressRunnable(this, current, total));
    }

    @Override
    public void onSuccess(String path) {
        // produced and videoPath are set before the active check, so the result is kept even when
        // the fragment is no longer active.
        fragment.produced = true;
        fragment.videoPath = path;
        if (!fragment.isFragmentActive())
            return;
        fragment.showLoading(false);
        fragment.updateLoadingState(false, false);
        ProductionDbManager manager = new ProductionDbManager(
                fragment.getActivity());
        fragment.productionId = manager.storeProduction(fragment.sceneModel,
                fragment.lessonModel, fragment.videoPath);
        // The manager is closed right after the single store call; productionId keeps the returned
        // id.
        manager.closeDB();

        fragment.onProductionReady(fragment.videoPath);
    }
}
