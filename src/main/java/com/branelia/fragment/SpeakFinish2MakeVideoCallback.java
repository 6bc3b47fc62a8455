/*
 * Receives the results of building the MP4 for a SpeakFinishFragment2. Progress goes to the
 * fragment's handler as a runnable. A failure shows a toast and hides the loading and progress
 * views. A success records the local path, stores a production row and plays the video. UI work is
 * skipped once the fragment is no longer active.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.db.ProductionDbManager;
import com.branelia.media.MakeMp4ResultListener;

class SpeakFinish2MakeVideoCallback implements MakeMp4ResultListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2MakeVideoCallback(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed() {
        if(fragment.isFragmentActive()) {
            fragment.showToast(R.string.speakfinish_makemp4_failed);
            fragment.showLoading(false);
            fragment.setProgressVisible(false, false);
        }
    }

    @Override
    public void onProgress(int step, int totalStep) {
        // The update is posted rather than applied here, so it runs on the handler's thread.
        fragment.getHandler().post(new SpeakFinish2ProgressRunnable(this, step, totalStep));
    }

    @Override
    public void onSuccess(String path) {
        // The cache flag and path are set even when the fragment is inactive, so the built video
        // is still recorded.
        fragment.hasCachedVideo = true;
        fragment.localVideoPath = path;
        if(fragment.isFragmentActive()) {
            fragment.showLoading(false);
            fragment.setProgressVisible(false, false);
            ProductionDbManager dbManager = new ProductionDbManager(fragment.getActivity());
            // startTime holds the row id deleted after a successful share.
            fragment.startTime = dbManager.storeProduction(fragment.scene, fragment.lessonDetail, fragment.localVideoPath);
            dbManager.closeDB();
            fragment.playVideo(fragment.localVideoPath);
        }
    }
}
