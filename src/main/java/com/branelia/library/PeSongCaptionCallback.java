/*
 * Receives the caption list for one song and installs it on PeSongPlayActivity. Either outcome
 * clears the loading indicator and the captionLoading flag. Captions are applied only when the
 * reply succeeded, is non-empty, and still belongs to the song now playing.
 */
package com.branelia.library;

import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongCaptionListResponse;
import com.cyrerex.lib.http.HttpCallback;

class PeSongCaptionCallback extends HttpCallback<MooerSongCaptionListResponse> {
    final PeSongPlayActivity activity;
    final MooerSongModel model;

    PeSongCaptionCallback(PeSongPlayActivity activity, MooerSongModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(MooerSongCaptionListResponse response) {
        activity.showLoading(false);
        activity.captionLoading = false;
        // The songId check drops replies that arrive after the current song has changed.
        if (response.isSuccess() && activity.currentSong.songId.equals(model.songId)) {
            if (response.list != null && response.list.size() > 0) {
                activity.setCaptions(response.list);
                activity.captionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(MooerSongCaptionListResponse response, Throwable e) {
        activity.showLoading(false);
        activity.captionLoading = false;
    }
}
