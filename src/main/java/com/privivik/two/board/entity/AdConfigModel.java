/*
 * Holds the decoded reply: a status code, a string-to-string map of config values, and two integer
 * settings, exposed through getters only.
 */
package com.privivik.two.board.entity;

import java.util.Map;

/**
 * The config server's answer to api/queryConfigByKey, read with Gson.
 */
public class AdConfigModel {

    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
