// Stand-in for the ad SDK's manager (com.bytedance.sdk.openadsdk): a plain stand-in.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
