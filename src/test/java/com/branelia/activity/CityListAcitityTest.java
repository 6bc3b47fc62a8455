/*
 * Drives the city, district and school picker screens against the stub backend, which starts
 * before each test and stops after it. The search helper types into the search field, clicks the
 * commit button and settles, so the filtered list is in place before it is read. The city test
 * hands the district screen the same intent the city screen started, then passes the district
 * screen's result back to the city screen and reads the three names it returns.
 */
package com.branelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDSchoolModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** The area pickers: a city, then its district; a school. Nothing in this version opens them. */
@RunWith(RobolectricTestRunner.class)
public class CityListAcitityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.search_input)).setText(text);
        screen.findViewById(R.id.search_commit).performClick();
        // One second of clock plus the wait on the AsyncTask pool lets the query reply reach the
        // adapter before the count is asserted.
        TestSupport.settle(1000);
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.listview);
    }

    @Test
    public void aSearchedCityAndThenItsDistrictComeBack() {
        CityListAcitity cities = Robolectric.buildActivity(CityListAcitity.class).setup().get();
        TestSupport.settle(1000);
        search(cities, "广");
        // The located city first, then the one match.
        assertEquals(2, list(cities).getAdapter().getCount());
        // Position 1 skips the located city at position 0, so the one search match is picked.
        list(cities).performItemClick(null, 1, 1);
        Intent asked = shadowOf(cities).getNextStartedActivityForResult().intent;
        DistrictListAcitity districts = Robolectric.buildActivity(DistrictListAcitity.class, asked).setup().get();
        list(districts).performItemClick(null, 1, 1);
        // Hands the district screen's result to the city screen as the framework would on return.
        // Only after this does the city screen hold a result with all three names.
        shadowOf(cities).receiveResult(asked, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals("广东省", picked.getStringExtra("extra0"));
        assertEquals("广州市", picked.getStringExtra("extra1"));
        assertEquals("越秀区", picked.getStringExtra("extra2"));
    }

    @Test
    public void backBeforeTheAreasAreReadClosesWithNoPick() {
        // The city query is held, so the areas are not read yet.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        CityListAcitity cities = Robolectric.buildActivity(CityListAcitity.class).setup().get();
        cities.findViewById(R.id.titlebar_left_btn).performClick();
        assertTrue(cities.isFinishing());
        // A result intent is still set, since reading it does not fail, but it carries no city.
        assertNull(shadowOf(cities).getResultIntent().getStringExtra("extra1"));
    }

    @Test
    public void schoolsAreFilteredByNameAndThePickComesBack() {
        SchoolListAcitity schools = Robolectric.buildActivity(SchoolListAcitity.class).setup().get();
        TestSupport.settle(1000);
        search(schools, "实验");
        assertEquals(1, list(schools).getAdapter().getCount());
        list(schools).performItemClick(null, 0, 0);
        HDSchoolModel school = (HDSchoolModel) shadowOf(schools).getResultIntent().getSerializableExtra("extra0");
        assertEquals("实验小学", school.name);
    }
}
