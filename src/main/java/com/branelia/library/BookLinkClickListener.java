/*
 * Opens the link of one rights entry. On click it logs the URL to analytics and then starts an
 * ACTION_VIEW intent for that URL from the holder's activity.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class BookLinkClickListener implements View.OnClickListener {
    final StoryItemHolder owner;
    /**
     * Position in owner.detail.rightInfos. It is read at click time, so the list must still hold
     * this index when the click happens.
     */
    final int index;

    BookLinkClickListener(StoryItemHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.getInstance().reportAction(StatsKeys.BOOK_LINK_CLICK, this.owner.detail.rightInfos.get(this.index).linkRight);
        Uri uri = Uri.parse(this.owner.detail.rightInfos.get(this.index).linkRight);
        Intent it = new Intent("android.intent.action.VIEW", uri);
        this.owner.activity.startActivity(it);
    }
}
