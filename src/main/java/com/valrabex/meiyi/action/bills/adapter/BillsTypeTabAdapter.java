/*
 * Supplies the pages of a tabbed pager, one BillsListFragment per title. A title is turned into a
 * time range action, or into a search action plus keyword when it contains the search prefix.
 * notifyDataSetChanged and getItemPosition work together through mChildCount so that every page is
 * rebuilt after the titles change.
 */
package com.valrabex.meiyi.action.bills.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valrabex.meiyi.action.bills.view.BillsListFragment;

import java.util.List;

public class BillsTypeTabAdapter extends FragmentStatePagerAdapter {

    private int mChildCount;
    private List<String> mTitleList;
    public BillsTypeTabAdapter(FragmentManager fm, List<String> titleList) {
        super(fm);
        this.mTitleList = titleList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // The current page count is stored before the pager rechecks its pages, so the next that
        // many position queries report POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    // Forces the pages to be recreated after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        // With three tabs, the first three queries return POSITION_NONE, so the pager drops and
        // recreates those pages; later queries fall back to the default answer.
        if ( mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Search titles are padded with two tab characters.
        if(mTitleList.get(position).contains("搜索：")){
            return mTitleList.get(position)+"\t\t";
        }else
        return mTitleList.get(position);
    }
    @Override
    public Fragment getItem(int position) {
        if(mTitleList.get(position).contains("搜索：")) {
            // The keyword is the title with the prefix removed, so the prefix followed by "abc"
            // passes "abc"; other titles pass null.
            return BillsListFragment.newInstance(switchMemberType(position), position,mTitleList.get(position).replace("搜索：",""));
        }else
        return BillsListFragment.newInstance(switchMemberType(position), position,null);
    }
    private String switchMemberType(int position) {
        String title = mTitleList.get(position);
        String action = "";
        // Fixed titles map to today, yesterday, week, month or year, titles containing the search
        // prefix map to search, and any other title falls back to "today".
        if ("今天".equals(title)) {
            action = "today";
        } else if ("昨天".equals(title)) {
            action = "yesterday";
        } else if ("本周".equals(title)) {
            action = "week";
        } else if ("本月".equals(title)) {
            action = "month";
        } else if ("年份".equals(title)) {
            action = "year";
        } else if(title.contains("搜索：")){
            action = "search";
        }else{
            action = "today";
        }
        return action;
    }
}
