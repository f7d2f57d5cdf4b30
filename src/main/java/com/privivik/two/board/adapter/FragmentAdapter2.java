/*
 * Supplies a ViewPager2 with pre-built fragment instances and can link it to a TabLayout whose tab
 * labels come from an optional titles list. The four constructors cover hosting in an activity or
 * in a fragment, each with or without titles. Unlike FragmentAdapter, the fragment list is stored
 * as given and is never replaced when null. It must therefore be non-null, since getItemCount
 * calls size() on it.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.privivik.two.board.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {
    private final ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity, ArrayList<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragment);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Call this after the adapter has been set on viewPager2, since attach() builds the tabs from
     * it immediately. The true argument makes the mediator rebuild the tabs when the adapter's
     * data changes.
     */
    public void setupWithViewPager(TabLayout tabLayout, ViewPager2 viewPager2) {
        new TabLayoutMediator(tabLayout, viewPager2, true, (tab, position) -> {
            // Missing titles, or a count that differs from the fragment count, leave every tab
            // without text rather than risking an out-of-range lookup.
            if (titles == null || titles.size() != fragments.size()) {
                return;
            }
            tab.setText(titles.get(position));
        }).attach();
    }
}
