/*
 * Handles a tap on one banner page by branching on the banner's type field. A lesson opens in the
 * video player, a link opens through the system's view intent, and a web page opens in the in-app
 * browser. It reaches the hosting fragment through the adapter it was built with, so that fragment
 * must still be attached to an activity when the tap arrives.
 */
package com.branelia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.AppState;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.model.SceneBannerModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class BannerClickListener implements View.OnClickListener {
    private final BannerPagerAdapter adapter;
    private final SceneBannerModel banner;

    BannerClickListener(BannerPagerAdapter bannerPagerAdapter, SceneBannerModel banner) {
        adapter = bannerPagerAdapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Types other than 1, 2 and 3 fall through with no action.
        switch (banner.type) {
            case 1:
                // 课程
                WatchTvActivity.launchFromLesson((BaseFragmentActivity) adapter.fragment.getActivity(), banner.title, Long.parseLong(banner.content), 2, true, null);
                LibiaryCacheManager.getInstance().setCurTypeId(adapter.fragment.category.typeid);
                break;
            case 2:
                // 网页链接
                Uri webUri = Uri.parse(banner.content);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                adapter.fragment.startActivity(webIntent);
                break;
            case 3:
                // 网页
                WebPageActivity.start(adapter.fragment.getActivity(), "", banner.content + "?userid=" + AppState.getInstance().getCurrentUserId(), R.drawable.webpage_close_shop);
                break;
        }
    }
}
