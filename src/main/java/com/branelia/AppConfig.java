/*
 * Holds the app's build switches, server addresses and product flags as static fields. The mutable
 * debug fields and enableUnpublish start from the DEBUG constant, and the course resource root is
 * built from HOST_URL.
 */
package com.branelia;

/**
 * Build switches and server addresses of the app.
 */
public class AppConfig {
    public static final boolean DEBUG = false;
    /**
     * These non-final copies start equal to DEBUG and can be changed at run time; changing one
     * leaves DEBUG and the other copies as they were.
     */
    public static boolean debug = DEBUG;
    public static boolean isDebug = DEBUG;
    public static boolean debugMode = DEBUG;
    public static boolean testMode = false;
    public static boolean isPayTest = false;
    public static boolean payDebugAvailable = false;
    public static boolean showRecognizeDebug = false;

    public static final String HOST_URL = "http://api.appsite.example:8080/";
    /**
     * Joined at class load from HOST_URL, so it always ends with "/".
     */
    public static final String BASE_URL = HOST_URL + "guaeng/";              // 接口地址, 后接命令名
    public static String webBaseUrl = "http://share.example:8080/app/";     // 分享页地址
    public static String wordTtsUrl = "http://fanyi.baidu.com/gettts?lan=en&text=*&spd=2&source=web"; // 单词发音地址, * 为单词
    /**
     * Private; code outside reaches it only through getProductRootUrl.
     */
    private static final String PRODUCT_ROOT_URL = HOST_URL + "product/";  // 课程资源根地址

    public static final int TERMINAL_TYPE = 1;
    /**
     * Starts equal to TERMINAL_TYPE but, unlike it, can be reassigned.
     */
    public static int terminalType = TERMINAL_TYPE;
    public static int productType = 1;

    public static boolean contentVersion = false;     // 内容组版本
    public static boolean contentMode = false;
    public static boolean contentReady = false;
    /**
     * Starts equal to DEBUG, which is false in this build.
     */
    public static boolean enableUnpublish = DEBUG;
    public static boolean isChannelSpecial = false;
    public static boolean specialMode = false;
    public static boolean disableReward = false;
    public static boolean showAds = true;
    public static boolean useQrcodePay = false;
    public static boolean videoPreloadEnabled = true;

    public static String getProductRootUrl() {
        return PRODUCT_ROOT_URL;
    }
}
