/*
 * Confirms an unlock started straight from a book tap. It buys the scene at the stored index in
 * the listener's section through StoryAdapter.buyScene.
 */
package com.branelia.fragment;

import com.branelia.widget.UnlockPopupwindow;

class UnlockCallbackForScene implements UnlockPopupwindow.UnlockCallBack {
    private final SceneItemClickListener parent;
    private final int index;

    UnlockCallbackForScene(SceneItemClickListener sceneItemClickListener, int index) {
        parent = sceneItemClickListener;
        this.index = index;
    }

    @Override
    public void unlock() {
        parent.adapter.buyScene(parent.sortModel.scenelist.get(index), parent.sortModel.sortid);
    }
}
