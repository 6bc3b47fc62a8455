/*
 * Item click handler for the medal list. It looks up the medal at the clicked position, animates
 * it through the row's MedalViewHolder when one is tagged, and reports the medal title.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.adapter.MedalViewHolder;
import com.branelia.network.model.MedalListModel;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MedalItemClickListener implements AdapterView.OnItemClickListener {
    final MedalActivity activity;

    MedalItemClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes medalListModels directly, so the adapter rows must follow the same
        // order as that list.
        MedalListModel model = this.activity.medalResponse.medalListModels.get(position);
        MedalViewHolder holder = (MedalViewHolder) view.getTag();
        // Rows without a holder tag skip the animation but still log the click.
        if (holder != null) {
            this.activity.animateMedal(holder.medalImage, model);
        }
        StatsReporter.getInstance().reportAction(StatsKeys.MEDAL_ITEM_CLICK, model.title);
    }
}
