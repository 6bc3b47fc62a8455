/*
 * Supplies the search page's song rows. Each row shows the file name and formatted duration, plus
 * a checkbox whose state comes from the fragment's selection map for the current scene group,
 * keyed by row position. Rows get a SongItemClickListener for playback and a
 * SongCheckClickListener for selection. playingIndex tracks which row SongItemClickListener last
 * started.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDSongModel;
import com.branelia.utility.TimeFormatUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class SongListAdapter extends ClickEffectAdapter {
    private Map<Integer, Boolean> checkedMap = new HashMap();
    final ListenSearchFragment fragment;
    private ArrayList<HDSongModel> songs;
    /**
     * -1 means no row has been started yet.
     */
    int playingIndex = -1;

    /**
     * The list starts empty, so the adapter shows no rows until songs are put into the list
     * returned by getSongs.
     */
    public SongListAdapter(ListenSearchFragment fragment) {
        this.songs = new ArrayList();
        this.fragment = fragment;
    }

    private void bindView(SongViewHolder songViewHolder, int i) {
        // An empty list skips binding, so no row touches the selection map.
        if (this.songs.size() != 0) {
            HDSongModel hDSongModel = (HDSongModel) this.songs.get(i);
            songViewHolder.title.setText(hDSongModel.fileName);
            songViewHolder.duration.setText(TimeFormatUtils.formatDuration(hDSongModel.duration));
            // Unboxing requires an entry in the current group's map for every row index; a missing
            // key throws a NullPointerException.
            boolean booleanValue = ((Boolean) this.fragment.selectionMaps.get(fragment.currentGroupIndex).get(i)).booleanValue();
            songViewHolder.checkBox.setChecked(booleanValue);
            // Listeners are replaced on every bind because recycled views would otherwise keep the
            // previous row's position and song.
            songViewHolder.container.setOnClickListener(new SongItemClickListener(this, i, hDSongModel));
            songViewHolder.checkBox.setOnClickListener(new SongCheckClickListener(this, songViewHolder, i));
        }
    }

    /**
     * createItemView builds or reuses a row view, then binds the row at this position.
     */
    @Override
    public View createItemView(int position, View view, ViewGroup viewGroup) {
        SongViewHolder songViewHolder;
        if (view == null) {
            songViewHolder = new SongViewHolder(this);
            view = LayoutInflaterUtils.inflate(this.fragment.getActivity(), R.layout.listen_search_music_item);
            songViewHolder.container = (LinearLayout) view.findViewById(R.id.addmusic);
            songViewHolder.title = (TextView) view.findViewById(R.id.title);
            songViewHolder.duration = (TextView) view.findViewById(R.id.duration);
            songViewHolder.checkBox = (CheckBox) view.findViewById(R.id.select);
            // The holder is stored on the view so a recycled view reuses its looked-up children.
            view.setTag(songViewHolder);
        } else {
            songViewHolder = (SongViewHolder) view.getTag();
        }
        bindView(songViewHolder, position);
        return view;
    }

    /**
     * Only the current group's map is cleared, for keys 0 to size minus 1; callers redraw the list
     * afterwards.
     */
    public void clearSelection() {
        int i;
        for (i = 0; i < this.fragment.selectionMaps.get(fragment.currentGroupIndex).size(); i++) {
            this.fragment.selectionMaps.get(fragment.currentGroupIndex).put(i, false);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it show up on the
     * next redraw.
     */
    public ArrayList<HDSongModel> getSongs() {
        return this.songs;
    }

    public int getCount() {
        return this.songs.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }
}
