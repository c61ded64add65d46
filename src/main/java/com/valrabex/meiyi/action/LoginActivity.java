/*
 * Login screen that pre-fills the account and password from the main preferences, checks the input
 * on confirm, and posts the credentials to the login endpoint through the presenter. When the
 * presenter hands back the result for that endpoint, showContentView clears cached cart data,
 * stores the session id and the employee in the application, saves the credentials and sid to
 * preferences, and moves to the main screen. GuideActivity's auto-login reads the same USER_NAME
 * and USER_PASSWORD keys written here.
 */
package com.valrabex.meiyi.action;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.LoginVo;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;

import java.io.Serializable;

/**
 * 登录类
 */

public class LoginActivity extends MvpActivity<MvpBasePresenter> {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.etAccount)
    EditText mEtAccount;
    @Bind(R.id.etPassword)
    EditText mEtPassword;
    @Bind(R.id.btnConfirm)
    Button mBtnConfirm;
    @Override
    protected int getTitleViewLayout() {
        return -1;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Intent intent) {
        // Empty strings are the defaults, so on a first run both fields are blank.
        SharedPreferences main = MainApplication.getMainPreferences();
        mEtAccount.setText(main.getString("USER_NAME", ""));
        mEtPassword.setText(main.getString("USER_PASSWORD", ""));
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only results for the login URL are handled; this string must match the one posted in
        // toLogin.
        if ("meiyi-web/api/login.ed".equals(url)){
            PreferenceUtils.removePreference(this, "SHOPPING_CART_DATA");
            PreferenceUtils.removePreference(this, "API_SHOPPING_CART_GENERAL_DATA");
            PreferenceUtils.removePreference(this, "API_SHOPPING_CART_NUMBER_DATA");
            PreferenceUtils.removePreference(this, "API_SHOPPING_CART_TIMES_DATA");
            // The cast relies on the presenter having built the result from LoginVo.class, as
            // requested in toLogin.
            LoginVo loginVo = (LoginVo) dataVo;
            MainApplication.getInstance().setSid(loginVo.getSid());
            MainApplication.getInstance().setEmployeeBean(loginVo.getEmployee());
            SharedPreferences main = MainApplication.getMainPreferences();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next screen can already read these values.
            main.edit()
                    .putString("USER_NAME", TextUtilsExpand.getText(mEtAccount))
                    .putString("USER_PASSWORD", TextUtilsExpand.getText(mEtPassword))
                    .putString("sid", loginVo.getSid())
                    .apply();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @OnClick(R.id.btnConfirm)
    void onClick(View v){
        switch (v.getId()){
            case R.id.btnConfirm:
                if (validParams()) toLogin();
                break;
        }
    }
    private void toLogin(){
        ArrayMap<String,Serializable> mParams=new ArrayMap<>();
        mParams.put("empno",TextUtilsExpand.getText(mEtAccount));
        mParams.put("password",TextUtilsExpand.getText(mEtPassword));
        mParams.put("source","pad");
        // PUSH_ID from the application class is sent as the device id.
        mParams.put("deviceid", MainApplication.PUSH_ID);
        presenter.postData("meiyi-web/api/login.ed", mParams, LoginVo.class);

    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: empty
     * account, account length outside 3 to 12, empty password, and password length outside 6 to
     * 16. For example, an 11-character account with a 5-character password passes the first three
     * checks and fails only the last.
     */
    private boolean validParams() {
        boolean isValid=false;
        if (TextUtilsExpand.isEmpty(mEtAccount)){
            ToastUtil.showShort("请输入账号或手机号码");
            return false;
        }else if (TextUtilsExpand.getText(mEtAccount).length()<3||TextUtilsExpand.getText(mEtAccount).length()>12){
            ToastUtil.showShort("账号限定为3-12位");
            return false;
        }else if(TextUtilsExpand.isEmpty(mEtPassword.getText().toString())){
            ToastUtil.showShort("请输入有效密码");
            return false;
        }else if (TextUtilsExpand.getText(mEtPassword).length()<6||TextUtilsExpand.getText(mEtPassword).length()>16){
            ToastUtil.showShort("密码限定为6-16位");
            return false;
        }else {
            isValid=true;
        }
        return isValid;
    }
}
