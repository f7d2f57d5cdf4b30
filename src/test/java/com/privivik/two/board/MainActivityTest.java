/*
 * Checks MainActivity's three-page ViewPager. Tapping each tab icon shows its page and swaps the
 * icons so that only that tab uses its _sel mipmap. A horizontal swipe leaves page 0 in place.
 * assertShown idles the main looper first so the click has taken effect. It then checks the
 * current item, the fragment type the adapter gives for it, and each icon's source resource.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.privivik.two.board.fragment.HomeFrament;
import com.privivik.two.board.fragment.Tab2Frament;
import com.privivik.two.board.fragment.Tab3Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: three pages, switched only by the tab icons; the icon of the shown page looks selected. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.ads(false);
        main = TestSupport.start(MainActivity.class);
    }

    /**
     * Reads which mipmap the tab's current drawable was created from.
     */
    private static int icon(ImageView tab) {
        return shadowOf(tab.getDrawable()).getCreatedFromResId();
    }

    private void assertShown(int page, Class<?> type, int icon1, int icon2, int icon3) {
        TestSupport.idle();
        assertEquals(page, main.viewPager.getCurrentItem());
        // getItem is asked for the fragment at that position to confirm its class matches the page
        // shown.
        assertTrue(type.isInstance(((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(page)));
        assertEquals(icon1, icon(main.tab1));
        assertEquals(icon2, icon(main.tab2));
        assertEquals(icon3, icon(main.tab3));
    }

    @Test
    public void tabIconsSwitchThePagesAndMarkTheShownOne() {
        assertShown(0, HomeFrament.class, R.mipmap.tab1_sel, R.mipmap.tab2_nor, R.mipmap.tab3_nor);

        main.tab3.performClick();
        assertShown(2, Tab3Frament.class, R.mipmap.tab1_nor, R.mipmap.tab2_nor, R.mipmap.tab3_sel);
        main.tab2.performClick();
        assertShown(1, Tab2Frament.class, R.mipmap.tab1_nor, R.mipmap.tab2_sel, R.mipmap.tab3_nor);
        main.tab1.performClick();
        assertShown(0, HomeFrament.class, R.mipmap.tab1_sel, R.mipmap.tab2_nor, R.mipmap.tab3_nor);
    }

    @Test
    public void swipingDoesNotChangeThePage() {
        // The fake swipe starts at 90% of the width and moves left in eight steps 10 ms apart. It
        // lifts at 10% of the width at 90 ms, a drag that would page to 1 if swiping were allowed.
        float y = main.viewPager.getHeight() / 2f;
        float x = main.viewPager.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x / 10, y, 0));

        assertShown(0, HomeFrament.class, R.mipmap.tab1_sel, R.mipmap.tab2_nor, R.mipmap.tab3_nor);
    }
}
