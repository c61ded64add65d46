/*
 * Declares a callback that is handed a ViewHelpers instance.
 */
package com.valrabex.mvp.view;

import com.valrabex.mvp.adapter.ViewHelpers;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface OnViewHelper {
    //提供视图操作帮助类
    void help(ViewHelpers helper);
}
