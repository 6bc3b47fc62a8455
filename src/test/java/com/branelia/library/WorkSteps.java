package com.branelia.library;

import com.branelia.AppState;
import com.branelia.BraneliaApp;
import com.branelia.TestSupport;
import com.branelia.db.ProductionDbManager;
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.api.UploadApi;
import com.branelia.network.api.VerifyCodeApi;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.network.response.HDUploadMyMp4Response;
import com.cyrerex.lib.http.HttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/** What the works tests share: a signed-in child, and works made and published the app's way. */
public final class WorkSteps {
    private WorkSteps() {
    }

    /** A call's answer; made as an anonymous subclass, which gives HttpCallback the type to read. */
    public static class Reply<T> extends HttpCallback<T> {
        public T response;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onFailed(T response, Throwable error) {
            this.response = response;
        }
    }

    /** Signs in by phone and code (registering the phone the first time); returns the child's id. */
    public static long signIn(StubServer server, String phone) {
        VerifyCodeApi.sendVercode(phone, "1", new Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        Reply<HDLoginResponse> login = new Reply<HDLoginResponse>() {};
        BindLoginRequest.bindLogin(1, phone, server.codeFor(phone), null, null, null, login);
        TestSupport.settle(0);
        AppState.getInstance().switchUser(login.response.user);
        return AppState.getInstance().getDefaultChildId();
    }

    /** A video of lesson 101/lessonId kept on the phone, as the lesson finish screen keeps it. */
    public static void keep(String lessonId, boolean withFile) throws IOException {
        String video = withFile ? video(lessonId) : "/gone/" + lessonId + ".mp4";
        HDSceneInfoModel scene = new HDSceneInfoModel();
        scene.sceneId = 101;
        scene.title = "The Little Red Hen";
        HDLessonInfoModel lesson = new HDLessonInfoModel();
        lesson.lessonId = lessonId;
        lesson.title = "Part " + lessonId;
        lesson.score = 90;
        ProductionDbManager db = new ProductionDbManager(BraneliaApp.getInstance());
        db.storeProduction(scene, lesson, video);
        db.closeDB();
    }

    private static String video(String lessonId) throws IOException {
        File video = new File(BraneliaApp.getInstance().getFilesDir(), lessonId + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return video.getPath();
    }

    /** Publishes a video of each lesson 101/lessonId at once; returns the last work's id. */
    public static String publish(String... lessonIds) throws IOException {
        Reply<HDUploadMyMp4Response> reply = null;
        for (String lessonId : lessonIds) {
            reply = new Reply<HDUploadMyMp4Response>() {};
            UploadApi.uploadMixVideo(101, lessonId, 90, video(lessonId), reply);
        }
        TestSupport.settle(0);
        return reply.response.worksModel.mixvideoId;
    }
}
