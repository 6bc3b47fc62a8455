/*
 * Gson model of one lesson assigned to a class, with finished and total counts and a formatted
 * creation date.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.utility.DateUtils;
import com.google.gson.annotations.SerializedName;

public class ClassLessonModel extends GyBaseModel {

    @SerializedName("lessonid")
    public long lessonId;

    @SerializedName("sceneid")
    public long sceneId;

    @SerializedName("finishnum")
    public int finishNum;

    @SerializedName("totalnum")
    public int totalNum;

    @SerializedName("createtime")
    private String createTime;

    public String getCreateTime() {
        // Null or empty creation time gives "" without calling the formatter; otherwise it is
        // shown as year.month.day.
        return !TextUtils.isEmpty(createTime) ? DateUtils.formatDate(createTime, "yyyy.MM.dd") : "";
    }

}
