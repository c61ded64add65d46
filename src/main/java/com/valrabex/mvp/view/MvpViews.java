/*
 * Static, stateless helpers shared by the MVP base screens, each taking the screen object as an
 * argument. A presenter is found by walking the screen's class chain for a generic argument that
 * is a presenter type, then built by reflection. Setup binds views and registers on the default
 * EventBus only when subscriber methods exist, and release undoes this. The loading dialog is
 * built lazily and handed back, so each screen stores its own.
 */
package com.valrabex.mvp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.valrabex.mvp.presenter.MvpBasePresenter;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MvpActivity、MvpFragment、MvpDialogFragment、MvpDialogFragmentV2 共用：
 * 按类型参数创建 presenter、视图的绑定与释放、EventBus 注册、加载框
 */
final class MvpViews {

    private MvpViews() {
    }

    /**
     * 创建视图类型参数 P 的 presenter（P 需有无参构造），找不到时用 MvpBasePresenter
     */
    static MvpBasePresenter createPresenter(Object view) {
        // For a screen declared as extends MvpActivity<X>, the first class checked has generic
        // superclass MvpActivity<X>, which yields X.
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only concrete class arguments count; a still-open type variable such as P is
                    // not a Class, so the walk moves on to the next superclass.
                    if (arg instanceof Class && MvpBasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            // Needs an accessible no-argument constructor; any failure is rethrown
                            // unchecked, so view creation fails at once.
                            return (MvpBasePresenter) ((Class<?>) arg).newInstance();
                        } catch (Exception e) {
                            throw new RuntimeException("cannot create presenter " + arg, e);
                        }
                    }
                }
            }
        }
        // Reached when no superclass argument is a presenter type, for example a raw subclass.
        return new MvpBasePresenter();
    }

    /**
     * Fragment 的 presenter（为 null 时按类型参数新建）attach 这个视图，返回它
     */
    static MvpBasePresenter attach(MvpView view, MvpBasePresenter presenter) {
        if (presenter == null) {
            presenter = createPresenter(view);
        }
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Fragment 的视图：绑定 ButterKnife、注册 EventBus（有 @Subscribe 方法时），返回 view
     */
    static View bind(Object fragment, View view) {
        ButterKnife.bind(fragment, view);
        register(fragment);
        return view;
    }

    /**
     * 视图销毁时：关加载框、presenter detachView、注销 EventBus、解绑 ButterKnife
     */
    static void release(Object view, MvpBasePresenter presenter, ProgressDialog loading) {
        hideLoading(loading);
        if (presenter != null) {
            presenter.detachView();
        }
        unregister(view);
        ButterKnife.unbind(view);
    }

    /**
     * 只有带 @Subscribe 方法的类才注册（EventBus 对没有的类会抛异常）
     */
    static void register(Object view) {
        // The isRegistered guard makes a repeat call, such as one for a recreated fragment view,
        // do nothing.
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
        // getDeclaredMethods skips inherited methods, hence the walk up; it stops at android. and
        // java. classes, since only the screen's own classes are searched.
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
        // A null or finishing activity gets no dialog; the passed dialog is returned unchanged so
        // the caller's field keeps it.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return dialog;
        }
        // Built once per screen and reused; touches outside do not close it.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        // This check means overlapping showLoading calls still show a single dialog.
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
