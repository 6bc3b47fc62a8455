/*
 * Base activity that plays word pronunciations and shows word details for subclasses. Audio is
 * played through one MediaPlayer held in a field. Each playback releases the previous player and
 * starts a new one asynchronously, preferring a locally cached MP3 over streaming its URL. Word
 * details come from a local word database and fall back to a network translation request when the
 * word is missing and a network is available. The current scene is read once at creation and
 * scopes the per-scene record of played words, and the player is released when the activity is
 * destroyed.
 */
package com.branelia.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.db.WordDbManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.api.WordTranslationApi;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.WordModel;
import com.branelia.utility.FileUtils;
import com.branelia.utility.NetworkUtils;
import com.branelia.widget.DialogWordInfo;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

public class TtsBaseActivity extends BaseSocialActivity{

    /**
     * At most one player exists at a time; it is null whenever no playback has been set up or
     * after release.
     */
    private MediaPlayer mediaPlayer;

    private HDSceneInfoModel currentScene;

    /**
     * Stop and release are guarded separately, so a player whose stop throws (for example, one not
     * yet prepared) is still released and the field cleared.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    private void playMp3(String url) {
        GyLog.e(this.getClass().getSimpleName(), "playMp3:" + url);
        releaseMediaPlayer();
        // The previous player is released first, so starting a new word cuts off any audio still
        // playing.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync() returns at once; playback starts when the stream is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL plays nothing. Otherwise the cached file path for that URL is played when it
     * exists on disk, and the remote URL is streamed when it does not.
     */
    private void playWordAudio(String word, String url) {
        if (!TextUtils.isEmpty(url)) {
            final String localPath = WordMp3CacheManager.getInstance().getLocalPath(url);
            if (!TextUtils.isEmpty(localPath) && FileUtils.isFileExists(localPath)) {
                this.playMp3(localPath);
            } else {
                playMp3(url);
            }
        }
    }

    /**
     * Opens the word database for a single lookup and closes it again; the result is null when the
     * word is not stored.
     */
    private WordModel queryWordModel(String word) {
        WordDbManager wdb = new WordDbManager(this);
        WordModel model = null;
        model = wdb.getWordInfo(word);
        wdb.closeDB();
        return model;
    }

    public void bindSpeakOnClick(View view, TextView textView) {
        view.setOnClickListener(new WordClickListener(this, textView));
    }

    public void stopMediaPlayer() {
        releaseMediaPlayer();
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Shows the dialog right away when the word is stored locally, or when there is no network, in
     * which case the dialog path shows the not-found toast. Otherwise it shows loading and fetches
     * the translation, with the callback given the word.
     */
    public void showWordDetail(String word) {
        WordModel wordModel = queryWordModel(word);
        if (wordModel != null || !NetworkUtils.isNetworkAvailable(this)) {
            showWordInfoDialog(word);
        } else {
            showLoading(true);
            WordTranslationApi.getWordTranslation(word, new WordTranslationCallback(this, word));
        }
    }

    /**
     * Queries the database again, so a word saved by the translation callback is picked up.
     * Returns null after showing a not-found toast and logging a "MissWord" event.
     */
    public Dialog showWordInfoDialog(String word) {
        Dialog dialog = null;
        WordModel wordModel = queryWordModel(word);
        if (wordModel != null) {
            dialog = new DialogWordInfo(this);
            ((DialogWordInfo)dialog).setWordInfo(wordModel);
            dialog.show();
        } else {
            ToastUtils.showToast(this, getString(R.string.word_not_find));
            GyAnalyseProxy.onEvent(this, "MissWord",word);
        }
        return dialog;
    }

    public void cacheWordMp3(String word) {
        WordMp3CacheManager.getInstance().cacheWordMp3(word);
    }

    public void speak(String word) {
        GyLog.d("TtsBaseActivity", "speak:", word);
        playWordAudio(word, WordMp3CacheManager.getInstance().getUrl(word));
    }

    /**
     * Resolves the word to its URL and then to the local cache path, and reports whether that file
     * exists.
     */
    public boolean isWordMp3Cached(String word){
        String url = WordMp3CacheManager.getInstance().getUrl(word);
        String path = WordMp3CacheManager.getInstance().getLocalPath(url);
        return FileUtils.isFileExists(path);
    }


    /**
     * Keeps the scene's played words in preferences under "play_" plus the scene id, each word
     * followed by "@". With "cat@dog@" stored, "cat" changes nothing, while "bird" gives
     * "cat@dog@bird@". Nothing happens without a current scene. With one, the finish-scene request
     * is sent on every call, even when the word was already recorded.
     */
    public void recordPlayedWord(String word){
        if(currentScene != null){
            String currentPlayWord = SharedPreferencesUtils.getString("play_"+currentScene.sceneId,null);
            if(currentPlayWord != null){
                String[] ss = currentPlayWord.split("@");
                ArrayList<String> words = new ArrayList<String>();
                for(String s:ss){
                    words.add(s);
                }
                if(!words.contains(word)){
                    String newWord = currentPlayWord + word + "@";
                    SharedPreferencesUtils.putString("play_"+currentScene.sceneId,newWord);
                }
            }else{
                SharedPreferencesUtils.putString("play_"+currentScene.sceneId,word + "@");
            }
            JigsawRequest.finishSceneGame(new TtsBaseCallback(TtsBaseActivity.this));
        }

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scene is read once here, so recordPlayedWord keeps using it even if the cache later
        // points at another scene.
        currentScene = LessonCacheManager.getInstance().getCurScene();
    }

    @Override
    protected void onDestroy() {
        // Releasing the player before the superclass destroy keeps audio from outliving the
        // activity.
        stopMediaPlayer();
        super.onDestroy();
    }
}
