/*
 * Opens the search result page for the typed keyword: a new ListenSearchResultFragment gets the
 * text under "extra0" in its arguments. It is added to the parent activity's R.id.fragmentlayout
 * container, and a page view is reported with the new page's name and the parent activity's page
 * name.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;

class SearchStartClickListener implements View.OnClickListener {
    final ListenSearchFragment fragment;

    SearchStartClickListener(ListenSearchFragment listenSearchFragment) {
        this.fragment = listenSearchFragment;
    }

    public void onClick(View view) {
        // Empty input opens nothing, so the result page always receives non-empty text.
        if (!TextUtils.isEmpty(this.fragment.searchInput.getText().toString())) {
            ListenSearchResultFragment f = new ListenSearchResultFragment();
            Bundle b = new Bundle();
            b.putString("extra0", this.fragment.searchInput.getText().toString());
            // Arguments are set before the fragment is added, so the result page can read "extra0"
            // when it starts.
            f.setArguments(b);
            this.fragment.getParentActivity().addFragment(f, R.id.fragmentlayout, true);
            // The report names the new page and the page that is still current in the parent
            // activity.
            StatsReporter.getInstance().reportPageView(this.fragment.getParentActivity(), f.getPageName(), this.fragment.getParentActivity().getPageName());
        }
    }
}
