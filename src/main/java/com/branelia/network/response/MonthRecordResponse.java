/*
 * Parsed monthly record response holding per-day records from datelist, a totals model, the month
 * and minmonth strings and an integer mixvideocount, each left at its default when absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.DayRecordModel;
import com.branelia.network.model.TotalCountModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthRecordResponse extends GyBaseResponse{

    @SerializedName("datelist")
    public ArrayList<DayRecordModel> dayRecordModels;
    @SerializedName("totalcount")
    public TotalCountModel totalCountModel;
    @SerializedName("minmonth")
    public String minMonth;
    @SerializedName("month")
    public String month;
    
    @SerializedName("mixvideocount")
    public int mixvideocount;
}
