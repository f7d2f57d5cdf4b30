package com.privivik.two.board;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.ad.AdFragment;
import com.privivik.two.board.ad.TTAdManagerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video-ad gate in front of the screens' actions: AdActivity.showVideoAd → adCloseCallBack,
 * AdFragment.showVideoAd → fragmentAdClose.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdGateTest {

    /** A screen and a page that only count how often the gate lets them through. */
    public static class GateActivity extends AdActivity {
        int closed;

        @Override
        protected int getContentViewId() {
            return R.layout.activity_main;
        }

        @Override
        protected void init() {
        }

        void tap() {
            showVideoAd();
        }

        @Override
        protected void adCloseCallBack() {
            super.adCloseCallBack();
            closed++;
        }
    }

    public static class GatePage extends AdFragment {
        int closed;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_home_ui;
        }

        @Override
        protected void init() {
        }

        void tap() {
            showVideoAd();
        }

        @Override
        protected void fragmentAdClose() {
            closed++;
        }
    }

    private GateActivity activity;
    private GatePage page;

    @Before
    public void setUp() {
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = false;
        AdActivity.AdDelay = 0;
        activity = Robolectric.buildActivity(GateActivity.class).setup().get();
        page = new GatePage();
        activity.getSupportFragmentManager().beginTransaction().add(page, null).commitNow();
        // The ad SDK set up as the splash does it
        TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        TestSupport.idle();
    }

    /** Taps both and tells how many got through before and after the ad SDK could answer. */
    private void assertGate(int atOnce, int afterAnswer) {
        activity.closed = page.closed = 0;
        activity.tap();
        page.tap();
        assertEquals(atOnce, activity.closed);
        assertEquals(atOnce, page.closed);
        TestSupport.idle();
        assertEquals(afterAnswer, activity.closed);
        assertEquals(afterAnswer, page.closed);
    }

    @Test
    public void withAdsOffTheActionRunsAtOnce() {
        TestSupport.ads(false);
        assertGate(1, 1);
    }

    @Test
    public void withAdsOnTheActionWaitsForTheAdSdksNoAdAnswer() {
        TestSupport.ads(true);
        assertGate(0, 1);
    }

    @Test
    public void afterAWatchedVideoTheGateSkipsTheAd() {
        TestSupport.ads(true);
        AdActivity.lastWatchVideo = System.currentTimeMillis() - 5_000;
        AdActivity.onlyOneVideo = true;
        assertGate(1, 1);

        // Several videos allowed, but not within AdDelay of the last one
        AdActivity.onlyOneVideo = false;
        AdActivity.AdDelay = 60_000;
        assertGate(1, 1);
        AdActivity.lastWatchVideo = System.currentTimeMillis() - 61_000;
        assertGate(0, 1);
    }
}
