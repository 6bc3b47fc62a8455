/*
 * Plays a lesson video above a gallery of captions and stops at speaking lines so the learner can
 * record and be scored. onVideoProgress drives the flow: it finds the caption under the playhead,
 * scrolls the gallery to it, and at the end of a speak line pauses and holds the video there.
 * onRecognizeResult then marks that caption done, queues uploads and rewards, and playNextCaption
 * resumes at the first unfinished caption or opens the finish page. Scene and lesson data come
 * from LessonCacheManager in onViewCreated, and setLesson saves the old lesson's progress before
 * switching. Lesson list, recognizer, jigsaw and finish overlays are child fragments in
 * fragment_layout, tracked by lessonListFragment, isRecognizing and videoPlaying.
 */
package com.branelia.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.BraneliaApp;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.adapter.CaptionAdapter;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.EnableListener;
import com.branelia.event.EventBus;
import com.branelia.event.GameFinishEvent;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.MilitaryRankResponse;
import com.branelia.upload.UploadAddCaptionMoneyTask;
import com.branelia.upload.UploadAudioTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.utility.SpeechScoreUtils;
import com.branelia.widget.DialogUpdateMilitary;
import com.branelia.widget.GyGallery;
import com.branelia.widget.HDVideoView;
import com.branelia.widget.HDVideoView.OnVideoCompleteListener;
import com.branelia.widget.HDVideoView.OnVideoErrorListener;
import com.branelia.widget.HDVideoView.OnVideoPauseListener;
import com.branelia.widget.HDVideoView.OnVideoProgressListener;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * onVideoProgress is the only one of the four video listener methods with a body, so the end of
 * the lesson is found by comparing progress against endTimeV2, not in onVideoComplete.
 */
