/*
 * Tests the speech score helpers: parsing the recognizer's space-separated word tokens, scoring
 * each word at a chosen level with an average and a star count, turning a score into text in a
 * comma-decimal locale, and the lesson score shown to the user. scoreRecognition also leaves its
 * per-word results in the static wordScores list, so each wordScores assertion refers to the call
 * just made.
 */
package com.branelia.utility;

import static org.junit.Assert.assertEquals;

import com.branelia.network.model.HDCaptionModel.ScoreColor;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.branelia.network.model.HDLessonInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechScoreUtilsTest {

    @Test
    public void parsingKeepsWholeTokensAndSplitsErrorDetails() {
        // Tokens are colon-separated fields with optional ";details" at the end. "short" has too
        // few fields and "bad" has a score that is not a number, so both are dropped and two words
        // remain. The last field becomes errorType (1 for cat, 2 for dog), and the text after the
        // semicolon becomes errors.
        ArrayList<WordScore> words = SpeechScoreUtils.parseRecognizeResult(
                "cat:0.8:0:0:1 short:0.5:1 bad:x:0:0:1 dog:0.3:0:0:2;sounds-like-dot");
        assertEquals(2, words.size());
        assertEquals("cat", words.get(0).word);
        assertEquals(1f, words.get(0).errorType, 0f);
        assertEquals(2f, words.get(1).errorType, 0f);
        assertEquals("sounds-like-dot", words.get(1).errors);
        // Empty input gives an empty list, not an exception.
        assertEquals(0, SpeechScoreUtils.parseRecognizeResult("").size());
    }

    @Test
    public void theLevelDecidesEachWordsScoreAndTheStars() {
        String said = "a:0.9:0:0:1 b:0.3:0:0:1 c:0.6:0:0:0 d:0.15:0:0:1";
        // At level 0, b (0.3) and c (0.6) are both scored GREEN.
        SpeakScoreResult strict = SpeechScoreUtils.scoreRecognition(0, SpeechScoreUtils.parseRecognizeResult(said));
        assertEquals(ScoreColor.GREEN, SpeechScoreUtils.wordScores.get(1).level);
        assertEquals(ScoreColor.GREEN, SpeechScoreUtils.wordScores.get(2).level);
        // (1.1 + 0.5 + 0.5 + 0.15) / 4
        assertEquals(0.56f, strict.averageScore, 0.001f);
        // The three averages map to stars as 0.56 to 3, 0.44 to 2 and 0.35 to 1.
        assertEquals(3, strict.level);

        SpeakScoreResult normal = SpeechScoreUtils.scoreRecognition(1, SpeechScoreUtils.parseRecognizeResult(said));
        // At level 1 the same b drops to YELLOW, and c, whose last field is 0, drops to RED.
        assertEquals(ScoreColor.YELLOW, SpeechScoreUtils.wordScores.get(1).level);
        assertEquals(ScoreColor.RED, SpeechScoreUtils.wordScores.get(2).level);
        assertEquals(0.44f, normal.averageScore, 0.001f);
        assertEquals(2, normal.level);

        SpeakScoreResult lenient = SpeechScoreUtils.scoreRecognition(2, SpeechScoreUtils.parseRecognizeResult(said));
        assertEquals(0.35f, lenient.averageScore, 0.001f);
        assertEquals(1, lenient.level);

        // A perfect reading is capped at 1 and five stars.
        SpeakScoreResult best = SpeechScoreUtils.scoreRecognition(1, SpeechScoreUtils.parseRecognizeResult("a:0.95:0:0:1"));
        assertEquals(1f, best.averageScore, 0f);
        assertEquals(5, best.level);

        // Nothing heard scores 0, not NaN.
        assertEquals(0f, SpeechScoreUtils.scoreRecognition(1, SpeechScoreUtils.parseRecognizeResult("")).averageScore, 0f);
    }

    @Test
    public void theRoundedLessonScoreReadsBackWhereTheDecimalMarkIsAComma() {
        Locale before = Locale.getDefault();
        // Germany writes decimals with a comma, yet formatDecimal's text must still parse with
        // Float.parseFloat. So 8.46 rounded to one place has to come back as 8.5. The finally
        // block restores the locale so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(8.5f, Float.parseFloat(SpeechScoreUtils.formatDecimal(8.46f, 1)), 0f);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theShownLessonScoreGetsOnePointAndStaysWithinTen() {
        HDLessonInfoModel lesson = new HDLessonInfoModel();
        // 8.456 plus one point gives 9.456, within 0.001 of 9.46. 9.5 plus one would be 10.5, so
        // it is capped at 10.
        lesson.speakScore = 8.456f;
        assertEquals(9.46f, SpeechScoreUtils.getDisplayScore(lesson), 0.001f);
        lesson.speakScore = 9.5f;
        assertEquals(10f, SpeechScoreUtils.getDisplayScore(lesson), 0f);
    }
}
