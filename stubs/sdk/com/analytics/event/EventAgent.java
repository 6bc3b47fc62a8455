/*
 * Stand-in for an analytics SDK's event call (an analytics service, not available here): the
 * event is written to the log and goes nowhere else.
 */
package com.analytics.event;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventAgent {
    public static void onEvent(Context context, String eventId, String label, Map<String, String> values) {
        Log.d("EventAgent", eventId + " " + label + " " + values);
    }
}
