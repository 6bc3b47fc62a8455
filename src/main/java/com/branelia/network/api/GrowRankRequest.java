/*
 * Fetches growth ranking lists, either for one day or for a week bounded by Monday and Sunday
 * strings. Both post through BaseApi into a LearnWeekRankResponse callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.LearnWeekRankResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class GrowRankRequest extends BaseApi {

    public static void getDayCountList(String day,HttpCallback<LearnWeekRankResponse> cb){
        HttpRequestParams httpRequestParams =new HttpRequestParams("getGrowDayCountList_v4");
        // Passing "0000" leaves the day field out entirely; any other value, null included, is put
        // as given.
        if(!"0000".equals(day)){
            httpRequestParams.put("day",day);
        }
        BaseApi.post(httpRequestParams,cb);
    }
    public static void getWeekCountList(String monday,String sunday,HttpCallback<LearnWeekRankResponse> cb){
        HttpRequestParams httpRequestParams =new HttpRequestParams("getGrowWeekCountList_v4");
        // Both bounds are sent exactly as the caller formats them.
        httpRequestParams.put("monday",monday);
        httpRequestParams.put("sunday",sunday);
        BaseApi.post(httpRequestParams,cb);
    }
}
