/*
 * Holds application-wide static values: analytics screen paths, preference and intent keys formed
 * by prefixing the package name, two font names, and format templates for the two HTTP API
 * endpoints. Fields are public static and non-final, and the derived ones take their values when
 * the class is first loaded.
 */
package com.mibetec.android.khmerload.statics;

import android.os.Build;

/**
 * <p>This class define some static variable use in the application.
 * There are Google Analytics ID, Shared Preferences name, internet URLs and etc.
 *
 */
public class Constants {

    public static String GA_TRACKER_ID = "YOUR_GA_TRACKER_ID";
    public static String GA_SPLASH_SCREEN_NAME = "/Android/SplashScreen";
    public static String GA_ACTIVITY_NAME = "/Android/";

    public static String PROPERTY_REG_ID = "registration_id";
    public static String PROPERTY_APP_VERSION = "1.0";

    public static String PROPERTY_PACKAGE_NAME = "com.mibetec.android.khmerload";
    public static String FONT_SUPPORTED_UNICODE = "Suwannaphum";
    public static String FONT_UNSUPPORTED_UNICODE = "Battambang";

    /**
     * These keys depend on PROPERTY_PACKAGE_NAME being declared above them, for example
     * "com.mibetec.android.khmerload.SHARED_FILE_NAME".
     */
    public static String SHARED_PREFS_FILE_NAME = PROPERTY_PACKAGE_NAME + ".SHARED_FILE_NAME";
    public static String LAST_TIME_KEY = PROPERTY_PACKAGE_NAME + ".KEY_LAST_TIME";
    public static String COMMENT_HTML_FILE_NAME = "comment.html";
    public static String INTENT_ARTICLE_ID = PROPERTY_PACKAGE_NAME + ".articleId";
    public static String INTENT_ARTICLE_URL = PROPERTY_PACKAGE_NAME + ".articleUrl";
    public static String DETAIL_ARTICLE_ID = PROPERTY_PACKAGE_NAME + ".ARTICLE_ID";
    public static String DETAIL_CATEGORY_ID = PROPERTY_PACKAGE_NAME + ".CATEGORY_ID";
    /**
     * Read once at class initialization from the running device's API level, not re-queried later.
     */
    public static int SDK_VERSION = Build.VERSION.SDK_INT;
    public static int MIN_SDK_SUPPORTED_UNICODE = 16;

    public static String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Meant for String.format with six arguments in order: deviceId, deviceToken, appVersion as
     * strings, osVersion as an integer (%d), then model and manufacturer as strings; the package
     * value is already appended.
     */
    public static String URL_REGISTER_ANDROID_TOKEN = "http://api.newsfeed.example/ApiV1/registerAndroidToken.json?deviceId=%s&deviceToken=%s&appVersion=%s&osVersion=%d&osName=Android&model=%s&manufacturer=%s&package=" + PROPERTY_PACKAGE_NAME;
    /**
     * Arguments in order: lastUpdate string, position integer, osVersion integer, appVersion
     * string; passing a non-integer to a %d slot makes String.format throw.
     */
    public static String URL_GET_UPDATE = "http://api.newsfeed.example/ApiV1/getUpdate.json?lastUpdate=%s&position=%d&os=Android&osVersion=%d&appVersion=%s";

    /**
     * JSON shaped like an API reply, with code 404 and an empty result.queries array.
     */
    public static String DEFAULT_JSON_STRING = "{\"code\":404,\"name\":\"Not Found\",\"result\":{\"queries\":[]}}";

}
