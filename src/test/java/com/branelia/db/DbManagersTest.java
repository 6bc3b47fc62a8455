/*
 * Exercises the app's local stores against the stub backend: the word table with caption words and
 * their translations, the made-videos table, the persisted upload queue and the story-info cache.
 * Reply records only a successful response, so a failed call leaves response null and the next
 * assertion fails. Each test settles the looper, or polls with a deadline, before reading what
 * background work stored.
 */
package com.branelia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branelia.AppState;
import com.branelia.BraneliaApp;
import com.branelia.TestSupport;
import com.branelia.manager.SceneCacheManager;
import com.branelia.manager.WordDownloadManager;
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.VerifyCodeApi;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.upload.UploadScoreTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.upload.UploadVoiceStatTask;
import com.cyrerex.lib.http.HttpCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DbManagersTest {
    private StubServer server;

    static class Reply<T> extends HttpCallback<T> {
        T response;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onFailed(T response, Throwable error) {
        }
    }


    @Before
    public void setUp() {
        TestSupport.restartAppState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static HDCaptionModel caption(String text) {
        HDCaptionModel caption = new HDCaptionModel();
        caption.setContent(text);
        return caption;
    }

    @Test
    public void captionWordsAreTranslatedOnceAndFoundWhateverTheirCase() {
        WordDbManager words = new WordDbManager(BraneliaApp.getInstance());
        ArrayList<HDCaptionModel> captions = new ArrayList<HDCaptionModel>(Arrays.asList(
                caption("I see a Pig."), caption("The pig and the hen.")));
        // Words are split on spaces and punctuation, kept in first-seen order and de-duplicated
        // regardless of case, so Pig also covers the later pig and The covers the.
        assertEquals("I,see,a,Pig,The,and,hen", words.getNewWords(captions));
        WordDownloadManager.getInstance().DownloadCaptionWords(captions);
        // Lookups ignore case and trailing punctuation: both PIG and pig, find the entry stored
        // for the caption word.
        assertEquals("猪", words.getWordInfo("PIG").ch);
        assertEquals("猪", words.getWordInfo("pig,").ch);
        assertEquals("母鸡", words.getWordInfo("hen").ch);
        // Pig and hen now have entries and drop out, while the other five are still reported as
        // new.
        assertEquals("I,see,a,The,and", words.getNewWords(captions));
        words.closeDB();
    }

    @Test
    public void madeVideosAreListedNewestFirstUntilDeleted() {
        HDSceneInfoModel scene = new HDSceneInfoModel();
        scene.sceneId = 101;
        scene.title = "The Little Red Hen";
        ProductionDbManager db = new ProductionDbManager(BraneliaApp.getInstance());
        List<Long> ids = new ArrayList<Long>();
        for (String part : new String[]{"1011", "1012"}) {
            HDLessonInfoModel lesson = new HDLessonInfoModel();
            lesson.lessonId = part;
            lesson.title = "Part " + part;
            lesson.score = 90;
            ids.add(db.storeProduction(scene, lesson, "/videos/" + part + ".mp4"));
        }
        List<WorksModel> works = db.getProductionList();
        assertEquals(2, works.size());
        // The second stored row comes first, so the list runs newest first.
        assertEquals("1012", works.get(0).lessonId);
        assertEquals("/videos/1012.mp4", works.get(0).filePath);
        assertEquals("The Little Red Hen", works.get(1).sceneTitle);
        // ids.get(1) is the row of part 1012, so only 1011 remains.
        db.deleteProduction(String.valueOf(ids.get(1)));
        assertEquals("1011", db.getProductionList().get(0).lessonId);
        assertEquals(1, db.getProductionList().size());
        db.closeDB();
    }

    @Test
    public void queuedUploadsWaitForALoginThenReachTheServerScoresFirst() throws Exception {
        // A new upload queue on this test's app, as a new process of the app makes.
        Field queueInstance = UploadTaskManager.class.getDeclaredField("instance");
        queueInstance.setAccessible(true);
        queueInstance.set(null, null);
        // Three adds leave two stored rows, and the head of the queue is a score task even though
        // the voice task was added first.
        UploadTaskManager.getInstance().addTask(new UploadVoiceStatTask("pig:1"));
        UploadTaskManager.getInstance().addTask(new UploadScoreTask(101, "1011", 88, ""));
        UploadTaskManager.getInstance().addTask(new UploadScoreTask(101, "1011", 88, ""));
        // The pause gives the queue time to store the tasks before they are counted.
        Thread.sleep(300);
        UploadTaskDbManager queue = new UploadTaskDbManager(BraneliaApp.getInstance());
        assertEquals(2, queue.getTaskCount());
        assertEquals("1011", ((UploadScoreTask) queue.getTask()).lessonId);

        // Each Reply is an anonymous subclass, which keeps the concrete response type in its
        // generic superclass where reflection can read it.
        Reply<GyBaseResponse> sent = new Reply<GyBaseResponse>() {};
        VerifyCodeApi.sendVercode("13900000021", "1", sent);
        TestSupport.settle(0);
        Reply<HDLoginResponse> login = new Reply<HDLoginResponse>() {};
        // The stub server's code for this number, read after sendVercode, completes the phone
        // login.
        BindLoginRequest.bindLogin(1, "13900000021", server.codeFor("13900000021"), null, null, null, login);
        TestSupport.settle(0);
        // Switching to the logged-in user lets the queue send, and the loop polls for up to five
        // seconds for it to empty.
        AppState.getInstance().switchUser(login.response.user);
        for (long end = System.currentTimeMillis() + 5000; queue.getTaskCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals(0, queue.getTaskCount());
        Reply<HDSceneInfoResponse> story = new Reply<HDSceneInfoResponse>() {};
        SceneApi.getStoryInfo(101, story);
        TestSupport.settle(0);
        // The 88 sent for lesson 1011 now comes back as the first lesson's score in story 101.
        assertEquals(88f, story.response.hdLessonInfoModels.get(0).score, 0f);
    }

    @Test
    public void storyInfoIsCachedUnderItsSceneId() throws Exception {
        Reply<HDSceneInfoResponse> story = new Reply<HDSceneInfoResponse>() {};
        SceneApi.getStoryInfo(102, story);
        TestSupport.settle(0);
        SceneCacheManager.getInstance().cacheSceneInfo(story.response);
        // Caching the same response twice still leaves one readable entry.
        SceneCacheManager.getInstance().cacheSceneInfo(story.response);
        HDSceneInfoResponse kept = null;
        // Caching finishes in the background, so the read is retried every 20 ms for up to three
        // seconds.
        for (long end = System.currentTimeMillis() + 3000; kept == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            kept = SceneCacheManager.getInstance().getSceneInfo(102);
        }
        assertEquals("Three Little Pigs", kept.getSceneInfoModel().title);
        assertEquals(story.response.hdLessonInfoModels.size(), kept.hdLessonInfoModels.size());
        assertNull(SceneCacheManager.getInstance().getSceneInfo(101));
        // The scene info model is not stored on its own under the id; only the whole response is
        // kept.
        assertNull(GyObjectDbManger.query(HDSceneInfoModel.class, "102"));
        assertTrue(kept.hdLessonInfoModels.size() > 0);
    }
}
