/*
 * Covers ChatActivity between two accounts prepared in setUp: each sends the other one text
 * through the stub server, and the chat is opened as me with the other account. The main test
 * sends a text, a face, a trend, a picture and a voice recording, then checks the sequence of
 * types and senders and fetches the uploaded picture and recording from the server's media path.
 * AppDriver.Microphone is installed as a Robolectric shadow for the recordings.
 */
package com.branelia.library;

import static com.branelia.library.GroupSteps.open;
import static com.branelia.library.GroupSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.branelia.AppDriver;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.MessageRequest;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.GyBaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.Microphone.class)
public class ChatActivityTest {
    private StubServer server;
    private long me;
    private ChatActivity chat;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The order of sign-ins sets the senders: "Hi from A" goes from me to other, "Hi from B"
        // from other to me, and the last sign-in leaves me current when the chat opens.
        long other = signIn(server, "13900139000");
        me = signIn(server, "13800138000");
        MessageRequest.sendMessage((int) other, 2, "Hi from A", null, new GroupSteps.Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        signIn(server, "13900139000");
        MessageRequest.sendMessage((int) me, 2, "Hi from B", null, new GroupSteps.Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        signIn(server, "13800138000");
        chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("tochildid", (int) other).putExtra("tochildname", "李小明"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Holds the record button ms milliseconds of real time, as the activity times it by the wall
     * clock, and of the app's clock, by which the microphone records.
     */
    private void record(long ms) throws InterruptedException {
        chat.findViewById(R.id.input_voiceicon).performClick();
        // The up event carries down + ms, so the event times span exactly ms.
        long down = SystemClock.uptimeMillis();
        chat.recordLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Both sleeps are needed; dropping either leaves one of the two clocks short of ms.
        Thread.sleep(ms);
        SystemClock.sleep(ms);
        chat.recordLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.settle(0);
    }

    @Test
    public void aChatSendsTextFacesTrendsPicturesAndVoiceListedWithTheOtherSides() throws Exception {
        assertEquals(2, chat.chatMessages.size());
        assertEquals("Hi from A", chat.chatMessages.get(0).content);
        assertEquals("Hi from B", chat.chatMessages.get(1).content);

        chat.inputEdit.setText("Hello");
        // With text in the box, input_more sends it as the third message, type 2; the box is then
        // empty, so the face added next is its only content.
        chat.findViewById(R.id.input_more).performClick();
        TestSupport.settle(0);
        chat.findViewById(R.id.input_icon).performClick();
        GridView faces = (GridView) chat.faceKeyboardView.getChildAt(0);
        faces.performItemClick(null, 0, 0);
        assertEquals("[微笑]", chat.inputEdit.getText().toString());
        // This press sends the face text as the fourth message.
        chat.findViewById(R.id.input_more).performClick();
        TestSupport.settle(0);
        chat.findViewById(R.id.trends_select).performClick();
        TestSupport.settle(0);
        ((GridView) chat.findViewById(R.id.icon_grid)).performItemClick(null, 2, 2);
        TestSupport.settle(0);

        // A 20x20 PNG in the cache dir is returned as the picked image, and its width is checked
        // again after download.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.input_more).performClick();
        chat.findViewById(R.id.input_photo).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds the picker's result back to the chat as the platform would.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.settle(0);

        // 1100 ms is above the one-second minimum that the second test shows rejecting 500 ms.
        record(1100);
        TestSupport.settle(500);

        StringBuilder kinds = new StringBuilder();
        for (ChildMessageModel m : chat.chatMessages) {
            // Each message is its type followed by A when sent by me, otherwise B.
            kinds.append(m.type).append(m.fromchildrenid == me ? "A " : "B ");
        }
        assertEquals("2A 2B 2A 2A 7A 4A 3A ", kinds.toString());
        assertEquals("[微笑]", chat.chatMessages.get(3).content);
        // The picture is kept by the stand-in, and its address is the message.
        String picture = chat.chatMessages.get(5).content;
        assertTrue(picture, picture.startsWith(server.baseUrl() + "media/up/"));
        try (java.io.InputStream in = new java.net.URL(picture).openStream()) {
            assertEquals(20, android.graphics.BitmapFactory.decodeStream(in).getWidth());
        }
        // So is the recording, and its length in milliseconds follows the address.
        String voice = chat.chatMessages.get(6).content;
        assertTrue(voice, voice.startsWith(server.baseUrl() + "media/up/") && voice.endsWith(".amr#1100"));
        // The #1100 suffix is dropped to fetch the file itself.
        try (java.io.InputStream in = new java.net.URL(voice.split("#")[0]).openStream()) {
            // 6 + 1100 / 20 = 61 bytes: a fixed 6 plus one byte per 20 ms held, so the upload size
            // follows the recorded time.
            assertEquals(6 + 1100 / 20, in.readAllBytes().length);
        }
    }

    @Test
    public void aVoiceMessageShorterThanASecondIsNotSent() throws InterruptedException {
        // The short recording shows the toast, and the list keeps only the two messages from
        // setUp.
        record(500);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat.chatMessages.size());
    }
}
