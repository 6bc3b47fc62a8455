/*
 * Robolectric tests that drive the game gallery of WatchTvActivity for scene 102, and each game
 * activity it launches, against a StubServer. setUp signs in through the home screen, uploads a
 * score, opens the lesson, loads type scenes 2 and then 1, and presses play so that the gallery
 * appears. play() turns a gallery tap into a running game activity. tap() and tapPopup() click
 * visible TextViews by their exact text. played() reads the "play_102" preference, where each
 * finished game id is stored followed by '@'.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.StudyScoreApi;
import com.branelia.widget.game.GyGameBaseView;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The lesson's game list (scene 102 of the stand-in, once studied up to its games) and each game. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Text of the dialog a game shows when it is won. closeFinishDialog taps it wherever it
     * appears.
     */
    private static final String FINISHED = "太棒了！游戏完成";
    private StubServer server;
    /**
     * The controller is kept so that the last test can pause and resume the lesson and make it
     * re-read the played-games preference.
     */
    private org.robolectric.android.controller.ActivityController<WatchTvActivity> controller;
    private WatchTvActivity lesson;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The home screen makes the tourist account that the lesson is studied under.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        TestSupport.settle(0);
        // Speaking is passed by a part's score upload, watching and listening as the lesson does.
        StudyScoreApi.setStuScoreSync(102, "1021", 90f, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvActivity.class)
                .putExtra("extra0", 102L).putExtra("extra1", 2).putExtra("extra4", "Three Little Pigs");
        controller = Robolectric.buildActivity(WatchTvActivity.class, intent).setup();
        lesson = controller.get();
        TestSupport.settle(0);
        // Each load is settled before the next one starts, and the play button is pressed only
        // after both type scenes are in.
        lesson.loadTypeScene(2);
        TestSupport.settle(0);
        lesson.loadTypeScene(1);
        TestSupport.settle(0);
        lesson.findViewById(R.id.watchtv_play).performClick();
        TestSupport.settle(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AdapterView<?> gallery() {
        return (AdapterView<?>) lesson.findViewById(R.id.gallery);
    }

    /** Taps the list's item and starts the game it asks for, as Android would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T play(int position) throws Exception {
        // The listener only needs the position, so the view is null. getNextStartedActivity then
        // pops the intent the tap started, or null if the tap started nothing.
        gallery().performItemClick(null, position, 0);
        Intent started = shadowOf(lesson).getNextStartedActivity();
        // Robolectric records started intents but does not launch them. The game class named in
        // the intent is therefore built with that same intent, so the game receives its extras.
        T game = (T) Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        // The longer settle gives the game's setup work time to run before any tap.
        TestSupport.settle(3000);
        return game;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text exactly. It
     * returns null when none matches, so tap() fails with a NullPointerException if a text is not
     * on screen.
     */
    private static View shown(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = shown(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void tap(Activity game, String... texts) {
        for (String text : texts) {
            shown(game.getWindow().getDecorView(), text).performClick();
        }
        // Runs the work the clicks posted to the main looper, so assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text in the topmost window (a popup's) that holds it. */
    private static void tapPopup(String text) {
        // Dialogs and popups live in their own windows, outside the activity's decor view.
        // WindowManagerGlobal's private mViews list holds the root view of every window and is
        // read here by reflection.
        List<View> roots = ReflectionHelpers.getField(
                ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(GamesTest.class.getClassLoader(),
                        "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        // Windows are added to the end of the list, so searching from the end finds the most
        // recent window first when more than one shows the text.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = shown(roots.get(i), text);
            if (v != null) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no popup shows " + text);
    }

    /** The finish dialog is up; a tap closes it. */
    private static void closeFinishDialog() {
        tapPopup(FINISHED);
    }

    private static boolean played(String gameId) {
        // The '@' ends each id, so checking "j1" looks for "j1@", and a value such as "j2@tk1@"
        // does not count as a match.
        return SharedPreferencesUtils.getString("play_102", "").contains(gameId + "@");
    }

    @Test
    public void theListShowsEveryGameOfTheLessonAndOpensTheTappedOne() throws Exception {
        // The gallery holds fifteen items, but the last one (position 14) starts no activity.
        // Position 10 opens the maze with id mz1.
        assertEquals(15, gallery().getAdapter().getCount());
        gallery().performItemClick(null, 14, 0);
        assertNull(shadowOf(lesson).getNextStartedActivity());
        GameMazeActvity maze = play(10);
        assertEquals("mz1", maze.mazeModel.mazeId);
    }

    @Test
    public void aPuzzleRefusesAWrongPieceAndEndsWithTheDialogAndTheScoreUpload() throws Exception {
        GameRolePuzzleActivity game = play(0);
        GyGameBaseView board = (GyGameBaseView) ((ViewGroup) game.findViewById(R.id.game_container)).getChildAt(0);
        // Placing piece "2" first is refused, so the next piece expected stays "1". Placing pieces
        // 1 to 9 in order then completes the board.
        tap(game, "2", "?");
        assertEquals("1", board.nextPiece());
        for (int i = 1; i <= 9; i++) {
            tap(game, String.valueOf(i), "?");
        }
        // Settling lets the score upload reach the server before the command log is checked.
        TestSupport.settle(0);
        assertTrue(played("j1"));
        assertTrue(server.commands.contains("finishSceneGame_v5"));
        closeFinishDialog();
        assertTrue(game.isFinishing());
    }

    @Test
    public void thinkingMapsOpenOnAFreeSceneAndTakeTheirWordsInOrder() throws Exception {
        GameTreeActivity tree = play(5);
        // Even after the hint, "hen" placed first does not finish the map. Only the sequence pig,
        // hen, star, duck marks t1 as played.
        tap(tree, "提示");
        tap(tree, "hen", "?");
        assertFalse(played("t1"));
        tap(tree, "pig", "?", "hen", "?", "star", "?", "duck", "?");
        assertTrue(played("t1"));
        closeFinishDialog();
        assertTrue(tree.isFinishing());

        GameThinkLinkActivity1 think = play(3);
        // The second "hen" here stands in the wrong place, yet tapping duck still finishes, so the
        // earlier wrong tap does not reset the order.
        tap(think, "hen", "pig", "hen", "star");
        assertFalse(played("tk1"));
        tap(think, "duck");
        assertTrue(played("tk1"));
    }

    @Test
    public void wordGamesSoundWrongAnswersAndEndWhenAllAreRight() throws Exception {
        GameCircleMapActivity circle = play(4);
        // Four taps, some of them wrong words, leave the game unfinished. Tapping duck ends it.
        tap(circle, "star", "bus", "pig", "hen");
        assertFalse(played("cm1"));
        tap(circle, "duck");
        assertTrue(played("cm1"));

        GameChooseActivity choose = play(11);
        tap(choose, "hen", "pig", "hen", "star");
        // After the wrong tap and the right ones, the title shows the prompt for the word still to
        // find, and tapping duck finishes the game.
        assertEquals("鸭子", ((TextView) choose.findViewById(R.id.game_title)).getText().toString());
        tap(choose, "duck");
        assertTrue(played("c1"));

        GameSpellWordActivity spell = play(9);
        tap(spell, "t");
        // A wrong first letter leaves all four blanks of the title empty. "star" and then "duck"
        // complete game sp2.
        assertEquals("____", ((TextView) spell.findViewById(R.id.game_title)).getText().toString());
        tap(spell, "s", "t", "a", "r", "d", "u", "c", "k");
        assertTrue(played("sp2"));

        GameSelectWordActivity select = play(12);
        for (String word : new String[] {"pig", "hen", "star", "duck"}) {
            // For each word, a wrong word is tapped first ("hen" when the word is pig, otherwise
            // "pig") to check that currentWord does not move on. The right word is tapped after
            // that.
            tap(select, word.equals("pig") ? "hen" : "pig");
            assertEquals(word, select.currentWord());
            tap(select, word);
        }
        assertTrue(played("l1"));
    }

    @Test
    public void pairGamesLetAWrongPairGoAndKeepTheRightOnes() throws Exception {
        GameTurnOverActivity turn = play(6);
        // Each word appears on two cards. a and b are the two pig positions, and other is a hen
        // card used to make a mismatched pair.
        int a = turn.cards.indexOf("pig"), b = turn.cards.lastIndexOf("pig"), other = turn.cards.indexOf("hen");
        turn.cardViews.get(a).performClick();
        turn.cardViews.get(other).performClick();
        // The settle lets the mismatched pair be turned back before the test checks that neither
        // card is marked found.
        TestSupport.settle(1000);
        assertFalse(turn.found[a] || turn.found[other]);
        for (String word : new String[] {"pig", "hen", "star", "duck"}) {
            turn.cardViews.get(turn.cards.indexOf(word)).performClick();
            turn.cardViews.get(turn.cards.lastIndexOf(word)).performClick();
        }
        // found[b] covers the second pig card, which was only turned in the loop.
        assertTrue(turn.found[b] && turn.isAllFound() && played("lu1"));

        GameWordLinkActivity link = play(13);
        tap(link, "pig");
        // The card tapped is index 0 if card 1 is "pig", otherwise index 1, so it is not pig. The
        // word "pig" must then stay visible because the wrong pair does not remove it.
        link.cardViews.get(link.cards.get(1).word.equals("pig") ? 0 : 1).performClick();
        assertEquals(View.VISIBLE, shown(link.getWindow().getDecorView(), "pig").getVisibility());
        // Words and card views share an index, so tapping each word and then its same-index card
        // makes every right pair.
        for (int i = 0; i < link.cards.size(); i++) {
            tap(link, link.cards.get(i).word);
            link.cardViews.get(i).performClick();
        }
        assertTrue(link.isAllMatched());
        // A popup showing "OK!" comes before the finish dialog, and both are dismissed in that
        // order.
        tapPopup("OK!");
        closeFinishDialog();
        assertTrue(played("x1") && link.isFinishing());
    }

    @Test
    public void theMazeMovesBySwipeStopsAtWallsAndWinsOnTheExit() throws Exception {
        GameMazeActvity maze = play(10);
        View board = maze.mazeView;
        // At the start only the right arrow is visible and the bottom arrow is hidden.
        assertEquals(View.VISIBLE, maze.arrowRight.getVisibility());
        assertEquals(View.INVISIBLE, maze.arrowBottom.getVisibility());
        // Each pair is {rows, columns}. The swipe runs from (200, 200) by 300 px times those
        // values, so {0, 1} is a swipe to the right and {1, 0} a swipe down.
        int[][] swipes = {{0, 1}, {1, 0}, {0, 1}, {0, 1}, {1, 0}, {1, 0}, {0, 1}, {1, 0}, {1, 0}, {0, 1}};
        for (int[] s : swipes) {
            long t = SystemClock.uptimeMillis();
            // The down and up events share the down time t, and the up event comes 100 ms later.
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + 300 * s[1], 200 + 300 * s[0], 0));
        }
        // Two of the swipes (down at the start, right at the bend) run into walls.
        assertEquals(8, maze.mazeView.getSteps());
        assertEquals(24, maze.mazeView.getPlayer());
        assertTrue(played("mz1"));
        closeFinishDialog();
        assertTrue(maze.isFinishing());
    }

    @Test
    public void theTimeToolsAskForAPurchaseThatTheStandInLeavesUnpaid() throws Exception {
        GameLogicActivity logic = play(7);
        // The tool button opens a dialog. Confirming it starts GoodListActivity, the purchase
        // screen.
        logic.findViewById(R.id.tool_guide_way).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.notify_right_btn).performClick();
        assertEquals(GoodListActivity.class.getName(), shadowOf(logic).getNextStartedActivity().getComponent().getClassName());

        GameMazeActvity maze = play(10);
        // With the balance set to 100, the tool taps send their purchase to the server. The timer,
        // the frozen flag and the 100 balance are then checked to be unchanged.
        AppState.getInstance().getCurrentUser().guaMoney = 100;
        int left = maze.remainingTime;
        maze.findViewById(R.id.tool_froze_time).performClick();
        maze.findViewById(R.id.tool_add_time).performClick();
        TestSupport.settle(0);
        assertTrue(server.commands.contains("bugGameTool_v4"));
        assertFalse(maze.frozen);
        assertEquals(left, maze.remainingTime);
        assertEquals(100, AppState.getInstance().getCurrentUser().guaMoney.intValue());
    }

    @Test
    public void theLessonsPlayStepPassesOnceOneGameOfEveryKindIsPlayed() throws Exception {
        // This list holds ten ids and lacks x1. Adding x1 in the second write makes the lesson
        // count the play step as passed.
        SharedPreferencesUtils.putString("play_102", "j2@tk1@cm1@t1@lu1@lg1@sp1@mz1@c1@l1@");
        // Pausing and resuming makes the lesson read the preference again without being rebuilt.
        controller.pause().resume();
        TestSupport.settle(0);
        assertFalse(lesson.isPlayPassed());
        SharedPreferencesUtils.putString("play_102", "j2@tk1@cm1@t1@lu1@lg1@sp1@mz1@c1@l1@x1@");
        controller.pause().resume();
        TestSupport.settle(0);
        assertTrue(lesson.isPlayPassed());
    }
}
