/*
 * Receives the MP4 build results for SpeakFinishFragment. Progress reaches the fragment through
 * its handler. A failure shows a toast and hides the loading and progress views. A success stores
 * the path, saves a production row and plays the video. Unlike SpeakFinish2MakeVideoCallback, it
 * does not check whether the fragment is still active.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.db.ProductionDbManager;
import com.branelia.media.MakeMp4ResultListener;

class SpeakFinishMakeVideoCallback implements MakeMp4ResultListener {

    final SpeakFinishFragment fragment;

    SpeakFinishMakeVideoCallback(SpeakFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed() {
        fragment.showToast(R.string.speakfinish_makemp4_failed);
        fragment.showLoading(false);
        fragment.setProgressVisible(false, false);
    }

    @Override
    public void onProgress(int step, int totalStep) {
        fragment.getHandler().post(new SpeakFinishProgressRunnable(this, step, totalStep));
    }

    @Override
    public void onSuccess(String path) {
        fragment.hasCachedVideo = true;
        fragment.localVideoPath = path;
        fragment.showLoading(false);
        fragment.setProgressVisible(false, false);
        ProductionDbManager dbManager = new ProductionDbManager(fragment.getActivity());
        // The returned row id goes into startTime, and a later successful share deletes that row.
        fragment.startTime = dbManager.storeProduction(fragment.scene, fragment.lessonDetail, fragment.localVideoPath);
        dbManager.closeDB();
        fragment.playVideo(fragment.localVideoPath);
    }
}
