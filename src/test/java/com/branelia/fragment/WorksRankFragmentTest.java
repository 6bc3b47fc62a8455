/*
 * Opens RankActivity for a freshly signed-in account and checks the works rank on page 1 of the
 * rank pager, its refresh and end-of-list behaviour, and the popups shown when each page is first
 * seen. popupTitle reads the title of the latest popup window, so a test can also check that no
 * popup appeared.
 */
package com.branelia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.RankActivity;
import com.branelia.library.WorkSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The works rank, the rank screen's second page, and the popups the rank pages open. */
@RunWith(RobolectricTestRunner.class)
public class WorksRankFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        WorkSteps.signIn(server, "13900000551");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RankActivity open() {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        TestSupport.settle(0);
        return activity;
    }

    private static String popupTitle() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup was ever shown or the latest one was dismissed.
        return popup == null || !popup.isShowing() ? null
                : ((TextView) popup.getContentView().findViewById(R.id.rankpopup_title)).getText().toString();
    }

    @Test
    public void worksRankListsChildrenByWorksRefreshesAndStopsAtTheEnd() {
        RankActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.rankpager)).setCurrentItem(1);
        TestSupport.settle(0);
        WorksRankFragment rank = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            rank = f instanceof WorksRankFragment ? (WorksRankFragment) f : rank;
        }
        // children is the size of the first load, which the later calls must not change.
        int children = rank.rankModels.size();
        assertTrue(children > 1);
        assertEquals("Lily", rank.rankModels.get(0).name);
        assertEquals("2", rank.rankModels.get(0).pubCount);

        // The (false, true) call asks for more; with none left it shows the toast, clears
        // canLoadMore and keeps the list size.
        rank.loadRank(false, true);
        TestSupport.settle(0);
        assertEquals(activity.getString(R.string.network_no_more_data), ShadowToast.getTextOfLatestToast());
        assertFalse(rank.canLoadMore);
        assertEquals(children, rank.rankModels.size());
        // The (true, false) call turns canLoadMore back on with the same count.
        rank.loadRank(true, false);
        TestSupport.settle(0);
        assertTrue(rank.canLoadMore);
        assertEquals(children, rank.rankModels.size());
    }

    @Test
    public void lastWeeksRanksPopUpOnTheFirstVisitOnly() {
        RankActivity activity = open();
        // One popup shows on opening and another when page 1 is first shown; each is dismissed so
        // that popupTitle sees the next.
        assertEquals("上周奖牌榜", popupTitle());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        ((ViewPager) activity.findViewById(R.id.rankpager)).setCurrentItem(1);
        TestSupport.settle(0);
        assertEquals("上周作品榜", popupTitle());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // A second opening after finish shows no popup, so the first visit is remembered beyond
        // this activity instance.
        activity.finish();
        open();
        assertEquals(null, popupTitle());
    }
}
