/*
 * When the unlock popup is confirmed, buys the scene at index in the parent's sort through
 * SortListAdapter.buyScene, passing the sort id and index for the follow-up event.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class UnlockSceneCallback implements UnlockPopupwindow.UnlockCallBack {
    final int index;
    final SceneItemClickListener parent;

    UnlockSceneCallback(SceneItemClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void unlock() {
        parent.adapter.buyScene(parent.sort.scenelist.get(index), parent.sort.sortid, index);
    }
}
