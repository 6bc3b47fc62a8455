/*
 * Share-completion callback bound to one medal: it turns the share platform into a label and
 * reports the list title, card number and platform.
 */
package com.branelia.fragment;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.model.MedalModel;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MedalShareListener implements BaseSocialActivity.ShareListener {
    final MedalListFragment fragment;
    final MedalModel model;

    MedalShareListener(MedalListFragment fragment, MedalModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onShareComplete(SHARE_MEDIA medal, String id, String extra) {

        // Any platform other than the three mapped below keeps its enum name as the label.
        String strPlatform = medal.name();
        if (medal == SHARE_MEDIA.WEIXIN) {
            strPlatform = "微信";
        } else if (medal == SHARE_MEDIA.WEIXIN_CIRCLE) {
            strPlatform = "微信朋友圈";
        } else if (medal == SHARE_MEDIA.QQ) {
            strPlatform = "QQ";
        }
        // The card number is the medal's position from indexOf plus one. If the model is no longer
        // in the list, indexOf returns -1 and the number becomes 0.
        String args = fragment.medalListModel.title + "-卡片"+ (fragment.medalListModel.medalModels.indexOf(model)+1) +"_" + strPlatform;
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam120,args);
    }
}
