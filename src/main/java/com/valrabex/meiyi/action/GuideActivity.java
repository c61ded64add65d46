/*
 * Full-screen splash screen that tries an automatic login when a user name and password are saved
 * in the main preferences, clearing the stored cart data first, and after two seconds opens either
 * the main screen or the login screen. The login callback and the delayed task share only the
 * isSuccess flag: the callback sets it, and the task reads it once when it runs. If login has not
 * reported success within those two seconds, the login screen opens even if the login succeeds
 * later.
 */
package com.valrabex.meiyi.action;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.presenter.LoginPresenter;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpActivity;
import com.tinkerpatch.sdk.TinkerPatch;

/**
 * 欢迎页
 */

public class GuideActivity extends MvpActivity<MvpBasePresenter> {
    /**
     * Set only by the login callback and read once by the delayed task in openActivity.
     */
    private boolean isSuccess = false;

    @Override
    protected int getTitleViewLayout() {
        return -1;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    protected void initView(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        super.onCreate(savedInstanceState);
        TinkerPatch.with().fetchPatchUpdate(true);
        SharedPreferences main = MainApplication.getMainPreferences();
        final String USER_NAME = main.getString("USER_NAME", "");
        final String USER_PASSWORD = main.getString("USER_PASSWORD", "");
        // Auto-login is tried only when both saved values are non-empty; otherwise the flag stays
        // false and the login screen opens.
        if (!TextUtilsExpand.isEmpty(USER_NAME) && !TextUtilsExpand.isEmpty(USER_PASSWORD)) {
            PreferenceUtils.removePreference(this, "SHOPPING_CART_DATA");
            LoginPresenter loginPresenter = new LoginPresenter();
            loginPresenter.setAfterLogin(new LoginPresenter.AfterLogin() {
                @Override
                public void loginSuccess() {
                    isSuccess = true;

                }
            });
            loginPresenter.autoLogin();
        }
        // Runs whether or not auto-login started, so the two-second delay begins at once instead
        // of waiting for the login result.
        openActivity();
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {

    }
    private void openActivity() {
        // The Handler is created on the main thread inside onCreate, so the delayed task also runs
        // on it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (isSuccess) {
                    intent = new Intent(GuideActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(GuideActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, 2000);
    }
}
