/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by any registry),
 * written from the project's callers only. The fragment side: start/pop on the fragment's own
 * FragmentManager, root fragments of the child FragmentManager, "visible to the user" tracking
 * (resumed, not hidden, user-visible hint set, parent visible) with onLazyInitView on the first
 * visible moment, and the back key.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class SupportFragment extends Fragment {

    /**
     * 宿主 activity（调用者只把它当 Context/Activity 用）
     */
    protected FragmentActivity _mActivity;

    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInited;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof SupportActivity) {
            ((SupportActivity) getActivity()).dispatchFragmentStarted(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    /**
     * 第一次对用户可见时调用一次
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /**
     * 返回键；返回 true 表示已处理
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * 在当前 fragment 所在的容器里加入 fragment 并入回退栈，当前 fragment 隐藏，pop 后恢复。
     * 与 commit 一样，事务在主线程下一次处理消息时才执行（调用它的点击已经处理完）
     */
    public void start(SupportFragment fragment) {
        FragmentManager fm = getFragmentManager();
        String tag = SupportActivity.tagOf(fragment);
        fm.executePendingTransactions();
        fm.beginTransaction()
                .add(getId(), fragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * 出栈当前 fragment 所在 FragmentManager 的栈顶
     */
    public void pop() {
        getFragmentManager().popBackStackImmediate();
    }

    /**
     * 用 fragment 替换子 FragmentManager 中 containerId 里的内容
     */
    public void replaceLoadRootFragment(int containerId, SupportFragment fragment, boolean addToBackStack) {
        SupportActivity.replaceLoadRoot(getChildFragmentManager(), containerId, fragment, addToBackStack);
    }

    /**
     * 把多个子 fragment 一次加入 containerId，只显示 showPosition 那个
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        SupportActivity.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    /**
     * 在子 fragment 间切换（调用者切换的都是自己用 loadMultipleRootFragment 加入的子 fragment）
     */
    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        SupportActivity.showHide(getChildFragmentManager(), show, hide);
    }

    /**
     * 先找子 fragment，再找同级 fragment
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        T fragment = SupportActivity.find(getChildFragmentManager(), fragmentClass);
        if (fragment == null && getFragmentManager() != null) {
            fragment = SupportActivity.find(getFragmentManager(), fragmentClass);
        }
        return fragment;
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = mResumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInitView(mSavedInstanceState);
            }
            if (getActivity() instanceof SupportActivity) {
                ((SupportActivity) getActivity()).dispatchFragmentSupportVisible(this);
            }
        }
        // 子 fragment 跟着父 fragment 变化
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }
}
