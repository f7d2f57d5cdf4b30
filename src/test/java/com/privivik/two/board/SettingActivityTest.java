/*
 * Robolectric tests of SettingActivity: rows are tapped and the next started Intent is checked,
 * and the personalised-recommendation switch is toggled, with its state stored by
 * TTAdManagerHolder. The switch icon is identified by the resource its drawable came from. Each
 * test starts a fresh activity with ads off.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.privivik.two.board.activity.FeedbackActivity;
import com.privivik.two.board.activity.PrivacyActivity;
import com.privivik.two.board.activity.SettingActivity;
import com.privivik.two.board.ad.TTAdManagerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the settings screen and its personalised-ad switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity activity;

    @Before
    public void setUp() {
        TestSupport.ads(false);
        activity = TestSupport.start(SettingActivity.class);
    }

    private void tap(int id) {
        TestSupport.tap(activity.findViewById(id));
    }

    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsOpenFeedbackAgreementAndPolicy() {
        tap(R.id.feedback);
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(R.id.policy);
        Intent agreement = nextStarted();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // -1 as the default tells a missing "type" extra apart from either real value.
        assertEquals(PrivacyActivity.ShowUserAgreement, agreement.getIntExtra("type", -1));

        tap(R.id.layoutPrivacy);
        assertEquals(PrivacyActivity.ShowPolicy, nextStarted().getIntExtra("type", -1));
    }

    @Test
    public void noticeSwitchIsHiddenOutsideVivoAndTogglesTheStoredState() {
        // The build's channel is huawei
        ImageView notice = activity.findViewById(R.id.qib_user_notice);
        // The switch is GONE in this build, yet the taps below still toggle it.
        assertEquals(View.GONE, notice.getVisibility());
        // Nothing stored: on
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_open, iconOf(notice));

        tap(R.id.qib_user_notice);
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_close, iconOf(notice));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        tap(R.id.qib_user_notice);
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_open, iconOf(notice));
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedNoticeOffShowsTheClosedIcon() {
        // Stored before a second activity starts, which picks the icon from the stored state when
        // created.
        TTAdManagerHolder.updateNotice(false);
        SettingActivity again = TestSupport.start(SettingActivity.class);

        assertEquals(R.mipmap.icon_set_notice_close, iconOf(again.findViewById(R.id.qib_user_notice)));
    }
}
