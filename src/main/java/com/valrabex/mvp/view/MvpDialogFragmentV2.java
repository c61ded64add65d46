/*
 * Base for support-library dialog fragments, with the same wiring as MvpDialogFragment. MvpViews
 * provides the presenter, view binding and event bus registration. The presenter lives across view
 * rebuilds: onCreateView reuses it and attaches the new view, and onDestroyView detaches it.
 * Presenter callbacks arrive through the MvpView methods.
 */
package com.valrabex.mvp.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;

/**
 * 对话框 Fragment 基类（support 库的 DialogFragment，与 MvpDialogFragment 相同）：
 * onCreateView 里创建 presenter（之前为 null）、加载 getViewLayout()、绑定 ButterKnife、
 * 注册 EventBus（有 @Subscribe 方法时）；视图建好后（onViewCreated）调用 initView 和 loadData；
 * onDestroyView 时解绑、注销并 detachView
 */
public abstract class MvpDialogFragmentV2<P extends MvpBasePresenter> extends DialogFragment implements MvpView {

    protected P presenter;

    private ProgressDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A presenter kept from an earlier view is reattached rather than recreated, so its state
        // survives onDestroyView.
        presenter = (P) MvpViews.attach(this, presenter);
        // The view is not attached to container here; the fragment machinery adds it, after which
        // bind wires ButterKnife and EventBus.
        return MvpViews.bind(this, inflater.inflate(getViewLayout(), container, false));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        loadData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with onCreateView, so each new view registers and attaches again.
        MvpViews.release(this, presenter, mLoadingDialog);
    }

    public abstract int getViewLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData(Bundle savedInstanceState);

    @Override
    public abstract void showContentView(String url, BaseVo dataVo);

    @Override
    public void onError(ResponseInfo responseInfo) {
        ToastUtil.showShort(responseInfo.getMsg());
    }

    @Override
    public void onUploadSuccess(String url, BaseVo dataVo) {
    }

    @Override
    public void showLoading() {
        // A detached fragment has no activity, and showLoading then returns the previous dialog
        // unshown.
        mLoadingDialog = MvpViews.showLoading(getActivity(), mLoadingDialog);
    }

    @Override
    public void hideLoading() {
        MvpViews.hideLoading(mLoadingDialog);
    }
}
