package com.sm.fevertracker.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;
import androidx.fragment.app.s;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages keep addFragment order. Titles expect "Records", "Chart", then "Events" at indices 0 to 2.
 */
public class RecordsPagerAdapter extends s {

    private final List<Fragment> fragments = new ArrayList<>();

    public RecordsPagerAdapter(@NonNull n fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    /**
     * Any position past 2 gets a null title.
     */
    @Override
    public CharSequence e(int position) {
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
            default:return null;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index with no added fragment.
     */
    @Override
    public Fragment p(int i) {
        return fragments.get(i);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
