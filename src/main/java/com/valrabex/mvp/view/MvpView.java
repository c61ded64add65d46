/*
 * Callbacks through which a presenter's request results reach a screen: content tied to its
 * request url, errors, upload success, and loading state.
 */
package com.valrabex.mvp.view;

import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ResponseInfo;

/**
 * MvpBasePresenter 把请求结果交给的视图：MvpActivity、MvpFragment、MvpDialogFragment、MvpDialogFragmentV2
 */
public interface MvpView {

    void showContentView(String url, BaseVo dataVo);

    void onError(ResponseInfo responseInfo);

    void onUploadSuccess(String url, BaseVo dataVo);

    void showLoading();

    void hideLoading();
}
