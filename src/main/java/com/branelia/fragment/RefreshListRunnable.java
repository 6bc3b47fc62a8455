/*
 * Refreshes the caption list and schedules hideRecognizeRunnable 200 ms later, but only while the
 * fragment is attached, has a view and an adapter, and is still recognizing.
 */
package com.branelia.fragment;

class RefreshListRunnable implements Runnable {
    final SpeakPartFragment fragment;

    RefreshListRunnable(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null ||
                fragment.getView() == null || fragment.captionAdapter == null
                || !fragment.isRecognizing)
            return;
        fragment.captionAdapter.notifyDataSetChanged();
        fragment.getHandler().postDelayed(fragment.hideRecognizeRunnable, 200L);
    }
}
