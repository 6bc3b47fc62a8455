/*
 * Fetches translations for words that appear in lesson captions and stores them in the local word
 * database. The work runs on one background thread, started when the singleton is first created.
 * addTask builds a comma-separated list of words the database does not yet have and queues it,
 * keeping at most three tasks. The thread takes tasks from the front, calls the translation API,
 * stores each returned word and reports any requested word the reply lacked. It waits on
 * downloadLock when the queue is empty or paused, and resumeUpload wakes it.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.BraneliaApp;
import com.branelia.db.WordDbManager;
import com.branelia.network.api.WordTranslationApi;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.WordModel;
import com.branelia.network.response.WordTranslationResponse;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

public class WordDownloadManager implements Runnable{
    private static final int MAX_SIZE = 3;
    /**
     * Monitor used only for wait and notify between run and resumeUpload; the queue itself is
     * guarded by the manager's own lock through its synchronized methods.
     */
    private Object downloadLock = new Object();
    private WordsTask curTask;
    private static WordDownloadManager instance;
    private boolean running = true;
    /**
     * When true, run stops taking tasks and waits; queued tasks stay in the list.
     */
    private boolean isPaused = false;
    /**
     * Records a wake request made while the worker was not waiting, so that a notify arriving
     * before wait is not lost.
     */
    private boolean wakePending = false;
    private ArrayList<WordsTask> downloadTasks = new ArrayList<WordsTask>();

    private WordDownloadManager(){
        // Starting the thread here means the first getInstance call also starts the worker.
        start();
    }

    public static synchronized WordDownloadManager getInstance(){
        if(instance == null){
            instance = new WordDownloadManager();
        }
        return instance;
    }

    private void start(){
        Thread dthread = new Thread(this);
        dthread.start();
    }

    /**
     * Runs downloadWords on the caller's thread, bypassing the queue and the pause flag, so the
     * caller blocks for the whole request.
     */
    public void DownloadCaptionWords(ArrayList<HDCaptionModel> hdCaptionModelList){
        WordDbManager wordDbManager = new WordDbManager(BraneliaApp.getInstance());
        String terms = wordDbManager.getNewWords(hdCaptionModelList);
        // The database is closed before any network work; downloadWords opens its own connection.
        wordDbManager.closeDB();
        if(!TextUtils.isEmpty(terms)){
            WordsTask task = new WordsTask();
            task.words = terms;
            downloadWords(task);
        }
    }

    public void addTask(HDLessonInfoModel hdLessonInfoModel){
        WordDbManager wordDbManager = new WordDbManager(BraneliaApp.getInstance());
        String terms = wordDbManager.getNewWords(hdLessonInfoModel.hdCaptionModels);
        wordDbManager.closeDB();
        if(!TextUtils.isEmpty(terms)){
            WordsTask task = new WordsTask();
            task.words = terms;
            addTask(task);
        }
    }

    @Override
    public void run() {
        GyLog.d("===========================download thread start......");
        while (running){
            if(isPaused){
                // A paused worker gets no task, so it falls through to the wait below.
                curTask = null;
            }else{
                curTask = getTask();
            }
            if(curTask == null){
                try {
                    GyLog.d("===========================download thread wait task......");
                    synchronized (downloadLock) {
                        // If a wake was signalled since the last wait, the thread skips waiting
                        // and polls again; clearing the flag afterwards means each signal skips at
                        // most one wait.
                        if (!wakePending) {
                            downloadLock.wait();
                        }
                        wakePending = false;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop carries on.
                    e.printStackTrace();
                }
            }else{
                downloadWords(curTask);
            }
        }
    }

    private void downloadWords(final WordsTask wordsTask){
        WordDbManager wordDbManager = null;
        try {
            wordDbManager = new WordDbManager(BraneliaApp.getInstance());
            GyLog.d("download newWords:" + wordsTask.words);
            if (!TextUtils.isEmpty(wordsTask.words)) {
                WordTranslationResponse response = WordTranslationApi.getWordTranslation(wordsTask.words);
                if (response != null && response.isSuccessWithoutToast() && response.wordInfos != null) {
                    for (WordModel wordModel : response.wordInfos) {
                        wordDbManager.storeWordInfo(wordModel);
                    }
                    // Example: a request for "Apple,dog" with reply keys "apple" and "cat" matches
                    // "Apple" ignoring case, while "dog" finds no match and is logged and sent as
                    // a MissWord event.
                    String[] words = wordsTask.words.split(",");
                    boolean findIt = false;
                    for (String word : words) {
                        findIt = false;
                        for (WordModel wordModel : response.wordInfos) {
                            if (word.equals(wordModel.key) || word.toLowerCase().equals(wordModel.key.toLowerCase())) {
                                findIt = true;
                                break;
                            }
                        }
                        if (!findIt) {
                            GyLog.d("---------------------miss word:", word);
							GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "MissWord", word);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception, including one from the API call, drops the task; there is no retry.
            e.printStackTrace();
        }
        finally {
            if(wordDbManager != null)
                wordDbManager.closeDB();
        }
    }

    /**
     * Synchronized on the manager, like addTask and removeAllTask, so queue changes never
     * interleave.
     */
    private synchronized WordsTask getTask(){
        GyLog.d("===========================download thread getTask......");
        if(downloadTasks.size() > 0){
            return downloadTasks.remove(0);
        }
        return null;
    }

    // 添加下载任务，队列满时丢弃队尾任务
    public synchronized void addTask(WordsTask task){
        GyLog.d("===========================download thread addTask......");
        // Example: with A, B and C queued, adding D removes C and leaves A, B, D; the newest task
        // and the oldest tasks at the front are kept.
        while (downloadTasks.size() >= MAX_SIZE){
            downloadTasks.remove(downloadTasks.size() - 1);
        }
        downloadTasks.add(task);
        // Every addTask also clears a pause and wakes the worker.
        resumeUpload();
        GyLog.d("===========================download thread addTask end! size:" + downloadTasks.size());
    }

    public synchronized void removeAllTask(){
        GyLog.d("===========================download thread removeAllTask......");
        // Only queued tasks are removed; a download already in progress finishes.
        downloadTasks.clear();
    }

    public void pauseUpload(){
        GyLog.d("===========================pauseUpload:");
        // Takes effect at the worker's next loop pass, after any current download ends.
        isPaused = true;
    }

    public void resumeUpload(){
        GyLog.d("===========================resumeUpload:");
        isPaused = false;
        try {
            synchronized (downloadLock) {
                // The flag is set under the lock before notify, so the wake counts even if the
                // worker has not reached wait yet.
                wakePending = true;
                downloadLock.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class WordsTask{
        /**
         * Comma-separated list of words, split on "," by downloadWords.
         */
        String words;
    }
}
