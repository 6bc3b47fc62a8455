/*
 * Step posted two seconds after a category response is handled. When run, it requests the welcome
 * data through HDFrogEventFragment.
 */
package com.branelia.library;

import com.branelia.fragment.HDFrogEventFragment;

class MainCategoryDelayRunnable implements Runnable {
    final MainCategoryCallback categoryCallback;

    MainCategoryDelayRunnable(MainCategoryCallback categoryCallback) {
        this.categoryCallback = categoryCallback;
    }

    @Override
    public void run() {
        HDFrogEventFragment.requestWelcomeData();
    }
}
