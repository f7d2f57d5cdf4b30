// Stand-in for the ad SDK's loader (com.bytedance.sdk.openadsdk): a plain stand-in. Every load
// answers through its listener's onError, posted on the main looper: there is no ad to show.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class TTAdNative {

    /** Error code reported for every load: no ad filled. */
    static final int NO_AD = 20001;

    TTAdNative() {
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        noAd(adSlot, msg -> listener.onError(NO_AD, msg));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        noAd(adSlot, msg -> listener.onError(NO_AD, msg));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noAd(adSlot, msg -> listener.onError(NO_AD, msg));
    }

    private interface ErrorReport {
        void report(String message);
    }

    private static void noAd(AdSlot adSlot, ErrorReport report) {
        String message = "no ad to show for code id " + adSlot.getCodeId();
        new Handler(Looper.getMainLooper()).post(() -> report.report(message));
    }
}
