/*
 * Tests the rank pager, the medal grid, the daily sign-in, the weekly report reached from a push,
 * and the reading record, each on a real activity built by Robolectric. Every test gets its own
 * server from TestSupport and is signed in before it runs; the server is stopped afterwards. After
 * each tap or load, TestSupport.settle runs the queued work so that server replies reach the views
 * before the assertions read them. Most checks read text through texts, which flattens a view
 * tree, or through myRank, which reads the own-rank line beside a list. Several tests first post a
 * reading score with StudyScoreApi.setStuScoreSync so the screens have the child's own data.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.StudyScoreApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Ranks, medals, the daily sign-in, the learning week and the learning records. */
@RunWith(RobolectricTestRunner.class)
public class RanksTest {
    /**
     * A new server for each test, started in setUp and stopped in tearDown, so one test's sign-ins
     * and scores never reach the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Every screen in these tests loads this account, so the sign-in has to happen before any
        // activity is built.
        WorkSteps.signIn(server, "13900001301");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Every shown text under v, joined by "|". */
    static String texts(View v) {
        // Depth-first: a TextView gives its text plus "|" and ends the walk there. Any other view
        // gives "" unless it is a group, whose children are joined in child order. Visibility is
        // not checked, so hidden text is included too. For example, a layout with TextViews "a"
        // and "b" gives "a|b|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View skips the loop and
        // returns an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The own line under the rank list with id. */
    private static String myRank(RankActivity activity, int list) {
        // The myrank line is looked up under the list's parent, not under the list itself, so it
        // must sit in the same layout as the list view.
        return ((TextView) ((View) activity.findViewById(list).getParent()).findViewById(R.id.myrank)).getText().toString();
    }

    @Test
    public void medalEnduranceAndMilitaryRanksListChildrenWithTheOwnCountsAndTheEnduranceLeadsToTheExchange() {
        // A reading at the pass mark: one lesson read, and the readings' first medal card, a bronze.
        StudyScoreApi.setStuScoreSync(101, "1011", 9f, "");
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        TestSupport.settle(0);
        // The own line must end with three counts, 0, 0 and 1, with the two unit strings between
        // them. The 1 comes from the reading posted above.
        assertTrue(myRank(activity, R.id.medalranklist).endsWith("0" + activity.getString(R.string.app_str1024)
                + "0" + activity.getString(R.string.app_str1025) + "1"));
        ViewPager pager = activity.findViewById(R.id.rankpager);
        // Page index 2 holds the endurance list and index 3 the military list; each page needs a
        // settle before its list is read.
        pager.setCurrentItem(2);
        TestSupport.settle(0);
        String endurance = texts(activity.findViewById(R.id.endurancerank_list));
        // The full list text is passed as the failure message, so a failing order shows what was
        // actually listed.
        assertTrue(endurance, endurance.indexOf("Lily") < endurance.indexOf("Tom"));
        assertTrue(endurance, endurance.contains("|8"));
        assertTrue(myRank(activity, R.id.endurancerank_list).endsWith("1" + activity.getString(R.string.app_str1012)));
        // The exchange button starts ConvertGuaBiActivity with the child's endurance in "num". The
        // -1 default makes a missing extra fail instead of passing as 0.
        activity.findViewById(R.id.endurance_convert).performClick();
        Intent exchange = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertGuaBiActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals(0, exchange.getIntExtra("num", -1));

        pager.setCurrentItem(3);
        TestSupport.settle(0);
        String military = texts(activity.findViewById(R.id.militaryrank_list));
        // The row's name, title and value must appear next to each other in this order, as
        // adjacent texts in the list.
        assertTrue(military, military.contains("Lily|中士|120|"));
        // The reading's score is the new child's growth.
        assertEquals("您的成长值：9", myRank(activity, R.id.militaryrank_list));
    }

    @Test
    public void aMedalNotOwnedOnlyTellsAndAnOwnedOneOpensItsCardsWhoseUnlockIsRefused() {
        // A reading at the pass mark wins the first card of the readings' medal (the second).
        StudyScoreApi.setStuScoreSync(101, "1011", 9f, "");
        MedalActivity activity = Robolectric.buildActivity(MedalActivity.class).setup().get();
        TestSupport.settle(0);
        GridView grid = activity.findViewById(R.id.gridview);
        // The grid holds three medals; position 0 is one the child does not own.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // An unowned medal only shows a toast, and no carousel view is ever added to the screen.
        TestSupport.settle(1000);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(null, activity.findViewById(R.id.carousel));

        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // The longer settle gives the owned medal's cards time to load and its carousel time to
        // appear.
        TestSupport.settle(3000);
        // The counter reads "1/3": the first of the medal's three cards is shown.
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.index)).getText().toString());
        TextView unlock = activity.findViewById(R.id.btn_unlock);
        assertEquals("50", unlock.getText().toString());
        unlock.performClick();
        TestSupport.settle(0);
        // After a refused unlock the button stays visible, and the latest dialog carries the
        // expected text.
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去购买"));
    }

    @Test
    public void signingInGivesADayAndCoinsAndASecondSignInTheSameDayIsRefused() {
        SignNewActivity1 activity = Robolectric.buildActivity(SignNewActivity1.class).setup().get();
        TestSupport.settle(0);
        TextView days = activity.findViewById(R.id.sign_day), coins = activity.findViewById(R.id.sign_user_guabi);
        assertEquals(" × 0 天", days.getText().toString());
        View sign = activity.findViewById(R.id.sign_click_img);
        // performClick returns true only when a click listener ran, so the first tap must reach
        // the sign-in handler.
        assertTrue(sign.performClick());
        TestSupport.settle(0);
        assertEquals(" × 1 天", days.getText().toString());
        assertEquals(" × 5", coins.getText().toString());
        // false here means no click listener is left on the button after a successful sign-in.
        assertFalse(sign.performClick());

        // Two quick taps: the second sign-in reaches the server before the button is disabled.
        activity.submitSign();
        // Calling submitSign directly sends a second request that the disabled button could not
        // send. loadUserInfo then rereads the totals, which must stay at one day and five coins.
        TestSupport.settle(0);
        activity.loadUserInfo();
        TestSupport.settle(0);
        assertEquals(" × 1 天", days.getText().toString());
        assertEquals(" × 5", coins.getText().toString());
    }

    @Test
    public void aWeeklyReportPushIsListedAndLeadsToTheGrowthRank() {
        // The push JSON has type 506, and its "data" field is itself a JSON object escaped into a
        // string, hence the triple backslashes.
        String payload = "{\"type\":506,\"title\":\"周报\",\"text\":\"学霸周报\",\"data\":"
                + "\"{\\\"id\\\":7,\\\"monday\\\":\\\"12.07\\\",\\\"sunday\\\":\\\"12.13\\\",\\\"growcount\\\":40,\\\"growmore\\\":12}\"}";
        // The broadcast uses the push action with action code 10001 and the payload as bytes, so
        // the app's own receiver stores the report.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.PUSH")
                .putExtra("action", 10001).putExtra("payload", payload.getBytes()));
        TestSupport.settle(0);
        // The "learnweek" push_page extra opens the parent screen on the weekly report page.
        ParentModeActivity parent = Robolectric.buildActivity(ParentModeActivity.class,
                new Intent().putExtra("push_page", "learnweek")).setup().get();
        TestSupport.settle(0);
        String week = texts(parent.findViewById(R.id.learnweek_lv));
        // The week range and both growth numbers come straight from the payload: 12.07 and 12.13,
        // 40 and 12.
        assertTrue(week, week.contains("12.07-12.13|") && week.contains("本周成长值 40|比上周多 12|"));

        parent.findViewById(R.id.week_lookfriend).performClick();
        Intent rank = shadowOf(parent).getNextStartedActivity();
        assertEquals(LearnWeekRankActivity.class.getName(), rank.getComponent().getClassName());
        LearnWeekRankActivity ranks = Robolectric.buildActivity(LearnWeekRankActivity.class, rank).setup().get();
        TestSupport.settle(0);
        // The friends' growth rank must list the two seeded children in the same order as the rank
        // list.
        assertTrue(texts(ranks.findViewById(R.id.commendfriend_gv)).startsWith("Lily|Tom|"));
    }

    @Test
    public void theRecordShowsTheMonthsTotalsAndStopsAtItsLastMonth() {
        // Each score carries a recognised sentence and a number joined by "|"; two lessons are
        // read on the same day.
        StudyScoreApi.setStuScoreSync(101, "1011", 9.2f, "Who will help me plant the wheat?|0.9");
        StudyScoreApi.setStuScoreSync(101, "1012", 7.5f, "Then I will do it myself.|0.7");
        ReadRecordActivity activity = Robolectric.buildActivity(ReadRecordActivity.class).setup().get();
        TestSupport.settle(1000);
        String times = ((TextView) activity.findViewById(R.id.texttimes)).getText().toString();
        String day = texts(activity.findViewById(R.id.dayrecordplv));
        // Two lessons of 4 s: the first minute; today's newest reading, scored 7.5, shows as 75.
        assertTrue(times + day, times.startsWith("1") && day.contains("(Part 2)|The Little Red Hen|75"));
        // While the current month is shown, the next-month arrow is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nextmonth).getVisibility());
        String month = ((TextView) activity.findViewById(R.id.yearmonth)).getText().toString();
        activity.findViewById(R.id.premonth).performClick();
        TestSupport.settle(1000);
        // Going back one month must change the month label and bring back the next-month arrow.
        assertFalse(month.equals(((TextView) activity.findViewById(R.id.yearmonth)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextmonth).getVisibility());
    }
}
