/*
 * Runnable that calls loadData with both flags false, unlike the pull and retry paths.
 */
package com.branelia.fragment;

class MilitaryRankRefreshTask implements Runnable {
    final MilitaryRankFragment fragment;

    MilitaryRankRefreshTask(MilitaryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(false, false);
    }
}
