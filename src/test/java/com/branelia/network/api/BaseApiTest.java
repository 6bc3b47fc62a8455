/*
 * Covers the shared request layer behind the app's API classes: how a login is held and saved, the
 * fields and sign added to every request body, the fallback to a kept reply when a request fails,
 * and how an unknown token is handled. Each test restarts the app state and then starts a new stub
 * server. register sends a code, logs in with it and switches to the new user, asserting that each
 * step succeeded. One test points BaseApi.baseUrl at its own local HttpServer so it can read the
 * raw request bodies.
 */
package com.branelia.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.network.response.HDRankResponse;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.Md5Utils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {
    private StubServer server;

    /** Keeps what a request's callback got; subclass it anonymously so that its type argument shows. */
    static class Reply<T> extends HttpCallback<T> {
        /**
         * Stays null when the reply carries no parsed body.
         */
        T response;
        Throwable error;
        /**
         * Set only by onFailed, so a reply served from the kept copy leaves it false.
         */
        boolean failed;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onFailed(T response, Throwable error) {
            this.response = response;
            this.error = error;
            failed = true;
        }
    }

    @Before
    public void setUp() {
        // The app state is reset before the server starts, so no user left by an earlier test is
        // sent with the new requests.
        TestSupport.restartAppState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers phone with the code the stand-in sends, and switches to it as the app's login screens do. */
    private HDUserModel register(String phone) {
        Reply<GyBaseResponse> sent = new Reply<GyBaseResponse>() {};
        VerifyCodeApi.sendVercode(phone, "1", sent);
        TestSupport.settle(0);
        assertTrue(sent.response.isSuccess());
        Reply<HDLoginResponse> login = new Reply<HDLoginResponse>() {};
        BindLoginRequest.bindLogin(1, phone, server.codeFor(phone), "secret1", null, null, login);
        TestSupport.settle(0);
        assertTrue(login.response.isSuccess());
        AppState.getInstance().switchUser(login.response.user);
        TestSupport.settle(0);
        return login.response.user;
    }

    @Test
    public void aLoginIsHeldSavedAndSentWithLaterRequests() throws Exception {
        Reply<HDLoginResponse> wrong = new Reply<HDLoginResponse>() {};
        // A wrong password gives a failed reply, a toast with the server's error text, and no
        // current user.
        LoginApi.bindLogin(2, 1, "13900000001", "nosuchpw", null, null, wrong);
        TestSupport.settle(0);
        assertFalse(wrong.response.isSuccess());
        TestSupport.settle(0);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppState.getInstance().getCurrentUser());

        HDUserModel user = register("13900000001");
        // Restarting the app state reloads the user from preferences, keeping the same id, token
        // and default child.
        TestSupport.restartAppState();
        HDUserModel kept = AppState.getInstance().getCurrentUser();
        assertEquals(user.userId, kept.userId);
        assertEquals(user.token, kept.token);
        assertEquals(user.getDefaultChildren().childrenId, kept.getDefaultChildren().childrenId);

        Reply<HDUserResponse> info = new Reply<HDUserResponse>() {};
        // The user info request is answered for the logged-in user: the reply carries the
        // registered phone and user id.
        UserInfoApi.getUserInfo(0, info);
        TestSupport.settle(0);
        assertEquals("13900000001", info.response.user.phone);
        assertEquals(user.userId, info.response.user.userId);

        // An older install kept its user under "user_data": it is taken over once.
        SharedPreferencesUtils.putString("app_param", "");
        // With "app_param" emptied and the old key filled, the restart moves the user over and
        // then blanks "user_data".
        SharedPreferencesUtils.putString("user_data", GsonHelper.toJson(kept));
        TestSupport.restartAppState();
        assertEquals(user.token, AppState.getInstance().getCurrentUser().token);
        assertEquals("", SharedPreferencesUtils.getString("user_data", null));
    }

    @Test
    public void requestsCarryTheUserAndDeviceFieldsAndASignOverAllOfThem() throws Exception {
        HDUserModel user = register("13900000002");
        final List<String> bodies = new ArrayList<String>();
        // Port 0 lets the system pick a free port. Every request is answered with {"flag":0} and
        // recorded as its path, a space, and its body.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", ex -> {
            bodies.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] ok = "{\"flag\":0}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
        });
        capture.start();
        // Changing baseUrl sends both requests below to the capture server instead of the stub
        // server.
        BaseApi.baseUrl = "http://127.0.0.1:" + capture.getAddress().getPort() + "/";
        FocusApi.addFocus(3001, new Reply<GyBaseResponse>() {});
        LoginApi.bindLogin(2, 1, "13900000002", "secret1", null, null, new Reply<HDLoginResponse>() {});
        TestSupport.settle(0);
        capture.stop(0);

        Map<String, JsonObject> sent = new TreeMap<String, JsonObject>();
        for (String body : bodies) {
            // A request path holds no space, so splitting at the first space separates the path
            // from the JSON body. If two requests share a path, the later one replaces the
            // earlier.
            sent.put(body.substring(0, body.indexOf(' ')), JsonParser.parseString(body.substring(body.indexOf(' ') + 1)).getAsJsonObject());
        }
        // The follow request carries the user's token, user id and default child, the target
        // child, the app version code, channel 5 and terminal type 1.
        JsonObject focus = sent.get("/addFocusByChildrenid_v3");
        assertEquals(user.token, focus.get("token").getAsString());
        assertEquals(String.valueOf(user.userId), focus.get("userid").getAsString());
        assertEquals(String.valueOf(user.getDefaultChildren().childrenId), focus.get("childrenid").getAsString());
        assertEquals("3001", focus.get("tochildrenid").getAsString());
        assertEquals(String.valueOf(AppEnvironment.versionCode), focus.get("version_code").getAsString());
        assertEquals("5", focus.get("channelid").getAsString());
        assertEquals("1", focus.get("terminaltype").getAsString());
        // bindLogin's own userid (no previous user: empty) replaces the current user's.
        JsonObject login = sent.get("/bindLogin_v3");
        assertEquals("", login.get("userid").getAsString());
        assertEquals("secret1", login.get("password").getAsString());
        // The sign is checked by rebuilding it: every field except sign is sorted by key, joined
        // as key=value with &, and hashed with MD5. For example, fields {a:1, b:2, sign:x} give
        // the string "a=1&b=2", and its MD5 must equal x.
        for (JsonObject fields : sent.values()) {
            assertNotNull(fields.get("timestamp"));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : sortedWithoutSign(fields).entrySet()) {
                signed.append(signed.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
            assertEquals(Md5Utils.getMd5(signed.toString()), fields.get("sign").getAsString());
        }
    }

    /**
     * TreeMap sorts the keys in natural String order, which is the order the sign string is built
     * in.
     */
    private static Map<String, String> sortedWithoutSign(JsonObject fields) {
        Map<String, String> sorted = new TreeMap<String, String>();
        for (String key : fields.keySet()) {
            if (!key.equals("sign")) {
                sorted.put(key, fields.get(key).getAsString());
            }
        }
        return sorted;
    }

    @Test
    public void aFailedRequestIsAnsweredFromTheKeptReply() {
        Reply<HDLocationResponse> first = new Reply<HDLocationResponse>() {};
        // The first location request is answered live, and its reply is kept under "location", as
        // parseResponse shows by reading back the same province count.
        LocationApi.getLocationList(first);
        TestSupport.settle(0);
        assertFalse(first.fromCache());
        int provinces = first.response.hdLocationModel.provinces.size();
        assertTrue(provinces > 1);
        assertEquals(provinces, BaseApi.parseResponse("location", HDLocationResponse.class).hdLocationModel.provinces.size());

        // With the server stopped, the location request is answered from the kept copy and is not
        // marked failed. The rank request has no kept copy, so it fails with a null response and
        // an error.
        server.stop();
        Reply<HDLocationResponse> offline = new Reply<HDLocationResponse>() {};
        LocationApi.getLocationList(offline);
        Reply<HDRankResponse> uncached = new Reply<HDRankResponse>() {};
        RankApi.getLastWeekRankList(1, uncached);
        TestSupport.settle(0);
        assertFalse(offline.failed);
        assertTrue(offline.fromCache());
        assertEquals(provinces, offline.response.hdLocationModel.provinces.size());
        assertTrue(uncached.failed);
        assertNull(uncached.response);
        assertNotNull(uncached.error);
    }

    @Test
    public void anUnknownTokenAsksForANewLoginAndLogsOut() throws Exception {
        register("13900000003");
        server.stop();
        // The observer is registered before the request, so it sees every event the logout posts.
        server = TestSupport.startServer();   // a new server: the token is unknown there
        final List<Object> results = new ArrayList<Object>();
        ResultCallback observer = new ResultCallback() {
            @Override
            public void notify(Object data) {
                results.add(data);
            }
        };
        EventBus.register(observer);
        ShadowToast.reset();
        Reply<HDRankResponse> rank = new Reply<HDRankResponse>() {};
        RankApi.getRankList(1, 1, 20, rank);
        TestSupport.settle(0);
        // The unknown token yields a reply that asks for a new login. No toast is shown, and no
        // rank reply is kept under "getRankList_v5_1".
        assertTrue(rank.response.needRelogin());
        assertFalse(rank.response.isSuccess());
        TestSupport.settle(0);
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(BaseApi.loadCachedJson("getRankList_v5_1"));

        // The current user is cleared at once, before settling, and the last event posted is
        // false.
        UserInfoApi.refreshUserInfo();
        assertNull(AppState.getInstance().getCurrentUser());
        TestSupport.settle(0);
        EventBus.unregister(observer);
        assertEquals(false, results.get(results.size() - 1));
    }
}
