/*
 * Handles taps on a book inside one sort's horizontal list and decides whether the scene opens, is
 * bought with coins or needs the buy page. Paid scenes go through UnlockPopupwindow and
 * UnlockSceneCallback to SortListAdapter.buyScene, or, when coins are short, through the buy
 * dialog, BuyPageClickListener and VipBuyResultListener. Free scenes open at once.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.event.EventBus;
import com.branelia.event.SongSelectionCallback;
import com.branelia.network.model.SceneSortModel;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.widget.UnlockPopupwindow;

class SceneItemClickListener implements AdapterView.OnItemClickListener {
    final SortListAdapter adapter;
    final SceneSortModel sort;

    SceneItemClickListener(SortListAdapter adapter, SceneSortModel model) {
        this.adapter = adapter;
        this.sort = model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter.holder is one field shared by all rows, so it always points at the tile tapped
        // last, which BuySceneCallback updates.
        adapter.holder = (BookViewHolder) view.getTag();
        String param90 = sort.title + "_" + sort.scenelist.get(position).title;
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam90, param90);
        if (sort.scenelist.get(position).price > 0) {
            int money = AppState.getInstance().getCurrentUser().guaMoney;
            // Equal coins are enough: with 30 coins a price of 30 opens the unlock popup, while 29
            // coins leads to the buy dialog.
            if (money >= sort.scenelist.get(position).price) {
                UnlockPopupwindow.showPopupwindow(adapter.context, sort.scenelist.get(position).price, new UnlockSceneCallback(this, position), sort.title);
            } else {
                AlertDialogHelper.showBuyDialog(adapter.context, new BuyPageClickListener(this, position));
            }
        } else {
            WatchTvActivity.launchWithBackImage(adapter.context, sort.scenelist.get(position).title, sort.scenelist.get(position).sceneId,
                    sort.scenelist.get(position).version, true);
            EventBus.post(SongSelectionCallback.class, sort.sortid + "," + position);
            if (sort.redShow == 1) {
                sort.redShow = 0;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
