package com.privivik.two.board.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

/**
 * Loads full-screen video ads through the ad SDK and shows them on the activity set last.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    // Weak, so the singleton does not hold a finished activity
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    /**
     * Shows a full-screen video with the video code id when isVideo is true, else with the
     * dialog code id (the main page's ad, which asks nothing back).
     */
    public void loadFullVideoAd(boolean isVideo) {
        loadFullVideoAd(isVideo ? AdConfig.getVideoCodeId() : AdConfig.getDialogCodeId(), null, null);
    }

    /**
     * onShow runs when the video shows; onClose runs when it closes, or when there is none to show
     * (SDK not set up, load error). Both may be null.
     */
    void loadFullVideoAd(String codeId, Runnable onShow, Runnable onClose) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (!TTAdSdk.isInitSuccess()) {
            run(onClose);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), UIUtils.px2dip(activity, UIUtils.getScreenHeight(activity)))
                .build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // An answer for a screen that is gone has nobody to go to
                if (!activity.isDestroyed()) {
                    run(onClose);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (activity.isDestroyed()) {
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        run(onShow);
                    }

                    @Override
                    public void onAdClose() {
                        run(onClose);
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
