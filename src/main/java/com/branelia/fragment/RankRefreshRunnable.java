/*
 * Runnable that calls loadData(false, false). The pull and retry handlers pass true as the second
 * argument instead.
 */
package com.branelia.fragment;

class RankRefreshRunnable implements Runnable {

    final MedalRankFragment fragment;

    RankRefreshRunnable(MedalRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(false, false);
    }
}
