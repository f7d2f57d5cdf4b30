package com.privivik.two.board.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.privivik.two.board.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that show ads: a full-screen video before an action (showVideoAd, then
 * adCloseCallBack) and two banners (showSecondPageAd_TwoBanner).
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * When the last video showed in this run (0: none yet). LauncherActivity resets it on each
     * cold start.
     */
    public static long lastWatchVideo;
    /**
     * When true, at most one video shows per run.
     */
    public static boolean onlyOneVideo;
    /**
     * Least time between two videos, in ms; set from the server's config.
     */
    public static int AdDelay = 0;

    private final List<TTNativeExpressAd> bannerAds = new ArrayList<>();

    /**
     * Shows a full-screen video when one is due; adCloseCallBack runs after it closes, or at once
     * when none shows.
     */
    protected void showVideoAd() {
        runAfterVideoAd(this, this::adCloseCallBack);
    }

    /**
     * What the screen does once the video is over; subclasses override it and call super.
     */
    protected void adCloseCallBack() {
    }

    /**
     * The video gate, shared with AdFragment. No video when ads are off, or when one already showed
     * in this run and only one is allowed or AdDelay has not passed since; then next runs at once.
     */
    static void runAfterVideoAd(Activity activity, Runnable next) {
        if (AdConfig.adDisable || (lastWatchVideo != 0
                && (onlyOneVideo || System.currentTimeMillis() - lastWatchVideo < AdDelay))) {
            next.run();
            return;
        }
        AdManager.getInstance().setActivity(activity).loadFullVideoAd(AdConfig.getVideoCodeId(),
                () -> lastWatchVideo = System.currentTimeMillis(), next);
    }

    /**
     * Loads a banner into each container when ads are on: the wide one (600x90) into banner, the
     * 600x150 one into second. A missing container is skipped.
     */
    protected void showSecondPageAd_TwoBanner(FrameLayout banner, ViewGroup second) {
        if (AdConfig.adDisable || !TTAdSdk.isInitSuccess()) {
            return;
        }
        loadBanner(banner, AdConfig.getBannerCodeId(), 90f / 600f);
        loadBanner(second, AdConfig.getBannerCodeId_600x150(), 150f / 600f);
    }

    private void loadBanner(ViewGroup container, String codeId, float ratio) {
        if (container == null) {
            return;
        }
        float width = UIUtils.getScreenWidthDp(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(width, width * ratio)
                .build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(this);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // No banner: the container stays as the layout has it
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty() || isDestroyed()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                bannerAds.add(ad);
                ad.render();
                View view = ad.getExpressAdView();
                if (view != null) {
                    container.removeAllViews();
                    container.addView(view);
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        for (TTNativeExpressAd ad : bannerAds) {
            ad.destroy();
        }
        bannerAds.clear();
        super.onDestroy();
    }
}
