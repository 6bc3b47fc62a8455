/*
 * MediaPlayer completion hook that reports state 0 for its message to
 * CommentMessageAdapter.setPlayerState; the error listener reports the same value, and the
 * prepared listener reports 2.
 */
package com.branelia.adapter;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final CommentMessageAdapter adapter;

    final ChildMessageModel message;

    VoiceCompletionListener(CommentMessageAdapter adapter,
            ChildMessageModel message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        adapter.setPlayerState(message, 0);
    }
}
