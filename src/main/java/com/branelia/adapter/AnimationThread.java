/*
 * Thread subclass whose run() only starts the captured AnimationDrawable, so calling start() or
 * run() decides which thread calls drawable.start().
 */
package com.branelia.adapter;

import android.graphics.drawable.AnimationDrawable;

class AnimationThread extends Thread {

    final CaptionAdapter adapter;

    final AnimationDrawable drawable;

    AnimationThread(CaptionAdapter adapter, AnimationDrawable animationDrawable) {
        this.adapter = adapter;
        this.drawable = animationDrawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
