package com.branelia.fragment;

/**
 * Silent next-page load when the list nears its end.
 */
class WorksRankLoadMoreTask implements Runnable {

    final WorksRankFragment fragment;

    WorksRankLoadMoreTask(WorksRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadRank(false, false);
    }
}
