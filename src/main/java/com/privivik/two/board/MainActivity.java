/*
 * Main screen built on AdActivity: three fragments sit in a pager that cannot be swiped, and three
 * image tabs switch between them. init first fills the pager, then may show ads, then selects page
 * 0 and attaches the tab click handlers. Each handler moves the pager to its own page and swaps
 * all three tab icons, so the selected tab shows its _sel image and the other two show _nor. Ads
 * are loaded only when the global ad switch allows them.
 */
package com.privivik.two.board;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.ad.AdConfig;
import com.privivik.two.board.ad.AdManager;
import com.privivik.two.board.base.BaseFragment;
import com.privivik.two.board.fragment.HomeFrament;
import com.privivik.two.board.fragment.Tab2Frament;
import com.privivik.two.board.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tab1)
    ImageView tab1;
    @BindView(R.id.tab2)
    ImageView tab2;
    @BindView(R.id.tab3)
    ImageView tab3;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * The order of this list fixes the page each tab selects: 0 home, 1 Tab2, 2 Tab3.
     */
    private ArrayList<BaseFragment> mPages;
    /**
     * These flags are only ever set to 0 in this class, so each tab's guard always passes and
     * every click switches the page and icons.
     */
    private int tab1Pos = 0;
    private int tab2Pos = 0;
    private int tab3Pos = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // initPages runs before setCurrentItem because the pager needs its adapter before an item
        // can be selected.
        initPages();
        showDialogAd();
        viewPager.setCurrentItem(0);
        tab1.setOnClickListener(view -> {
            if (tab1Pos == 0) {
                viewPager.setCurrentItem(0);
                tab1.setImageResource(R.mipmap.tab1_sel);
                tab2.setImageResource(R.mipmap.tab2_nor);
                tab3.setImageResource(R.mipmap.tab3_nor);
                tab2Pos = tab3Pos = 0;
            }
        });
        tab2.setOnClickListener(view -> {
            if (tab2Pos == 0) {
                viewPager.setCurrentItem(1);
                tab2.setImageResource(R.mipmap.tab2_sel);
                tab1.setImageResource(R.mipmap.tab1_nor);
                tab3.setImageResource(R.mipmap.tab3_nor);
                tab1Pos = tab3Pos = 0;
            }
        });
        tab3.setOnClickListener(view -> {
            if (tab3Pos == 0) {
                viewPager.setCurrentItem(2);
                tab3.setImageResource(R.mipmap.tab3_sel);
                tab1.setImageResource(R.mipmap.tab1_nor);
                tab2.setImageResource(R.mipmap.tab2_nor);
                tab1Pos = tab2Pos = 0;
            }
        });
    }

    private void showDialogAd() {
        // With the global switch on, neither the full-screen video nor the banner and native ads
        // are requested.
        if (AdConfig.adDisable) {
            return;
        }
        // The full-screen video loads only when vacation equals 2; the banner and native call
        // below runs for any vacation value.
        if (AdConfig.vacation == 2) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        // nativeView has no bound field, so it is looked up by id here.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.nativeView));
    }

    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new HomeFrament());
        mPages.add(new Tab2Frament());
        mPages.add(new Tab3Frament());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // With swiping off, the page changes only through tab clicks.
        viewPager.setSwipeable(false);
    }

    /**
     * Returns fragments from the activity's own list by position; getCount is the list size, three
     * here.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
