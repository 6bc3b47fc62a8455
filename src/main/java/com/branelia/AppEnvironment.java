/*
 * Holds process-wide version, device, screen and channel values in static fields that
 * initEnvironment fills once, and builds the app's storage paths from them. initEnvironment reads
 * package and device data, turns the screen size to portrait, takes the channel from an APK entry,
 * and then picks cachePath through initCachePaths. Every directory getter builds on cachePath, so
 * the getters must run after initEnvironment. Each getter creates its folder on every call. The
 * per-user getters nest their folders under cachePath/<current user id>, which is read from
 * AppState.
 */
package com.branelia;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDUserModel;
import com.branelia.utility.DisplayUtils;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppEnvironment {
	public static String versionName;		//当前应用的版本名称
	public static int versionCode;		//当前应用的版本号
	public static String packageName;		//包名
	public static String macAddress;		//Mac地址
	public static String deviceId;			//设备ID

	public static int screenWidth;			//屏幕的宽度
	public static int screenHeight;		    //屏幕的高度
	public static float density;			//屏幕分辨率比例系数
	public static int densityDpi;
	public static float scaleDensity;		//字体拉伸系数

    /**
     * Size in pixels of the px_1 dimension; it stays 1.0f until initEnvironment reads the
     * resource.
     */
    public static float onePixel = 1.0f;

	public static String channel;		    //渠道Id
	/**
	 * Root of every directory getter, set by initCachePaths; while it is still null, string
	 * concatenation would produce paths that begin with "null".
	 */
	public static String cachePath;		    //缓存路径
    /**
     * The external guagua/data folder when the external cache is used, otherwise the same value as
     * cachePath.
     */
    public static String sdPath;
    public static String unusedPath;        //未使用
	/**
	 * Computed when the class loads, not by initEnvironment.
	 */
	public static final String deviceName = AppEnvironmentUtils.getDeviceName();

    /**
	 * 单词mp3缓存文件夹
	 */
	public static String getWordMp3Dir() {
		// Like the other cachePath-based getters, the result ends with a slash so a file name can
		// be appended directly, and the folder is created if it is missing.
		String wordMp3Dir = cachePath + "/wordMp3/";
		ensureDir(wordMp3Dir);
		return wordMp3Dir;
	}

	/**
	 * Grammar 文件夹
	 */
	public static String getGramsDir() {
		String gramsDir = cachePath + "/grams/";
		ensureDir(gramsDir);
		return gramsDir;
	}

	/**
	 * 语法数据库路径
	 */
	public static String getGrammarsDbPath() {
		// Only the parent db folder is created; the database file is left to whatever opens this
		// path.
		String grammersDbPath = cachePath + "/db/grammars_db";
		ensureDir(cachePath + "/db/");
		return grammersDbPath;
	}

	/**
	 * mp3的缓存文件夹
	 */
	public static String getMp3Dir() {
		String mp3Dir = cachePath + "/mp3/";
		ensureDir(mp3Dir);
		return mp3Dir;
	}

	/**
	 * files 文件的存储路径
	 */
	public static String getFilesDir() {
		String filesDir = cachePath + "/files/";
		ensureDir(filesDir);
		return filesDir;
	}

	/**
	 * songs 文件的存储路径
	 */
	public static String getSongsDir() {
		String filesDir = cachePath + "/songs/";
		ensureDir(filesDir);
		return filesDir;
	}

	/**
	 * 学习记录录音路径
	 */
	public static String getStudyRecordVoiceDir() {
		String studyRecordVoiceDir = cachePath + "/studyRecordVoice/";
		ensureDir(studyRecordVoiceDir);
		return studyRecordVoiceDir;
	}

	/**
	 * 我的视频的缓存文件夹
	 */
	public static String getMyVideoDir() {
		// Per-user folder, so switching users switches folders: user 42 gives
		// cachePath/42/myvideo/.
		String myVideoDir = getUserDataDir() + "/myvideo/";
		ensureDir(myVideoDir);
		return myVideoDir;
	}

	/**
	 * json 数据文件夹
	 */
	public static String getJsonDir() {
		String jsonDir = getUserDataDir() + "/json/";
		ensureDir(jsonDir);
		return jsonDir;
	}

	/**
	 * 语音文件夹
	 */
	public static String getVoiceDir() {
		String voiceDir = getUserDataDir() + "/voice/";
		ensureDir(voiceDir);
		return voiceDir;
	}

	/**
	 * lesson 文件夹
	 */
	public static String getLessonDir() {
		String lessonDir = getUserDataDir() + "/lesson/";
		ensureDir(lessonDir);
		return lessonDir;
	}

	/**
	 * 下载文件夹
	 */
	public static String getDownloadDir() {
		String downloadDir = cachePath + "/download/";
		ensureDir(downloadDir);
		return downloadDir;
	}

	/**
	 * 视频缓存文件夹
	 */
	public static String getVideoDir() {
		String videoDir = cachePath + "/videos/";
		ensureDir(videoDir);
		return videoDir;
	}

    private static void initCachePaths(final Context context) {
        // cacheDirIsAvaliable is true when external storage is not mounted or no usable external
        // cache folder can be had; in that case the internal cache directory is used.
        boolean cacheDirIsAvaliable = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || getExternalCacheDirectory(context) == null;

        if(cacheDirIsAvaliable) {
            cachePath = context.getCacheDir().getAbsolutePath();
        } else {
            // Reached only when the check above found an external cache directory, so it is asked
            // for again here.
            cachePath = getExternalCacheDirectory(context).getAbsolutePath();

            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File appDataDir = new File(externalStorageDirectory, "guagua");
            File dataDir = new File(appDataDir, "data");

            if (dataDir != null) {
                sdPath = dataDir.getAbsolutePath();
            }

            // 当cacheDir 不存在时,创建
            File cacheDir = new File(cachePath);
            // Makes sure the external cache root exists before any getter nests folders under it.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }

        // On the internal-cache branch sdPath is not set above, so it falls back to cachePath.
        if (sdPath == null) {
            sdPath = cachePath;
        }
    }

    /**
     * 读取多渠道打包中写入的渠道号
     */
    private static String readChannelFromApk(Context context, String startStr)
    {
        // Scans the APK's zip entries for the first one whose name starts with
        // META-INF/<startStr>; the part of that name after its first underscore becomes the
        // channel. The method also uses an entry timestamp as the APK's age to turn off
        // AppConfig.payDebugAvailable.
        String channelValue = "";

        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        long appCreateTime = 0l;
        try {
            startStr = "META-INF/" + startStr;
            zipFile = new ZipFile(apkPath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());

                // The time is overwritten while no positive value is held, and getTime gives -1
                // when an entry has no time, so the first entry with a positive time wins.
                if (appCreateTime <= 0) {
                    appCreateTime = entry.getTime();
                }

                String entryName = entry.getName();
                if (entryName.startsWith(startStr))
                {
                    channelValue = entryName;
                    break;
                }
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(zipFile != null)
            {
                try
                {
                    zipFile.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Example: META-INF/gychannel_79 splits into two parts, and cutting "META-INF/gychannel_"
        // leaves "79"; META-INF/gychannel_7_9 leaves "7_9". A name without an underscore, or no
        // match at all, gives one part and an empty channel.
        int len = channelValue.split("_").length;
        if(len >= 2)
        {
            channelValue = channelValue.substring(channelValue.split("_")[0].length()+1);
        }
        else
        {
            channelValue = "";
        }

        long thisTime = System.currentTimeMillis();
        long dis = thisTime - appCreateTime;
        // Whole hours, truncated: 48h59m still counts as 48 and keeps the flag, while 49 hours
        // turns it off. If no entry time was read, appCreateTime stays 0, the age is huge and the
        // flag goes off.
        long deltaHour = dis / (3600 * 1000);
        GyLog.d("----------------------- check PAY_DEBUG available:thisTime=" + thisTime + ", appCreateTime=" + appCreateTime + ", deltaHour=" + deltaHour);
        if (deltaHour > 48) {
            AppConfig.payDebugAvailable = false;
        }

        return channelValue;
    }

	/**
	 * Must run first: packageName feeds isBraneliaHd() and the preference file name.
	 */
	public static void initEnvironment(Context context) {
		versionName = AppEnvironmentUtils.getVersionName(context);
		versionCode = AppEnvironmentUtils.getVersionCode(context);
		packageName = AppEnvironmentUtils.getPackageName(context);
		macAddress = AppEnvironmentUtils.getLocalMacAddress(context);
		deviceId = AppEnvironmentUtils.getDeviceId(context);

		screenWidth = AppEnvironmentUtils.getScreenWidth(context);
		screenHeight = AppEnvironmentUtils.getScreenHeight(context);
		density = AppEnvironmentUtils.getDensity(context);
		densityDpi = AppEnvironmentUtils.getDensityDpi(context);
		scaleDensity = AppEnvironmentUtils.getScaleDensity(context);

        onePixel = context.getResources().getDimension(R.dimen.px_1);   // 1像素值应该多大

        // 当前屏幕宽度应该比高度小
        if (screenWidth > screenHeight)
        {
            // Example: 1920x1080 becomes width 1080 and height 1920, so the width is always the
            // short side.
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }

        // This resource value is replaced on the next line, so channel ends up as the APK entry's
        // suffix or, when that is empty, "5".
        channel = context.getString(R.string.app_channel);
        channel = readChannelFromApk(context, "gychannel");
        if(TextUtils.isEmpty(channel)) {
            channel = "5";
        }

        // Runs after the channel and screen values are set and before any directory getter can
        // build a path.
        initCachePaths(context);

        // The dump happens only when AppConfig.contentReady is already true at this point.
        if (AppConfig.contentReady) {
            GyLog.d("------------------------------- initEnvironment -------------------------------");
            GyLog.d("----------VERSION_NAME:" + versionName);
            GyLog.d("----------VERSION_CODE:" + versionCode);
            GyLog.d("----------PACKAGE_NAME:" + packageName);
            GyLog.d("----------MAC_ADDRESS:" + macAddress);
            GyLog.d("----------DEVICEID:" + deviceId);
            GyLog.d("----------CHANNEL:" + channel);
            GyLog.d("----------SCREEN_WIDTH:" + screenWidth);
            GyLog.d("----------SCREEN_HEIGHT:" + screenHeight);
            GyLog.d("----------SCREEN_DENSITY:" + density);
            GyLog.d("----------SCREEN_DENSITY_DPI:" + densityDpi);
            GyLog.d("----------SCREEN_SCALE_DENSITY:" + scaleDensity);
            GyLog.d("----------Build.MANUFACTURER:" + Build.MANUFACTURER);
            GyLog.d("----------Build.MODEL:" + Build.MODEL);
            GyLog.d("----------Build.VERSION.RELEASE:" + Build.VERSION.RELEASE);
            GyLog.d("----------GeituiAppID:" + AppEnvironmentUtils.getMetaData(context, "PUSH_APPID"));
            GyLog.d("----------swdp:" + (screenWidth / density));
            GyLog.d("----------dimen_type:" + context.getResources().getDimension(R.dimen.dimen_type));
            GyLog.d("----------1px model link:" + context.getResources().getDimension(R.dimen.px_1));
            GyLog.d("----------HDViewAdaptUtils.getScaleX()=" + DisplayUtils.getScaleX());
            GyLog.d("----------HDViewAdaptUtils.getScaleY()=" + DisplayUtils.getScaleY());

            GyLog.d("CACHE_PATH=" + cachePath);
            GyLog.d("SD_PATH   =" + sdPath);

            GyLog.d("------------------------------- initEnvironment END!---------------------------");
        }
	}

	private static void ensureDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// mkdirs also creates any missing parent folders; an existing path is left as it is.
			dir.mkdirs();
		}
	}

    public static boolean isBraneliaHd() {
        // False until initEnvironment sets packageName, because equals with a null argument
        // returns false.
        return "com.easyenhd".equals(AppEnvironment.packageName);
    }

    /**
     * Returns true only when the folder was missing and could not be created. A newly created
     * folder gets an empty .nomedia file so media scanners skip it. An existing folder returns
     * false without any .nomedia check.
     */
    protected static boolean ensureNoMediaDir(File file) {
        boolean result = false;
        if (!file.exists()) {
            result = !file.mkdirs();
            if (result) {
                GyLog.d("Unable to create external cache directory");
            } else try {
                new File(file, ".nomedia").createNewFile();
            } catch (IOException e) {
                GyLog.d("Can't create \".nomedia\" file in application external cache directory");
            }
        }

        return result;
    }

    protected static File getExternalCacheDirectory(Context context) {
        // When the platform gives no external cache dir, the fallback is
        // Android/data/<package>/cache on external storage; in either case null is returned if the
        // folder could not be created.
        File dir = context.getExternalCacheDir();
        File workDir = null;
        if (dir == null) {
            File cacheDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            File appCacheDir = new File(new File(cacheDir, context.getPackageName()), "cache");

            GyLog.d("AppEnvironment getExternalCacheDir:" + appCacheDir.getAbsolutePath());
            if (!ensureNoMediaDir(appCacheDir)) {
                workDir = appCacheDir;
            }
        } else {
            if (!ensureNoMediaDir(dir)) {
                workDir = dir;
            }
        }

        return workDir;
    }

	private static String getUserDataDir() {
		// AppState.getInstance() loads the saved state on its first call, so this relies on the
		// preferences already being initialized.
		HDUserModel hdUserModel = AppState.getInstance().getCurrentUser();
		String dir;
        // All signed-out use shares folder "0".
        String userIdPath = "0";

        if(hdUserModel != null) {
            userIdPath = String.valueOf(hdUserModel.userId);
        }

        dir = cachePath + "/" + userIdPath;
        ensureDir(dir);
        return dir;
	}

    public static String getVoiceFileByMd5(long id, String lineJo) {

        // Result: <voiceDir><id>-<md5 of lineJo>.pcm; voiceDir already ends with a slash, so id 12
        // gives .../voice/12-<hash>.pcm.
        StringBuffer sb_file_path = new StringBuffer();

        sb_file_path.append(getVoiceDir());
        sb_file_path.append(String.valueOf(id)).append("-");
        sb_file_path.append(Md5Utils.getMd5(lineJo)).append(".pcm");

        return sb_file_path.toString();
    }

    public static String getVoiceFileByIndex(long id, String lineJo, int i) {

        StringBuffer sb_file_path = new StringBuffer();

        // Same folder, but lineJo is used as it is, plus the index: id 12, lineJo "a" and i 3 give
        // .../voice/12-a-3.pcm.
        sb_file_path.append(getVoiceDir());
        sb_file_path.append(String.valueOf(id)).append("-");
        sb_file_path.append(String.valueOf(lineJo)).append("-");
        sb_file_path.append(i).append(".pcm");

        return sb_file_path.toString();
    }

    public static String getLessonFilePath(long id, String lineJo) {

        StringBuffer sb_file_path = new StringBuffer();

        // Result: <lessonDir>/<id>-<lineJo>.dat, inside the current user's folder.
        sb_file_path.append(getLessonDir());
        sb_file_path.append("/");
        sb_file_path.append(String.valueOf(id)).append("-");
        sb_file_path.append(String.valueOf(lineJo)).append(".dat");

        return sb_file_path.toString();
    }

}
