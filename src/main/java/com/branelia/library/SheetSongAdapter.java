/*
 * Backs the song list on the sheet detail screen by reading the activity's songList at each call,
 * so whoever changes that list must call notifyDataSetChanged. Rows are recycled through
 * convertView, and each bind rewrites the title, duration, cover and click listener.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerSongModel;
import com.branelia.utility.TimeFormatUtils;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * Rows of the sheet's songs (activity.songList). A tap plays the whole sheet from that song.
 */
class SheetSongAdapter extends BaseAdapter {
    final MooreLibraryDetailActivity activity;
    final Context context;

    SheetSongAdapter(MooreLibraryDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.songList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different song once the list is refilled.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_song, null);
        }
        MooerSongModel song = activity.songList.get(position);
        ((TextView) convertView.findViewById(R.id.song_name)).setText(song.title);
        ((TextView) convertView.findViewById(R.id.song_time)).setText("时长  " + TimeFormatUtils.formatDuration(song.duration));
        ImageProxy.displayImage((ImageView) convertView.findViewById(R.id.song_cover), song.coverPath);
        // Set on every bind so a recycled row drops the listener of its old position; the final
        // position is captured for the tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MooreSongPlayActivity.start(context, activity.sheetModel, activity.songList, position);
            }
        });
        return convertView;
    }
}
