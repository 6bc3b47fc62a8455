/*
 * Builds a lesson MP4 on a background thread in a fixed order. It joins the caption voices into
 * PCM, converts the PCM to WAV, encodes the WAV to AAC with ffmpeg, downloads the silent video if
 * it is missing, then combines video and AAC. doInBackground returns 1 on success, including when
 * the output already exists. It returns -1 when a step fails and -2 when the task is cancelled
 * between steps. onPostExecute turns 1 into onSuccess with the path and anything else into
 * onFailed. Progress runs 0–30 for PCM and 30–60 for WAV, then jumps to 60, 80 and 100.
 */
package com.branelia.media;

import android.os.AsyncTask;

import com.branelia.AppEnvironment;
import com.branelia.manager.DownloadFileManager;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.utility.FfmpegUtils;
import com.branelia.utility.FileUtils;
import com.branelia.utility.Mp4Utils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;

public class MakeMp4Task extends AsyncTask<Void, Integer, Integer> {
    /**
     * These progress fields are package-visible so the PCM and WAV listeners can compute and
     * report from them.
     */
    int currentProgress;
    MakeMp4ResultListener listener;
    int maxProgress = 100;
    int baseProgress = 0;
    private int lastReportedProgress = -1;
    private String outputPath;
    private HDLessonInfoModel lesson;
    private String dataPath;
    private long userId;

    public MakeMp4Task(long userId, HDLessonInfoModel lesson, String dataPath, MakeMp4ResultListener listener) {
        this.userId = userId;
        this.lesson = lesson;
        this.dataPath = dataPath;
        this.listener = listener;
    }

    private void notifyFailed(MakeMp4ResultListener listener) {
        if (listener != null) {
            GyLog.d("MakeMp4Task", "setResultFailed:");
            listener.onFailed();
        }
    }

    void notifyProgress(MakeMp4ResultListener listener, int max, int progress) {
        // Only a changed value reaches the listener. Because lastReportedProgress starts at -1,
        // the first report always passes; for example, 30, 30, 31 sends 30 and then 31.
        if (listener != null && lastReportedProgress != progress) {
            this.lastReportedProgress = progress;
            GyLog.d("MakeMp4Task", "setProgress(" + max + ", " + progress + ")");
            listener.onProgress(max, progress);
        }
    }

    private void notifySuccess(MakeMp4ResultListener listener, String path) {
        if (listener != null) {
            GyLog.d("MakeMp4Task", "setResultSuccess:" + path);
            listener.onSuccess(path);
        }
    }

    protected Integer buildMp4(Void... params) {
        outputPath = Mp4Utils.getMp4Path(userId, lesson, dataPath);
        String pcmPath = Mp4Utils.getPcmPath(userId, lesson.lessonId);
        // The WAV and AAC files sit next to the PCM file and differ only in their extension.
        String wavPath = pcmPath.replace(".pcm", ".wav");
        String aacPath = pcmPath.replace(".pcm", ".aac");
        // An existing output is reused and counts as success without redoing any step.
        if (FileUtils.isFileExists(outputPath)) {
            return 1;
        }
        if (isCancelled()) {
            return -2;
        }
        GyLog.d("MakeMp4Task", "\u5f00 \u59cb\u5408\u6210Pcm ...");
        baseProgress = 0;
        if (Mp4Utils.joinCaptionVoices(userId, lesson, new PcmProgressListener(this)) != 1) {
            return -1;
        }
        if (isCancelled()) {
            return -2;
        }
        GyLog.d("MakeMp4Task", "\u5f00\u59cb PCM\u8f6c\u7801WAV ...");
        // The WAV stage starts at 30% of maxProgress, so its listener reports 30–60.
        baseProgress = (int) (((float) maxProgress) * 0.3f);
        if (Mp4Utils.convertPcmToWav(pcmPath, wavPath, new WavProgressListener(this)) != 1) {
            return -1;
        }
        currentProgress = (int) (((float) maxProgress) * 0.6f);
        notifyProgress(listener, maxProgress, currentProgress);
        if (isCancelled()) {
            return -2;
        }
        GyLog.d("MakeMp4Task", "\u5f00\u59cb WAV\u8f6c\u7801AAC ...");
        FfmpegUtils ffmpeg = new FfmpegUtils();
        String cmd = "ffmpeg -i " + wavPath + " " + aacPath;
        String[] cmds = cmd.split(" ");
        // A nonzero ffmpeg return code counts as failure.
        if (ffmpeg.ffmpegcore(Integer.valueOf(cmds.length), cmds) != 0) {
            return -1;
        }
        currentProgress = (int) (((float) maxProgress) * 0.8f);
        notifyProgress(listener, maxProgress, currentProgress);
        if (isCancelled()) {
            return -2;
        }
        GyLog.d("MakeMp4Task", "下载无声视频");
        String videoPath = DownloadFileManager.getInstance().getLocalPath(AppEnvironment.getVideoDir(), lesson.videoUrl);
        // The silent video is downloaded only when no local copy exists. Success is decided by the
        // file check that follows, not by the download call's return value.
        if (!FileUtils.isFileExists(videoPath)) {
            HttpUtils.getInstance().downloadFile(lesson.videoUrl, videoPath, null, null);
        }
        if (!FileUtils.isFileExists(videoPath)) {
            return -1;
        }
        if (isCancelled()) {
            return -2;
        }
        GyLog.d("MakeMp4Task", "\u5f00\u59cb AAC\u4e0e\u65e0\u58f0MP4\u5408\u6210 ...");
        if (Mp4Utils.combineMp4Aac(videoPath, aacPath, outputPath) != 1) {
            return -1;
        }
        // The output file must exist even after combineMp4Aac has reported success.
        if (!FileUtils.isFileExists(outputPath)) {
            return -1;
        }
        currentProgress = maxProgress;
        notifyProgress(listener, maxProgress, currentProgress);
        return 1;
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        // Only result 1 counts as success; null, -1 and -2 all report failure.
        if (result != null && result == 1 && listener != null) {
            notifySuccess(listener, outputPath);
        } else if (listener != null) {
            notifyFailed(listener);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return buildMp4(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }
}
