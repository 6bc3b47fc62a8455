/*
 * Handles taps on caption gallery items: auto listening stops and the video pauses first, then the
 * tapped position decides whether to advance or play a caption.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.network.model.HDCaptionModel;
import com.cyrerex.lib.utils.GyLog;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final SpeakPartFragment fragment;

    GalleryItemClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        GyLog.d((new StringBuilder()).append("--------------------------------gallery onItemClick:").append(i).toString());
        fragment.stopAutoListen();
        fragment.videoView.pauseVideo();
        // The last position advances to the next caption; e.g. with 5 items, tapping position 4
        // calls playNextCaption, while position 2 plays hdCaptionModels entry 2 and counts a skip.
        if (i == -1 + fragment.captionAdapter.getCount()) {
            fragment.playNextCaption();
        } else if (!fragment.videoView.isPlaying()) {
            HDCaptionModel hdcaptionmodel = fragment.lessonInfoModel.hdCaptionModels.get(i);
            fragment.playVideo(hdcaptionmodel);
            fragment.skippedCount = 1 + fragment.skippedCount;
        }
    }
}
