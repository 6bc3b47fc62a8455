/*
 * Gson model of one student's result on a checked lesson, with a formatted finish date and a
 * completion test.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.utility.DateUtils;
import com.google.gson.annotations.SerializedName;

public class CheckLessonModel extends GyBaseModel {

    @SerializedName("studentname")
    public String userName;

    @SerializedName("photo")
    public String userAvatar;

    @SerializedName("score")
    public float score;

    @SerializedName("finishtime")
    private String completeTime;

    @SerializedName("studentid")
    public long userId;

    @SerializedName("status")
    public int status;

    public String getTime() {
        // Null or empty finish time yields "" without calling the formatter; otherwise it is shown
        // as year.month.day.
        return !TextUtils.isEmpty(completeTime) ? DateUtils.formatDate(completeTime, "yyyy.MM.dd") : "";
    }

    public boolean isComplete() {
        // Only status 1 counts as complete; the default 0 and every other value do not.
        return status == 1;
    }

}
