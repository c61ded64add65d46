/*
 * Pager adapter whose page count and titles come from the title list, while getItem only tests for
 * position 0, so every other position gets a CombinationCardFragment. Because
 * FragmentStatePagerAdapter can destroy and rebuild pages, getItem makes a new fragment on each
 * call. setPrimaryItem records the page being shown so getfragment can return it.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valrabex.meiyi.action.cash.view.CombinationCardFragment;
import com.valrabex.meiyi.action.cash.view.CombinationPackageFragment;

import java.util.List;

/**
 * 组合套餐/组合卡两页：第 0 页（f_combination_packages）为 CombinationPackageFragment，
 * 第 1 页（f_combination_card）为 CombinationCardFragment
 */
public class CombinationTabAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitleList;
    /**
     * 当前显示的页
     */
    private Fragment mCurrentFragment;

    public CombinationTabAdapter(FragmentManager fm, List<String> titleList) {
        super(fm);
        this.mTitleList = titleList;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? CombinationPackageFragment.newInstance() : CombinationCardFragment.newInstance();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Null until the pager first sets a primary page.
        mCurrentFragment = (Fragment) object;
    }

    public Fragment getfragment() {
        return mCurrentFragment;
    }
}
