/*
 * Queued HIGH-priority upload of a lesson's overall float score and per-sentence score string
 * through StudyScoreApi.setStuScoreSync. Unlike the audio tasks, it carries no file.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.network.api.StudyScoreApi;
import com.cyrerex.lib.utils.GyLog;

public class UploadScoreTask extends UploadTask {

  public long sceneId;
  public String lessonId;
  public float score;
  public String sentenceScore;

  public UploadScoreTask() {
  }

  public UploadScoreTask(long sceneId, String lessonId, float score, String sentenceScore) {
    this.sceneId = sceneId;
    this.lessonId = lessonId;
    this.score = score;
    this.sentenceScore = sentenceScore;
    setPriority(PriorityType.HIGH);
    if (AppConfig.debug)
      GyLog.d("===========================UploadScoreTask create..." + score);
  }


  @Override
  public boolean dealTask() {
    if (AppConfig.debug)
      GyLog.d("===========================UploadScoreTask dealTask:" + lessonId + ":" + score);
    // The synchronous call's boolean is returned as the task's result, unchanged.
    return StudyScoreApi.setStuScoreSync(sceneId, lessonId, score, sentenceScore);
  }

}
