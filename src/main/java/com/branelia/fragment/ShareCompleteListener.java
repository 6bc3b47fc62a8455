/*
 * Called when a share finishes. It reports the share action against the fragment's workId and
 * ignores the platform and both toast texts passed to it.
 */
package com.branelia.fragment;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCompleteListener implements BaseSocialActivity.ShareListener {
    final SpeakFinishFragnmet1 fragment;

    ShareCompleteListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareComplete(SHARE_MEDIA media, String successToast,
            String failedToast) {
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam100,
                fragment.workId);
    }
}
