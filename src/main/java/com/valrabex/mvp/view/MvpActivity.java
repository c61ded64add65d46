/*
 * Base activity that builds its screen from a content layout and an optional title bar, creates
 * its presenter from the subclass's type argument, and then hands setup to subclass hooks. It is
 * also the MvpView that the presenter reports to: errors become short toasts, and showLoading and
 * hideLoading drive one ProgressDialog held here. onDestroy passes the presenter and that dialog
 * to MvpViews.release.
 */
package com.valrabex.mvp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 基类：onCreate 里设置布局（getTitleViewLayout 不为 -1 时标题栏在内容上方）、绑定 ButterKnife、
 * 注册 EventBus（有 @Subscribe 方法时）、创建类型参数 P 的 presenter，然后调用 initView 和 loadData
 */
public abstract class MvpActivity<P extends MvpBasePresenter> extends SupportActivity implements MvpView {

    protected P presenter;

    /**
     * Null until the first showLoading creates it; later calls reuse the same dialog.
     */
    private ProgressDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTitleViewLayout() == -1) {
            setContentView(getViewLayout());
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            View titleView = getLayoutInflater().inflate(getTitleViewLayout(), root, false);
            // The listener is set on the whole title view, so a tap anywhere on it runs
            // onBackClick's listener.
            titleView.setOnClickListener(onBackClick());
            root.addView(titleView);
            View contentView = getLayoutInflater().inflate(getViewLayout(), root, false);
            // Height 0 with weight 1 lets the content fill whatever space the title bar leaves.
            root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        }
        // Binding has to follow setContentView so that ButterKnife finds the layout's views.
        ButterKnife.bind(this);
        MvpViews.register(this);
        presenter = (P) MvpViews.createPresenter(this);
        // Attached before initView and loadData, so requests started there have a view to report
        // to.
        presenter.attachView(this);
        initView(savedInstanceState, getIntent());
        loadData(savedInstanceState, getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that was never created is still null here, and release skips it.
        MvpViews.release(this, presenter, mLoadingDialog);
    }

    /**
     * 标题栏布局，-1 表示没有标题栏
     */
    protected int getTitleViewLayout() {
        return -1;
    }

    /**
     * 标题栏的返回监听，默认按返回键处理
     */
    protected View.OnClickListener onBackClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
    }

    public abstract int getViewLayout();

    protected abstract void initView(Bundle savedInstanceState, Intent intent);

    protected abstract void loadData(Bundle savedInstanceState, Intent intent);

    @Override
    public abstract void showContentView(String url, BaseVo dataVo);

    @Override
    public void onError(ResponseInfo responseInfo) {
        // Shows the response message as a short toast; subclasses override this to handle errors
        // differently.
        ToastUtil.showShort(responseInfo.getMsg());
    }

    @Override
    public void onUploadSuccess(String url, BaseVo dataVo) {
    }

    @Override
    public void showLoading() {
        mLoadingDialog = MvpViews.showLoading(this, mLoadingDialog);
    }

    @Override
    public void hideLoading() {
        MvpViews.hideLoading(mLoadingDialog);
    }
}
