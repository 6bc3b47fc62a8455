/*
 * Share listener that reports a completed share to StatsReporter with the fragment's remote video
 * id. The platform, share id and share type passed in are not used.
 */
package com.branelia.fragment;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SpeakFinish2ShareListener implements BaseSocialActivity.ShareListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2ShareListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareComplete(SHARE_MEDIA platform, String shareId, String shareType) {
        StatsReporter.getInstance().reportAction(StatsKeys.shareSuccess, fragment.remoteVideoPath);
    }
}
