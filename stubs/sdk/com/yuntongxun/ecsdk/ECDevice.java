/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here).
 * Initializing succeeds; a login with valid params connects and reports CONNECT_SUCCESS to the
 * params' listener on the main thread; logout reports back the same way.
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ECDevice {
    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public enum ECConnectState {
        CONNECT_SUCCESS, CONNECT_FAILED
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static final ECVoIPCallManager callManager = new ECVoIPCallManager();
    private static final ECVoIPSetupManager setupManager = new ECVoIPSetupManager();

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initial(Context context, InitListener listener) {
        initialized = true;
        listener.onInitialized();
    }

    public static void unInitial() {
        initialized = false;
    }

    /**
     * Posts CONNECT_SUCCESS with code 200 for any params, without calling validate or reaching a
     * server, whereas the SDK's login connects to its server and can report CONNECT_FAILED.
     */
    public static void login(final ECInitParams params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params.connectListener != null) {
                    params.connectListener.onConnectState(ECConnectState.CONNECT_SUCCESS, new ECError(200));
                }
            }
        });
    }

    public static void logout(final OnLogoutListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }

    public static ECVoIPCallManager getECVoIPCallManager() {
        return callManager;
    }

    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return setupManager;
    }
}
