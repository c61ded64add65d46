/*
 * Pages a fixed list of fragments: the count is the list size and getItem returns the instance
 * stored at that position instead of creating one.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrabex.mvp.view.MvpFragment;

import java.util.List;

/**
 * 按给定的 fragment 列表依次分页
 */
public class TabAdapter extends FragmentPagerAdapter {
    private List<MvpFragment> mFragments;

    public TabAdapter(FragmentManager fm, List<MvpFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so changes to the caller's list change what this returns.
        return mFragments.get(position);
    }
}
