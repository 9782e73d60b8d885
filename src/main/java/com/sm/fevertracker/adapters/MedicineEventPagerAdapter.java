/*
 * Supplies fragments to a view pager in the order they were passed to addFragment. Page 0 is
 * titled "Medicine" and page 1 "Event". Titles depend only on position, so the fragment added
 * first is always labelled "Medicine". Any later page gets a null title, and getItem throws for a
 * position past the added fragments.
 */
package com.sm.fevertracker.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicineEventPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public MedicineEventPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:{
                return "Medicine";
            }
            case 1:{
                return "Event";
            }
            default:return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
