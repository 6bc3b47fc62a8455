/*
 * Sends the push service's broadcasts to the app and checks what follows: notifications, the
 * screens their content intents open, and where the client id is kept. freshApp resets the
 * activity tracker and the current user and starts a server. loginAsTourist gives a user, and push
 * or clientId sends an action 10001 or 10002 broadcast. Notifications are read back from the
 * shadow NotificationManager. The static helpers are public so that other test classes can build
 * the same scene.
 */
package com.branelia.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.library.PushDispatcherActivity;
import com.branelia.library.RankActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.network.api.TouristApi;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.utility.ActivityTracker;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GexinPushReceiverTest {
    private StubServer server;

    /** A fresh process: no screen shown, no user; the tracker follows this test's application. */
    public static StubServer freshApp() {
        // The static instance is cleared so that the getInstance call just after it builds a new
        // tracker.
        ReflectionHelpers.setStaticField(ActivityTracker.class, "instance", null);
        ActivityTracker.getInstance();
        AppState.getInstance().setCurrentUser(null);
        return TestSupport.startServer();
    }

    /** Signs in as a tourist the way the home screen does. */
    public static void loginAsTourist() {
        // A failed tourist login is ignored and leaves no user in place; only success switches the
        // user.
        TouristApi.touristMode(1, "男", new HttpCallback<HDLoginResponse>() {
            @Override
            public void onSuccess(HDLoginResponse response) {
                AppState.getInstance().switchUser(response.user);
            }

            @Override
            public void onFailed(HDLoginResponse response, Throwable error) {
            }
        });
        TestSupport.settle(0);
    }

    /** What the push service hands the app: a message (payload) or the client id. */
    public static void push(String payload) {
        // The payload goes as bytes under "payload", with action 10001 marking a message rather
        // than a client id.
        Intent intent = new Intent("com.igexin.sdk.action.PUSH").putExtra("action", 10001)
                .putExtra("payload", payload.getBytes());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        TestSupport.settle(0);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Before
    public void setUp() {
        server = freshApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMessageIsNotifiedAndItsNoticeOpensItsScreen() {
        loginAsTourist();
        // A type 29 message gives a notification with its text, and that notification opens
        // RankActivity with push_page 0 and the "push" extra.
        push("{\"type\":29,\"title\":\"排行榜\",\"text\":\"你上榜了\"}");
        Notification notice = notifications().get(0);
        assertEquals("你上榜了", shadowOf(notice).getContentText());
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(RankActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(0, opens.getIntExtra("push_page", -1));
        assertEquals("push", opens.getStringExtra("push"));
    }

    @Test
    public void nothingIsShownLoggedOutForAnUnreadableOrASilentMessage() {
        // This message is sent before any login, so it shows nothing. After login, an unparseable
        // payload and a type 501 message also show nothing, though the type 501 message does set
        // isFk.
        push("{\"type\":29,\"text\":\"你上榜了\"}");
        loginAsTourist();
        push("not json");
        push("{\"type\":501,\"text\":\"反馈\"}");
        assertTrue(notifications().isEmpty());
        assertTrue(GexinPushReceiver.isFk());
    }

    @Test
    public void aLinkMessageOpensTheLinkThroughTheDispatcher() {
        loginAsTourist();
        // The content intent opens PushDispatcherActivity, which starts an ACTION_VIEW on the
        // urlType link and then finishes itself.
        push("{\"type\":300,\"text\":\"活动\",\"data\":{\"directType\":1,\"directForward\":41,"
                + "\"urlType\":\"http://events.example/a\"}}");
        Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        PushDispatcherActivity dispatcher = Robolectric.buildActivity(PushDispatcherActivity.class, opens).setup().get();
        TestSupport.settle(0);
        Intent view = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://events.example/a", view.getDataString());
        assertTrue(dispatcher.isFinishing());
    }

    @Test
    public void theClientIdIsKeptAndRegisteredWhileAScreenIsShown() {
        loginAsTourist();
        // With no screen shown, the client id is kept as the session key but "getui_client" stays
        // 0.
        clientId("cid-41");
        assertEquals("cid-41", AppState.getInstance().getSessionKey());
        assertEquals(0, SharedPreferencesUtils.getLong("getui_client", 0L));
        // Once an activity is shown, the next client id is registered, and "getui_client" is set
        // to the current user's id.
        Robolectric.buildActivity(RecommendChilerenActivity.class).setup();
        clientId("cid-42");
        assertEquals(AppState.getInstance().getCurrentUserId(), SharedPreferencesUtils.getLong("getui_client", 0L));
    }

    /**
     * Action 10002 carries the client id under "clientid" instead of a payload.
     */
    private static void clientId(String cid) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.PUSH")
                .putExtra("action", 10002).putExtra("clientid", cid));
        TestSupport.settle(0);
    }
}
