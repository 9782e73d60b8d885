/*
 * Feeds a view pager the fragments passed to addFragment, in insertion order. Pages are titled by
 * position: "Records", "Chart" and "Events". The fragments must therefore be added in that order
 * for each tab label to describe its page.
 */
package com.sm.fevertracker.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordsPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public RecordsPagerAdapter(@NonNull FragmentManager fm) {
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
                return "Records";
            }
            case 1:{
                return "Chart";
            }
            case 2:{
                return "Events";
            }
            // Positions 3 and above get a null title, so any extra page has no tab label.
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
