/*
 * Deferred start of a medal animation. When run, it calls AnimationHelper.rotateChain on the
 * stored image with the arguments 0 and 10. It passes a MedalTransitionListener built from this
 * runnable, which carries the stored activity, image, model and view.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.branelia.network.model.MedalListModel;
import com.branelia.utility.AnimationHelper;

class MedalImageLoadRunnable implements Runnable {
    final MedalActivity activity;
    final ImageView imageView;
    final MedalListModel model;
    final View view;

    MedalImageLoadRunnable(MedalActivity activity, ImageView imageView, MedalListModel model, View view) {
        this.activity = activity;
        this.imageView = imageView;
        this.model = model;
        this.view = view;
    }

    @Override
    public void run() {
        AnimationHelper.rotateChain(this.activity, this.imageView, 0, 10, new MedalTransitionListener(this));
    }
}
