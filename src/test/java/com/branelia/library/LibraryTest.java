/*
 * Robolectric tests of the library screens against a StubServer, each starting from the tourist
 * account that TouristApi.touristCheck returns. Screens are driven the way a user would drive
 * them. find and tap look views up by shown text or by resource entry name, and pick clicks an
 * adapter item. Started intents are read from the application shadow, and follow opens them with
 * their own extras. Popups and dialogs live in their own windows, so the tests search their
 * content views rather than the activity's decor view.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.AnnouncementInfoManager;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.api.AnnouncementRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.TouristApi;
import com.branelia.network.response.AnnounceResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.widget.SceneStoryHintPopupWindow;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/** The library: classes, all stories, search, the collection, locked stories, wishes, announcements. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // As at launch: the device's tourist account (the user of an earlier test is gone).
        AppState.getInstance().setCurrentUser(null);
        // Only a successful check switches the user; on failure the current user stays null, and
        // the coin test's getCurrentUser() throws NullPointerException.
        TouristApi.touristCheck(new HttpCallback<HDLoginResponse>() {
            @Override
            public void onSuccess(HDLoginResponse response) {
                AppState.getInstance().switchUser(response.user);
            }

            @Override
            public void onFailed(HDLoginResponse response, Throwable error) {
            }
        });
        // Settled here so the tourist is in place before any test body runs.
        TestSupport.settle(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass changes the passed intent itself, so a started intent opened here keeps its
        // extras and is pointed at cls.
        T activity = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
        TestSupport.settle(500);
        return activity;
    }

    /** The activity the app started last, opened as Android would. */
    private <T extends Activity> T follow(Class<T> cls) {
        // Consumes one started intent; throws NullPointerException if nothing was started, and
        // fails if the wrong screen was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    private String nextStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started, so assertNull can check that an action opened
        // nothing; an intent without a component would throw here.
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Every shown text under v, "|" after each. */
    static String texts(View v) {
        // isShown also checks every ancestor, so a view under a hidden parent gives nothing even
        // when its own flag is VISIBLE. Unlike GroupSteps.texts, the bar after each text lets
        // contains match a whole text, as with 经典童话|.
        if (!v.isShown()) {
            return "";
        }
        // Buttons and EditTexts are TextViews, so their text is included.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps the shown view whose text or id name is name, or the clickable view that holds it. */
    static void tap(View root, String name) {
        View v = find(root, name);
        // Climbs to the nearest view with a click listener. If find returned null, this throws
        // NullPointerException; if no ancestor has a listener, the cast fails once the parent is
        // no longer a View.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestSupport.settle(500);
    }

    static View find(View v, String name) {
        // Matches an exact text or an id name. Only ids above 0x7f000000, the app's own resource
        // ids, are looked up, so views with no id and framework ids never reach
        // getResourceEntryName. The search is depth first and checks a parent before its children,
        // so the first match in that order wins.
        if (v.isShown() && (v instanceof TextView && name.contentEquals(((TextView) v).getText())
                || v.getId() > 0x7f000000 && name.equals(v.getResources().getResourceEntryName(v.getId())))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), name);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static void pick(AdapterView<?> list, int position) {
        // The child index is position minus the first visible position, so the item must be on
        // screen; the row id passed is the position itself.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        TestSupport.settle(500);
    }

    private static View root(Activity a) {
        // The decor view covers only the activity's window; popups and dialogs are searched
        // through their own views.
        return a.getWindow().getDecorView();
    }

    @Test
    public void theLibraryShowsAPageOfSortsPerClassAndExplainsASort() {
        LibiaryActivity library = open(LibiaryActivity.class, new Intent());
        assertEquals(Arrays.asList("绘本故事", "寓言动画", "英文儿歌"), library.tabTitles);
        assertTrue(texts(root(library)), texts(root(library)).contains("经典童话|"));
        // Taps by id name; the hint opens as a SceneStoryHintPopupWindow, read as the
        // application's latest popup.
        tap(root(library), "story_hint");
        PopupWindow hint = shadowOf(app).getLatestPopupWindow();
        assertTrue(hint instanceof SceneStoryHintPopupWindow);
        assertTrue(texts(hint.getContentView()).contains("经典童话|Classic tales|"));
        // The swipe hint shows until it is dismissed once.
        tap(root(library), "libiary_hint_layout");
        // A freshly opened library still has the hint gone, so the dismissal outlasts the screen
        // that showed it.
        assertEquals(View.GONE, open(LibiaryActivity.class, new Intent()).hintLayout.getVisibility());
    }

    @Test
    public void choosingAClassMakesItCurrentAndGoesHome() {
        LibraryChooseActivity choose = open(LibraryChooseActivity.class, new Intent().putExtra("extra0", 1));
        assertEquals(3, choose.adapter.getItemCount());
        // The second class row sets the current type id to 2 and starts the home.
        choose.classListView.getChildAt(1).performClick();
        assertEquals(2, LibiaryCacheManager.getInstance().getCurTypeId());
        assertEquals(NewMainActivity.class.getName(), nextStarted());
    }

    @Test
    public void allStoriesListEverySortAndOpenAFreeStory() {
        LibiaryAllStoryActivity all = open(LibiaryAllStoryActivity.class, new Intent());
        assertEquals(6, all.scenes.size());
        // Picks the first story of the story_hlv list; the test expects it to be free, so it opens
        // WatchTvActivity directly.
        pick((AdapterView<?>) find(root(all), "story_hlv"), 0);
        assertEquals(WatchTvActivity.class.getName(), nextStarted());
    }

    @Test
    public void closingTheNewBooksOpensTheLibrary() {
        ActivityController<BookListActivity> c = Robolectric.buildActivity(BookListActivity.class,
                new Intent(app, BookListActivity.class)).setup();
        TestSupport.settle(500);
        assertEquals(6, c.get().bookList.size());
        // The library is started while the new-book screen closes, so the controller is taken
        // through pause, stop and destroy before the start is read.
        c.pause().stop().destroy();
        assertEquals(LibiaryActivity.class.getName(), nextStarted());
    }

    @Test
    public void searchShowsMatchesOrRecommendationsAndKeepsTheHistory() {
        ActivityController<BookSearchActivity> c = Robolectric.buildActivity(BookSearchActivity.class,
                new Intent(app, BookSearchActivity.class)).setup();
        TestSupport.settle(500);
        BookSearchActivity search = c.get();
        assertEquals(5, search.hotWords.size());
        tap(root(search), "search_btn");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Typed with spaces on both sides; the one match still comes, and the history entry read
        // after the resume is plain Goldilocks.
        search.searchEdit.setText(" Goldilocks ");
        tap(root(search), "search_btn");
        BookSearchResultActivity result = follow(BookSearchResultActivity.class);
        assertEquals(1, result.resultList.size());
        assertEquals("Goldilocks", result.resultList.get(0).title);
        result.searchEdit.setText("zzzz");
        tap(root(result), "search_btn");
        // With no match, the no-result layout shows and the list is filled with three other books
        // instead.
        assertEquals(View.VISIBLE, result.noResultLayout.getVisibility());
        assertEquals(3, result.resultList.size());

        // The history is read after a pause and resume of the search screen.
        c.pause().resume();
        assertEquals("Goldilocks", search.historyItem1.getText().toString());
        tap(root(search), "Hen");
        // A hot word starts the result screen directly, with the word as key_word and type 1.
        Intent hot = shadowOf(app).getNextStartedActivity();
        assertEquals("Hen", hot.getStringExtra("key_word"));
        assertEquals(1, hot.getIntExtra("type", 0));
        tap(root(search), "clear_lishi");
        assertEquals(View.GONE, search.historyLayout.getVisibility());
        // Clearing stores an empty string rather than removing the key, as the null default shows.
        assertEquals("", SharedPreferencesUtils.getString("book_lishi_key", null));
    }

    @Test
    public void theCollectionListsCollectedStoriesAndDeletesTheChosen() {
        HttpCallback<GyBaseResponse> ignore = new HttpCallback<GyBaseResponse>() {
            @Override
            public void onSuccess(GyBaseResponse response) {
            }

            @Override
            public void onFailed(GyBaseResponse response, Throwable error) {
            }
        };
        // Each save is settled before the next, so both are stored before the screen loads the
        // list.
        SceneApi.saveCollection("101", ignore);
        TestSupport.settle(0);
        SceneApi.saveCollection("102", ignore);
        TestSupport.settle(0);
        CollectStoryActivity collect = open(CollectStoryActivity.class, new Intent());
        assertEquals(2, collect.stories.size());
        // Edit with nothing chosen only leaves edit mode.
        tap(root(collect), "titlebar_rightimgbtn_oreder97_28");
        tap(root(collect), "titlebar_rightimgbtn_oreder97_28");
        assertFalse(collect.editMode);
        assertEquals(2, collect.stories.size());

        // Edit, choose the first story (101), then the same button deletes it, leaving 102.
        tap(root(collect), "titlebar_rightimgbtn_oreder97_28");
        pick(collect.gridView.getRefreshableView(), 0);
        tap(root(collect), "titlebar_rightimgbtn_oreder97_28");
        assertEquals(1, collect.stories.size());
        assertEquals(102, collect.stories.get(0).sceneId);
        // Select-all removes the rest; a freshly opened screen, which loads the list again,
        // confirms that none are left.
        tap(root(collect), "titlebar_rightimgbtn_oreder97_28");
        tap(root(collect), "all_select");
        tap(root(collect), "titlebar_rightimgbtn_oreder97_28");
        assertEquals(0, open(CollectStoryActivity.class, new Intent()).stories.size());
    }

    @Test
    public void aLockedStoryStaysLockedWhenTheServerAnswersUnpaid() {
        // Coins enough for the offer (set here only); the server still sells nothing.
        AppState.getInstance().getCurrentUser().guaMoney = 30;
        BookSearchResultActivity result = open(BookSearchResultActivity.class, new Intent().putExtra("key_word", "Goldilocks"));
        pick(result.resultGrid.getRefreshableView(), 0);
        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        assertTrue(offer instanceof UnlockPopupwindow);
        // 20 coins are asked and the 30 set above would cover them, yet the server's refusal
        // leaves the lock, the coins and the started screens as they were.
        assertTrue(texts(offer.getContentView()).contains("解锁所需20呱币"));
        tap(offer.getContentView(), "affirm_button");
        assertEquals("购买后才能使用", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, result.tappedHolder.lockView.getVisibility());
        assertEquals(30, AppState.getInstance().getCurrentUser().guaMoney.intValue());
        assertNull(nextStarted());

        // Too few coins: the app offers a recharge instead.
        AppState.getInstance().getCurrentUser().guaMoney = 10;
        // With 10 of the 20 needed, picking the same book shows a recharge dialog instead of the
        // unlock popup.
        pick(result.resultGrid.getRefreshableView(), 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("瓜币不足，去充值吗？"));
    }

    @Test
    public void aWishIsMadeOnlyForAChosenStory() {
        AddWishBookStep1Activity wish = open(AddWishBookStep1Activity.class, new Intent());
        // A category alone is not enough: submitting now shows no toast at all.
        tap(root(wish), "睡前故事");
        tap(root(wish), "wish_submit");
        assertNull(ShadowToast.getLatestToast());
        AdapterView<?> scenes = wish.findViewById(R.id.wish_scene_lv);
        // The category lists two stories; picking the second one lets the submit succeed.
        assertEquals(2, scenes.getCount());
        pick(scenes, 1);
        tap(root(wish), "wish_submit");
        assertEquals(wish.getString(R.string.publish_wish_success), ShadowToast.getTextOfLatestToast());
        // The page closes 500 ms after the answer.
        TestSupport.settle(500);
        assertTrue(wish.isFinishing());
    }

    @Test
    public void theAnnouncementOpensItsPagesAndWhatTheyPointTo() {
        AnnouncementRequest.getAnnouncementInfo(new HttpCallback<AnnounceResponse>() {
            @Override
            public void onSuccess(AnnounceResponse response) {
                AnnouncementInfoManager.getInstance().setAnnounceModel(response.announcementInfo);
            }

            @Override
            public void onFailed(AnnounceResponse response, Throwable error) {
            }
        });
        // The screen is opened only after the manager holds the announcement the server sent.
        TestSupport.settle(0);
        AnnouncementActivity announce = open(AnnouncementActivity.class, new Intent());
        assertTrue(texts(root(announce)).contains("新故事上线|"));
        // The detail image opens a TinShowActivity page whose look-detail button starts the wish
        // screen with the push extra.
        tap(root(announce), "announce_detail_img");
        TinShowActivity top = follow(TinShowActivity.class);
        assertEquals("http://www.appsite.example/app/notice.html",
                shadowOf((WebView) top.findViewById(R.id.tin_webview)).getLastLoadedUrl());
        tap(root(top), "tin_lookdetail");
        Intent wish = shadowOf(app).getNextStartedActivity();
        assertEquals(AddWishBookStep1Activity.class.getName(), wish.getComponent().getClassName());
        assertEquals("push", wish.getStringExtra("push"));

        // The announcement screen stays open, so its story cover is tapped next; that page's
        // button starts scene 101.
        tap(root(announce), "announce_story_cover");
        TinShowActivity left = follow(TinShowActivity.class);
        assertEquals("http://www.appsite.example/app/newbooks.html",
                shadowOf((WebView) left.findViewById(R.id.tin_webview)).getLastLoadedUrl());
        tap(root(left), "tin_lookdetail");
        Intent watch = shadowOf(app).getNextStartedActivity();
        assertEquals(WatchTvActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(101L, watch.getLongExtra("extra0", 0));
    }

    @Test
    public void childrenFunListsPairsOfStoriesWithTheirLengths() {
        ChildrenFunActivity fun = open(ChildrenFunActivity.class, new Intent());
        assertEquals(3, fun.items.size());
        // One list entry shows its pair of titles, then the story's title and its length 00:08, in
        // this order.
        assertTrue(texts(root(fun)).contains("农场的一天|认识农场动物|The Little Red Hen|00:08|"));
        // 754 seconds is 12 minutes and 34 seconds, shown as minutes and seconds.
        assertEquals("12:34", fun.formatDuration(754));
        tap(root(fun), "The Little Red Hen");
        assertEquals(WatchTvActivity.class.getName(), nextStarted());
    }
}
