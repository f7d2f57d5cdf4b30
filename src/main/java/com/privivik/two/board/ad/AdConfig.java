package com.privivik.two.board.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.privivik.two.board.App;

/**
 * Ad settings. The app id and code ids come from the config request and are kept across starts;
 * adDisable and vacation are set again on every start.
 */
public class AdConfig {

    public static final String UmengId = "board-umeng-appkey";

    public static boolean adDisable;
    /**
     * From the server: TTAdManagerHolder builds the SDK config by it, and 2 also shows a
     * full-screen video on the main page.
     */
    public static int vacation;

    private static final String PREFS = "AdConfig";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // A null value removes the key, so it reads as unset again.
    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static String get(String key, String unset) {
        return prefs().getString(key, unset);
    }

    public static String getAdAppId() {
        return get("AdAppId", "1");
    }

    public static void setAdAppId(String adAppId) {
        put("AdAppId", adAppId);
    }

    public static String getSplashCodeId() {
        return get("SplashCodeId", "");
    }

    public static void setSplashCodeId(String splashCodeId) {
        put("SplashCodeId", splashCodeId);
    }

    public static String getVideoCodeId() {
        return get("VideoCodeId", "");
    }

    public static void setVideoCodeId(String videoCodeId) {
        put("VideoCodeId", videoCodeId);
    }

    public static String getDialogCodeId() {
        return get("DialogCodeId", "");
    }

    public static void setDialogCodeId(String dialogCodeId) {
        put("DialogCodeId", dialogCodeId);
    }

    public static String getBannerCodeId() {
        return get("BannerCodeId", "");
    }

    public static void setBannerCodeId(String bannerCodeId) {
        put("BannerCodeId", bannerCodeId);
    }

    public static String getBannerCodeId_600x150() {
        return get("BannerCodeId_600x150", "");
    }

    public static void setBannerCodeId_600x150(String bannerCodeId) {
        put("BannerCodeId_600x150", bannerCodeId);
    }
}
