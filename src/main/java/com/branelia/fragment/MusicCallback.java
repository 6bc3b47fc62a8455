/*
 * Handles the track list reply. The loading indicator is hidden on both outcomes, and success
 * opens MooreListenActvity with the returned musicModels, starting index 0 and the title from
 * baseInfo.
 */
package com.branelia.fragment;

import com.branelia.library.MooreListenActvity;
import com.branelia.network.response.MusicResponse;
import com.cyrerex.lib.http.HttpCallback;

class MusicCallback extends HttpCallback<MusicResponse> {
    final MooreBookReaderFragment fragment;

    MusicCallback(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MusicResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            MooreListenActvity.start(fragment.getActivity(), response.musicModels, 0, response.baseInfo.title);
        }
    }

    @Override
    public void onFailed(MusicResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}
