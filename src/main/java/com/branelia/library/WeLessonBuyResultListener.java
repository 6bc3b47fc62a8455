/*
 * Runs after a lesson purchase succeeds. It opens the address screen for the bought lesson and
 * sets the lesson's status to 0, so its row redraws at once with the non-buy image. Finally it
 * calls loadLessons(true) on the activity.
 */
package com.branelia.library;

import com.branelia.widget.BuyWeLessonDialog.OnResult;
import com.cyrerex.lib.utils.GyLog;

class WeLessonBuyResultListener implements OnResult {
    final WeLessonItemClickListener item;

    WeLessonBuyResultListener(WeLessonItemClickListener item) {
        this.item = item;
    }

    @Override
    public void onResult() {
        // 微课购买成功 已领取
        GyLog.e("支付成功---------------------请求更新数据");
        WeLessonAddressActivity.start(item.adapter.context, item.model.id, item.model.linkurl);
        item.model.status = 0;
        item.adapter.notifyDataSetChanged();
        item.adapter.activity.loadLessons(true);
    }

}
