/*
 * Handles the response of the game data request for a scene. On success it sets the fragment's
 * gameFinished flag, stores the response on the fragment and in LessonCacheManager, and rebuilds
 * the game rows through populateItems. When the host is a WatchTvActivity whose isPlayPassed is
 * false and the fragment's isAllGamesFinished holds, it asks the activity to load scene type 4.
 */
package com.branelia.fragment;

import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.response.JigsawGameResponse;
import com.cyrerex.lib.http.HttpCallback;

class PlayJigsawCallback extends HttpCallback {

    final PlayFragment fragment;
    /**
     * Whether this request showed the loading indicator; it is hidden on completion only in that
     * case.
     */
    final boolean loading;

    PlayJigsawCallback(PlayFragment fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    public void onJigsawLoaded(JigsawGameResponse response) {
        if (loading) {
            fragment.showLoading(false);
        }

        if (response.isSuccess()) {
            fragment.gameFinished = true;
            fragment.jigsawResponse = response;

            LessonCacheManager.getInstance().setJigsawGameResponse(response);
            fragment.populateItems(response);

            if (fragment.getActivity() != null && fragment.getActivity() instanceof WatchTvActivity) {
                if (!((WatchTvActivity) fragment.getActivity()).isPlayPassed() && fragment.isAllGamesFinished()) {
                    ((WatchTvActivity) fragment.getActivity()).loadTypeScene(4);
                }
            }
        }
    }

    public void onJigsawFailed(JigsawGameResponse response, Throwable error) {
        if (loading) {
            fragment.showLoading(false);
        }
    }

    @Override
    public void onFailed(Object obj, Throwable t) {
        onJigsawFailed((JigsawGameResponse) obj, t);
    }

    @Override
    public void onSuccess(Object obj) {
        onJigsawLoaded((JigsawGameResponse) obj);
    }
}
