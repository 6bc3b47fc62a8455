/*
 * Queued upload of one recorded caption with its scores. The constructor saves the current
 * recording as a timestamped copy, and dealTask later rebuilds the copy's path and uploads it with
 * UploadApi.uploadAudioSync.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.api.UploadApi;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

public class UploadAudioTask extends UploadTask {

  public long timeStamp; //用来存放朗读的时间，保证同一个文本每次朗读的文件不一样
  public long sceneId;
  public String caption;
  public int captionIndex;
  public String lessonId;
  public String score;
  public String filename;
  public String wordScore;

  public UploadAudioTask() {
  }

  public UploadAudioTask(long timeStamp, long sceneId, String lessonId, String caption, int captionIndex, String score, String wordScore) {
    this.timeStamp = timeStamp;
    this.sceneId = sceneId;
    this.lessonId = lessonId;
    this.caption = caption;
    this.captionIndex = captionIndex;
    this.score = score;
    this.wordScore = wordScore;
    // Copying to name_<millis>.pcm keeps this task's audio even if the caption's file is recorded
    // over before the upload runs.
    String srcFilename = AppEnvironment.getVoiceFileByIndex(this.sceneId, this.lessonId,this.captionIndex);
    String destFilename = srcFilename.replace(".pcm", "_" + System.currentTimeMillis() + ".pcm");
    FileUtils.copyFile(srcFilename, destFilename);
    this.filename = destFilename;
    if (AppConfig.debug)
      GyLog.d("===========================UploadAudioTask create..." + caption + ", " + score);
  }


  @Override
  public boolean dealTask() {
    if (AppConfig.debug)
      GyLog.d("===========================UploadAudioTask dealTask:" + caption);
    String sound = null;
    // For a copy /v/a_123.pcm the pieces are /v/a and 123.pcm, and the path becomes the current
    // voice path with .pcm replaced by _123.pcm. A path that does not split into exactly two
    // pieces is not uploaded and true is returned.
    String[] sound_parts = filename.split("_");
    if(sound_parts != null && sound_parts.length ==2){
      sound = sound_parts[1];
      String format = AppEnvironment.getVoiceFileByIndex(sceneId, lessonId,captionIndex);
      filename = format.replace(".pcm", "_" + sound);
      GyLog.d("===========================UploadAudioTask dealTask:" + filename);
      int re = UploadApi.uploadAudioSync(this);
      // Only return code 2 counts as failure.
      if (re == 2) {
        return false;
      }
      return true;
    }
    return true;
  }

  public void cancelTask() {
    FileUtils.deleteFile(filename);
  }

  @Override
  public String createMd5() {
    // For example, timeStamp 5, scene 7, lesson "L1" and index 2 hash the string "5_7_L1_2".
    return Md5Utils.getMd5(timeStamp + "_" + sceneId  + "_" + lessonId + "_"  + captionIndex);
  }
}
