/*
 * A Runnable that calls the fragment's loadData with false for both arguments when it runs.
 */
package com.branelia.fragment;

class LibraryLoadRunnable implements Runnable{
    final MooreLibraryFragment fragment;

    LibraryLoadRunnable(MooreLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(false, false);
    }
}
