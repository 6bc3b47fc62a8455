/*
 * Turns MooreHistoryPlayActivity's songList into list rows. getView reuses or inflates a row,
 * fills it through bindSong, and attaches a SongItemClickListener for that position. The count is
 * read from songList on each call.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerSongModel;
import com.cyrerex.lib.utils.ImageProxy;

class SongListAdapter extends BaseAdapter
{
    final MooreHistoryPlayActivity activity;
    /**
     * Used to inflate rows and passed on to SongItemClickListener to start playback.
     */
    Context context;

    public SongListAdapter(MooreHistoryPlayActivity moorehistoryplayactivity, Context context)
    {
        super();
        activity = moorehistoryplayactivity;
        this.context = context;
    }

    private void bindSong(SongViewHolder songviewholder, MooerSongModel mooersongmodel)
    {
        // A null model leaves the holder's views as they are.
        if (mooersongmodel != null)
        {
            songviewholder.nameView.setText(mooersongmodel.title);
            // duration is in seconds; shown as two-digit minutes and seconds
            String s2;
            // Seconds part: 125 gives 5, padded to "05"; 120 gives "00"; 47 stays "47".
            if (mooersongmodel.duration % 60 == 0)
            {
                s2 = "00";
            } else
            if (mooersongmodel.duration % 60 >= 10)
            {
                s2 = (new StringBuilder()).append("").append(mooersongmodel.duration % 60).toString();
            } else
            {
                s2 = (new StringBuilder()).append("0").append(mooersongmodel.duration % 60).toString();
            }
            String s;
            // Minutes part, padded the same way: 125 gives "02", 600 gives "10", and 3725 gives
            // "62" because hours are not split out.
            if (mooersongmodel.duration / 60 == 0)
            {
                s = "00";
            } else
            if (mooersongmodel.duration / 60 >= 10)
            {
                s = (new StringBuilder()).append("").append(mooersongmodel.duration / 60).toString();
            } else
            {
                s = (new StringBuilder()).append("0").append(mooersongmodel.duration / 60).toString();
            }
            // A fixed label prefix followed by mm:ss, so 125 seconds shows as the prefix, then
            // "02:05".
            songviewholder.timeView.setText((new StringBuilder()).append("\u65F6\u957F  ").append(s).append(":").append(s2).toString());
            ImageProxy.displayImage(songviewholder.coverImage, mooersongmodel.coverPath);
        }
    }

    @Override
    public int getCount()
    {
        // A null list reports zero rows, so no positions are requested from it.
        if (activity.songList == null)
        {
            return 0;
        } else
        {
            return activity.songList.size();
        }
    }

    @Override
    public Object getItem(int i)
    {
        return activity.songList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        boolean flag = false;
        SongViewHolder songviewholder;
        if (view == null)
        {
            flag = true;
        }
        if (flag)
        {
            // The holder is stored as the view tag so that recycled rows skip the view lookup.
            view = LayoutInflater.from(context).inflate(R.layout.item_search_song, null);
            songviewholder = new SongViewHolder(this);
            songviewholder.bindViews(view);
            view.setTag(songviewholder);
        } else
        {
            songviewholder = (SongViewHolder)view.getTag();
        }
        bindSong(songviewholder, activity.songList.get(i));
        // A fresh listener is set on every bind because a recycled row can now stand for a
        // different position.
        view.setOnClickListener(new SongItemClickListener(this, i));
        return view;
    }
}
