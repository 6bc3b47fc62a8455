/*
 * Test helpers for the group and social tests that drive the app's API classes directly rather
 * than its screens. The request methods hand a Reply to one API call, run TestSupport.settle, then
 * read the response the callback stored, so the settle call must come between the two. signIn
 * chains a code request, a login with the code read back from the StubServer, and
 * AppState.switchUser. open and texts serve the screen side: one builds an activity and the other
 * flattens what it shows into text for assertions.
 */
package com.branelia.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.api.GroupApi;
import com.branelia.network.api.VerifyCodeApi;
import com.branelia.network.model.GroupModel;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.GroupChildrenListResponse;
import com.branelia.network.response.GroupResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** What the group and social tests share: signed-in children, groups made the app's way. */
final class GroupSteps {
    private GroupSteps() {
    }

    /** A call's answer; made as an anonymous subclass, which gives HttpCallback the type to read. */
    static class Reply<T> extends HttpCallback<T> {
        /**
         * Stays null until either callback runs; success and failure both store here, so callers
         * cannot tell them apart, and the error itself is not kept.
         */
        T response;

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
    static long signIn(StubServer server, String phone) {
        // The reply to the code request is thrown away; the code is taken from server.codeFor
        // below, after this settle.
        VerifyCodeApi.sendVercode(phone, "1", new Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        Reply<HDLoginResponse> login = new Reply<HDLoginResponse>() {};
        BindLoginRequest.bindLogin(1, phone, server.codeFor(phone), null, null, null, login);
        TestSupport.settle(0);
        // login.response is read only after the settle; if no answer came, it is still null and
        // this line throws NullPointerException.
        AppState.getInstance().switchUser(login.response.user);
        // The id returned is the default child of the user just switched to, not one read from the
        // login response.
        return AppState.getInstance().getDefaultChildId();
    }

    /** The signed-in child's groups, as the group list reads them. */
    static List<GroupModel> myGroups() {
        Reply<GroupResponse> reply = new Reply<GroupResponse>() {};
        GroupApi.getAllGroupMessageList(1, 10, reply);
        TestSupport.settle(0);
        return reply.response.groupModels;
    }

    /**
     * Creates the group, then reloads the list and takes its last entry as the new group. Nothing
     * matches it by name, so this relies on the server listing the newest group last, and an empty
     * list makes get(-1) throw.
     */
    static GroupModel createGroup(String name) {
        GroupApi.createGroup(name, "一起学英语", "", new Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        List<GroupModel> groups = myGroups();
        return groups.get(groups.size() - 1);
    }

    static ArrayList<HDChildrenModel> members(long groupId) {
        Reply<GroupChildrenListResponse> reply = new Reply<GroupChildrenListResponse>() {};
        GroupApi.getGroupChildrenList(groupId, reply);
        TestSupport.settle(0);
        return reply.response.list;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume with the given intent before
        // the settle.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.settle(0);
        return activity;
    }

    /** Every shown text under view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only each view's own visibility flag is checked, but the recursion never enters a view
        // that is not VISIBLE, so a hidden parent hides its whole subtree. Buttons and EditTexts
        // are TextViews and are included. Example: a visible layout holding TextView A and a gone
        // TextView B yields A followed by one newline.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
