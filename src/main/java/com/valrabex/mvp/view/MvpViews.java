package com.valrabex.mvp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valrabex.mvp.presenter.MvpBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MvpActivity、MvpFragment、MvpDialogFragment、MvpDialogFragmentV2 共用：
 * 按类型参数创建 presenter、EventBus 注册、加载框
 */
final class MvpViews {

    private MvpViews() {
    }

    /**
     * 创建视图类型参数 P 的 presenter（P 需有无参构造），找不到时用 MvpBasePresenter
     */
    static MvpBasePresenter createPresenter(Object view) {
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && MvpBasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (MvpBasePresenter) ((Class<?>) arg).newInstance();
                        } catch (Exception e) {
                            throw new RuntimeException("cannot create presenter " + arg, e);
                        }
                    }
                }
            }
        }
        return new MvpBasePresenter();
    }

    /**
     * 只有带 @Subscribe 方法的类才注册（EventBus 对没有的类会抛异常）
     */
    static void register(Object view) {
        if (hasSubscriber(view.getClass()) && !EventBus.getDefault().isRegistered(view)) {
            EventBus.getDefault().register(view);
        }
    }

    static void unregister(Object view) {
        if (EventBus.getDefault().isRegistered(view)) {
            EventBus.getDefault().unregister(view);
        }
    }

    private static boolean hasSubscriber(Class<?> cls) {
        for (Class<?> c = cls; c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示加载框，返回（可能新建的）加载框
     */
    static ProgressDialog showLoading(Context context, ProgressDialog dialog) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return dialog;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void hideLoading(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
