/*
 * Handles a tap on a lesson row's action button: status 1 starts a purchase, and any other status
 * opens the address screen for the lesson.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.WeLessonModel;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.widget.BuyWeLessonDialog;

/**
 * 数据item中点击事件
 */
class WeLessonItemClickListener implements View.OnClickListener {
    final WeLessonAdapter adapter;
    final WeLessonModel model;

    WeLessonItemClickListener(WeLessonAdapter a, WeLessonModel m) {
        adapter = a;
        model = m;
    }

    @Override
    public void onClick(View v) {
        if (model.status == 1) {
            // 购买
            String s = model.title + "_" + model.price;
            StatsReporter.getInstance().reportAction(StatsKeys.actionParam106, s);
            new BuyWeLessonDialog((WeLessonActivity) adapter.context, model, new WeLessonBuyResultListener(
                    this)).show();
        } else {
            // 领取--查看地址
            WeLessonAddressActivity.start(adapter.context, model.id, model.linkurl);
        }
    }

}
