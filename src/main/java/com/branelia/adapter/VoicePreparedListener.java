/*
 * MediaPlayer prepared hook that sets its message's player state to 2 in CommentMessageAdapter,
 * distinct from the 0 that completion and error report.
 */
package com.branelia.adapter;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    final CommentMessageAdapter adapter;

    final ChildMessageModel message;

    VoicePreparedListener(CommentMessageAdapter adapter,
            ChildMessageModel message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        adapter.setPlayerState(message, 2);
    }
}
