/*
 * Backs a ViewPager with a list of fragments and an optional parallel list of titles. The page
 * count and each page come straight from the fragment list, and a missing title reads as an empty
 * string.
 */
package com.zenvetia.core;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragments; with 3 fragments and 2 titles,
        // position 2 gets "".
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        } else {
            return "";
        }
    }

    protected FragmentAdapter() {
        super(null);
    }

    /**
     * Both lists are kept by reference, so later changes to them are seen by this adapter.
     */
    public FragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
}
