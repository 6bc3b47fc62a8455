/*
 * MediaPlayer error hook that resets its message's player state to 0 through the adapter.
 */
package com.branelia.adapter;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoiceErrorListener implements MediaPlayer.OnErrorListener {

    final CommentMessageAdapter adapter;

    final ChildMessageModel message;

    VoiceErrorListener(CommentMessageAdapter adapter,
            ChildMessageModel message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        adapter.setPlayerState(message, 0);
        // Returning false tells MediaPlayer the error was not handled, so the completion listener
        // is called as well.
        return false;
    }
}
