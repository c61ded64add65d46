/*
 * Placeholder fragment that only inflates fragment_member_empty; it sets up no views, loads no
 * data and ignores responses, so the layout alone is what shows.
 */
package com.valrabex.meiyi.action.member.view;

import android.os.Bundle;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

/**
 * 收银购物车的会员栏：游客（未选择会员）时显示
 */

public class MemberEmptyFragment extends MvpFragment<MvpBasePresenter> {

    @Override
    public int getViewLayout() {
        return R.layout.fragment_member_empty;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }
}
