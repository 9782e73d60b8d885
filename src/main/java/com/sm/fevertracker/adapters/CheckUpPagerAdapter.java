package com.sm.fevertracker.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages keep the order in which addFragment was called. That order must match the titles in
 * getPageTitle: index 0 is "Check-up" and index 1 is "Medicine".
 */
public class CheckUpPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public CheckUpPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Any position past 1 gets a null title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:{
                return "Check-up";
            }
            case 1:{
                return "Medicine";
            }
            default:return null;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index with no added fragment.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
