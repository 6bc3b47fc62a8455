/*
 * Runnable that calls loadRank(false, false) on the endurance rank fragment each time it runs.
 */
package com.branelia.fragment;

class EnduranceRankReloadTask implements Runnable {
    final EnduranceRankFragment fragment;

    EnduranceRankReloadTask(EnduranceRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadRank(false, false);
    }
}
