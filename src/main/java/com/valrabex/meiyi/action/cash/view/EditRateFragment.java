/*
 * Rate-editing dialog that only supplies the dialog_edittext layout to MvpDialogFragment; its
 * response, view setup and data loading hooks have empty bodies, so server results are not handled
 * here.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpDialogFragment;

/**
 * 修改费率
 */
public class EditRateFragment extends MvpDialogFragment<MvpBasePresenter> {

    @Override
    public int getViewLayout() {
        return R.layout.dialog_edittext;
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }


}
