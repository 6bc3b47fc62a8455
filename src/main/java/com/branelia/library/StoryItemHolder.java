/*
 * Adapter that holds at most one row, the announcement given through setAnnounce. getCount is 0
 * until an announcement with a non-empty coverpathBtnLeft is set, and 1 after that. Each bind
 * shows that cover and attaches a new TinShowClickListener built with this adapter.
 */
package com.branelia.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.AnnounceModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * The story strip of the announcement screen: the announcement's second page, shown by its
 * cover, which opens that page.
 */
class StoryItemHolder extends BaseAdapter {
    final AnnouncementActivity activity;
    final Context context;
    /**
     * Set only by setAnnounce. getView dereferences it and relies on getCount returning 0 while it
     * is null or its cover is empty.
     */
    AnnounceModel item;

    StoryItemHolder(AnnouncementActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * This does not call notifyDataSetChanged itself; the caller has to.
     */
    void setAnnounce(AnnounceModel announce) {
        item = announce;
    }

    @Override
    public int getCount() {
        // Example: a null item, or a coverpathBtnLeft of null or "", gives 0 rows; any other value
        // gives 1.
        return item == null || TextUtils.isEmpty(item.coverpathBtnLeft) ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(context, R.layout.item_announce_story);
        }
        ImageView cover = (ImageView) convertView.findViewById(R.id.announce_story_cover);
        ImageProxy.displayImage(cover, item.coverpathBtnLeft);
        cover.setOnClickListener(new TinShowClickListener(this));
        return convertView;
    }
}
