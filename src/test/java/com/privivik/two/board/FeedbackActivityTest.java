/*
 * Drives FeedbackActivity under Robolectric with ads switched off. Each test taps views by id
 * through TestSupport, then checks the button looks, the tip dialog and whether the activity is
 * finishing. The category buttons are checked as independent toggles, and submit is checked both
 * with text and with an empty form. assertSuccessTip reads the newest dialog Robolectric recorded,
 * so it must run after the submit tap.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privivik.two.board.activity.FeedbackActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Job 12: feedback categories and submit. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;

    @Before
    public void setUp() {
        TestSupport.ads(false);
        activity = TestSupport.start(FeedbackActivity.class);
    }

    private void tap(int id) {
        TestSupport.tap(activity.findViewById(id));
    }

    /**
     * Passes only when the latest dialog is a QMUI tip that is showing and holds exactly one view
     * whose text contains the success string; a second matching view would fail the count.
     */
    private static void assertSuccessTip() {
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof QMUITipDialog && tip.isShowing());
        ArrayList<View> found = new ArrayList<>();
        tip.getWindow().getDecorView().findViewsWithText(found, "提交成功", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void eachCategoryTogglesItsOwnLook() {
        int[] ids = {R.id.btn_bug, R.id.btn_gongneng, R.id.btn_jiemian};
        for (int id : ids) {
            Button button = activity.findViewById(id);
            tap(id);
            // getCreatedFromResId reports which mipmap the background was inflated from, so the
            // selected look is checked by resource rather than by pixels.
            assertEquals(R.mipmap.selbuttom_bg, shadowOf(button.getBackground()).getCreatedFromResId());
            assertEquals(Color.WHITE, button.getCurrentTextColor());
        }
        // The others stay selected while one goes back
        Button bug = activity.findViewById(R.id.btn_bug);
        // Tapping the bug button a second time must revert only that button; jiemian, tapped last
        // in the loop, keeps its white text.
        tap(R.id.btn_bug);
        assertEquals(R.mipmap.norbuttom_bg, shadowOf(bug.getBackground()).getCreatedFromResId());
        assertEquals(Color.BLACK, bug.getCurrentTextColor());
        assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btn_jiemian)).getCurrentTextColor());
    }

    @Test
    public void submitShowsTheTipClearsTheTextAndCloses() {
        EditText content = activity.findViewById(R.id.etContent);
        content.setText("画笔太细了");
        tap(R.id.btn_bug);
        tap(R.id.submit);

        assertSuccessTip();
        assertEquals("", content.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptySubmitAlsoShowsTheTipAndCloses() {
        // The code has no empty check
        tap(R.id.submit);

        assertSuccessTip();
        assertTrue(activity.isFinishing());
    }
}
