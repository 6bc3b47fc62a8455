/*
 * Reacts to the caption gallery's selection changing, pausing at the last position and otherwise
 * switching playback to the selected caption.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.network.model.HDCaptionModel;

class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener {
    final SpeakPartFragment fragment;

    GalleryItemSelectListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        fragment.stopAutoListen();
        if (i == -1 + fragment.captionAdapter.getCount()) {
            fragment.pauseVideoAndShowReplay(fragment.videoView.isPlaying(), false);
        } else if (i < -1 + fragment.captionAdapter.getCount()) {
            HDCaptionModel hdcaptionmodel = fragment.lessonInfoModel.hdCaptionModels.get(i);
            // Compares by reference, so reselecting the caption that is already current does not
            // restart its video.
            if (fragment.captionModel != hdcaptionmodel) {
                fragment.videoView.pauseVideo();
                fragment.playVideo(hdcaptionmodel);
            }
        }
        // Runs for every position, including the last, so the item views redraw with the new
        // selection.
        fragment.captionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
