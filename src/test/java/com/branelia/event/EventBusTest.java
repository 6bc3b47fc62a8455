/*
 * Tests that EventBus delivers a post only to observers registered for the posted interface type,
 * hands it over on the main thread even when it is posted from another thread, and stops
 * delivering once the owning screen is destroyed or the listening fragment has closed. setUp
 * restarts the app state and starts a stub server, and tearDown stops it. The first test drives a
 * real sign-up and login through RegisterActivity. The second registers observers directly on the
 * activity and then walks it through its lifecycle.
 */
package com.branelia.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.LoginFragment;
import com.branelia.library.RegisterActivity;
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.api.VerifyCodeApi;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    private StubServer server;

    /** Counts what it is told, and whether each came on the main thread. */
    static class Counter implements ResultCallback, BaseFragment.OnCloseListener {
        final List<Object> got = new ArrayList<Object>();
        /**
         * Sticky flag: the |= keeps it true once any notify has run off the main looper, so a
         * single stray delivery fails the later check.
         */
        boolean offMain;

        @Override
        public void notify(Object data) {
            offMain |= Looper.myLooper() != Looper.getMainLooper();
            got.add(data);
        }

        @Override
        public void onClose() {
            // Closes go into the same list as event deliveries, so got.size() counts both
            // together; the first test relies on this to see that a later post adds nothing.
            got.add("closed");
        }
    }

    /**
     * Drops every outcome; the tests check the server or app state instead of the response. Each
     * use writes {} to make an anonymous subclass, so the concrete type argument is recorded in
     * that subclass's generic superclass.
     */
    static class Ignored<T> extends HttpCallback<T> {
        @Override
        public void onSuccess(T response) {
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

    @Test
    public void theLoginEventClosesTheLoginFragmentWhichThenStopsListening() {
        // The account is created first: a code is requested for the number, then bound with the
        // code the stub server issued for it, so the login form below has an account and password
        // to match.
        VerifyCodeApi.sendVercode("13900000011", "1", new Ignored<GyBaseResponse>() {});
        TestSupport.settle(0);
        BindLoginRequest.bindLogin(1, "13900000011", server.codeFor("13900000011"), "secret1", null, null,
                new Ignored<HDLoginResponse>() {});
        TestSupport.settle(0);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.gologin).performClick();
        TestSupport.settle(0);
        LoginFragment fragment = null;
        // Keeps the last LoginFragment found in the manager's list; if none was added, fragment
        // stays null and setOnCloseListener throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof LoginFragment ? (LoginFragment) f : fragment;
        }
        Counter closes = new Counter();
        fragment.setOnCloseListener(closes);
        View view = fragment.getView();
        ((EditText) view.findViewById(R.id.inputphone)).setText("13900000011");
        ((EditText) view.findViewById(R.id.inputpassword)).setText("secret1");
        view.findViewById(R.id.login_btn).performClick();
        TestSupport.settle(0);

        // The login made this account current, removed the fragment and reported exactly one
        // close.
        assertEquals("13900000011", AppState.getInstance().getCurrentUser().loginAccount);
        assertFalse(fragment.isAdded());
        assertEquals(1, closes.got.size());
        // Counter implements ResultCallback, yet this post must not reach it because its fragment
        // has closed; the count stays at 1.
        EventBus.post(ResultCallback.class, true);
        assertEquals(1, closes.got.size());
    }

    @Test
    public void aPostReachesObserversOfItsTypeOnTheMainThreadUntilTheirScreenGoes() throws Exception {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        Counter results = new Counter();
        final List<Object> booleans = new ArrayList<Object>();
        // Each observer is tied to the activity, and the destroy further down is what removes it.
        screen.get().addAutoUnregisterObserver(results);
        screen.get().addAutoUnregisterObserver(new BooleanEventListener() {
            @Override
            public void notify(Object data) {
                booleans.add(data);
            }
        });
        // The post is made on a separate thread, and join waits for that thread to end.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.post(ResultCallback.class, "from a worker");
            }
        });
        worker.start();
        worker.join();
        // Nothing has arrived even though the posting thread has finished, so delivery is queued
        // and runs only when settle drains the main looper.
        assertTrue(results.got.isEmpty());
        TestSupport.settle(0);
        assertEquals("[from a worker]", results.got.toString());
        assertFalse(results.offMain);
        // The BooleanEventListener observes another type and gets nothing from a ResultCallback
        // post.
        assertTrue(booleans.isEmpty());

        // After destroy, posts of either type reach no one: results keeps its single entry and
        // booleans stays empty.
        screen.pause().stop().destroy();
        EventBus.post(ResultCallback.class, "after");
        EventBus.post(BooleanEventListener.class, "after");
        assertEquals(1, results.got.size());
        assertTrue(booleans.isEmpty());
    }
}
