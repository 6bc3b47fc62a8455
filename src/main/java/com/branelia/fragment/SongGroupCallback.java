/*
 * Handles the song group response for the search page. It stores the response, then picks the
 * scene list's height from a dimension resource and the SceneAdapter mode by group count: 0 groups
 * use px_0 and mode 0, 1 group uses px_195 and mode 1, more groups use px_390 and mode 0. It then
 * refreshes the selection state and the selected songs, and finally attaches the adapter.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDSongGroupResponse;
import com.cyrerex.lib.http.HttpCallback;

class SongGroupCallback extends HttpCallback {
    final ListenSearchFragment fragment;

    SongGroupCallback(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSuccess(HDSongGroupResponse response) {
        this.fragment.showLoading(false);
        if (response.isSuccess()) {
            // The response is stored first because the SceneAdapter constructor and bindView read
            // the group list from this field.
            this.fragment.songGroupResponse = response;
            if (this.fragment.songGroupResponse.songGroups.size() == 0) {
                // A zero height hides the empty scene list; the adapter still gets built, so later
                // code can rely on sceneAdapter being set.
                this.fragment.sceneListView.getLayoutParams().height = (int) this.fragment.getResources().getDimension(R.dimen.px_0);
                this.fragment.sceneAdapter = new SceneAdapter(this.fragment, 0);
            } else if (this.fragment.songGroupResponse.songGroups.size() == 1) {
                this.fragment.sceneAdapter = new SceneAdapter(this.fragment, 1);
                this.fragment.sceneListView.getLayoutParams().height = (int) this.fragment.getResources().getDimension(R.dimen.px_195);

            } else {
                this.fragment.sceneListView.getLayoutParams().height = (int) this.fragment.getResources().getDimension(R.dimen.px_390);
                this.fragment.sceneAdapter = new SceneAdapter(this.fragment, 0);
                // applySelection runs with a null keyword and false only when there are two or
                // more groups.
                this.fragment.applySelection(null,false);
            }
            this.fragment.updateSelectionState();
            this.fragment.updateSelectedSongs();
            // The adapter is attached last, and binding the selected group then pushes its songs
            // to the fragment through setSongs.
            this.fragment.sceneListView.setAdapter(this.fragment.sceneAdapter);
        }
    }


    /**
     * Only the loading indicator is cleared; the previous response and adapter stay in place.
     */
    public void handleFailure(HDSongGroupResponse response, Throwable failure) {
        this.fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((HDSongGroupResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((HDSongGroupResponse) o);
    }
}
