/*
 * Single shared player for short sounds from a raw resource, a locally saved study-record file or
 * a remote URL. Each playMedia call first stops and releases the current MediaPlayer, so this
 * manager plays one sound at a time, and it stores the listener that onCompletion and onError will
 * call. The class registers itself as the player's completion and error listener, and also as the
 * prepared listener for URLs. Completion and error both release the player and then report through
 * onFinish, with isError telling them apart.
 */
package com.branelia.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;

import java.io.IOException;

public class GyMediaPlayManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener{
    private static GyMediaPlayManager instance = null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Replaced on every playMedia call. The previous listener gets no callback when a new sound
     * cuts its sound off.
     */
    private GyMediaPlayManager.GyMediaListener mediaListener;

    public static synchronized GyMediaPlayManager getInstance(){
        if(instance == null){
            instance = new GyMediaPlayManager();
        }
        return instance;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releasing before the callback matters: a listener that calls playMedia from onFinish
        // gets a new player, which releasing afterwards would destroy.
        stopMedia();
        if (mediaListener != null) {
            mediaListener.onFinish(false);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopMedia();
        if (mediaListener != null) {
            mediaListener.onFinish(true);
        }
        // Returning false tells MediaPlayer that this listener did not handle the error.
        return false;
    }

    public void playMedia(Context context, int rawResourceId, boolean islooping){
        // Substitutes a no-op listener, whereas the URL overload passes null. The callbacks check
        // for null, so both work.
        playMedia(context, rawResourceId, islooping, new GyMediaListener() {
            @Override
            public void onFinish(boolean isError) {
            }
        });
    }

    public void playMedia(Context context, int rawResourceId, boolean islooping, GyMediaListener mediaListener){
        GyLog.d("playMedia()" + rawResourceId);
        stopMedia();

        this.mediaListener = mediaListener;
        try {
            // MediaPlayer.create returns an already prepared player, so start can follow directly.
            // It returns null on failure, and the resulting NullPointerException lands in the
            // generic catch below, where stopMedia has nothing to release.
            mMediaPlayer = MediaPlayer.create(context, rawResourceId);
            mMediaPlayer.setLooping(islooping);
            mMediaPlayer.setOnCompletionListener( this );
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.start();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            GyLog.d("playMedia() error:" + ex.toString());
            stopMedia();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            GyLog.d("playMedia() error:" + ex.toString());
            stopMedia();
        } catch (Exception ex) {
            ex.printStackTrace();
            GyLog.d("playMedia() error:" + ex.toString());
            stopMedia();
        }
    }

    public void playMedia(Context context, String url){
        playMedia(context, url, null);
    }

    public void playMedia(Context context, String url, GyMediaPlayManager.GyMediaListener mediaListener){
        GyLog.d("playMedia()" + url);
        stopMedia();

        this.mediaListener = mediaListener;
        try {
            // stopMedia above always sets mMediaPlayer to null, so this block runs on every call.
            if(mMediaPlayer == null){
                mMediaPlayer = new MediaPlayer();

                mMediaPlayer.setOnCompletionListener( this );
                mMediaPlayer.setOnErrorListener(this);
                // A recording stored locally for this URL is preferred over streaming it.
                String existFilePath = StudyRecordVoiceManager.getInstance().getStudyRecordVoiceFilePath(url);
                boolean existFile = FileUtils.isFileExist(existFilePath);
                GyLog.d("existFile:" + existFile + ", " + existFilePath);
                if (existFile) {
                    GyLog.d("playMedia() path:" + existFilePath);
                    mMediaPlayer.setDataSource(existFilePath);
                }
                else {
                    GyLog.d("playMedia() url:" + url);
                    mMediaPlayer.setDataSource(context, Uri.parse(url));
                }
                // prepareAsync returns at once; onPrepared starts playback once enough data is
                // buffered.
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setVolume(1.0f, 1.0f);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            GyLog.d("playMedia() error:" + ex.toString());
            stopMedia();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            GyLog.d("playMedia() error:" + ex.toString());
            stopMedia();
        } catch (IOException ex) {
            ex.printStackTrace();
            GyLog.d("playMedia() error:" + ex.toString());
            stopMedia();
        } catch (Exception ex) {
            ex.printStackTrace();
            GyLog.d("playMedia() error:" + ex.toString());
            stopMedia();
        }
    }

    public void stopMedia(){
        GyLog.d("stopMedia()");
        if(mMediaPlayer != null){
            // stop throws IllegalStateException when the player is in a state that does not allow
            // stopping. The exception is only logged, and release still runs, so the player is
            // freed and cleared.
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ex) {
                GyLog.d("stopMedia() error:" + ex.toString());
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public interface GyMediaListener{
        /**
         * isError is true only when onFinish is reached through onError.
         */
        public void onFinish(boolean isError);
    }
}
