/*
 * Fetches study records. getDateRecordList_v3 takes a month string and getRecordListByDate_v3
 * takes a day string; each is sent unchanged, with no format check here.
 */
package com.branelia.network.api;

import com.branelia.network.response.DayRecordResponse;
import com.branelia.network.response.MonthRecordResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class RecordApi extends BaseApi {

    public static void getDateRecordList(String month, HttpCallback<MonthRecordResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getDateRecordList_v3");
        params.put("month", month);
        post(params, callback);
    }

    public static void getRecordListByDate(String day, HttpCallback<DayRecordResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getRecordListByDate_v3");
        params.put("day", day);
        post(params, callback);
    }
}
