/*
 * Supplies the pages of a member list pager, one MemberListFragment for each title in the given
 * list. Each title is mapped to a member type string, which the fragment receives along with its
 * position. A title containing 搜索： makes a search page whose keyword is the title with that prefix
 * removed. notifyDataSetChanged and getItemPosition work together so that a refresh rebuilds the
 * pages.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valrabex.meiyi.action.member.view.MemberListFragment;

import java.util.List;

public class MemberTypeTabAdapter extends FragmentStatePagerAdapter{
private List<String> mTitleList;
    private int mChildCount;
    public MemberTypeTabAdapter(FragmentManager fm,List<String> time) {
        super(fm);
        this.mTitleList=time;
    }
    @Override
    public void destroyItem(ViewGroup container,int position,Object object){
        super.destroyItem(container,position,object);
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Search titles get two tab characters appended; other titles are returned unchanged.
        return mTitleList.get(position).contains("搜索：") ? mTitleList.get(position) +"\t\t" :mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return  mTitleList.get(position).contains("搜索：") ?
                MemberListFragment.newInstance(switchMemberType(position), position,mTitleList.get(position).replace("搜索：",""))
                :MemberListFragment.newInstance(switchMemberType(position), position,null);
    }

    /**
     * Records the page count before the base class asks getItemPosition about each page. With
     * three titles, the next three calls return POSITION_NONE and later calls defer to the base
     * class.
     */
    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Force every page to be recreated after notifyDataSetChanged
        if ( mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }else {
            return super.getItemPosition(object);
        }
    }

    /**
     * Titles other than the four fixed names give all, unless they contain the search prefix; for
     * example, 搜索：abc gives search.
     */
    private String switchMemberType(int position){
        String str = mTitleList.get(position);
        if ("全部会员".equals(str)){
            return "all";
        }else if ("今日新会员".equals(str)){
            return "nowday";
        }else if ("今日消费会员".equals(str)){
            return "nowexpense";
        }else if ("近日生日会员".equals(str)){
            return "recently";
        }else if (str.contains("搜索：")){
            return "search";
        }
        return "all";
    }
}