public class SpeakPartFragment extends BaseStudyFragment implements OnVideoCompleteListener,
        OnVideoErrorListener, OnVideoPauseListener, OnVideoProgressListener {

    @ResId(R.id.videoview)
    HDVideoView videoView;

    @ResId(R.id.replay)
    ImageView replayButton;

    @ResId(R.id.lesson_cover)
    private View lessonCover;

    @ResId(R.id.gallery)
    GyGallery gallery;

    @ResId(R.id.top_layout)
    private View topLayout;

    @ResId(R.id.medal_level_img)
    private ImageView medalLevelImg;

    @ResId(R.id.medal_level_txt)
    private TextView medalLevelTxt;

    @ResId(R.id.level_growup_anim_img)
    ImageView levelGrowupAnimImg;

    @ResId(R.id.growup_value_txt)
    private TextView growupValueTxt;

    CaptionAdapter captionAdapter;
    HDSceneInfoResponse sceneInfoResponse;                  //完整的一个场景数据
    private HDChildrenModel childrenModel;

    HDSceneInfoModel sceneInfoModel;
    HDLessonInfoModel lessonInfoModel;
    HDCaptionModel captionModel;                        //当前字幕使用的对象
    MilitaryRankResponse militaryRankResponse; // 勋章请求返回的结果
    MilitaryRankModel militaryRankModel;//勋章升级模型

    /**
     * Last position reported by onVideoProgress. With a null caption, playVideo resumes from here,
     * and 0 means nothing has played yet, so it starts from the lesson's startTimeV2.
     */
    private int videoPosition;
    /**
     * Uptime taken at the end of onViewCreated and passed unchanged to every UploadAudioTask built
     * in this fragment.
     */
    private long startTime;

    private LessonLoadTask jigsawTask;

    private LessonListFragment lessonListFragment;
    private SpeakFinishFragment2 speakFinishFragment;
    /**
     * Decides whether the lesson list opens by itself when no lesson is cached. Any call to
     * toggleLessonList clears it, and onSaveInstanceState keeps it under "extra0".
     */
    private boolean shouldAutoShowLessons = true;
    /**
     * playVideo passes false and the pause paths pass true, so this is true while the video is
     * stopped. setPlayingState posts GameFinishEvent only when the value changes.
     */
    boolean videoPlaying = true;

    /**
     * Keyed by caption index, so scoring the same caption again adds no entry. Its size is
     * reported as the completed caption number, and it is cleared on reset and replay.
     */
    private HashMap<Integer, Boolean> completedCaptions = new HashMap<Integer, Boolean>();
    /**
     * Counts captions whose endFlag was already set when resetLesson ran, not captions finished
     * since.
     */
    private int completedCount; // 已听课字幕的数量
    private boolean resumed; // fragment是否处于resume状态
    /**
     * Makes saveLessonProgress send the stats report only once after each resetLesson or
     * completed-lesson replay. The local lesson cache is still written on every call.
     */
    private boolean needSaveProgress = false;

    /**
     * Reported as strings by saveLessonProgress.
     */
    int correctCount, wrongCount, skippedCount;
    int speakCount;


    //勋章点击的弹窗

    void showMilitaryDialog(int medalLevel){
        // medalLevel follows getMedalLevel: 2 shows a shortfall message, 1 shows the upgrade text
        // from militaryRankModel, and any other value shows the cover and message from
        // militaryRankResponse. That last case needs only militaryRankResponse to be non-null.
        DialogUpdateMilitary dialogUpdateMilitary = new DialogUpdateMilitary(getActivity());
        if(medalLevel == 2){//勋章升级钱不够的弹窗
            dialogUpdateMilitary.setMedalLevelImg(false,null);
            // Coins still needed, e.g. a required money of 500 with a balance of 320 gives 180.
            int lostMoney = (militaryRankModel.money -AppState.getInstance().getCurrentUser().guaMoney);
            dialogUpdateMilitary.setBtnInfo(getResources().getString(R.string.app_str1055),
                    "呱币不足~很遗憾呢，还差"+lostMoney+"呱币就可以升级了！快去学习获得更多呱币吧！");
        }else if(medalLevel == 1){//勋章升级成功的弹窗
            dialogUpdateMilitary.setMedalLevelImg(false,null);
            dialogUpdateMilitary.setBtnInfo(getResources().getString(R.string.update_medal),militaryRankModel.content);
        }else{//勋章没升级的弹窗
            dialogUpdateMilitary.setMedalLevelImg(true,militaryRankResponse.coverpath);
            dialogUpdateMilitary.setBtnInfo(getResources().getString(R.string.update_go_for_look),militaryRankResponse.message);
        }
        dialogUpdateMilitary.setOnBtnClickListener(new MilitaryDialogClickListener(this,dialogUpdateMilitary,medalLevel));
        dialogUpdateMilitary.setOnDismissListener(new DialogDismissListener(this));
        dialogUpdateMilitary.show();
    }


    /**
     * Handles a tap on a caption's sound icon. During auto listening it only stops playback.
     * Otherwise the recording plays only for the current caption, with no recognition running and
     * the video stopped. Every other case resets the icon to the tape image.
     */
    void updateCaptionView(HDCaptionModel caption, ImageView soundView) {
        if (isAutoListening) { // 停止自动递进播放录音
            soundView.setImageResource(R.drawable.lesson_speak_tape);
            stopAutoListen();
        } else if (captionModel != null && captionModel == caption) {
            if (!isRecognizing && !videoView.isPlaying()
                    && gallery.getSelectedItemPosition() != captionAdapter.getCount() - 1) {
                String voicePath = AppEnvironment.getVoiceFileByIndex(sceneInfoModel.sceneId,
                        lessonInfoModel.lessonId, captionModel.index);
                // With no recording on disk nothing is started and the icon keeps its current
                // image.
                if (new File(voicePath).exists()) {
                    isAutoListening = true;
                    // The icon is disabled while CaptionAudioThread plays, so a second tap cannot
                    // start another playback.
                    soundView.setEnabled(false);
                    new CaptionAudioThread(this, voicePath,
                            caption, soundView).start();
                }
            } else {
                soundView.setImageResource(R.drawable.lesson_speak_tape);
            }
        } else {
            soundView.setImageResource(R.drawable.lesson_speak_tape);
        }
    }

    /**
     * Adds the win screen on top of fragment_layout and puts it on the back stack, so back removes
     * it. commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state.
     */
    void showJigsawWinFragment(JigsawModel jigsaw) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        WinJigsawFragment winFragment = new WinJigsawFragment();
        winFragment.setArguments(WinJigsawFragment.createArguments(jigsaw.coverPath, -1));
        winFragment.setListener(new ListenEnableCallback(this));

        transaction.add(R.id.fragment_layout, winFragment);
        transaction.addToBackStack(winFragment.toString());
        transaction.commitAllowingStateLoss();

        SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GET_JIGSAW);
    }

    private void submitJigsawCard(final String id, final int order, final long sceneId, final String lessonId, final JigsawModel jigsaw) {
        showLoading(true);

        // The card is marked owned locally before the save request is sent. JigsawUnlockCallback
        // gets the caption id and the same jigsaw object.
        jigsaw.isHave = 1;
        JigsawRequest.saveStuJigsaw(sceneId, order, jigsaw.jigsawCardId, lessonId, new JigsawUnlockCallback(this, id, jigsaw));
    }

    /**
     * Scans from the end for the last caption whose startTime is at or before position, which
     * assumes the list is sorted by startTime. With starts 0, 3000 and 7000, position 5000 returns
     * the caption at 3000. A position before every start falls back to the first caption, so the
     * list must not be empty.
     */
    private HDCaptionModel findCaptionAt(int position) {
        for (int i = lessonInfoModel.hdCaptionModels.size() - 1; i >= 0; i--) {
            HDCaptionModel caption = lessonInfoModel.hdCaptionModels.get(i);
            if (caption.startTime <= position) {
                return caption;
            }
        }
        return lessonInfoModel.hdCaptionModels.get(0);
    }

    /**
     * 字幕被点击：正在识别时关闭识别页，否则显示识别页
     * @param caption                 当前字幕对象
     * @param explorView              当前字幕对象声音图标View
     */
    void onCaptionClicked(HDCaptionModel caption, ImageView explorView) {
        // A click while recognizing closes the recognizer and its fragment. Otherwise it opens the
        // recognizer for the clicked caption; explorView is not used.
        if (isRecognizing) {
            hideRecognizePage(true);
        } else {
            showRecognizePage(caption);
        }
    }

    /**
     * 显示播放视频，改变按钮与选中的哪一句模型
     * @param caption
     */
    void playVideo(HDCaptionModel caption) {
        GyLog.d(getClass().getSimpleName(), "playVideo(" + caption + ")");
        // A given caption becomes the current one and playback seeks to its start. With no
        // caption, the last progress position is used, or the lesson start if there is none.
        if (caption != null) {
            this.captionModel = caption;
            videoView.seekTo(caption.startTime);
        } else if (videoPosition == 0) {
            videoView.seekTo(lessonInfoModel.startTimeV2);
        } else {
            videoView.seekTo(videoPosition);
        }

        videoView.startVideo(-1);
        replayButton.setVisibility(View.GONE);
        // Marks the video as playing, which posts GameFinishEvent when the state changes.
        setPlayingState(false, true);
        ((WatchTvActivity) getActivity()).setAutoSwitch(true);
    }

    /**
     * 暂停视频播放，显示按钮
     * @param setLessonPlaying         是否设置显示按钮所用的页面，且隐藏小关提示
     * @param showReplay          是否显示重播的按钮
     */
    void pauseVideoAndShowReplay(boolean setLessonPlaying, boolean showReplay) {
        videoView.pauseVideo();
        if (setLessonPlaying) {
            setPlayingState(true, true);

            // onPause clears resumed before it calls this method, so a pause caused by the
            // lifecycle leaves the activity's auto-switch and hint alone.
            if (resumed) {
                ((WatchTvActivity) getActivity()).setAutoSwitch(false);
                ((WatchTvActivity) getActivity()).showSpackHint();
            }
        }
        replayButton.setVisibility(showReplay ? View.VISIBLE : View.GONE);
    }

    private void saveLessonProgress() {
        GyLog.d("----------saveLessonProgress()");
        // With no lesson loaded nothing is reported or saved. This is why onDestroy calls it
        // before clearing lessonInfoModel.
        if (lessonInfoModel != null) {
            if (needSaveProgress) {
                needSaveProgress = false;
                int completedCaptionCount = completedCaptions.size();
                String pathLevel4 = LessonCacheManager.getInstance().getPathLevel4();
                String correct = "" + correctCount;
                String wrong = "" + wrongCount;
                String skipped = "" + skippedCount;
                String speak = "" + speakCount;
                // Total is the caption count of the lesson, while completed is the endFlag count
                // taken in resetLesson and completedCaptionNum counts captions scored in this
                // session.
                String captionTotal = "" + lessonInfoModel.hdCaptionModels.size();
                String completed = "" + completedCount;
                String completedCaptionNum = "" + completedCaptionCount;
                // 上报本课学习进度
                StatsReporter.getInstance().reportKv(getParentActivity(), pathLevel4, correct, wrong,
                        skipped, speak, captionTotal, completed, completedCaptionNum);
            }

            //本地保存课程详情
            LessonCacheManager.getInstance().saveLessonDetail(sceneInfoModel.sceneId, lessonInfoModel);
        }
    }

    private void initViews() {
        ((WatchTvActivity)getActivity()).showHint(true, 2);
        videoView.setOnVideoErrorListener(this);
        videoView.setOnVideoCompleteListener(this);
        videoView.setOnVideoPauseListener(this);
        videoView.setOnVideoProgressListener(this);
        videoView.setOnClickListener(new NoopClickListener(this));
        // Starts in the stopped state with no hint change; the video itself is started later by
        // resetLesson through playVideo.
        setPlayingState(true, false);

        replayButton.setOnClickListener(new ShareCardClickListener(this));

        // The top bar is shown only while the recognizer is open; showRecognizePage and
        // hideRecognizePage toggle it.
        topLayout.setVisibility(View.GONE);
        topLayout.setOnClickListener(new RefreshClickListener(this));

        captionAdapter = new CaptionAdapter((WatchTvActivity)getParentActivity());
        captionAdapter.setCallback(new SpeakPartListener(this));
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        gallery.setCallbackDuringFling(false);
        gallery.setOnItemSelectedListener(new GalleryItemSelectListener(this));
        // The adapter is attached only after every listener is set, so the first selection event
        // already reaches GalleryItemSelectListener.
        gallery.setAdapter(captionAdapter);
    }

    final void updateGalleryVisibility() {
        // While no lesson is loaded the cover image stands in for the caption gallery.
        if (lessonInfoModel == null) {
            gallery.setVisibility(View.GONE);
            lessonCover.setVisibility(View.VISIBLE);
        } else {
            gallery.setVisibility(View.VISIBLE);
            lessonCover.setVisibility(View.GONE);
        }
    }

    final void resetLesson() {
        // Does nothing without a lesson. Otherwise it releases the player and loads the lesson
        // video again, then resets the session counters.
        if (lessonInfoModel != null) {
            captionModel = null;
            videoView.release();
            videoView.setVideoPath(lessonInfoModel.videoPath, -1, true);

            needSaveProgress = true;
            completedCaptions.clear();
            completedCount = 0;
            // Recounts captions already finished, e.g. 3 of 10 with endFlag set gives
            // completedCount 3.
            Iterator<HDCaptionModel> it = lessonInfoModel.hdCaptionModels.iterator();
            while (it.hasNext()) {
                HDCaptionModel caption = it.next();
                if (caption.endFlag) {
                    completedCount++;
                }
            }

            // Test mode marks every caption done and gives each speak line a score. The lesson
            // score is raised to at least 7.5 and then becomes (score + 0.1) / 10. For example 6.0
            // becomes 7.5 and then 0.76, while 9.0 becomes 0.91.
            if (AppConfig.testMode) {
                Iterator<HDCaptionModel> it2 = lessonInfoModel.hdCaptionModels.iterator();
                while (it2.hasNext()) {
                    HDCaptionModel caption = it2.next();
                    caption.endFlag = true;
                    if (caption.isSpeakLine()) {
                        float speakWordAver = lessonInfoModel.score;
                        if (speakWordAver < 7.5f) {
                            speakWordAver = 7.5f;
                        }
                        caption.speakAverWordScore = (speakWordAver + 0.1f) / 10;
                    }
                }
            }
            captionAdapter.setData(sceneInfoModel.sceneId, lessonInfoModel.lessonId, lessonInfoModel.hdCaptionModels);
            captionAdapter.notifyDataSetChanged();

            // Restarts from the first caption, so the caption list must not be empty.
            playVideo(lessonInfoModel.hdCaptionModels.get(0));
            gallery.setSelection(0);
        }
    }

    /**
     * 跳转到当前的字幕
     *
     */
    private void scrollToCaption() {
        // Matches with indexOf, so a current caption not in the list leaves the gallery selection
        // unchanged.
        int index = lessonInfoModel.hdCaptionModels.indexOf(captionModel);
        if (index >= 0) {
            gallery.setSelection(index);
        }
    }

    final void reloadLesson() {
        // setLesson(null) saves the old lesson's progress and clears it, so the cover appears
        // before the new data is requested.
        setLesson(null);
        updateGalleryVisibility();

        loadSceneInfo();
    }
    
    private void loadSceneInfo() {
        // Loading stays visible until UserInfoCallback2 handles the reply.
        showLoading(true);
        UserInfoApi.getUserInfoV5(AppState.getInstance().getCurrentUserId(), new UserInfoCallback2(this));
    }

    final void refreshMedal() {
        // An upgrade plays the growth animation and hides the growth count. Otherwise the default
        // child's growcount is shown in brackets.
        if (militaryRankModel != null) {
            medalLevelTxt.setText(militaryRankModel.title);
            ImageProxy.displayImage(medalLevelImg, militaryRankModel.coverpath);
            if(militaryRankModel.isUpgrade){
                levelGrowupAnimImg.setVisibility(View.VISIBLE);
                growupValueTxt.setVisibility(View.GONE);
                showMedalGrowupAnimation();
            }else{
                levelGrowupAnimImg.setVisibility(View.GONE);
                growupValueTxt.setVisibility(View.VISIBLE);
                growupValueTxt.setText("("+AppState.getInstance().getCurrentUser().getDefaultChildren().growcount+")");
            }
        }
    }

    final void showMedalGrowupAnimation(){
        levelGrowupAnimImg.setImageResource(R.drawable.main_medal_growup_notice);
        // The cast needs main_medal_growup_notice to be an animation drawable; the animation is
        // started straight after it is set.
        AnimationDrawable animationDrawable = (AnimationDrawable) levelGrowupAnimImg.getDrawable();
        animationDrawable.start();
        levelGrowupAnimImg.setOnClickListener(new ListenClickListener(this));
        // ShowNoticeRunnable runs 1350 ms after the animation starts, on the app handler.
        BraneliaApp.getHandler().postDelayed(new ShowNoticeRunnable(this), 1350);
    }


    /**
     * Returns 2 when the balance is below the required money, e.g. 300 against 500, and 1
     * otherwise. It never returns another value and needs militaryRankModel to be set.
     */
    final int getMedalLevel(){
        //判断现在的勋章等级
        int currentCoin = AppState.getInstance().getCurrentUser().guaMoney;
        if(currentCoin < militaryRankModel.money){//勋章升级时依旧钱不够
            return 2;
        }
        return 1;
    }

    final void loadMilitaryRank() {
        showLoading(true);
        //获取勋章等级
        UserInfoApi.updateMilitaryRank(new MilitaryRankCallback2(this));
    }

    final void stopAutoListen() {
        // Clears the flag before the loop, so a caption that is listening reads as stopped from
        // the start. With no lesson or caption list, only the flag changes.
        isAutoListening = false;
        if (lessonInfoModel != null && lessonInfoModel.hdCaptionModels != null) {
            Iterator<HDCaptionModel> it = lessonInfoModel.hdCaptionModels.iterator();
            while (it.hasNext()) {
                HDCaptionModel caption = it.next();
                caption.autoListen = false;
                caption.isListening = false;
            }
            captionAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * In test mode, or once every caption has endFlag, it plays the completion sound and opens the
     * finish page. Otherwise it selects and plays the first unfinished caption.
     */
    final void playNextCaption() {
        HDCaptionModel lastCaption = findUnfinishedCaption();
        if (AppConfig.testMode || lastCaption == null) {
            SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_COMPLETE_LESSON);
            showFinishPage(true);
        } else {
            gallery.setSelection(lessonInfoModel.hdCaptionModels.indexOf(lastCaption));
            playVideo(lastCaption);
        }
    }

    /**
     * Returns the first caption in list order without endFlag, or null when all are done or the
     * list is empty.
     */
    private HDCaptionModel findUnfinishedCaption() {
        Iterator<HDCaptionModel> it = lessonInfoModel.hdCaptionModels.iterator();
        while (it.hasNext()) {
            HDCaptionModel caption = it.next();
            if (!caption.endFlag) {
                return caption;
            }
        }
        return null;
    }
    
    /**
     * 如果有奖励呱币，返回奖励的数量
     * @return
     */
    private int rewardCaptionCoins() {
        // The key joins sceneId, lessonId and index with no separator, e.g. 12, "a3" and 5 give
        // "caption_money_12a35". The flag is written before the upload is queued, so each caption
        // pays at most once on this device. A lineMoney of 0 or less returns 0 and leaves the flag
        // unset, so a later result can still pay.
        String key = "caption_money_" + sceneInfoModel.sceneId + lessonInfoModel.lessonId + captionModel.index;
        if (!SharedPreferencesUtils.getBoolean(key, false)) {
            int captionMoney = sceneInfoResponse.lineMoney;
            if (captionMoney > 0) {
                SharedPreferencesUtils.putBoolean(key, true);

                UploadAddCaptionMoneyTask task = new UploadAddCaptionMoneyTask(captionMoney);
                UploadTaskManager.getInstance().addTask(task);
                return captionMoney;
            }
        }
        return 0;
    }

    
    
    private void loadJigsawTask() {
        // Cancels any running load first, so at most one LessonLoadTask started here is active.
        getParentActivity().cancelTask(jigsawTask);

        showLoading(true);
        jigsawTask = new LessonLoadTask(this);
        jigsawTask.execute();
    }

    private boolean tryShowJigsaw() {
        // Needs sceneInfoResponse and a current caption. The caption id uses the same
        // separator-free join as rewardCaptionCoins. Returns true only when a next jigsaw exists
        // and is submitted.
        if (!AppConfig.disableReward && sceneInfoResponse != null) {
            String captionId = sceneInfoModel.sceneId + lessonInfoModel.lessonId + captionModel.index;
            JigsawModel jigsaw = sceneInfoResponse.getNextJigsawMedel(captionId);
            if (jigsaw != null) {
                submitJigsawCard(captionId, 4, sceneInfoModel.sceneId, lessonInfoModel.lessonId, jigsaw);
                return true;
            }
        }
        return false;
    }
    


    // /////////////////////////////// For RecognizeIntent start //////////////////////////////////////

    boolean isAutoListening = false;
    /**
     * True from showRecognizePage until hideRecognizePage(true). While set, caption clicks close
     * the recognizer and the recording playback button does nothing.
     */
    boolean isRecognizing = false;
    RecognizeBaseFragment recognizeFragment = null;

    /**
     * Kept as a field so the same runnable instance is posted every time the recognizer opens.
     */
    Runnable hideRecognizeRunnable = new RecognizeDelayRunnable(this);

    
    @Override
    public void handleBackPress() {
        // Marks the video stopped. The second flag is true only when no lesson list is open.
        setPlayingState(true, lessonListFragment == null);
    }
    
    /**
     * requestCode and data are ignored; any result closes an open recognizer.
     */
    public void handleRecognizeIntent(int requestCode, Intent data) {
        if (isRecognizing) {
            hideRecognizePage(true);
        }
    }
    
    public void showRecognizePage(HDCaptionModel caption) {
        // The recording path is set on the activity first, so the recognizer writes this caption's
        // audio file. The cast requires the host to be a RecognizeSpeechActivity.
        RecognizeSpeechActivity activity = (RecognizeSpeechActivity) getActivity();
        if (activity != null) {
            activity.setRecordFile(AppEnvironment.getVoiceFileByIndex(sceneInfoModel.sceneId, lessonInfoModel.lessonId, caption.index));

            GyLog.d("showRecognizeSpeechPage:" + caption.grammarId);
            Bundle bundle = activity.getSingleGrammarBundle(caption.grammarId);
            // Without a grammar bundle nothing changes and the recognizer stays closed.
            if (bundle != null) {
                recognizeFragment = null;

                recognizeFragment = new RecognizeBaseFragment();
                recognizeFragment.setArguments(bundle);
                // replace removes whatever fragments fragment_layout holds, including an open
                // jigsaw or lesson list overlay.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout, recognizeFragment).commitAllowingStateLoss();
                getHandler().postDelayed(new NextPartRunnable(this), 300);

                isRecognizing = true;
                topLayout.setVisibility(View.VISIBLE);
                // Posting false on EnableListener disables other input while recording;
                // hideRecognizePage posts true.
                EventBus.post(EnableListener.class, false);
                
                // Stamped so the adapter can draw recording progress; hideRecognizePage resets it
                // to -1 on every caption.
                caption.recordStartTime = SystemClock.uptimeMillis();
                captionAdapter.notifyDataSetChanged();
                getHandler().postDelayed(hideRecognizeRunnable, 200);
            }
        }
    }
    
    /**
     * Synchronized, and it always marks the video stopped first.
     */
    public synchronized void setLesson(HDLessonInfoModel lessonInfoModel) {
        setPlayingState(true, true);

        // 重播
        if (this.lessonInfoModel != null && lessonInfoModel != null && this.lessonInfoModel.lessonId.equals(lessonInfoModel.lessonId)) {
            if (this.lessonInfoModel.studyCompleted) {
                this.lessonInfoModel.reset();
                captionAdapter.notifyDataSetChanged();
                gallery.setSelection(0);

                completedCaptions.clear();
                needSaveProgress = true;
            }
            return;
        }

        if (this.lessonInfoModel != null) {
            // The old lesson's progress is saved before the field is replaced, while
            // lessonInfoModel still points at it.
            saveLessonProgress();
        }
        this.lessonInfoModel = lessonInfoModel;
        LessonCacheManager.getInstance().setCurLessonDetail(this.lessonInfoModel);
        // The new lesson, possibly null, is cached at once, but jigsaw data loads only while
        // attached with a view. onViewCreated covers the case where that is not yet true.
        if (this.lessonInfoModel != null && getActivity() != null && getView() != null) {
            //加载拼图信息
            loadJigsawTask();
        }
    }

    // /////////////////////////////// For RecognizeIntent end //////////////////////////////////////

    // ////////////////////////////////// For Recognizer start //////////////////////////////////////

    public void onRecognizeResult(Map<String, String> results) {
        GyLog.d("onRecognizeResult:");
        // Expects an "items" entry holding the recognized text.
        String items = results.get("items").toString();
        ArrayList<WordScore> wordScores = SpeechScoreUtils.parseRecognizeResult(items);
        if (captionModel != null) {
            captionModel.endFlag = true;
            // Stores the words separated by "|", e.g. " hello big world " becomes
            // "hello|big|world".
            captionModel.resultStr = items.trim().replace(" ", "|");
            
            // 本地计算评分
            SpeechScoreUtils.applyScoresToCaption(captionModel, wordScores);

            SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_RECOGNIZE_RESULT);
            // Recorded by index, so scoring the same caption again does not grow the completed
            // count.
            completedCaptions.put(captionModel.index, true);

            // 上传语音评分到服务器
            StringBuffer result = new StringBuffer();
            for (WordScore record : wordScores) {
                if (result.length() > 0) {
                    result.append("|");
                }
                // Each word is sent as word:levelOrdinal:score, joined by "|", e.g.
                // "cat:2:85|dog:1:60".
                result.append(record.word).append(":").append(record.level.ordinal()).append(":").append(record.score);
            }

            UploadAudioTask task = new UploadAudioTask(startTime, sceneInfoModel.sceneId, lessonInfoModel.lessonId,
                    captionModel.getContent(), captionModel.index, "" + captionModel.speakAverWordScore,
                    result.toString());
            UploadTaskManager.getInstance().addTask(task);

            updateGalleryVisibility();

            boolean autoListenEnabled = true;
            // Rewards need a speakLevel of at least 3. Coins are granted even when a jigsaw is
            // shown, but auto listen is then left off so the win screen is not covered.
            if (!AppConfig.disableReward && captionModel.speakLevel >= 3) { // 评分3星以上才奖励
                if (!tryShowJigsaw()) {
                    autoListenEnabled = true;
                } else {
                    autoListenEnabled = false;
                }
                
                // 显示本句奖励的呱币数量
                captionModel.showCoinNum = rewardCaptionCoins();
            }
            if (autoListenEnabled) {
                // autoListen tells the adapter to play back the new recording for this caption.
                captionModel.autoListen = true;
                captionAdapter.notifyDataSetChanged();
            }
        }
    }

    // ///////////////////////////////// For Recognizer end //////////////////////////////////////

    public void setGalleryShown(boolean show) {
        // INVISIBLE keeps the gallery's space in the layout, so the video does not move when
        // overlays hide it.
        gallery.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
    
    public void setPlayingState(boolean playing, boolean twink) {
        // Only a change is acted on. Moving to false, which means playing, also hides the activity
        // hint.
        if (videoPlaying != playing) {
            videoPlaying = playing;

            EventBus.post(GameFinishEvent.class, videoPlaying);
            if (!videoPlaying) {
                ((WatchTvActivity) getActivity()).showHint(false, 3);
            }
        }
    }

    public void toggleLessonList(boolean show) {
        // Any explicit toggle stops the list from opening by itself later, including after
        // recreation.
        shouldAutoShowLessons = false;

        if (show) {
            // Without scene data the request to show is ignored, apart from clearing the flag.
            if (sceneInfoResponse != null) {
                // Pauses and marks the lesson stopped only if the video was playing; the replay
                // button is hidden behind the list.
                pauseVideoAndShowReplay(videoView.isPlaying(), false); // 暂停视频，不显示重播按钮
                setPlayingState(true, false);
                setGalleryShown(false);

                lessonListFragment = null;
                lessonListFragment = new LessonListFragment();
                lessonListFragment.setLessons(this, sceneInfoResponse.hdLessonInfoModels);

                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                transaction.add(R.id.fragment_layout, lessonListFragment);
                transaction.addToBackStack(lessonListFragment.toString());
                transaction.commitAllowingStateLoss();

            }
        } else {
            setGalleryShown(true);
            
            // Pops the top back stack entry at once, which is expected to be the list added above.
            getChildFragmentManager().popBackStackImmediate();

            // Passing the current lesson again goes through setLesson's same-lesson branch, which
            // restarts it only if it was completed.
            setLesson(this.lessonInfoModel);

            lessonListFragment = null;
        }
    }

    public boolean isLessonListShown() {
        return lessonListFragment != null;
    }

    public void showFinishPage(boolean show) {
        if (show) {
            // Progress is saved before the finish page is added.
            saveLessonProgress();

            replayButton.setVisibility(View.GONE);
            setGalleryShown(false);

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            speakFinishFragment = new SpeakFinishFragment2();
            speakFinishFragment.setSpeakPartFragment(this);
            // SpeakPartDestroyListener is told when the finish fragment is destroyed.
            speakFinishFragment.setOnDestroyListener(new SpeakPartDestroyListener(this));
            transaction.add(R.id.fragment_layout, speakFinishFragment);
            transaction.addToBackStack(speakFinishFragment.toString());
            transaction.commitAllowingStateLoss();

            GyAnalyseProxy.onEvent(getActivity(), "FinishStory");
        } else {
            setGalleryShown(true);

            // Pops the top back stack entry at once, which is expected to be the finish fragment.
            getChildFragmentManager().popBackStackImmediate();
            speakFinishFragment = null;
        }
    }

    public void hideRecognizePage(boolean hideFragment) {
        GyLog.d("hideRecognizeSpeechPage:");
        // Does nothing when the fragment is detached.
        if ((RecognizeSpeechActivity)getActivity() != null) {
            if (recognizeFragment != null) {
                recognizeFragment.stopRecognize();
            }
            
            Iterator<HDCaptionModel> it = lessonInfoModel.hdCaptionModels.iterator();
            while (it.hasNext()) {
                HDCaptionModel caption = it.next();
                // -1 clears the recording stamp that showRecognizePage set.
                caption.recordStartTime = -1;
            }
            captionAdapter.notifyDataSetChanged();

            // update controller view
            topLayout.setVisibility(View.GONE);
            EventBus.post(EnableListener.class, true);

            // With false, recognition stops and input is enabled again, but the fragment stays and
            // isRecognizing stays true.
            if (hideFragment) {
                isRecognizing = false;
                
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(recognizeFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }


    @Override
    public String getPageName() {
        return "speak";
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the auto-show flag saved by onSaveInstanceState. A fresh start always allows
        // the list to open by itself.
        if (savedInstanceState != null) {
            shouldAutoShowLessons = savedInstanceState.getBoolean("extra0");
        } else {
            shouldAutoShowLessons = true;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speakpart, null);
    }

    /**
     * Progress is saved before lessonInfoModel is cleared, because saveLessonProgress does
     * nothing once it is null.
     */
    @Override
    public void onDestroy() {
        saveLessonProgress();
        
        lessonInfoModel = null;
        // The player is released and the reference dropped, so later calls must check for null.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        if (recognizeFragment != null) {
            recognizeFragment = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is cleared before the pause, so pauseVideoAndShowReplay leaves the activity's
        // auto-switch and hint alone.
        videoView.showBufferWaiting(true, false);

        resumed = false;
        // The replay button is shown only when the video was playing as the fragment paused.
        pauseVideoAndShowReplay(videoView.isPlaying(), videoView.isPlaying());
        // Any recording playback started by auto listen is stopped when the fragment leaves the
        // foreground.
        stopAutoListen();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        videoView.showBufferWaiting(true, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before super, under the key onCreate reads.
        outState.putBoolean("extra0", shouldAutoShowLessons);
        super.onSaveInstanceState(outState);
    }

    // ///////////////////////////////// Life Cycle end ///////////////////////////////////////

    // /////////////////////////////// Video Player Callback start //////////////////////////////////////
    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError(MediaPlayer mediaPlayer, int i, int i2) {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoProgress(int progress) {
        // Needs a loaded lesson, because endTimeV2 is read on every tick.
        videoPosition = progress;

        // 模拟到达终点
        if (videoPosition >= lessonInfoModel.endTimeV2) {
            pauseVideoAndShowReplay(true, true);
        }

        // 模拟完成说话课
        if (captionModel != null && !captionModel.isSpeakLine() && progress > captionModel.endTime - 100) {
            captionModel.endFlag = true; // 支持录音的时候，不要自动完成（不会自动暂停播放）
        }

        // At a speak line's end the video pauses and seeks to endTime - 1, so the next tick still
        // lands inside this caption and playback holds there until the caption is recorded.
        if (captionModel != null && captionModel.isSpeakLine() && progress >= captionModel.endTime) { // 到达说话课结束点
            pauseVideoAndShowReplay(true, true);
            videoView.seekTo(captionModel.endTime - 1);
        } else {
            // If the playhead has entered another caption while the current one is a speak line,
            // it is pulled back to that line's end. Otherwise the new caption becomes current and
            // the gallery scrolls to it.
            HDCaptionModel caption = findCaptionAt(progress);
            if (captionModel != caption) {
                if (captionModel != null && captionModel.isSpeakLine()) { // 回到录音课
                    pauseVideoAndShowReplay(true, true);
                    videoView.seekTo(captionModel.endTime - 1);
                } else {
                    captionModel = caption;
                    scrollToCaption();
                }
            }
        }
    }

    // /////////////////////////////// Video Player Callback end //////////////////////////////////////
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @ResId fields from the view; initViews needs them, so this must come first.
        Injector.inject(this, view);
        
        initViews();
        updateGalleryVisibility();

        // Reads the cached scene, lesson and response; sceneInfoResponse must be non-null for the
        // childrenInfo read that follows.
        sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
        sceneInfoModel = LessonCacheManager.getInstance().getCurScene();
        lessonInfoModel = LessonCacheManager.getInstance().getCurLessonDetail();
        childrenModel  = sceneInfoResponse.childrenInfo;
        // A cached lesson loads its jigsaw data. Otherwise the lesson list opens, unless the user
        // has already toggled it.
        if (lessonInfoModel != null) {
            loadJigsawTask();
        } else if (shouldAutoShowLessons) {
            toggleLessonList(true);
        }

        // Scene info is always requested.
        loadSceneInfo();

        startTime = SystemClock.uptimeMillis();
    }
}
