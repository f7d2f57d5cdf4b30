package com.privivik.two.board.util;

import android.app.Application;

import com.privivik.two.board.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up RxHttp once, from App.onCreate.
 */
public class RxHttpManager {

    public static void init(Application context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Runs and tests point the base URL at this machine through the system property.
        RxHttp.init(client, System.getProperty("board.baseUrl", ApiConfig.baseUrl));
    }
}
