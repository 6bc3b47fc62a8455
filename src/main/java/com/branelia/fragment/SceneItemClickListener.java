/*
 * Decides what a tap on a book in one section's grid does. For a priced scene it opens the unlock
 * popup when the user's coin balance covers the price; otherwise it opens a buy prompt that chains
 * through BuyClickListener and BuyResultCallback. For a free scene it opens the player and records
 * the choice. The later callbacks reach this object's adapter, sortModel and tapped index through
 * their parent fields.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.event.EventDispatcher;
import com.branelia.event.SongSelectionCallback;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.model.SceneSortModel;
import com.branelia.utility.DialogUtils;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class SceneItemClickListener implements AdapterView.OnItemClickListener {
    final StoryAdapter adapter;
    final SceneSortModel sortModel;

    SceneItemClickListener(StoryAdapter adapter, SceneSortModel sortModel) {
        this.adapter = adapter;
        this.sortModel = sortModel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The tapped cell's holder is kept on the StoryAdapter; the tag is a BookViewHolder
        // because BookAdapter sets it.
        adapter.holder=(BookViewHolder) view.getTag();
        // The stats label joins the section title and scene title with an underscore, for example
        // "Animals_Cat".
        String eventLabel = sortModel.title + "_" + sortModel.scenelist.get(position).title;
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam90, eventLabel);
        if (sortModel.scenelist.get(position).price > 0) {

            // guaMoney is truncated to an int before the comparison: a balance of 30 with a price
            // of 30 opens the unlock popup, while 29 shows the buy prompt.
            if (AppState.getInstance().getCurrentUser().guaMoney.intValue() >= sortModel.scenelist.get(position).price) {
                UnlockPopupwindow.showPopupwindow(adapter.fragment.getActivity(), sortModel.scenelist.get(position).price, new UnlockCallbackForScene(this, position), sortModel.title);


            } else {
                DialogUtils.showBuyPrompt(adapter.fragment.getActivity(), new BuyClickListener(this, position));

            }

        } else {
            // Before launching, the category id is stored in the cache manager, and it is
            // persisted under "category_id" afterwards.
            LibiaryCacheManager.getInstance().setCurTypeId(adapter.fragment.category.typeid);
            WatchTvActivity.launchWithBackImage(adapter.context, sortModel.scenelist.get(position).title, sortModel.scenelist.get(position).sceneId, sortModel.scenelist.get(position).version, true);
            adapter.fragment.lastSortId = sortModel.sortid;
            adapter.fragment.lastSceneId = sortModel.scenelist.get(position).sceneId;
            SharedPreferencesUtils.putInt("category_id", adapter.fragment.category.typeid);
            // The selection is sent as "sortid,position"; for example, "12,3" is the fourth scene
            // of sort 12.
            EventDispatcher.dispatch(SongSelectionCallback.class, sortModel.sortid + "," + position);
            // The red dot is cleared only once, and notifyDataSetChanged rebinds the sections so
            // StoryAdapter hides it.
            if (sortModel.redShow == 1) {
                sortModel.redShow = 0;
                adapter.notifyDataSetChanged();
            }
        }
    }


}
