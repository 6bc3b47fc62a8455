package com.branelia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.NewMainActivity;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.AppEnvironment;
import com.branelia.network.response.MedalResponse;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpeakPartFragmentTest {
    private StubServer server;
    private WatchTvActivity activity;
    private SpeakPartFragment speak;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Both preferences are written before any activity starts, so every screen below reads
        // these values.
        SharedPreferencesUtils.putInt("three_pass_stanard_notice", 3);
        SharedPreferencesUtils.putBoolean("speak_hinting", true);
        // The home screen signs the tourist in before any lesson opens.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        TestSupport.settle(1000);
        // extra0 carries the lesson id 101 as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvActivity.class).putExtra("extra0", 101L);
        activity = Robolectric.buildActivity(WatchTvActivity.class, intent).setup().get();
        TestSupport.settle(1000);
        // Tab 2 puts SpeakPartFragment in fragmentlayout; otherwise the cast on the next line
        // fails.
        activity.switchTab(2);
        TestSupport.settle(0);
        speak = (SpeakPartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout);
        // The first lesson of the list (row 0 is the word cards).
        pickItem((AdapterView<?>) activity.findViewById(R.id.lesson_list), 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void pickItem(AdapterView<?> list, int position) {
        // No view and an id of 0 are passed, so the item listener has only the position to go on;
        // the one-second settle lets any loading the click starts finish.
        list.performItemClick(null, position, 0);
        TestSupport.settle(1000);
    }

    /** What the recognizer hands back, as AppDriver's say does. */
    private void say(int resultCode, String result) {
        // A null result is allowed; the cancelled case passes one.
        ArrayList<String> results = new ArrayList<>();
        results.add(result);
        // The list goes under the standard RecognizerIntent EXTRA_RESULTS key, the key under which
        // the platform's speech recognizer returns its results.
        activity.onRecognizeResult(resultCode, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results));
        TestSupport.settle(100);
    }

    /**
     * Finds the ClickableSpan that covers exactly word and reads its colour by letting it update a
     * fresh TextPaint. A word with no such span fails the test, with the word as the message.
     */
    private int colourOf(TextView text, String word) {
        Spanned s = (Spanned) text.getText();
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().equals(word)) {
                TextPaint paint = new TextPaint();
                span.updateDrawState(paint);
                return paint.getColor();
            }
        }
        throw new AssertionError(word);
    }

    @Test
    public void readingEachLineScoresItAndFinishingUploadsTheLessonScore() {
        // A cancelled result only shows the failure toast and scores nothing.
        say(Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.notify_recognize_failed), ShadowToast.getTextOfLatestToast());

        // The test pins this line's word average to 0.64 and its level to 3.
        say(Activity.RESULT_OK, "Who:0.9:0:0:1 will:0.8:0:0:1 help:0.5:0:0:1 me:0.3:0:0:1 plant:0.1:0:0:1 the:0.9:0:0:0 wheat?:0.9:0:0:1");
        HDCaptionModel first = speak.lessonInfoModel.hdCaptionModels.get(0);
        assertEquals(0.64f, first.speakAverWordScore, 0.001f);
        assertEquals(3, first.speakLevel);
        TextView line = speak.captionAdapter.getView(0, null, speak.gallery).findViewById(R.id.caption_content);
        // Who and the both score 0.9, yet Who is green and the is red, so the score alone does not
        // pick the colour; the one field that differs between them is the last. me, at 0.3, is
        // yellow.
        assertEquals(Color.rgb(0x4C, 0xD9, 0x64), colourOf(line, "Who"));
        assertEquals(Color.rgb(0xFF, 0xD6, 0x00), colourOf(line, "me"));
        assertEquals(Color.rgb(0xFF, 0x4D, 0x4D), colourOf(line, "the"));

        // Three stars win a jigsaw card; a tap puts it away.
        assertTrue(speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout) instanceof WinJigsawFragment);
        activity.findViewById(R.id.container).performClick();
        TestSupport.settle(0);
        assertFalse(speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout) instanceof WinJigsawFragment);

        // Reading the second line and then picking position 2 brings up the finish page with the
        // lesson score.
        pickItem(speak.gallery, 1);
        say(Activity.RESULT_OK, "Not:0.9:0:0:1 I,:0.3:0:0:1 said:0.6:0:0:1 the:0.9:0:0:1 dog.:0.1:0:0:0");
        pickItem(speak.gallery, 2);
        assertEquals("76", ((TextView) activity.findViewById(R.id.speakfinish_score_txt)).getText().toString());
        // 76 is under 8 of 10: no reward line.
        assertEquals("", ((TextView) activity.findViewById(R.id.speakfinish_addnum)).getText().toString());
        // The stand-in took the score; a 76 is under the pass mark of 80, so speaking is not passed.
        assertFalse(activity.isSpeakPassed());
        assertEquals("Lily", ((TextView) activity.findViewById(R.id.children_name)).getText().toString());

        SpeakFinishFragment2 finish = (SpeakFinishFragment2) speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout);
        // The medal response is parsed from JSON and handed straight to the callback instead of
        // being fetched, so this checks only that flag 0 with medal info shows WinMedalFragment
        // inside the finish fragment.
        MedalResponse medal = GsonHelper.getGson().fromJson("{\"flag\":0,\"medalinfo\":{\"coverpath\":\"x.png\"}}", MedalResponse.class);
        new SpeakFinish2MedalCallback(finish, null).onSuccess(medal);
        TestSupport.settle(0);
        assertTrue(finish.getChildFragmentManager().findFragmentById(R.id.fragment_layout) instanceof WinMedalFragment);
    }

    /** Taps a line's record button, then records and answers as the engine does. */
    private String readLine(int position, String result) throws Exception {
        pickItem(speak.gallery, position);
        speak.captionAdapter.getView(position, null, speak.gallery).findViewById(R.id.caption_record).performClick();
        // The record button sets RecognizeSpeechActivity's private recordFile, read here by
        // reflection.
        Field recordFile = RecognizeSpeechActivity.class.getDeclaredField("recordFile");
        recordFile.setAccessible(true);
        String file = (String) recordFile.get(activity);
        // The parent directory may not exist yet. Writing 16000 zero bytes leaves a non-empty file
        // where the recording belongs, for the preview to build from.
        new File(file).getParentFile().mkdirs();
        Files.write(new File(file).toPath(), new byte[16000]);
        say(Activity.RESULT_OK, result);
        return file;
    }

    @Test
    public void theRecordButtonRecordsTheReadingThatTheVideoIsMadeFrom() throws Exception {
        // Gallery position 0 maps to voice file index 1 of lesson 101 with id string "1011", so
        // positions count from 0 and file indexes from 1.
        assertEquals(AppEnvironment.getVoiceFileByIndex(101, "1011", 1), readLine(0, "Who:0.9:0:0:1 will:0.8:0:0:1"));
        // The same tap that put the jigsaw card away in the first test, done before the next line
        // is picked.
        activity.findViewById(R.id.container).performClick();
        assertEquals(AppEnvironment.getVoiceFileByIndex(101, "1011", 2), readLine(1, "Not:0.9:0:0:1 I,:0.3:0:0:1"));
        pickItem(speak.gallery, 2);
        SpeakFinishFragment2 finish = (SpeakFinishFragment2) speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout);
        // The one-second settle gives the preview time to write its video; the file must then have
        // content.
        activity.findViewById(R.id.speakfinish_preview).performClick();
        TestSupport.settle(1000);
        assertTrue(new File(finish.localVideoPath).length() > 0);
    }
}
