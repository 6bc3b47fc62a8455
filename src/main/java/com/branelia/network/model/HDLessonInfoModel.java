/*
 * One lesson: server fields for video, times, score, price and rewards, plus local progress built
 * up while the learner works through it. hdCaptionModels holds the caption lines, and finish state
 * is derived from their end flags rather than stored. reset clears lesson progress and calls reset
 * on each caption, so the caption objects themselves survive. The lesson id doubles as the object
 * database key.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;
import com.branelia.manager.LessonCacheManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDLessonInfoModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {

    @SerializedName("lessonid")
    public String lessonId;

    @SerializedName("duration")
    public long duration;

    @SerializedName("videourl")
    public String videoUrl;

    @SerializedName("videopath")
    public String videoPath;

    @SerializedName("videosize")
    public long videoSize;

    @SerializedName("starttime")
    public String startTimeStr;

    @SerializedName("endtime")
    public String endTimeStr;

    /**
     * Int times start at -1, separate from the string forms; nothing in this class fills them.
     */
    public int startTimeV2 = -1;

    public int endTimeV2 = -1;

    @SerializedName("coverpath")
    public String coverPath;

    @SerializedName("title")
    public String title;

    @SerializedName("score")
    public float score;

    @SerializedName("content")
    public String content;

    @SerializedName("ispay")
    public int isPay;

    @SerializedName("difficulty")
    public int difficulty;

    @SerializedName("sceneid")
    public long sceneid;

    @SerializedName("version")
    public int version;

    @SerializedName("scenetitle")
    public String sceneTitle;

    @SerializedName("money")
    public int money;

    @SerializedName("finishstatus")
    public int finishStatus;

    @SerializedName("finishtime")
    public String finishTime;

    @SerializedName("getJigsaw")
    public int getJigsaw;

    @SerializedName("gold_reward")
    public int goldReward;//获取的金币数

    @SerializedName("silver_reward")
    public int silverReward;//获取的银币数

    @SerializedName("bronze_reward")
    public int bronzeReward;//获取的铜币数
    public int lastWatchPosition;
    public int lastPlayCaptionPosition;

    @Override
    public String getItemId() {
        // Returns lessonId as is, so a lesson with no id gives a null key.
        return lessonId;
    }

    public float speakScore;
    public boolean construct = false;
    public ArrayList<HDCaptionModel> hdCaptionModels = new ArrayList<>();
    public ArrayList<LessonCacheManager.WordVoiceStat> wordVoiceStats = new ArrayList<>();

    public boolean isFinish() {
        // Compares the count of captions with endFlag set against the list size: 3 of 5 done is
        // false, 5 of 5 is true, and an empty list counts as finished because 0 equals 0.
        return getFinishCount() == hdCaptionModels.size();
    }


    /**
     * Restores progress fields to their starting values, including construct and studyCompleted,
     * while keeping server fields and the caption list.
     */
    public void reset() {
        speakScore = 0;
        wordVoiceStats.clear();
        lastWatchPosition = 0;
        lastPlayCaptionPosition = 0;
        for (HDCaptionModel captionModel : hdCaptionModels) {
            captionModel.reset();
        }
        construct = false;
        studyCompleted = false;
    }

    public int getFinishCount() {
        int retCount = 0;
        // A null list counts as 0 finished captions.
        if (hdCaptionModels != null) {
            for (HDCaptionModel model : hdCaptionModels) {
                if (model.endFlag) {
                    retCount++;
                }
            }
        }
        return retCount;
    }

    /**
     * Starts false and is set back to false by reset; nothing else in this class changes it.
     */
    public boolean studyCompleted = false;
}
