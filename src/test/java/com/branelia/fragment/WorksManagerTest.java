/*
 * Drives WorksManagerActivity for a signed-in account with works prepared through WorkSteps: keep
 * stores a work locally, with or without its video, and publish puts works on the server. Helpers
 * find a tab fragment by class, reach the adapter and the shown rows of its pull-to-refresh list,
 * and count what the local production database holds. The tests follow a kept work through
 * sharing, show that a kept work without its video stays kept, require the positive button before
 * a delete, and page through twelve published works.
 */
package com.branelia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.branelia.BraneliaApp;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.db.ProductionDbManager;
import com.branelia.library.WorkSteps;
import com.branelia.library.WorksManagerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My works: the published tab (pages, delete) and the unpublished tab (publish, share). */
@RunWith(RobolectricTestRunner.class)
public class WorksManagerTest {
    private StubServer server;
    private WorksManagerActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        WorkSteps.signIn(server, "13900000111");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        // Each test opens the screen only after preparing its works, so the first load already
        // sees them.
        activity = Robolectric.buildActivity(WorksManagerActivity.class).setup().get();
        TestSupport.settle(500);
    }

    /**
     * Returns the first fragment of the requested class; an AssertionError naming the class means
     * that tab was never added.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static HeaderViewListAdapter rows(Fragment tab) {
        // The ListView inside a PullToRefreshListView wraps its adapter in a
        // HeaderViewListAdapter; getWrappedAdapter().getCount() below counts works without the
        // header rows.
        return (HeaderViewListAdapter) ((PullToRefreshListView) tab.getView().findViewById(R.id.plv)).getRefreshableView().getAdapter();
    }

    /** The shown row at position of the tab's list. */
    private static View row(Fragment tab, int position) {
        // getChildAt counts only the views laid out, headers first, so position is offset by the
        // header count and must be on screen.
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.plv)).getRefreshableView();
        return list.getChildAt(rows(tab).getHeadersCount() + position);
    }

    private static int kept() {
        // Opens its own manager on the app, counts the stored productions and closes the database
        // before returning.
        ProductionDbManager db = new ProductionDbManager(BraneliaApp.getInstance());
        int n = db.getProductionList().size();
        db.closeDB();
        return n;
    }

    @Test
    public void aKeptWorkIsPublishedSharedAndListedAsPublished() throws Exception {
        WorkSteps.keep("1011", true);
        WorkSteps.keep("1012", true);
        open();
        activity.findViewById(R.id.unpublishlayout).performClick();
        TestSupport.settle(0);
        UnpublishWorksFragment unpublished = tab(UnpublishWorksFragment.class);
        PublishWorksFragment published = tab(PublishWorksFragment.class);
        // Two kept works give two unpublished rows and none published.
        assertEquals(2, rows(unpublished).getWrappedAdapter().getCount());
        assertEquals(0, rows(published).getWrappedAdapter().getCount());

        // Sharing row 0 publishes it: it leaves the database and the unpublished list, and the
        // published tab shows exactly 1012, so row 0 of the unpublished list was the work kept
        // last.
        row(unpublished, 0).findViewById(R.id.sharelayout).performClick();
        TestSupport.settle(0);
        assertEquals(1, kept());
        assertEquals(1, rows(unpublished).getWrappedAdapter().getCount());
        assertEquals(1, published.adapter.getModels().size());
        assertEquals("1012", published.adapter.getModels().get(0).lessonId);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share goes out as a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void aKeptWorkWhoseVideoIsGoneStaysUnpublished() throws Exception {
        // Kept with false, the work has no video, so sharing it leaves it kept, publishes nothing
        // and starts no activity.
        WorkSteps.keep("1011", false);
        open();
        activity.findViewById(R.id.unpublishlayout).performClick();
        TestSupport.settle(0);
        row(tab(UnpublishWorksFragment.class), 0).findViewById(R.id.sharelayout).performClick();
        TestSupport.settle(0);
        assertEquals(1, kept());
        assertEquals(0, tab(PublishWorksFragment.class).adapter.getModels().size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPublishedWorkIsDeletedOnlyOnceConfirmed() throws Exception {
        WorkSteps.publish("1011");
        WorkSteps.publish("1012");
        open();
        PublishWorksFragment published = tab(PublishWorksFragment.class);
        assertEquals(2, published.adapter.getModels().size());
        row(published, 0).findViewById(R.id.deletelayout).performClick();
        // The negative button leaves both works in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle(0);
        assertEquals(2, published.adapter.getModels().size());

        row(published, 0).findViewById(R.id.deletelayout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button closes the dialog and deletes row 0; 1011 is what remains, so row 0
        // of the published list was 1012, the one published last.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(0);
        assertFalse(confirm.isShowing());
        assertEquals(1, published.adapter.getModels().size());
        assertEquals("1011", published.adapter.getModels().get(0).lessonId);
    }

    @Test
    public void morePublishedWorksLoadPageByPageUntilNoneAreLeft() throws Exception {
        String[] twelve = new String[12];
        // Twelve works of the same lesson.
        java.util.Arrays.fill(twelve, "1011");
        WorkSteps.publish(twelve);
        open();
        PublishWorksFragment published = tab(PublishWorksFragment.class);
        // The first load shows 10. The first loadPage(false) adds the remaining 2, and the second
        // finds none, shows the no-more-data toast and leaves the count at 12.
        assertEquals(10, published.adapter.getModels().size());
        published.loadPage(false);
        TestSupport.settle(0);
        assertEquals(12, published.adapter.getModels().size());
        published.loadPage(false);
        TestSupport.settle(0);
        assertEquals(12, published.adapter.getModels().size());
        assertEquals(activity.getString(R.string.network_no_more_data), ShadowToast.getTextOfLatestToast());
    }
}
