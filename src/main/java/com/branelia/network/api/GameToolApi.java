/*
 * Posts game-tool requests without cache: using a tool in a game, reporting a tool, and reading
 * one choose-game detail.
 */
package com.branelia.network.api;

import com.branelia.network.response.GameChooseDetailResponse;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class GameToolApi extends BaseApi{

    public static void useGameTool(int gameType, String gameId, int toolType, HttpCallback<GyBaseResponse> httpCallBack) {
        // The game type, game id and tool type are passed through unchanged.
        HttpRequestParams params = new HttpRequestParams("useGameTool_v4");
        params.put("gametype", gameType);
        params.put("gameid", gameId);
        params.put("tooltype", toolType);
        post(params, httpCallBack);
    }

    public static void getChooseGameDetail(String gameId, HttpCallback<GameChooseDetailResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("getChooseGameDetail_v4");
        // The gameId parameter is sent under the field name "chooseid", not "gameid".
        params.put("chooseid", gameId);
        post(params, httpCallBack);
    }

    public static void reportGameTool(int gameType, String gameId, int toolType, HttpCallback<GyBaseResponse> httpCallBack) {
        // Sends exactly the same three fields as useGameTool. Only the command "bugGameTool_v4"
        // differs, so the server tells the two calls apart by command alone.
        HttpRequestParams params = new HttpRequestParams("bugGameTool_v4");
        params.put("gametype", gameType);
        params.put("gameid", gameId);
        params.put("tooltype", toolType);
        post(params, httpCallBack);
    }
}
