/*
 * When a jigsaw win enables listening, flags the current caption for auto-listen and refreshes the
 * caption list; if there is no caption, nothing happens.
 */
package com.branelia.fragment;

class ListenEnableCallback implements WinJigsawListener {
    final SpeakPartFragment fragment;

    ListenEnableCallback(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListenEnabled() {
        if (fragment.captionModel != null) {
            fragment.captionModel.autoListen = true;
            fragment.captionAdapter.notifyDataSetChanged();
        }
    }
}
