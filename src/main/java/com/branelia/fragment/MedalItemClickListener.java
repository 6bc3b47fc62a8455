/*
 * Handles a tap on a medal card in the horizontal carousel: it reports which card was tapped, then
 * either opens the card's link in a web page or shows a toast when no link is set.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.model.MedalModel;
import com.branelia.widget.GyCarouselViewHorizontal;

class MedalItemClickListener implements GyCarouselViewHorizontal.OnItemClickListener {
    final MedalListFragment fragment;

    MedalItemClickListener(MedalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(int position) {

        // If the list is null or the position is at or past its size, the tap is neither reported
        // nor handled.
        if (fragment.medalListModel.medalModels != null) {
            if (fragment.medalListModel.medalModels.size() > position) {
                MedalModel medalModel = fragment.medalListModel.medalModels.get(position);
                // Cards are numbered from 1 in the report, so position 0 in a list titled T is
                // sent as "T-卡片1".
                String args = fragment.medalListModel.title + "-卡片" + (position + 1);
                StatsReporter.getInstance().reportAction(StatsKeys.actionParam121,args);
                // TextUtils.isEmpty treats both a null link and an empty link as missing.
                if (TextUtils.isEmpty(medalModel.linkUrl)) {
                    fragment.getParentActivity().showToast("没有链接地址");
                } else {
                    WebPageActivity.start(fragment.getActivity(), "", medalModel.linkUrl);
                }
            }

        }
    }
}
