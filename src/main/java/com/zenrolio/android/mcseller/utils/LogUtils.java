/*
 * Thin static wrappers around android.util.Log, plus a builder for length-limited log tags.
 */
package com.zenrolio.android.mcseller.utils;

import android.util.Log;

public class LogUtils {
    private LogUtils() {
    }

    private static final String LOG_PREFIX = "MP3 Player";
    public static void WriteLog(String log){
        Log.e("MCSeller LOG",log);
    }

    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * Puts LOG_PREFIX in front of the name and cuts the name so the tag stays under
     * MAX_LOG_TAG_LENGTH. The prefix takes 10 characters, so a 19-character name keeps its first
     * 12 and the tag has 22.
     */
    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    public static void LOGD(final String tag, String message) {
        Log.d(tag, message);
    }

    public static void LOGI(final String tag, String message) {
        Log.i(tag, message);
    }


    public static void LOGE(final String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

}
