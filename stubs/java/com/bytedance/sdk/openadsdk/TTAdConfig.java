// Stand-in for the ad SDK's init settings (com.bytedance.sdk.openadsdk): a plain stand-in that only
// holds what the builder is given.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    /**
     * No code in this stub reads these fields, and the stub's TTAdSdk.init ignores its config, so
     * none of these settings has any effect; the real SDK applies the app id and options when it
     * starts.
     */
    private String appId;
    private int[] directDownloadNetworkType;
    private String data;
    private boolean useTextureView;
    private boolean allowShowNotify;
    private boolean debug;
    private boolean supportMultiProcess;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types;
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            config.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
