/*
 * Adapts the fragment's song groups into a scene list that shows either two groups per row (mode
 * 0) or one group per row (mode 1). The fragment builds it after a group response arrives.
 * Selection lives in checkedMap, keyed by group index, and the click listeners change it and then
 * refresh the list. Every bind of the selected group also pushes that group's songs to the
 * fragment through setSongs, so building rows keeps the song list matched to the highlighted
 * scene.
 */
package com.branelia.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDSongGroupModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the group list straight from fragment.songGroupResponse on every call, so that response
 * must be set before construction and must not be replaced while this adapter is attached.
 */
class SceneAdapter extends BaseAdapter {
    /**
     * Maps group index (not row) to selected state; exactly one entry is true after construction
     * and after each scene click.
     */
    Map<Integer, Boolean> checkedMap = new HashMap();
    final ListenSearchFragment fragment;
    /**
     * 1 means one group per row; getView builds the two-slot layout only for 0, and bindView
     * treats every value other than 1 as two-slot.
     */
    private int mode = 0;

    public SceneAdapter(ListenSearchFragment fragment, int i) {
        this.fragment = fragment;
        this.mode = i;
        // Seeds one entry per group with group 0 selected, so the first bind highlights group 0
        // and loads its songs; with no groups the map stays empty.
        for (int i2 = 0; i2 < this.fragment.songGroupResponse.songGroups.size(); i2++) {
            if (i2 == 0) {
                this.checkedMap.put(Integer.valueOf(i2), true);
            } else {
                this.checkedMap.put(Integer.valueOf(i2), false);
            }
        }
    }

    /**
     * Row i draws groups 2i and 2i+1 in mode 0 (row 2 shows groups 4 and 5), or group i alone in
     * mode 1.
     */
    private void bindView(SceneViewHolder sceneViewHolder, int i) {
        if (this.fragment.songGroupResponse.songGroups.size() != 0) {
            HDSongGroupModel toDraw;
            if (this.mode != 1) {
                // Recycled rows keep the previous row's highlight, image, text and enabled state,
                // so both slots are reset before drawing; a half-filled last row therefore shows
                // an empty, disabled second slot.
                sceneViewHolder.curScene.setBackgroundResource(0);
                sceneViewHolder.cover.setImageDrawable(null);
                sceneViewHolder.title.setText("");
                sceneViewHolder.container.setEnabled(false);
                sceneViewHolder.curScene2.setBackgroundResource(0);
                sceneViewHolder.cover2.setImageDrawable(null);
                sceneViewHolder.title2.setText("");
                sceneViewHolder.container2.setEnabled(false);
                sceneViewHolder.cover2.setEnabled(false);
                // Row 1 reads group 2 here and group 3 below.
                toDraw = (HDSongGroupModel) this.fragment.songGroupResponse.songGroups.get(i*2);
                if (toDraw != null) {
                    // The cast unboxes the map entry, so the map must hold every group index,
                    // which the constructor ensures.
                    if (((Boolean) this.checkedMap.get(i*2)).booleanValue()) {
                        sceneViewHolder.curScene.setBackgroundResource(R.drawable.listen_search_scene_selected);
                        // Only the selected group reaches setSongs, so the fragment's song list
                        // follows the highlight when rows are rebound after a scene click.
                        ListenSearchFragment.setSongs(this.fragment,toDraw.songs);
                    }
                    ImageProxy.displayAvatar(sceneViewHolder.cover, toDraw.cover);
                    sceneViewHolder.title.setText(toDraw.title);
                    sceneViewHolder.cover.setEnabled(true);
                    sceneViewHolder.cover.setOnClickListener(new SceneEvenClickListener(this, i));
                }
                // the second group of the row may be missing when the count is odd
                if (i*2 + 1 < this.fragment.songGroupResponse.songGroups.size()) {
                    toDraw = (HDSongGroupModel) this.fragment.songGroupResponse.songGroups.get(i*2 + 1);
                    if (toDraw != null) {
                        if (((Boolean) this.checkedMap.get(i*2 + 1)).booleanValue()) {
                            sceneViewHolder.curScene2.setBackgroundResource(R.drawable.listen_search_scene_selected);
                            ListenSearchFragment.setSongs(this.fragment,toDraw.songs);
                        }
                        ImageProxy.displayAvatar(sceneViewHolder.cover2, toDraw.cover);
                        sceneViewHolder.title2.setText(toDraw.title);
                        sceneViewHolder.cover2.setEnabled(true);
                        // The listener keeps the row index and derives the group index 2i+1
                        // itself.
                        sceneViewHolder.cover2.setOnClickListener(new SceneOddClickListener(this, i));
                    }
                }
            } else {
                // Single mode is only built for a one-group response, so the one row is always
                // drawn as selected and its songs are always loaded.
                toDraw = (HDSongGroupModel) this.fragment.songGroupResponse.songGroups.get(i);
                sceneViewHolder.curScene.setBackgroundResource(R.drawable.listen_search_scene_selected);
                // Single mode leaves the row's enabled state unchanged and attaches no click
                // listener, since there is no other scene to switch to.
                ImageProxy.displayAvatar(sceneViewHolder.cover, toDraw.cover);
                sceneViewHolder.title.setText(toDraw.title);
                ListenSearchFragment.setSongs(this.fragment,toDraw.songs);
            }
        }
    }

