/*
 * Holds one song row's cover, name and time views. bindViews passes the holder and the row to
 * Injector.inject, and the @ResId annotations give the view id for each field.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SongViewHolder
{
    final SongListAdapter adapter;
    @ResId(R.id.song_cover)
    ImageView coverImage;
    @ResId(R.id.song_name)
    TextView nameView;
    @ResId(R.id.song_time)
    TextView timeView;

    SongViewHolder(SongListAdapter songlistadapter)
    {
        super();
        adapter = songlistadapter;
    }

    final void bindViews(View view)
    {
        Injector.inject(this, view);
    }
}
