/*
 * Opens MooreSongPlayActivity with the history activity's whole song list and the row position
 * captured when the row was bound.
 */
package com.branelia.library;

import android.view.View;

class SongItemClickListener
    implements android.view.View.OnClickListener
{
    final SongListAdapter adapter;
    final int position;

    SongItemClickListener(SongListAdapter songlistadapter, int i)
    {
        super();
        adapter = songlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        MooreSongPlayActivity.start(adapter.context, null, adapter.activity.songList, position);
    }
}
