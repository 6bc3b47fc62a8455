/*
 * Gson model of one day's study totals: the day label and counts of time, words, sentences and
 * lessons, each 0 when absent from the JSON.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class DayRecordModel extends GyBaseModel {

    @SerializedName("day")
    public String day;

    @SerializedName("timecount")
    public int timeCount;

    @SerializedName("wordcount")
    public int wordCount;

    @SerializedName("sentencecount")
    public int sentenceCount;

    @SerializedName("lessoncount")
    public int lessonCount;

}
