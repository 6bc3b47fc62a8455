/*
 * Reacts to download messages for the question-loading task. Codes 2 and 4 both cancel the task,
 * and code 2 is also logged with its object as a grammar download failure. Other codes are
 * ignored.
 */
package com.branelia.library;

import android.os.Handler;
import android.os.Message;

import com.cyrerex.lib.utils.GyLog;

class PlayReadMessageHandler extends Handler {
    final PlayReadLoadTask task;

    PlayReadMessageHandler(PlayReadLoadTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == 2) {
            GyLog.e("PlayReadActivity GetDataTask 下载grammar失败：" + msg.obj);
            task.cancel(true);
        } else if (what == 4) {
            task.cancel(true);
        }
    }
}
