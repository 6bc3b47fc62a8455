/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here):
 * calls. A call made goes through its states to the listener on the main thread as if the callee
 * picks up: proceeding at once, ringing after 1 s, answered after 3 s. Hanging up or rejecting ends
 * the call on this side, so no state of it is reported after that. No call comes in.
 */
package com.yuntongxun.ecsdk;

import java.util.HashSet;
import java.util.Set;

public class ECVoIPCallManager {
    public enum CallType {
        VOICE, VIDEO
    }

    public enum ECCallState {
        ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_FAILED, ECCALL_RELEASED
    }

    public static class VoIPCall {
        public String callId;
        public ECCallState callState;
        public int reason;
    }

    public interface OnVoIPListener {
        void onCallEvents(VoIPCall voipCall);

        void onVideoRatioChanged(VideoRatio format);

        void onSwitchCallMediaTypeRequest(String caller, CallType media);

        void onSwitchCallMediaTypeResponse(String caller, CallType media);

        void onDtmfReceived(String callid, char dtmf);
    }

    private OnVoIPListener listener;
    private final Set<String> calls = new HashSet<String>();
    private int lastCall;

    public void setOnVoIPCallListener(OnVoIPListener listener) {
        this.listener = listener;
    }

    public String makeCall(CallType type, String callee) {
        String callId = "call-" + (++lastCall);
        calls.add(callId);
        report(callId, ECCallState.ECCALL_PROCEEDING, 0);
        report(callId, ECCallState.ECCALL_ALERTING, 1000);
        report(callId, ECCallState.ECCALL_ANSWERED, 3000);
        return callId;
    }

    public void acceptCall(String callId) {
        report(callId, ECCallState.ECCALL_ANSWERED, 0);
    }

    public void rejectCall(String callId, int reason) {
        calls.remove(callId);
    }

    public void releaseCall(String callId) {
        calls.remove(callId);
    }

    public void releaseCall(String callId, int reason) {
        calls.remove(callId);
    }

    private void report(final String callId, final ECCallState state, long delayMillis) {
        ECDevice.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (calls.contains(callId) && listener != null) {
                    VoIPCall call = new VoIPCall();
                    call.callId = callId;
                    call.callState = state;
                    listener.onCallEvents(call);
                }
            }
        }, delayMillis);
    }
}
