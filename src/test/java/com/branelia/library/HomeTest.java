/*
 * Robolectric tests of the home screen NewMainActivity against a StubServer. Each test starts
 * signed out, with every media file reporting a one-second length. Screens are opened through
 * home(), which settles for 3000 before any assertion, and started screens are read from the
 * activity shadow one intent at a time. The tests cover what the server's data puts on screen, the
 * menu entries, the book carousel, the back key, update notices fed through ClassListCallback3,
 * the speaking frog, and intents carrying push extras. tearDown settles once more before stopping
 * the server.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.LibiaryClassResponse;
import com.branelia.widget.DialogNotify;
import com.branelia.widget.UpdatePopupWindow;
import com.branelia.widget.bookcarouse.GyBookCarouselView;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The device's player: every sound the app opens lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A fresh install: no one signed in from an earlier test.
        AppState.getInstance().setPreviousUser(null);
        // Both the previous and the current user are cleared, so the home opens as the tourist
        // whose name the first test asserts.
        AppState.getInstance().logout();
    }

    @After
    public void tearDown() {
        // What is still on the way lands in this test, not in the next.
        TestSupport.settle(0);
        server.stop();
    }

    private static NewMainActivity home(Intent intent) {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        // 3000 is the wait that every test's first assertions rely on; the second home in the
        // carousel test goes through it too.
        TestSupport.settle(3000);
        return home;
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String started(Activity a) {
        // Consumes one started intent and throws NullPointerException when none is waiting, so
        // each call must follow a start.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTouristSeesTheCoursesRankAndCoinsTheServerSends() {
        NewMainActivity home = home(null);
        assertEquals("游客", text(home, R.id.mainusername));
        assertEquals("0", text(home, R.id.mainuserguabi));
        assertEquals("列兵", text(home, R.id.medal_level_txt));
        assertEquals("绘本故事", text(home, R.id.cur_class_txt));
        assertEquals("寓言动画", text(home, R.id.next_class_txt));
        // The text must match exactly, including the trailing comma and space.
        assertEquals("0/5, ", text(home, R.id.cur_study_progress_txt));
        GyBookCarouselView carousel = home.findViewById(R.id.bookCarouse);
        assertEquals("The Little Red Hen", carousel.getCenterItem().data.title);
        // The first-visit hint goes with a tap, for good.
        home.mainGuideImg.performClick();
        assertEquals(View.GONE, home.mainGuideImg.getVisibility());
        // The value is read with a default of true, so only a stored false counts as dismissed.
        assertFalse(SharedPreferencesUtils.getBoolean("main_show_guide", true));
    }

    @Test
    public void aSignedInChildShowsItsNameCoinsAndVipCrown() {
        NewMainActivity home = home(null);
        // The JSON goes straight to bindUserInfo with no server call; the first child's name and
        // grow count, the money and the VIP level are what show below.
        home.bindUserInfo(GsonHelper.getGson().fromJson("{\"istourist\":0,\"money\":12,\"viplevel\":1,"
                + "\"payendtime\":\"0\",\"childrenList\":[{\"name\":\"Lily\",\"growcount\":120,\"sex\":\"女\"}]}",
                HDUserModel.class));
        assertEquals("Lily", text(home, R.id.mainusername));
        assertEquals("12", text(home, R.id.mainuserguabi));
        assertEquals("(120)", text(home, R.id.growup_value_txt));
        assertEquals(View.VISIBLE, home.findViewById(R.id.vip_usericon_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.childrenavatar).getVisibility());
    }

    @Test
    public void eachMenuEntryOpensItsArea() {
        NewMainActivity home = home(null);
        // Opening the menu is what stores home_add as true and gives the menu layout a width after
        // the 400 settle.
        home.mainBtnMoreImg.performClick();
        TestSupport.settle(400);
        assertTrue(home.menuLayout.getWidth() > 0);
        assertTrue(SharedPreferencesUtils.getBoolean("home_add", false));
        // entries and screens are parallel: entries[i] must start screens[i], so a new entry needs
        // its screen at the same index. Each click is checked straight away, so every click here
        // must start an activity.
        int[] entries = {R.id.main_btn_rank, R.id.main_btn_medal, R.id.main_btn_moer, R.id.main_btn_tv,
                R.id.sign_layout, R.id.touserlayout, R.id.main_title_layout};
        Class<?>[] screens = {RankActivity.class, MedalActivity.class, MooreHomeActivity.class,
                com.branelia.activity.GyCaptureActivity.class, SignNewActivity1.class, ParentModeActivity.class,
                LibraryChooseActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }

    private static void tapCentre(NewMainActivity home) {
        GyBookCarouselView carousel = home.findViewById(R.id.bookCarouse);
        // A frame as the device draws it: the carousel gives its books their views while drawing.
        carousel.draw(new Canvas(Bitmap.createBitmap(carousel.getWidth(), carousel.getHeight(), Bitmap.Config.ARGB_8888)));
        TestSupport.settle(100);
        long t = SystemClock.uptimeMillis();
        // A finger on the middle of the carousel, which gets the touch in its own coordinates.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, carousel.getWidth() / 2f, carousel.getHeight() / 2f, 0));
        }
    }

    @Test
    public void tappingTheCentredBookOpensItsStoryUnlessItIsLocked() {
        NewMainActivity home = home(null);
        tapCentre(home);
        TestSupport.settle(2500);
        Intent story = shadowOf(home).getNextStartedActivity();
        assertEquals(WatchTvActivity.class.getName(), story.getComponent().getClassName());
        // 101 is the scene id of the book the first home centres; it travels as the long extra
        // extra0.
        assertEquals(101L, story.getLongExtra("extra0", 0));

        // Goldilocks costs 20 coins and the tourist has none.
        LibiaryCacheManager.getInstance().setCurSceneId(103);
        // The scene is set before this second home is built, so only the second one starts from
        // scene 103.
        NewMainActivity second = home(null);
        tapCentre(second);
        TestSupport.settle(2500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogNotify);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The locked book shows a DialogNotify and starts nothing.
        assertEquals(null, shadowOf(second).getNextStartedActivity());
    }

    private static void back(Activity a) {
        // DOWN then UP, the way a real key press is delivered.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinThreeSecondsWithoutATouch() {
        NewMainActivity home = home(null);
        back(home);
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Trace: the first back only shows the toast. After this 3000 wait, the press at the next
        // line counts as a first press again. The touch then cancels that press, so the following
        // back is again a first press, and only the last back, with no touch or wait before it,
        // leaves.
        TestSupport.settle(3000);
        back(home);
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    private static LibiaryClassResponse classes(int focusStatus) {
        // Only focusStatus varies. With 1, an existing popup is kept. With 2 and no popup, a new
        // one is made whose first button finishes the home.
        return GsonHelper.getGson().fromJson("{\"flag\":0,\"focusStatus\":" + focusStatus
                + ",\"focusRemarks\":\"有新版本\",\"data\":[{\"typeid\":1,\"name\":\"绘本故事\"}]}",
                LibiaryClassResponse.class);
    }

    @Test
    public void anUpdateNoticeShowsOnceAndAForcedOneClosesTheHome() {
        // The stand-in's latest version is newer than this app's: the home shows its notice.
        NewMainActivity home = home(null);
        UpdatePopupWindow notice = home.updatePopup;
        assertTrue(notice.isShowing());
        assertEquals("新版本 1.1：新的绘本和儿歌", ((TextView) notice.getContentView().findViewById(R.id.update_hint)).getText());
        new ClassListCallback3(home).onSuccess(classes(1));
        // assertSame shows that the status-1 answer kept the popup from the load instead of making
        // another.
        assertSame(notice, home.updatePopup);
        notice.getContentView().findViewById(R.id.update_btn1).performClick();
        assertFalse(notice.isShowing());
        assertFalse(home.isFinishing());

        // Cleared so that the status-2 answer has no popup to keep and builds its own.
        home.updatePopup = null;
        new ClassListCallback3(home).onSuccess(classes(2));
        home.updatePopup.getContentView().findViewById(R.id.update_btn1).performClick();
        assertTrue(home.isFinishing());
    }

    private static void say(NewMainActivity home, int resultCode, String words) {
        ArrayList<String> results = new ArrayList<>();
        results.add(words);
        // Calls onRecognizeResult directly with the key that RecognizerIntent.EXTRA_RESULTS uses,
        // so no recognizer runs.
        home.onRecognizeResult(resultCode, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results));
    }

    @Test
    public void theFrogMovesOnAfterThreeMissesAndPaysForAWordSaidWell() {
        NewMainActivity home = home(null);
        home.frogBlinkBtn.performClick();
        TestSupport.settle(3000);
        home.findViewById(R.id.question_start_go).performClick();
        TestSupport.settle(500);
        // Three failed answers for the current word make the frog move to the next word; the
        // answer given after the 2000 settle relies on that next word being hen.
        for (int i = 0; i < 3; i++) {
            say(home, Activity.RESULT_OK, "pig:0.1:0:0:3");
        }
        assertEquals("试试下一个单词", text(home, R.id.bubble_tv));
        TestSupport.settle(2000);
        say(home, Activity.RESULT_OK, "hen:0.95:0:0:1");
        assertEquals("奖励5个呱币", text(home, R.id.bubble_tv));
        // The recognizer gave up: the child is asked to say it again.
        say(home, Activity.RESULT_CANCELED, "");
        assertEquals("识别失败，请再说一次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPushOrSignJumpOpensTheAnnouncementAndTheLibraryOnceLoaded() {
        NewMainActivity home = home(new Intent().putExtra("push", "push").putExtra("push_page", "tin")
                .putExtra("SignJumpLibrary", "jump2library"));
        ArrayList<String> opened = new ArrayList<>();
        // Drains every intent started while loading; an intent with no component counts as an
        // empty name, and only membership is asserted, not order.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            opened.add(i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
        assertTrue(opened.contains(AnnouncementActivity.class.getName()));
        assertTrue(opened.contains(LibraryChooseActivity.class.getName()));
    }
}
