/*
 * Fragment that shows two tabs, combination packages and combination cards, over a pager whose
 * pages come from CombinationTabAdapter. initView builds the tab titles, gives the bound views new
 * ids, attaches the adapter through the child fragment manager, and links the tab strip to the
 * pager. When the fragment is shown again, the adapter's current fragment is told it is visible,
 * but only if it is a card page.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.CombinationTabAdapter;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityItemFragment  组合套餐/组合卡 fragment
 */

public class ActivityItemFragment extends MvpFragment<MvpBasePresenter> {

    private CombinationTabAdapter combinationTabAdapter;
    /**
     * These are ids reused from other resources. After initView, the pager and the tab strip carry
     * these ids instead of their layout ids.
     */
    private final int CATEGORY_SUBJECT_ID = R.id.editMemberName;
    private final int CATEGORY_PRODUCT_ID = R.id.cb_origin;


    @Bind(R.id.tb_layout)
    TabLayout tbLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    public static ActivityItemFragment newInstance() {
        return new ActivityItemFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_activity_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<String> mList = new ArrayList<>();
        mList.add(getString(R.string.f_combination_packages));
        mList.add(getString(R.string.f_combination_card));
        viewPager.setId(CATEGORY_SUBJECT_ID);
        tbLayout.setId(CATEGORY_PRODUCT_ID);
        // Page fragments are managed by this fragment's child manager.
        combinationTabAdapter = new CombinationTabAdapter(getChildFragmentManager(), mList);
        viewPager.setAdapter(combinationTabAdapter);
        // This must follow setAdapter, because setupWithViewPager builds its tabs from the pager's
        // current adapter.
        tbLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition back to visible matters here; hiding does nothing beyond the
        // superclass call.
        if (!hidden) {
            if (combinationTabAdapter.getfragment() instanceof CombinationCardFragment) {
                ((CombinationCardFragment) combinationTabAdapter.getfragment()).setUserVisibleHint(true);
            }
        }

    }
}
