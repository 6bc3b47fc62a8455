/*
 * Opens a page screen through its own start helper from a bare activity, builds whichever activity
 * that start named, and checks that the loading cover is shown. It then feeds the screen's WebView
 * a host-not-found error and checks that the cover is hidden. started reads the intent recorded on
 * the application, so each test must call a start helper first.
 */
package com.branelia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.AdvertModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages inside the app, on hosts this machine cannot reach: a failed load ends in the page's own state. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String PAGE = "http://www.appsite.example/app/groupbuy.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private Activity started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class comes from the intent's component, so one helper serves whichever page class
        // was started.
        Activity page = Robolectric.buildActivity(pageClass(intent), intent).setup().get();
        TestSupport.settle(0);
        return page;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> pageClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The page load fails as when its host cannot be reached. */
    private static void failLoad(Activity page, String url) {
        WebView web = page.findViewById(R.id.webView);
        // Checks first that the screen loaded the expected URL, so the error is reported for the
        // page actually requested.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, the code a failed name lookup gives.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        TestSupport.settle(0);
    }

    @Test
    public void aWebPageThatFailsDropsItsLoadingCover() {
        WebPageActivity.start(from, "", PAGE);
        Activity page = started();
        View cover = page.findViewById(R.id.loading2h5);
        assertEquals(View.VISIBLE, cover.getVisibility());
        failLoad(page, PAGE);
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void anAdvertPageThatFailsDropsItsLoadingCover() {
        // typeFirst and typeSecond of 1, with an inside URL and a button image, give an advert
        // that opens PAGE inside the app with its action button shown.
        AdvertModel advert = new Gson().fromJson("{\"typeFirst\":1,\"typeSecond\":1,"
                + "\"totleInsideBtnimg\":\"p.jpg\",\"totleInsideUrl\":\"" + PAGE + "\"}", AdvertModel.class);
        AdvertH5Activity.openAdvert(from, advert);
        Activity page = started();
        View cover = page.findViewById(R.id.loading2h5);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_action).getVisibility());
        failLoad(page, PAGE);
        assertEquals(View.GONE, cover.getVisibility());
    }
}
