/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by any registry),
 * written from the project's callers only: the callbacks MainActivity registers.
 */
package me.yokeyword.fragmentation.helper;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * SupportActivity.registerFragmentLifecycleCallbacks 注册的回调，方法默认不做事
 */
public class FragmentLifecycleCallbacks {

    /**
     * fragment 对用户可见时（显示、恢复、父 fragment 可见）
     */
    public void onFragmentSupportVisible(SupportFragment fragment) {
    }

    /**
     * fragment 的 onStart
     */
    public void onFragmentStarted(SupportFragment fragment) {
    }
}
