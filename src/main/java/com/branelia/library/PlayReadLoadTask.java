/*
 * Loads the questions for a PlayRead lesson off the main thread. It refreshes user info, fetches
 * the lesson's questions, caches audio, downloads missing grammar files and preloads pictures.
 * Only questions with a grammar file are kept, in the shared static questionList. Back on the main
 * thread it sets the total, shows the first-run hint once and calls shiftCards, or else shows a
 * no-card toast. A download failure reported through the handler cancels the task instead.
 */
package com.branelia.library;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.SceneWordsRequest;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.model.HDGrammarModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network.response.HDQuestionListResponse;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

class PlayReadLoadTask extends AsyncTask<Void, Void, Void> {
    final PlayReadActivity activity;
    /**
     * Created with the task, so the handler is bound to the looper of the thread that constructs
     * the task; download results are delivered there.
     */
    Handler handler = new PlayReadMessageHandler(this);

    PlayReadLoadTask(PlayReadActivity activity) {
        this.activity = activity;
    }

    protected Void loadQuestions(Void... params) {
        // The list is static and shared, so it is emptied first; a failed or empty reply leaves it
        // empty.
        PlayReadActivity.questionList.clear();
        ArrayList<String> grammarList = new ArrayList<String>();
        UserInfoApi.refreshUserInfo();
        final HDQuestionListResponse response = SceneWordsRequest.getSceneWords(activity.lessonId);
        if (response != null && response.isSuccess()) {
            if (response.getQuestions() != null) {
                ArrayList<HDQuestionModel> list = response.getQuestions();
                int questionCount = list.size();
                for (int idx = 0; idx < questionCount; idx++) {
                    String word = list.get(idx).english;
                    // Audio for the word and the example is cached for every question, before the
                    // grammar check decides whether the question is kept.
                    WordMp3CacheManager.getInstance().cacheWordMp3(word);
                    String userWord = list.get(idx).example;
                    WordMp3CacheManager.getInstance().cacheWordMp3(userWord);
                    HDGrammarModel grammar = list.get(idx).grammar;
                    // only questions with a grammar file are kept
                    if (!TextUtils.isEmpty(grammar.filePath)) {
                        if (TextUtils.isEmpty(grammar.fileName)) {
                            // Without a fileName, the part after the last slash of filePath is
                            // used. For example, a/b/g.bnf gives g.bnf, and a path with no slash
                            // is used whole.
                            grammar.fileName = grammar.filePath.substring(grammar.filePath.lastIndexOf("/") + 1);
                        }
                        grammarList.add(grammar.fileName);
                        GyLog.d("download grammar:" + grammar.filePath);
                        String grammarFile = GrammarCacheManager.getInstance().getGrammarFilePath(grammar.filePath);
                        File file = new File(grammarFile);
                        // The file is downloaded again when it is absent or its size differs from
                        // fileSize. The download reports to the handler, and the handler's failure
                        // messages cancel the task.
                        if (!file.exists() || file.length() != grammar.fileSize) {
                            HttpUtils.getInstance().downloadFile(grammar.filePath, grammarFile, handler, null);
                        }
                        // The picture is only preloaded; the listener ignores every outcome, so a
                        // failed image does not drop the question.
                        ImageProxy.loadImage(list.get(idx).picture.filePath, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imgUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imgUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imgUri, View view, Bitmap loadedImage) {
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
                        PlayReadActivity.questionList.add(list.get(idx));
                    }
                }
            }
        }
        activity.setGrammars(grammarList);
        return null;
    }

    protected void showQuestions(Void result) {
        activity.showLoading(false);
        if (PlayReadActivity.questionList.size() > 0) {
            activity.total = PlayReadActivity.questionList.size();
            // The hint flag defaults to true, so the hint appears on the first load that has
            // questions, and the flag is cleared at once.
            boolean firstTime = SharedPreferencesUtils.getBoolean("play_read_hint", true);
            if (firstTime) {
                SharedPreferencesUtils.putBoolean("play_read_hint", false);
                activity.hintImg.setVisibility(View.VISIBLE);
                activity.hintImg.setOnClickListener(new PlayReadHintDismissListener(this));
            }
            activity.shiftCards();
        } else {
            activity.showToast(activity.getString(R.string.notify_no_card));
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadQuestions(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.showLoading(false);
        PlayReadActivity.questionList.clear();
        activity.showToast(R.string.notify_data_error);
    }

    @Override
    protected void onPostExecute(Void result) {
        showQuestions(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading(true);
    }
}
