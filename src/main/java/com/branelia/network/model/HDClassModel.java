/*
 * Gson model of a school class with the same fields and the same display-name helper as
 * ClassModel: level, name and a fixed string resource joined with no separator.
 */
package com.branelia.network.model;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.ResourceUtils;
import com.google.gson.annotations.SerializedName;

public class HDClassModel extends GyBaseModel {

    @SerializedName("classid")
    public String classId;

    @SerializedName("classno")
    public String classNo;

    @SerializedName("classname")
    public String className;

    /**
     * Private and read only through getClassLevel.
     */
    @SerializedName("classlevel")
    private String classLevel;

    @SerializedName("schoolid")
    public long schoolId;

    @SerializedName("schoolname")
    public String schoolName;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("district")
    public String district;

    @SerializedName("stunum")
    public int studentNum;

    @SerializedName("content")
    public String content;

    public String getClassName() {
        return className;
    }

    public String getClassLevel() {
        return classLevel;
    }

    public String getFullClassName() {
        // Level "3" and name "2" give "32" plus the resource text; a null part shows as the text
        // "null".
        return getClassLevel() + getClassName() + ResourceUtils.getString(R.string.app_str1062);
    }
}
