// Stand-in for the ad SDK's constants (com.bytedance.sdk.openadsdk): the one the app reads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
