/*
 * Checks that MakeMp4Task joins recorded line readings with a lesson's story video into one MP4,
 * and that it fails when nothing was recorded. setUp builds lesson "1011" with the server's video
 * URL and two captions. The test class is itself the result listener: made records the saved path
 * and failed records a failure. make runs the task for scene 101 and settles before the results
 * are read.
 */
package com.branelia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branelia.AppEnvironment;
import com.branelia.TestSupport;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MakeMp4TaskTest implements MakeMp4ResultListener {
    private StubServer server;
    private HDLessonInfoModel lesson;
    /**
     * Stays null unless onSuccess is called.
     */
    private String made;
    private boolean failed;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        lesson = new HDLessonInfoModel();
        lesson.lessonId = "1011";
        lesson.videoUrl = server.baseUrl() + "media/v.mp4";
        // Gives caption indexes 1 and 2, with start times (i - 1) * 2000, which works out to 0 and
        // 2000.
        for (int i = 1; i <= 2; i++) {
            HDCaptionModel caption = new HDCaptionModel();
            caption.index = i;
            caption.startTime = (i - 1) * 2000;
            lesson.hdCaptionModels.add(caption);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void make() {
        new MakeMp4Task(101, lesson, "2024-01-01 08:00:00", this).execute();
        TestSupport.settle(0);
    }

    @Test
    public void theReadingsAndTheStoryVideoMakeOneMp4() throws IOException {
        // What the recognizer recorded of the first line: half a second of 16-bit sound.
        try (FileOutputStream out = new FileOutputStream(AppEnvironment.getVoiceFileByIndex(101, "1011", 1))) {
            out.write(new byte[16000]);
        }
        make();
        Movie movie = MovieCreator.build(made);
        // The result has two tracks, one of which carries the "vide" handler. Track order is not
        // fixed, so both positions are checked.
        assertEquals(2, movie.getTracks().size());
        assertTrue(movie.getTracks().get(0).getHandler().equals("vide") || movie.getTracks().get(1).getHandler().equals("vide"));
    }

    @Test
    public void withoutAnyReadingNoVideoIsMade() {
        // With no voice file for any line, the listener gets onFailed and never receives a path.
        make();
        assertTrue(failed);
        assertNull(made);
    }

    @Override
    public void onSuccess(String savePath) {
        made = savePath;
    }

    @Override
    public void onFailed() {
        failed = true;
    }

    @Override
    public void onProgress(int max, int progress) {
    }
}
