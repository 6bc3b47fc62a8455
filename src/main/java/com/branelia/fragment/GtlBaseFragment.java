/*
 * Base fragment that speaks a word by playing a cached audio file. speak asks WordMp3CacheManager
 * for the word's URL, maps it to a local cached path, and plays that file only if it exists. A
 * single MediaPlayer is created for each playback, replacing the previous one, and it is released
 * by stopSpeaking or onDestroy.
 */
package com.branelia.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.branelia.manager.WordMp3CacheManager;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;

import java.io.IOException;

public class GtlBaseFragment extends BaseFragment {

    /**
     * Holds at most one player at a time, and is null while nothing is playing.
     */
    private MediaPlayer mediaPlayer;

    private void stopPlayer() {
        if(mediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player never reached a playable
                // state, for example after a failed prepare. It is caught so that release still
                // runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playWordAudio(String word, String path) {
        if (TextUtils.isEmpty(path))
            return;
        String localPath = WordMp3CacheManager.getInstance().getLocalPath(path);
        // Nothing is downloaded here. If there is no cached file, the call does nothing.
        if (!TextUtils.isEmpty(localPath) && FileUtils.exists(localPath)) {
            startPlayback(localPath);
        }
    }

    private void startPlayback(String localFile) {
        // Releases any earlier player first, so two words never play over each other.
        stopPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(localFile);
            mediaPlayer.prepare();
            // On any failure the new player is kept, and it is released on the next call or on
            // destroy.
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void speak(String word) {
        GyLog.d("GtlBaseFragment", "speak:", word);
        String audioUrl = WordMp3CacheManager.getInstance().getUrl(word);
        playWordAudio(word, audioUrl);
    }

    public void stopSpeaking(){
        stopPlayer();
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the fragment down.
        stopSpeaking();
        super.onDestroy();
    }
}
