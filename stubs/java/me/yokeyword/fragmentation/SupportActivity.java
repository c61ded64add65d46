/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by any registry),
 * written from the project's callers only. The activity side: root fragments loaded into a
 * container and switched with show/hide, started fragments on the back stack, back-key routing
 * and the lifecycle callbacks MainActivity registers. Everything runs on the support
 * FragmentManager; transactions are executed at once, so fragments can be found right after.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

public class SupportActivity extends AppCompatActivity {

    private final List<FragmentLifecycleCallbacks> mLifecycleCallbacks = new ArrayList<>();

    /**
     * 把多个根 fragment 一次加入 containerId，只显示 showPosition 那个，其余隐藏
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    /**
     * 显示 show，隐藏 hide（两者相同或 hide 为 null 时只显示）
     */
    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        showHide(getSupportFragmentManager(), show, hide);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return find(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * 出栈一个 start 进来的 fragment，立即执行（调用者在循环里读回退栈的数量）
     */
    public void pop() {
        getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * 返回键：先交给最上层可见的 fragment（onBackPressedSupport 返回 true 表示已处理），
     * 否则交给 activity 的 onBackPressedSupport
     */
    @Override
    public void onBackPressed() {
        if (!dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /**
     * fragment 都不处理返回键时调用：有 start 进来的 fragment 就出栈，否则结束 activity
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) {
        mLifecycleCallbacks.add(callbacks);
    }

    void dispatchFragmentSupportVisible(SupportFragment fragment) {
        for (FragmentLifecycleCallbacks callbacks : new ArrayList<>(mLifecycleCallbacks)) {
            callbacks.onFragmentSupportVisible(fragment);
        }
    }

    void dispatchFragmentStarted(SupportFragment fragment) {
        for (FragmentLifecycleCallbacks callbacks : new ArrayList<>(mLifecycleCallbacks)) {
            callbacks.onFragmentStarted(fragment);
        }
    }

    // ---- 以下为 activity 与 fragment 共用的事务 ----

    static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            ft.add(containerId, fragment, tagOf(fragment));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        // 先执行还在排队的事务（例如 popBackStack），免得它们在本次切换之后又把 fragment 显示出来
        fm.executePendingTransactions();
        FragmentTransaction ft = fm.beginTransaction();
        if (hide != null && hide != show) {
            ft.hide(hide);
        }
        ft.show(show);
        ft.commitNowAllowingStateLoss();
    }

    static void replaceLoadRoot(FragmentManager fm, int containerId, SupportFragment fragment, boolean addToBackStack) {
        fm.executePendingTransactions();
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment, tagOf(fragment));
        if (addToBackStack) {
            ft.addToBackStack(tagOf(fragment));
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        } else {
            ft.commitNowAllowingStateLoss();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }

    /**
     * 从最上层往下找第一个可见的 SupportFragment，先问它的子 fragment，再问它自己
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).isSupportVisible()) {
                if (dispatchBackPressed(fragment.getChildFragmentManager())) {
                    return true;
                }
                return ((SupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }
}
