/*
 * Checks, under Robolectric, that the application the runner creates has filled AppEnvironment
 * (package, channel, one-pixel size, video folder), loaded the error texts and started the image
 * loader. It then stores a content-version flag, runs onCreate a second time and checks that
 * content is marked ready.
 */
package com.branelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.ErrorTypeLoader;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BraneliaAppTest {

    @Test
    public void theAppReadsItsEnvironmentAndStartsItsPartsToTheLast() {
        BraneliaApp app = BraneliaApp.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals(app.getPackageName(), AppEnvironment.packageName);
        assertEquals("5", AppEnvironment.channel);   // the package names no channel
        assertEquals(app.getResources().getDimension(R.dimen.px_1), AppEnvironment.onePixel, 0f);
        // The video folder must already exist on disk after startup, not only be named.
        assertTrue(new File(AppEnvironment.getVideoDir()).isDirectory());
        assertEquals("登录已失效，请重新登录", ErrorTypeLoader.errorTypes.get("2"));
        assertTrue(ImageLoader.getInstance().isInited());

        // Its last step: a content build, once stored, is ready at the next start, which then
        // logs its environment (dimen_type, PUSH_APPID, the screen scale) too.
        SharedPreferencesUtils.putBoolean("content_version", true);
        try {
            app.onCreate();
            assertTrue(AppConfig.contentReady);
            AppEnvironment.initEnvironment(app);
        } finally {
            // Reset in finally because these flags are statics that outlive this test's app, and a
            // later test in the same run would otherwise start with content already ready.
            AppConfig.contentVersion = false;
            AppConfig.contentReady = false;
        }
    }
}
