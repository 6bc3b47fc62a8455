/*
 * Checks the analytics upload queue through what it writes to shared preferences when the app
 * ends. The cases are a queued action report, reports restored from an earlier run, and the cap on
 * waiting reports. Each test holds the queue's monitor while it fills and saves, so the uploader
 * cannot take reports off the queue in between.
 */
package com.branelia.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branelia.BraneliaApp;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {

    /** The reports the queue saved when the app ended. */
    private static JsonArray savedReports() {
        ((BraneliaApp) RuntimeEnvironment.getApplication()).onTerminate();
        // An empty preference gives {}, which has no tasks member, so getAsJsonArray returns null.
        return GsonHelper.getGson().fromJson(SharedPreferencesUtils.getString("upload_jh_tasks", "{}"),
                JsonObject.class).getAsJsonArray("tasks");
    }

    @Test
    public void reportsWaitInTheQueueAndAreSavedWhenTheAppEnds() throws Exception {
        String saved;
        // Held so that the uploader, whose host cannot be reached, does not take the report first.
        synchronized (UploadQueue.getInstance()) {
            StatsReporter.getInstance().reportAction(StatsKeys.actionParam159, "绑定TV");
            saved = savedReports().toString();
        }
        // The saved reports hold URL-encoded text, so each expected piece is encoded the same way
        // before it is searched for.
        assertTrue(saved.contains(URLEncoder.encode("#action#", "UTF-8")));
        assertTrue(saved.contains(URLEncoder.encode("type=ac159", "UTF-8")));
        assertTrue(saved.contains(URLEncoder.encode("ct=绑定TV", "UTF-8")));
    }

    @Test
    public void reportsSavedByAnEarlierRunAreQueuedAtTheNextStart() {
        SharedPreferencesUtils.putString("upload_jh_tasks", "{\"tasks\":[{\"url\":\"earlier\"}]}");
        // Dropping the singleton makes the next getInstance read the saved list, as at a new
        // start.
        ReflectionHelpers.setStaticField(UploadQueue.class, "instance", null);
        JsonArray saved;
        synchronized (UploadQueue.getInstance()) {
            saved = savedReports();
        }
        assertEquals(1, saved.size());
        assertEquals("earlier", saved.get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void aFullQueueDropsItsNewestWaitingReportForTheOneAdded() {
        JsonArray saved;
        synchronized (UploadQueue.getInstance()) {
            for (int i = 0; i < 105; i++) {
                UploadQueue.getInstance().enqueueUrl("report" + i);
            }
            saved = savedReports();
        }
        // 105 added and 100 kept. Each add past the cap removed the newest waiting report, so
        // report99 to report103 are gone and report104 sits last.
        assertEquals(100, saved.size());
        assertEquals("report104", saved.get(99).getAsJsonObject().get("url").getAsString());
        assertFalse(saved.toString().contains("report103"));
    }
}
