/*
 * Opens the advert a user taps in the list by passing the matching entry of the activity's adverts
 * list to AdvertH5Activity.openAdvert.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.activity.AdvertH5Activity;
import com.branelia.network.model.AdvertModel;

class AdvertItemClickListener implements AdapterView.OnItemClickListener {
    final SignNewActivity1 activity;

    AdvertItemClickListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.adverts directly, which is the same list
        // SignNewAdvertAdapter counts, so tapped rows and list entries line up.
        AdvertH5Activity.openAdvert(activity, activity.adverts.get(position));
    }
}
