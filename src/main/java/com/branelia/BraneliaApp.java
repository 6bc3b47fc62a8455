/*
 * Entry point of the app process: attachBaseContext installs MultiDex, then onCreate publishes the
 * singleton and runs initSdks, whose order matters. initEnvironment fills AppEnvironment first,
 * because the preference file is named after its packageName and the product type and channel
 * flags read its results. AppState is created only after the preferences exist, since it reads its
 * saved state from them. Other code posts work to the main thread through the handler created in
 * the constructor.
 */
package com.branelia;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.amivoice.standalone.mobiletoolkit.AmiRecognizerEngine;
import com.branelia.analytics.UploadQueue;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.ErrorTypeLoader;
import com.branelia.utility.ActivityTracker;
import com.branelia.utility.LetterImageMap;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class BraneliaApp extends AmiRecognizerEngine {
	private static BraneliaApp instance;
    private Handler mainHandler;

	public static BraneliaApp getInstance() {
		return instance;
	}
    
    /**
     * getInstance() is null until onCreate runs, so this must not be called earlier.
     */
    public static Handler getHandler() {
        return getInstance().mainHandler;
    }

    public BraneliaApp() {
        // Handler() binds to the Looper of the thread that constructs it, and the Application is
        // constructed on the main thread.
        mainHandler = new Handler();
    }

	private void initSdks() {
		AppEnvironment.initEnvironment(this);     //initEnvironment() 函数必须首先调用，请勿修改调用顺序！！！
		SharedPreferencesUtils.initPreferences(this, AppEnvironment.packageName);
        if(AppEnvironment.isBraneliaHd()) {
            AppConfig.productType = 6;
        }

        LetterImageMap.initLetterImages();

        // Channels 79 and 80 are marked special and turn ads off.
        if(AppEnvironment.channel.equals("79") || AppEnvironment.channel.equals("80")) {
            AppConfig.isChannelSpecial = true;
            AppConfig.showAds = false;
        }

        GyAnalyseProxy.initInApp(this);

        AppState.getInstance();

        // 加载作业评论 错误类型数据
        ErrorTypeLoader.loadErrorTypes(this);

        ImageProxy.initConfig(this);
        SoundEffectManager.getInstance().init(this);

        UploadQueue.getInstance();
        // Follows the screens from the first one on.
        ActivityTracker.getInstance();

        // The saved flag overrides the default in AppConfig; when it is true, content is marked
        // ready.
        AppConfig.contentVersion = SharedPreferencesUtils.getBoolean("content_version", AppConfig.contentVersion);

        if (AppConfig.contentVersion) {
            AppConfig.contentReady = true;
        }
	}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
		super.onCreate();
		instance = this;
        initSdks();
	}

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GyLog.e("Gexin", "App --------------------------onLowMemory()");
        // Frees only the in-memory image cache.
        ImageProxy.clearMemoryCache();
    }

    /**
	 * 终止应用程序(测试用)
	 */
	@Override
	public void onTerminate() {
        GyLog.e("Gexin", "App --------------------------onTerminate()");

        //应用终止时保存数据上传服务信息
        UploadQueue.getInstance().saveTasks();

		super.onTerminate();
	}
}
