/*
 * Logs in with the credentials saved in the main preferences, and logs out, in both cases through
 * postData on the base presenter. autoLogin reads the saved user name and password. When both are
 * non-empty, it sets isAutoLogin and posts them to the login endpoint. onSuccess then stores the
 * returned sid and employee on MainApplication and in the preferences, and calls AfterLogin.
 * setAfterLogin must run before that reply arrives for the callback to fire.
 */
package com.valrabex.meiyi.action.member.presenter;

import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;

import com.valrabex.meiyi.action.member.vo.LoginVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.presenter.MvpBasePresenter;

import java.io.Serializable;

/**
 * 登录功能
 */

public class LoginPresenter extends MvpBasePresenter{
    private AfterLogin afterLogin;
    private boolean isAutoLogin;

    public void setAfterLogin(AfterLogin afterLogin) {
        this.afterLogin = afterLogin;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // This flag is set only by autoLogin. When it is true, the reply is cast to LoginVo, the
        // class that autoLogin passed to postData.
        if (isAutoLogin){
            LoginVo loginVo = (LoginVo) responseInfo.getDataVo();
            MainApplication.getInstance().setSid(loginVo.getSid());
            MainApplication.getInstance().setEmployeeBean(loginVo.getEmployee());
            SharedPreferences preferences = MainApplication.getMainPreferences();
            // Stores the time this login finished, in epoch milliseconds, and the new sid that screens read from the preferences.
            preferences.edit().putLong("LAST_LOGIN_TIME", System.currentTimeMillis()).putString("sid", loginVo.getSid()).apply();
            // The callback is optional. Without one, the sid, employee and preferences are still
            // updated.
            if (afterLogin != null) {
                afterLogin.loginSuccess();
            }
        } else if (!"meiyi-web/api/logout.ed".equals(responseInfo.getUrl())) {
            // Reached only when isAutoLogin is false and the reply is not from logout. Logout
            // replies skip the base success handling entirely.
            super.onSuccess(responseInfo);
        }
    }
    /**
     * Returns true only when a request was posted. For example, a saved user name with an empty
     * password returns false and sends nothing.
     */
    public boolean autoLogin(){
        setNeedDialog(false);
        SharedPreferences preferences = MainApplication.getMainPreferences();
        String userName = preferences.getString("USER_NAME","");
        String userPassword = preferences.getString("USER_PASSWORD","");
        boolean startLogin =false;
        // Missing keys read as empty strings, so if either credential is absent, no request is
        // made.
        if (!TextUtilsExpand.isEmpty(userName) && !TextUtilsExpand.isEmpty(userPassword)) {
            startLogin = true;
            isAutoLogin = true;
            ArrayMap<String, Serializable> mParams = new ArrayMap<>();
            mParams.put("empno", userName);
            mParams.put("password", userPassword);

            postData("meiyi-web/api/login.ed",mParams,LoginVo.class);
        }
        return startLogin;
    }
    /**
     * 退出登录
     */
    public void loginOut() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        // The sid is added only when one is set. Otherwise the logout posts an empty parameter
        // map.
        if(MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        postData("meiyi-web/api/logout.ed",mParams);
    }
    public interface AfterLogin{
        void loginSuccess();
    }
}
