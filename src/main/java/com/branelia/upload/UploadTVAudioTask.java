/*
 * Uses the same copy-then-rebuild upload scheme as UploadAudioTask, but also carries user, child
 * and level values and sends through UploadApi.uploadTVAudioSync. isHigh and isSame compare two
 * tasks by score and by caption.
 */
package com.branelia.upload;

import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.api.UploadApi;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;

public class UploadTVAudioTask extends UploadTask {

  public long userid;
  public long childrenid;
  public long sceneId;
  public String caption;
  public int captionIndex;
  public String lessonId;
  public String score;
  public String filename;
  public int level;
  public String wordScore;

  public UploadTVAudioTask() {
  }

  public UploadTVAudioTask(long userid, long childrenid, long sceneId, String lessonId, String caption, int captionIndex, String score,int level, String wordScore) {
    this.userid = userid;
    this.childrenid = childrenid;
    this.sceneId = sceneId;
    this.lessonId = lessonId;
    this.caption = caption;
    this.captionIndex = captionIndex;
    this.score = score;
    this.level = level;
    this.wordScore = wordScore;
    // The timestamped copy name_<millis>.pcm keeps this upload's audio even if the same caption is
    // recorded again.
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
    // /v/a_123.pcm becomes the current voice path with _123.pcm in place of .pcm. A path that does
    // not split into two pieces skips the upload and returns true, and only code 2 returns false.
    String[] sound_parts = filename.split("_");
    if(sound_parts != null && sound_parts.length ==2){
      sound = sound_parts[1];
      String format = AppEnvironment.getVoiceFileByIndex(sceneId, lessonId,captionIndex);
      filename = format.replace(".pcm", "_" + sound);
      GyLog.d("===========================UploadAudioTask dealTask:" + filename);
      int re = UploadApi.uploadTVAudioSync(this);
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

  public boolean isHigh(UploadTVAudioTask other) {
    // True only when this score is strictly greater: "85" against "80.5" gives true and equal
    // scores give false. An unparsable or null score on either side is caught and gives false.
    try {
      if (Float.parseFloat(score) > Float.parseFloat(other.score))
        return true;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }

  public boolean isSame(UploadTVAudioTask other) {
    // Matches on scene, lesson and caption index only; scores and users are ignored, and two null
    // lessonIds count as equal.
    return sceneId == other.sceneId && TextUtils.equals(lessonId, other.lessonId) && captionIndex == other.captionIndex;
  }


}
