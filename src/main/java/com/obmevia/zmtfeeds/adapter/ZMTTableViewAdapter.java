package com.obmevia.zmtfeeds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obmevia.zmtfeeds.fragment.ZMTBaseFragment;

import java.util.ArrayList;

/**
 * 频道页: one fragment per channel, titled with the channel's name.
 */
public class ZMTTableViewAdapter extends FragmentPagerAdapter {

    private ArrayList<ZMTBaseFragment> fragments;
    private ArrayList<String> titles;

    public ZMTTableViewAdapter(FragmentManager fm, ArrayList<ZMTBaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
