/*
 * One caption line of a lesson: server fields for text, translation, times, role and whether the
 * learner must speak it, plus per-attempt speaking results that callers fill in. getContent
 * prefers the transfer text, while getAsrStr always returns the raw etitle text. reset clears the
 * attempt results so the line can be tried again.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDCaptionModel extends GyBaseModel {
    @SerializedName("linenum")
    public int index;

    @SerializedName("etitle")
    private String content;

    @SerializedName("ctitle")
    public String chineseContent;

    @SerializedName("starttime")
    public String startTimeStr;

    /**
     * Int start and end times sit beside the string forms; nothing in this class converts one to
     * the other.
     */
    public int startTime;

    @SerializedName("endtime")
    public String endTimeStr;

    public int endTime;

    @SerializedName("role")
    public String role;

    public boolean isSpeakLine() {
        // True only when followStatus is 1; 0 and any other value mean the line is not spoken.
        return 1 == followStatus;
    }

    @SerializedName("followstatus")
    public int followStatus; // 0:不需要说，1:需要说

    @SerializedName("transfer")
    private String transfer;

    @SerializedName("framenumber")
    public int frameNumber;

    public String getAsrStr() {
        return content;
    }

    public String getContent() {
        // Uses transfer when it is non-empty, else the raw content; setContent changes only the
        // fallback, so it has no visible effect here while transfer is set.
        return !TextUtils.isEmpty(transfer) ? transfer : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * speakLevel is -1, the score 0 and the list empty both at start and after reset.
     */
    public boolean endFlag = false;
    public int speakLevel = -1;
    public double speakAverWordScore = 0;
    public ArrayList<WordScore> wordScores = new ArrayList<>();
    public boolean autoListen = false;//是否展开自动收听的状态
    public int showCoinNum = 0;//展示的金币数量

    @SerializedName("zimuId")
    public String zimuId;
    @SerializedName("gramurl")
    public String gramUrl;
    public int total;
    public String voiceUrl;
    public String grammarId;
    public long recordStartTime;
    public String resultStr;
    public float voiceScore;

    public boolean isListening = false;

    public enum ScoreColor {
        GREEN, YELLOW, RED
    }

    public static class WordScore {
        public int index;
        public String word = "";
        /**
         * judge starts at -1 and word at an empty string until a caller fills them.
         */
        public int judge = -1;
        public float confidence;
        public float errorType;
        public String errors;
        public float score;
        public ScoreColor level;
        public ArrayList<Phone> phones = new ArrayList<>();
    }

    /**
     * Clears only the scoring results; autoListen, showCoinNum, isListening, resultStr,
     * recordStartTime, grammarId and the server fields keep their values.
     */
    public void reset() {
        speakLevel = -1;
        speakAverWordScore = 0;
        wordScores.clear();
        voiceUrl = null;
        voiceScore = 0;
        endFlag = false;
    }
}