    public int getCount() {
        if (this.mode == 1) {
            return this.fragment.songGroupResponse.songGroups.size();
        }
        // Odd counts round up so the last group still gets a row: 5 groups give 3 rows, 4 groups
        // give 2.
        if (this.fragment.songGroupResponse.songGroups.size() % 2 == 1) {
            return (this.fragment.songGroupResponse.songGroups.size() + 1) / 2;
        }
        return this.fragment.songGroupResponse.songGroups.size() / 2;
    }

    /**
     * No item objects or ids are exposed; bindView reads groups from the fragment's list by
     * position instead.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        SceneViewHolder sceneViewHolder;
        if (view == null) {
            sceneViewHolder = new SceneViewHolder(this);
            // Mode 0 fills both slot sets in the holder; the single layout leaves every
            // second-slot field null, which is safe only because bindView touches them solely when
            // mode is not 1.
            if (this.mode == 0) {
                view = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.music_scene_item, null);
                sceneViewHolder.container = (LinearLayout) view.findViewById(R.id.item1);
                sceneViewHolder.curScene = (RelativeLayout) view.findViewById(R.id.curscene);
                sceneViewHolder.cover = (ImageView) view.findViewById(R.id.scenecover);
                sceneViewHolder.title = (TextView) view.findViewById(R.id.scenetitle);
                sceneViewHolder.container2 = (LinearLayout) view.findViewById(R.id.item2);
                sceneViewHolder.curScene2 = (RelativeLayout) view.findViewById(R.id.curscene1);
                sceneViewHolder.cover2 = (ImageView) view.findViewById(R.id.scenecover1);
                sceneViewHolder.title2 = (TextView) view.findViewById(R.id.scenetitle1);

            } else {
                view = LayoutInflaterUtils.inflate(this.fragment.getActivity(), R.layout.music_scene__single_item);
                sceneViewHolder.container = (LinearLayout) view.findViewById(R.id.item1);
                sceneViewHolder.curScene = (RelativeLayout) view.findViewById(R.id.curscene);
                sceneViewHolder.cover = (ImageView) view.findViewById(R.id.scenecover);
                sceneViewHolder.title = (TextView) view.findViewById(R.id.scenetitle);
            }
            // The holder travels with the recycled view, so later calls skip the findViewById
            // lookups.
            view.setTag(sceneViewHolder);
        } else {
            sceneViewHolder = (SceneViewHolder) view.getTag();
        }
        bindView(sceneViewHolder, i);
        return view;
    }

}
