/*
 * Starts the ad SDK once per process and hands out its manager. The SDK config carries a data
 * string built from a boolean kept in the "ADNotice" shared preferences under "isOpen", which
 * defaults to true. init must run before get, because get throws until the sInit flag is set.
 * updateNotice stores a new value and also pushes it to the running SDK, so both the saved
 * preference and the live config follow it.
 */
package com.privivik.two.board.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.two.board.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {
    /**
     * Set right after TTAdSdk.init is called and never reset, so every later init call does
     * nothing and its callback is ignored.
     */
    private static boolean sInit;

    /**
     * Throws a RuntimeException instead of returning a manager while init has not yet run.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        doInit(callback);
    }

    private static void doInit(TTAdSdk.InitCallback callback) {
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            // The flag is set once TTAdSdk.init returns, not inside the callback, so get stops
            // throwing before the callback has necessarily reported.
            sInit = true;
        }
    }

    /**
     * The two builders differ only in that the vacation == 0 branch also calls
     * directDownloadNetworkType() with no arguments; the app id, data string and other flags are
     * the same.
     */
    private static TTAdConfig buildConfig() {
        //穿山甲SDK配置
        if (AdConfig.vacation == 0) {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .directDownloadNetworkType()
                    .data(getData(getNoticeState()))
                    .useTextureView(true)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false) //测试阶段打开，可以通过日志排查问题
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .data(getData(getNoticeState()))
                    .useTextureView(true)
                    .debug(false) //测试阶段打开，可以通过日志排查问题
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .build();
        }
    }

    /**
     * Saves the value first, so a later buildConfig reads it, then sends the SDK a config that
     * sets only the new data string.
     */
    public static void updateNotice(boolean isOpen) {
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(isOpen))
                .build());
    }

    public static boolean getNoticeState() {
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    /**
     * Builds a one-element JSON array; for example, isOpen true gives
     * [{"name":"personal_ads_type","value":"1"}] and false gives the same with "0". Returns "" if
     * building the JSON throws.
     */
    private static String getData(boolean isOpen) {
        try {
            JSONArray jsonArray = new JSONArray();

            JSONObject personalAds = new JSONObject();

            personalAds.put("name", "personal_ads_type");
            personalAds.put("value", isOpen ? "1" : "0");

            jsonArray.put(personalAds);

            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
