/*
 * A FrameLayout wrapping a VideoView that plays a lesson video from a cached local file or a
 * remote path, and overlays timed English and Chinese captions. setVideoPath chooses the source
 * and resets the start-detection state. startVideo sets the stop bound and posts periodicTic,
 * which every 50 ms reads the position, detects real playback and stalls, enforces endTime,
 * reports progress and refreshes captions, reposting itself until isPlaying is cleared. On a
 * player error it logs an analytics event, deletes any cached copy and retries once through
 * tryReplayWhenError before notifying the error listener.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.analytics.event.EventAgent;
import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.cache.VideoPreloader;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.VideoCacheManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.utility.AnimationHelper;
import com.branelia.utility.DateUtils;
import com.branelia.utility.FileUtils;
import com.branelia.utility.ResourceUtils;
import com.branelia.widget.richtext.GyRichText;
import com.branelia.widget.richtext.GyRichTextListener;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HDVideoView extends FrameLayout {
    private Context context;

    /**
     * Listeners are plain fields, and each is null-checked before every call, so any of them may
     * be left unset.
     */
    OnVideoCompleteListener onVideoCompleteListener;
    OnVideoErrorListener onVideoErrorListener;
    OnVideoProgressListener onVideoProgressListener;
    private OnVideoPauseListener onVideoPauseListener;

    /**
     * These views are assigned through the ResId annotations when init calls Injector.inject on
     * the inflated layout, so they are only usable after a constructor has run.
     */
    @ResId(R.id.videoview)
    VideoView videoView;
    @ResId(R.id.videoview_progressbar)
    private ImageView progressbarView;
    private GyProgressLoading progressDialog;

    @ResId(R.id.caption_layout)
    private View captionLayout;

    @ResId(R.id.caption_en)
    private GyRichText captionEn;

    @ResId(R.id.caption_ch)
    private TextView captionCh;

    @ResId(R.id.videoview_mask)
    private View markView;//缓冲等待时显示的蒙版

    /**
     * isPlaying gates the tick loop, hasPrepared is set by onPrepared, and hasPlayed is set once
     * the position is seen advancing steadily or by setHasPlayed; setVideoPath resets the last
     * two.
     */
    boolean isPlaying = false;
    boolean hasPrepared = false;
    boolean hasPlayed = false;

    /**
     * Stays 0 until onPrepared runs, and while it is 0 the completion check in periodicTic is
     * skipped.
     */
    int playerDuration;//视频时长，不一定为准
    int curPlayTime = 0;
    /**
     * Both use -1 as "not yet seen"; waitTime holds the position where the first small forward
     * step was observed.
     */
    int lastPlayTime = -1;
    int waitTime = -1;

    /**
     * elapsedRealtime when the position first stopped changing; 0 means not stalled.
     */
    long waitStartTime = 0;
    /**
     * Last seek target; periodicTic reports any position below it as seekTime, so progress does
     * not fall back below a seek.
     */
    int seekTime;
    /**
     * Stop point in milliseconds; 0 or less means play to the end.
     */
    int endTime;

    /**
     * The path as given by the caller, used as the cache lookup key; contentPath holds what the
     * player actually loaded.
     */
    String videoPath;

    /**
     * Created on the constructing thread's looper, so periodicTic and the caption updates run on
     * that thread.
     */
    Handler handler = new Handler();
    private HDCaptionModel curLine;

    private ArrayList<HDCaptionModel> captionModels = new ArrayList<HDCaptionModel>();

    private boolean showEn = true;
    private boolean showCh = true;

    boolean captionsClickable = true;

    private static final long PERIOD = 50L;
    /**
     * Polling loop started by startVideo; it reposts itself only while playing and not yet at the
     * duration.
     */
    Runnable periodicTic = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop; startVideo restarts it. The mask and
            // spinner are left as they are on this path.
            if (!isPlaying) {
                waitStartTime = 0;
                return;
            }
            long curTime = SystemClock.elapsedRealtime();
            if (isPlaying) {
                curPlayTime = videoView.getCurrentPosition();
                // An unchanged position since the last tick starts the stall timer, and any
                // movement clears it.
                if (curPlayTime == lastPlayTime) {
                    if (waitStartTime == 0) {
                        waitStartTime = curTime;
                    }
                } else {
                    waitStartTime = 0;
                }

                // Playback counts as started only after a small step followed by further progress,
                // so a single position jump after loading is not enough.
                if (!hasPlayed) {
                    GyLog.d("", "wait hasPlayed: lastPlayTime:" + lastPlayTime);
                    if (waitTime < 0) {
                        // Example: lastPlayTime 1000 and curPlayTime 1100 gives a step of 100,
                        // under 250, so waitTime becomes 1100; a later tick at 1400 is 300 past it
                        // and sets hasPlayed. lastPlayTime must be above 0, so the first tick
                        // after a reset never sets waitTime.
                        if (lastPlayTime > 0 && curPlayTime > lastPlayTime && curPlayTime - lastPlayTime < 250) {
                            waitTime = curPlayTime;
                            GyLog.d("", "wait hasPlayed: waitTime:" + waitTime);
                        }
                    } else {
                        if (curPlayTime - waitTime > 250) {
                            GyLog.d("", "wait hasPlayed: curPlayTime:" + curPlayTime + ", hasPlayed!");
                            hasPlayed = true;
                        }
                    }
                    lastPlayTime = curPlayTime;
                }


                // Example: after seekTo(3000) a reading of 2900 is reported as 3000.
                if (seekTime > 0 && curPlayTime < seekTime) {
                    curPlayTime = seekTime;
                }
                // Reaching the prepared duration counts as completion: the spinner hides, the
                // listener fires and the loop stops by not reposting.
                if (curPlayTime > 0 && playerDuration > 0 && curPlayTime >= playerDuration) {
                    showLoading(false);
                    if (onVideoCompleteListener != null) {
                        onVideoCompleteListener.onVideoComplete();
                    }
                    return;
                }
                // Example: endTime 5000 and a reading of 5040 pauses, seeks back to 5000 and
                // reports 5000; pauseVideo cleared isPlaying, so the next tick exits.
                if (endTime > 0 && curPlayTime > endTime) {
                    pauseVideo();
                    seekTo(endTime);
                    curPlayTime = endTime;
                }
                // 如果waitStartTime的时间差超过500ms，就认为是buffer等待
                if (onVideoProgressListener != null && waitStartTime == 0) {
                    onVideoProgressListener.onVideoProgress(curPlayTime);
                }
                // Posted rather than called directly, so the caption refresh runs after this tick
                // and uses curPlayTime as it is at that moment.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCaptionView(curPlayTime);
                    }
                });
                handler.postDelayed(periodicTic, PERIOD);
            }
            // The mask stays up until hasPlayed; the spinner appears only after the position has
            // been frozen for more than 500 ms, e.g. from ticks at 0 ms through 550 ms.
            showBufferWaiting((!hasPlayed), (waitStartTime > 0) && (curTime - waitStartTime > 500) && (isPlaying));
        }
    };

    public HDVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    public HDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public HDVideoView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * Bounds are inclusive and an endTime of -1 means open-ended; on overlap the first caption in
     * list order wins, and null means no caption covers the time.
     */
    private HDCaptionModel getCaptionByTime(int curTime) {
        Iterator<HDCaptionModel> iterator = captionModels.iterator();
        while (iterator.hasNext()) {
            HDCaptionModel lineModel = iterator.next();
            if (lineModel.startTime <= curTime && (lineModel.endTime == -1 || lineModel.endTime >= curTime)) {
                return lineModel;
            }
        }
        return null;
    }

    /**
     * Inflated without a parent, so the layout root's own layout parameters are not applied and
     * addView gives it FrameLayout defaults.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hd_widget_videoview, null);
        Injector.inject(this, view);
        addView(view);

        // The duration recorded here enables the completion check in periodicTic.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                GyLog.d("videoView onPrepared" + playerDuration + "-----" + videoView.getDuration());
                hasPrepared = true;
                playerDuration = videoView.getDuration();
            }
        });
        // Clearing isPlaying makes the next tick stop the loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                GyLog.d("videoView onCompletion");
                isPlaying = false;
                if (onVideoCompleteListener != null) {
                    onVideoCompleteListener.onVideoComplete();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                GyLog.d("videoView onError:" + what + ", curPlayTime:" + curPlayTime);
                showLoading(false);

                // 上报数据
                if (videoPath != null && LessonCacheManager.getInstance().getCurScene() != null && LessonCacheManager.getInstance().getCurLessonDetail() != null) {
                    String scene = LessonCacheManager.getInstance().getCurScene().title;
                    String lesson = LessonCacheManager.getInstance().getCurLessonDetail().title;

                    String label = "" + scene + "|" + lesson;

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("version", AppEnvironment.versionName + "|" + AppEnvironment.channel + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + DateUtils.getCurrentTime());
                    map.put("videoPath", videoPath.replace("http://", ""));
                    map.put("errorMsg", "(" + what + "," + extra + ") start:" + seekTime + ", end:" + endTime + ", cur:" + curPlayTime);

                    EventAgent.onEvent(context, "", label, map);

                }


                isPlaying = false;
                // 遇到视频播放出错，则删除本地文件。
                String localName = VideoCacheManager.getInstance().getVideoFilePath(videoPath);
                if (!TextUtils.isEmpty(localName) && new File(localName).exists()) {
                    FileUtils.deleteFile(localName);
                }
                // 播放出错, 缓存的视频, 做一遍删除, 然后就重新播放网络地址
                if (!tryReplayWhenError()) {
                    ToastUtils.showToast(context,context.getResources().getString(R.string.video_play_error));
                    if (onVideoErrorListener != null) {
                        onVideoErrorListener.onVideoError(mp, what, extra);
                    }
                }
                // Returning true marks the error as handled, so the MediaPlayer does not go on to
                // call the completion listener for it.
                return true;
            }
        });
    }

    // 如果播放出错, 缓存的视频, 做一遍删除, 然后尝试再次播放一次
    private boolean tryReplayed = false;

    /**
     * Retries only when the failing source was a local path, i.e. one not starting with "http"; it
     * reloads the local file if it still exists, otherwise videoPath, and resumes at curPlayTime
     * with the same endTime.
     */
    final boolean tryReplayWhenError() {
        if (!tryReplayed) {
            boolean replayed = false;
            GyLog.e("------------------videoView tryReplayWhenError() 1 contentPath:" + contentPath);
            tryReplayed = true;
            // 因为缓存文件～送过来的是 /sdcard/... 的文件路径，而不是http://开头的
            if (!TextUtils.isEmpty(contentPath) && !contentPath.startsWith("http")) {
                String localFilePath = VideoCacheManager.getInstance().getVideoFilePath(videoPath);
                GyLog.e("------------------videoView tryReplayWhenError() 2 localPath:" + localFilePath);

                // The current player is suspended before a new path is set on it.
                release();

                // 本地有本地文件, 就播放本地文件
                if (FileUtils.exists(localFilePath)) {
                    GyLog.e("------------------videoView tryReplayWhenError() curPlayTime:" + curPlayTime);
                    contentPath = localFilePath;
                    videoView.setVideoPath(localFilePath);
                    seekTo(curPlayTime);
                    startVideo(endTime);
                    replayed = true;

                } else {//本地没有本地文件, 就播放视频地址
                    contentPath = videoPath;
                    videoView.setVideoPath(videoPath);
                    seekTo(curPlayTime);
                    startVideo(endTime);
                    replayed = true;
                }
            }
            return replayed;
        } else {
            return false;
        }
    }

    /**
     * Captions are compared by reference, so layout and measuring work runs only when the matched
     * caption changes, not on every 50 ms tick.
     */
    final void updateCaptionView(int seek) {
        // 设置标注
        HDCaptionModel lineModel = getCaptionByTime(seek);
        if (curLine != lineModel) {
            curLine = lineModel;
            updateCaptionView();
        }
    }

    public int getCurPlayTime() {
        return curPlayTime;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }

    //播放的视频路径
    public String getVideoPath() {
        return videoPath;
    }

    public boolean isHasPlayed() {
        return hasPlayed;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    // 从窗口移除时清除所有定时任务
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Removes every pending tick and posted caption refresh; isPlaying is left as it is.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clearing isPlaying stops the tick loop at its next run; the pause listener is notified even
     * if the pause call threw.
     */
    public void pauseVideo() {
        GyLog.d("videoView pauseVideo:");
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        } // 解决点击暂停时，出现空指针

        isPlaying = false;
        showLoading(false);
        if (onVideoPauseListener != null) {
            onVideoPauseListener.onVideoPause();
        }
    }

    public void release() {
        if (videoView != null) {
            GyLog.d("videoView release:");
            try {
                videoView.suspend();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recording seekTime here sets the floor that periodicTic applies to reported positions.
     */
    public void seekTo(int milliSecond) {
        GyLog.d("videoView seekTo:" + milliSecond);
        seekTime = milliSecond;
        videoView.seekTo(milliSecond);
    }

    /**
     * Shared measuring Paint whose text size updateCaptionView changes on each call.
     */
    Paint paint = new Paint();

    /**
     * The view is always reset; words are added only when the host context is a TtsBaseActivity,
     * so elsewhere the caption stays empty. Text is split on single spaces, each word gets a
     * trailing space, and a click pauses playback and opens that word's detail if captions are
     * clickable.
     */
    public void setCaptionText(final GyRichText tv, String text) {
        tv.reset();

        if (context instanceof TtsBaseActivity) {
            final TtsBaseActivity ttsPage = (TtsBaseActivity) context;
            if (TextUtils.isEmpty(text)) {
                return;
            }
            String[] words = text.split(" ");
            if (words != null) {
                int textSize = (int) tv.getTextSize();
                for (final String word : words) {
                    tv.addText(word + " ", textSize, Color.WHITE, new GyRichTextListener() {
                        @Override
                        public void onClick(View view, String text) {
                            if (captionsClickable) {
                                pauseVideo();
                                ttsPage.showWordDetail(word);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * The list is copied into captionModels, and null simply clears it.
     */
    public void setCaptions(ArrayList<HDCaptionModel> captions) {
        captionModels.clear();
        if (captions != null) {
            captionModels.addAll(captions);
        }
    }

    // 设置是否监听显示字幕的点击事件才可以跳到查询学习页面
    public void setCaptionsClickable(boolean clickable) {
        captionsClickable = clickable;
    }

    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        onVideoCompleteListener = listener;
    }

    public void setOnVideoErrorListener(OnVideoErrorListener listener) {
        onVideoErrorListener = listener;
    }

    public void setOnVideoPauseListener(OnVideoPauseListener listener) {
        this.onVideoPauseListener = listener;
    }

    public void setOnVideoProgressListener(OnVideoProgressListener listener) {
        onVideoProgressListener = listener;
    }

    private String contentPath;

    //设置视频播放的路径 preloadSize: 首次预加载大小, preloadBackground: 是否后台继续下载
    public void setVideoPath(String path, long preloadSize, boolean preloadBackground) {
        GyLog.d("videoView setVideoPath:" + path);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(context, ResourceUtils.getString(R.string.app_str1084));
            return;
        }
        this.videoPath = path;
        hasPrepared = false;
        hasPlayed = false;
        lastPlayTime = -1;
        waitTime = -1;

        // The mask covers the view until periodicTic sees real playback.
        showBufferWaiting(true, false);
        videoView.setVisibility(VISIBLE);
        String localPath = VideoCacheManager.getInstance().getVideoFilePath(videoPath);
        if (FileUtils.exists(localPath)) {
            contentPath = localPath;
            GyLog.d("videoView setVideoPath use local file:" + contentPath);
            videoView.setVideoPath(localPath);
        } else {
            contentPath = path;
            videoView.setVideoPath(path);

            // 开启预加载
            if (preloadBackground && AppConfig.videoPreloadEnabled && !TextUtils.isEmpty(path) && path.startsWith("http")) {
                VideoPreloader.getInstance().preload(path, preloadSize, null);
                VideoPreloader.getInstance().start();
            }
        }
    }

    public void showBufferWaiting(boolean showMask, boolean showLoading) {
        markView.setVisibility(showMask ? VISIBLE : GONE);
        showLoading(showLoading);
    }

    public void showCaption(boolean showEN, boolean showCH) {
        showEn = showEN;
        showCh = showCH;

        // INVISIBLE rather than GONE keeps each caption's space in the layout when it is hidden.
        captionEn.setVisibility(showEn ? View.VISIBLE : View.INVISIBLE);
        captionCh.setVisibility(showCh ? View.VISIBLE : View.INVISIBLE);
        updateCaptionView();
    }

    //show loading
    public void showLoading(boolean isShowLoading) {
        progressbarView.setVisibility(isShowLoading ? VISIBLE : GONE);
        if (isShowLoading) {
            if (progressbarView.getAnimation() == null) {
                // The rotation starts only if none is attached, so the repeated calls from each
                // tick do not restart it.
                AnimationHelper.rotateRepeat(2000, progressbarView, 0, 359, (Animation.AnimationListener) null);
            }
        } else {
            progressbarView.clearAnimation();
        }
    }

    /**
     * endTime is read by periodicTic as the stop point; pass 0 to play to the end.
     */
    public void startVideo(int endTime) {
        GyLog.d("videoView startVideo(curPlayTime:" + curPlayTime + ", endTime:" + endTime + ")");
        isPlaying = true;
        this.endTime = endTime;
        videoView.start();
        //每隔50ms更新一次播放时间
        handler.postDelayed(periodicTic, PERIOD);
    }

    public void updateCaptionView() {
        // The scale is the view width over the screen height; before layout getWidth is 0, so
        // every computed size is 0.
        float screenWRatio = (float) (getWidth()) / (float) AppEnvironment.screenHeight;

        int captionBottom = (int) (getResources().getDimension(R.dimen.px_60) * screenWRatio);
        captionLayout.setPadding(captionLayout.getPaddingLeft(), captionLayout.getPaddingTop(), captionLayout.getPaddingRight(), captionBottom);

        if (curLine != null) {
            float textSize = context.getResources().getDimension(R.dimen.px_37) * screenWRatio;
            float maxWidth = (getWidth() - getResources().getDimension(R.dimen.px_70) * screenWRatio);
            paint.setTextSize(textSize);
            // Too-wide text is shrunk in proportion; e.g. size 60 measuring 1200 against a 900
            // limit becomes 45. The Chinese line is always set, and its visibility alone hides it.
            float curWidth = paint.measureText(curLine.chineseContent);
            if (curWidth > maxWidth) {
                textSize = textSize * maxWidth / curWidth;
            }
            captionCh.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            captionCh.setText(curLine.chineseContent);
        } else {
            captionCh.setText("");
        }


        if (showEn && curLine != null) {
            float textSize = context.getResources().getDimension(R.dimen.px_42) * screenWRatio;
            long start = SystemClock.uptimeMillis();
            GyLog.d("updateCaptionView captionEn start...");
            float maxWidth = (getWidth() - getResources().getDimension(R.dimen.px_70) * screenWRatio);
            paint.setTextSize(textSize);
            float curWidth = paint.measureText(curLine.getContent());
            if (curWidth > maxWidth) {
                textSize = textSize * maxWidth / curWidth;
            }
            //修正textsize，防止不折行显示
            paint.setTextSize(textSize);
            curWidth = paint.measureText(curLine.getContent());
            // If proportional shrinking still overshoots after remeasuring, one extra 0.5 px step
            // is taken.
            if (curWidth > maxWidth) {
                textSize -= 0.5f;
                paint.setTextSize(textSize);
            }
            float finalEnTextWidth = paint.measureText(curLine.getContent());
            ViewGroup.LayoutParams enLayoutParams = captionEn.getLayoutParams();
            // Example: text width 800 at size 40 gives a view width of 860 with 20 px of left
            // padding.
            enLayoutParams.width = (int) (finalEnTextWidth + 1.5f * textSize);
            captionEn.setLayoutParams(enLayoutParams);
            captionEn.setPadding((int) textSize / 2, 0, 0, 0);// 左边添加padding

            captionEn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            setCaptionText(captionEn, curLine.getContent());
            GyLog.d("updateCaptionView captionEn use time:" + (SystemClock.uptimeMillis() - start));
        } else {
            setCaptionText(captionEn, "");
        }

    }

    /**
     * Called from onCompletion and when the polling loop reaches the prepared duration.
     */
    public interface OnVideoCompleteListener {
        void onVideoComplete();
    }

    /**
     * Called only after the single retry has been used or was not possible.
     */
    public interface OnVideoErrorListener {
        void onVideoError(MediaPlayer mp, int what, int extra);
    }

    public interface OnVideoPauseListener {
        void onVideoPause();
    }

    /**
     * Receives positions clamped to seekTime and endTime, and only on ticks where the position
     * moved.
     */
    public interface OnVideoProgressListener {
        void onVideoProgress(int curPlayTime);
    }

}
