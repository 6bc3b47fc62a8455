/*
 * Wraps an AnimationDrawable in a Runnable whose run() starts it, so the start can be posted to a
 * message queue and run later.
 */
package com.branelia.adapter;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
    final CommentMessageAdapter adapter;

    final AnimationDrawable drawable;

    AnimationStartRunnable(CommentMessageAdapter adapter,
            AnimationDrawable drawable) {
        this.adapter = adapter;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
