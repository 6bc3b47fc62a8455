/*
 * Parsed response whose lessonlist JSON array is read into a list of study record models.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStudyRecordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DayRecordResponse extends GyBaseResponse {
    @SerializedName("lessonlist")
    public ArrayList<HDStudyRecordModel> recordModels;

}
