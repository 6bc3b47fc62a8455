/*
 * Handles the medal response sent after a recording upload for SpeakFinishFragment2. On success it
 * can mark the speaking part passed in WatchTvActivity, show a lucky bag popup or the gold reward,
 * notify RecordObserver listeners and show up to two medals. On failure, or when the response asks
 * for a relogin, the upload task goes back into UploadTaskManager.
 */
package com.branelia.fragment;

import android.view.Gravity;

import com.branelia.event.EventDispatcher;
import com.branelia.event.RecordObserver;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.response.MedalResponse;
import com.branelia.upload.UploadTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.widget.LuckyBagPopupWindow;
import com.cyrerex.lib.http.HttpCallback;

class SpeakFinish2MedalCallback extends HttpCallback {

    final SpeakFinishFragment2 fragment;
    final UploadTask task;

    SpeakFinish2MedalCallback(SpeakFinishFragment2 fragment, UploadTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    public void handleResponse(MedalResponse response) {
        fragment.showLoading(false);
        // The part is marked passed only when speakStatus is positive and the host activity is a
        // WatchTvActivity.
        if(response.speakStatus > 0) {
            if(fragment.getActivity() instanceof WatchTvActivity) {
                ((WatchTvActivity) fragment.getActivity()).setSpeakPass(true);
                ((WatchTvActivity) fragment.getActivity()).refreshTabIcons();
            }
        }
        // showGoldReward runs at once without a lucky bag, or when its popup is dismissed; no
        // popup is shown once the fragment has no activity.
        if(response.luckBagModel != null && response.luckBagModel.selectLuckBag != null) {
            if(fragment.getActivity() != null) {
                LuckyBagPopupWindow window = new LuckyBagPopupWindow(fragment.getActivity(), response.luckBagModel);
                window.setOnDismissListener(new LuckyBagDismissListener(this));
                window.showAtLocation(fragment.getActivity().getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
            }
        } else {
            fragment.showGoldReward();
        }
        EventDispatcher.dispatch(RecordObserver.class, true);
        if(response.needRelogin()){
            // The task is queued again, so UploadTaskManager runs the upload another time.
            UploadTaskManager.getInstance().addTask(task);
        }
        if(response.medalModel != null) {
            fragment.mp4Path = response.medalModel.coverPath;
            fragment.showWinMedal(fragment.mp4Path);
        }
        // When both medals are present, both are shown in turn, and mp4Path ends as the second
        // medal's cover path.
        if(response.medalModel2 != null) {
            fragment.mp4Path = response.medalModel2.coverPath;
            fragment.showWinMedal(fragment.mp4Path);
        }
    }

    public void handleError(MedalResponse response, Throwable e) {
        fragment.showLoading(false);
        // A failed request requeues the task in the same way a relogin response does.
        UploadTaskManager.getInstance().addTask(task);
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        handleError((MedalResponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((MedalResponse) response);
    }
}
