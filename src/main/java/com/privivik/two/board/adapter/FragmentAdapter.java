/*
 * Backs a classic ViewPager with a fixed list of existing fragment instances, optionally paired
 * with tab titles. A null fragment list is replaced by an empty one, so getCount returns 0 instead
 * of throwing. Titles are used only when their count matches the fragments' count.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privivik.two.board.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    /**
     * Uses the single-argument FragmentPagerAdapter constructor; no titles are set, so
     * getPageTitle always falls back to the superclass.
     */
    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A size mismatch falls back to the default title for every page, not just the missing
        // ones. For example, 3 fragments and 2 titles give the default title on all three pages,
        // so the lookup never goes out of range.
        if (titles == null || titles.size() != fragments.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
