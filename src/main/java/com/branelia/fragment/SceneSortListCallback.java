/*
 * Receives the scene sort list response, hides the loading state, merges the sorts into the
 * fragment's sceneSortList and refreshes its StoryAdapter. On the first successful non-empty load
 * it also estimates the total content height. StoryTouchListener later compares that height with
 * the screen height.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.SceneSortListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneSortListCallback extends HttpCallback {
    private final LibiaryStoryFragment fragment;
    private final boolean refresh;

    SceneSortListCallback(LibiaryStoryFragment libiaryStoryFragment, boolean refresh) {
        super();
        fragment = libiaryStoryFragment;
        this.refresh = refresh;
    }

    public void handleSuccess(SceneSortListResponse response) {
        // Loading is hidden before any check, so it clears for a non-success response as well.
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // A null or empty list leaves the existing data untouched, even when a refresh was
            // requested.
            if (response.sceneSortList != null && response.sceneSortList.size() > 0) {
                // With refresh the list is replaced; without it the new sorts are appended after
                // the old ones.
                if (refresh) {
                    fragment.sceneSortList.clear();
                }
                fragment.sceneSortList.addAll(response.sceneSortList);
                fragment.storyAdapter.notifyDataSetChanged();

                // The content height is only accumulated on the first load
                if (fragment.heightCalcCount == 0) {
                    float listitemHeight1 = fragment.getActivity().getResources().getDimension(R.dimen.px_262);
                    float titleHeight1 = fragment.getActivity().getResources().getDimension(R.dimen.px_94);
                    float learnlvlHeight = fragment.getActivity().getResources().getDimension(R.dimen.px_92);
                    float bannerHeight = fragment.getActivity().getResources().getDimension(R.dimen.px_300);
                    // One title row and one level row are added to whatever contentHeight already
                    // held.
                    fragment.contentHeight = titleHeight1 + learnlvlHeight + fragment.contentHeight;
                    if (fragment.bannerList != null) {
                        fragment.contentHeight = fragment.contentHeight + bannerHeight;
                    }
                    if (fragment.sceneSortList != null) {
                        // Each row after the first adds px_262: 4 sorts add 3 × px_262, and a
                        // single sort adds nothing.
                        fragment.contentHeight = fragment.contentHeight + (listitemHeight1 * (fragment.sceneSortList.size() - 1));
                    }
                    // Incrementing heightCalcCount stops later loads, including refreshes, from
                    // adding to the height again.
                    fragment.heightCalcCount = fragment.heightCalcCount + 1;
                }
            }
        }
    }

    public void handleFailure(SceneSortListResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        // These casts throw ClassCastException if the HTTP layer delivers any other response type.
        handleFailure((SceneSortListResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((SceneSortListResponse) response);
    }
}
