// Stand-in for the Umeng analytics agent (com.umeng.analytics): a plain stand-in, nothing is
// collected or sent.
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
