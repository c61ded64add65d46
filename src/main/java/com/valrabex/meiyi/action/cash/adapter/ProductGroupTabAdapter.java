/*
 * Supplies one ServiceListFragment page per ProductGroupBean in the title list, with tab titles
 * taken from the group names. FragmentStatePagerAdapter keeps the fragments it already has.
 * notifyDataSetChanged therefore records the page count, so that getItemPosition can report that
 * many pages as gone and force them to be rebuilt from the current list.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valrabex.meiyi.action.cash.bean.ProductGroupBean;
import com.valrabex.meiyi.action.cash.view.ServiceListFragment;

import java.util.List;

public class ProductGroupTabAdapter extends FragmentStatePagerAdapter {
    private List<ProductGroupBean> mTitleList;
    private int type;
    /**
     * Number of getItemPosition calls still left to answer POSITION_NONE after the last data
     * change.
     */
    private int mChildCount = 0;

    public ProductGroupTabAdapter(FragmentManager fm, List<ProductGroupBean> titleList, int type) {
        super(fm);
        this.mTitleList = titleList;
        this.type = type;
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
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    // Reports existing pages as changed after a data update so they are recreated
    @Override
    public int getItemPosition(Object object) {
        // With 3 pages, notifyDataSetChanged sets the counter to 3. The next three queries answer
        // POSITION_NONE, and later ones fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title that contains the search marker gets two tab characters appended, which widens
        // that tab's label.
        return mTitleList.get(position).getGroupname().contains("搜索：")?mTitleList.get(position).getGroupname()+"\t\t":mTitleList.get(position).getGroupname();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page receives the group code, the adapter-wide type and the group's search key,
        // which may be null.
        return ServiceListFragment.newInstance(mTitleList.get(position).getGroupcode(), type,mTitleList.get(position).getSearchKey()==null?null:mTitleList.get(position).getSearchKey());
    }
}
