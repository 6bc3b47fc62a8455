package com.branelia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branelia.network.api.BaseApi;

import java.time.Duration;

import stubserver.StubServer;

/** What the tests share: the backend stand-in and a settled main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the backend stand-in and points the app at it. The app's statics that outlive each
     * test's app (the AppState, the EventBus observers, the ActivityTracker, the object db's open
     * database) start afresh, as in a new process.
     */
    public static StubServer startServer() {
        restartAppState();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.branelia.utility.ActivityTracker.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.branelia.db.GyObjectDbManger.class, "db", null);
        com.branelia.utility.ActivityTracker.getInstance();
        try {
            java.lang.reflect.Field observers = com.branelia.event.EventBus.class.getDeclaredField("observers");
            observers.setAccessible(true);
            ((java.util.List<?>) observers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StubServer server = StubServer.start();
        BaseApi.baseUrl = server.baseUrl();
        AppConfig.wordTtsUrl = server.baseUrl() + "gettts?lan=en&text=*&spd=2&source=web";
        return server;
    }

    /**
     * Drops the in-memory AppState, a static that outlives each test's app: the next use loads
     * what this test's app saved, as a new process of the app does.
     */
    public static void restartAppState() {
        try {
            java.lang.reflect.Field instance = AppState.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Advances the clock ms, then runs the main looper until background work (HTTP, tasks) is done. */
    public static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        long quietSince = System.currentTimeMillis(), end = quietSince + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 400) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
            // Requests and the app's tasks run on AsyncTask's pool: work is still going on while one runs.
            boolean working = ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
            if (working || !shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
        }
    }
}
