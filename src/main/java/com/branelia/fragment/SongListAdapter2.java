/*
 * List adapter for search-result songs, with one checkbox per row. It holds the song list and a
 * map of checked states keyed by position. createItemView reuses rows through a ViewHolder stored
 * as the view's tag. bindView fills in the text, restores the checkbox from the map and attaches
 * new row and checkbox click handlers for that position. Those handlers and the select-all handler
 * write to the map and call back into the fragment.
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

class SongListAdapter2 extends ClickEffectAdapter {
    final ListenSearchResultFragment fragment;
    /**
     * Keys are list positions, so each entry belongs to a row position, not to a particular song.
     */
    Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    public SongListAdapter2(ListenSearchResultFragment fragment) {
        this.fragment = fragment;
        // Field initialisers run before the constructor body, so songs already exists here. It is
        // empty, though, so no state is stored yet.
        initCheckedStates(true);
    }

    private void bindView(ViewHolder holder, int position) {
        // An empty list returns early, before songs.get could be called on it.
        if (songs.size() == 0) {
            return;
        }
        HDSongModel song = songs.get(position);
        holder.titleView.setText(song.fileName);
        holder.durationView.setText(TimeFormatUtils.formatDuration(song.duration));

        // The stored Boolean is unboxed, so every bound position needs an entry in checkedStates.
        holder.selectBox.setChecked(checkedStates.get(position));

        // New listeners are attached on every bind, so a reused row acts on the position it now
        // shows.
        holder.root.setOnClickListener(new SongItemClickListener2(this,
                position, holder));

        holder.selectBox
                .setOnClickListener(new SongCheckClickListener2(this, holder,
                        position));
    }

    @Override
    public View createItemView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        // A null view means there is no row to recycle: one is inflated and its child views are
        // cached in a tagged ViewHolder. Otherwise the holder is taken from the tag.
        if (view == null) {
            holder = new ViewHolder(this);
            view = LayoutInflaterUtils.inflate(fragment.getActivity(),
                    R.layout.listen_search_music_item);
            holder.root = (LinearLayout) view.findViewById(R.id.addmusic);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.durationView = (TextView) view.findViewById(R.id.duration);
            holder.selectBox = (CheckBox) view.findViewById(R.id.select);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        // 显示逻辑
        bindView(holder, i);
        return view;
    }

    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    // 初始化所有checkbox的状态全部为未选中
    public void initCheckedStates(boolean b) {
        // Puts false for positions 0 to songs.size()-1. Keys at or past that size are left as they
        // are.
        for (int i = 0; i < songs.size(); i++) {
            checkedStates.put(i, false);
        }

    }

    /**
     * getSongs returns this same list, so callers change the adapter's data in place.
     */
    private ArrayList<HDSongModel> songs = new ArrayList<HDSongModel>();

    public ArrayList<HDSongModel> getSongs() {
        return songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }
}
