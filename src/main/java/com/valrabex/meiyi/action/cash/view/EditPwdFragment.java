/*
 * Shows a six-digit pay password dialog: a text field's length drives six dot images, and submit
 * either posts the password or hands it on. With an SMS code in the arguments it sends customer
 * code, password and code to setpaypassword and closes when that response arrives. Without one,
 * loadData first asks issettingpaypassword, and a "noSetting" answer opens ResetPwdFragment for
 * first-time setup. Submit then posts an InputPasswordEvent with the password and type to
 * EventBus. loadData reads mSms, which initView fills from the arguments, so initView must run
 * first.
 */
package com.valrabex.meiyi.action.cash.view;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.event.InputPasswordEvent;
import com.valrabex.meiyi.action.member.vo.PayPasswordVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound to the generic MvpBasePresenter, whose getData and postData calls come back through
 * showContentView keyed by request url.
 */
public class EditPwdFragment extends MvpDialogFragment<MvpBasePresenter> {


    @Bind(R.id.img01)
    ImageView img01;
    @Bind(R.id.img02)
    ImageView img02;
    @Bind(R.id.img03)
    ImageView img03;
    @Bind(R.id.img04)
    ImageView img04;
    @Bind(R.id.img05)
    ImageView img05;
    @Bind(R.id.img06)
    ImageView img06;
    @Bind(R.id.pay_password)
    EditText payPassword;
    @Bind(R.id.imgDismiss)
    ImageView mImgDismiss;
    @Bind(R.id.tvReset)
    TextView mTvReset;
    @Bind(R.id.tvSubmit)
    TextView mTvSubmit;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;


    private String mPhone;
    private String mSms;
    /**
     * Filled only from the issettingpaypassword response; until then reset does nothing.
     */
    private String mTel;
    private int mCode;
    private int mType;
    private ImageView[] imgTv;
    private String mPassword;
    private InputMethodManager imm;
    /**
     * One map is shared by both requests and cleared before each, so stale keys from the other
     * request are not sent.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();

    /**
     * A non-empty sms selects set-password mode; code is the customer code, and type is copied
     * into the InputPasswordEvent.
     */
    public static EditPwdFragment newInstance(String phone, String sms, int code, int type) {
        EditPwdFragment fragment = new EditPwdFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("sms", sms);
        args.putInt("code", code);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_edit_password;
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        // On set-password success the dialog simply closes; it posts no event.
        if (url.equals("meiyi-web/api/setpaypassword.ed")) {
            dismissAllowingStateLoss();
        }
        if (url.equals("meiyi-web/api/issettingpaypassword.ed")) {
            PayPasswordVo vo = (PayPasswordVo) baseVo;
            mTel = vo.getTel();
            if (vo.getSetstate().equals("noSetting")) {
                reset(true);//提示设置密码
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mPhone = getArguments().getString("phone");
        mSms = getArguments().getString("sms");
        mCode = getArguments().getInt("code");
        mType = getArguments().getInt("type");
        // Array order is digit position: with three characters typed, showPassword shows img01 to
        // img03.
        imgTv = new ImageView[]{img01, img02, img03, img04, img05, img06};
        payPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mPassword tracks every edit, so submit reads the current text.
                mPassword = s.toString();
                showPassword(s.length());
            }
        });
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); //输入法管理器
        payPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The keyboard's Done runs the same submit path as tapping tvSubmit, then hides
                // the keyboard; returning true marks the action handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mPassword = payPassword.getText().toString();
                    mTvSubmit.performClick();
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                    flag = true;
                }
                return flag;
            }
        });
        // Set-password mode hides the reset link and retitles the dialog "set pay password".
        if (!TextUtilsExpand.isEmpty(mSms)) {//设置密码
            mTvReset.setVisibility(View.GONE);
            mTvTitle.setText("设置支付密码");
        }

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Only in pay mode is the server asked whether a pay password exists.
        if (TextUtilsExpand.isEmpty(mSms)) {//支付密码
            mParams.clear();
            mParams.put("customercode", mCode);
            mParams.put("sid", MainApplication.getInstance().getSid());
            presenter.getData("meiyi-web/api/issettingpaypassword.ed", mParams, PayPasswordVo.class);
        }
    }

    @OnClick({R.id.imgDismiss, R.id.tvReset, R.id.tvSubmit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismissAllowingStateLoss();
                break;
            // reset shows the new dialog on the activity's fragment manager, so it still opens
            // after this dialog is dismissed; if mTel is still null, nothing opens.
            case R.id.tvReset://重置密码
                dismissAllowingStateLoss();
                reset(false);
                break;
            case R.id.tvSubmit:
                // Only empty or shorter-than-six input is rejected here: "12345" shows the
                // six-digit toast.
                if (TextUtilsExpand.isEmpty(mPassword)) {
                    ToastUtil.showShort("请输入密码");
                } else if (mPassword.length() < 6) {
                    ToastUtil.showShort("请输入六位数密码");
                } else {
                    if (!TextUtilsExpand.isEmpty(mSms)) {
                        mParams.clear();
                        mParams.put("customercode", mCode);
                        mParams.put("paypassword", mPassword);
                        mParams.put("sid", MainApplication.getInstance().getSid());
                        mParams.put("verifycode", mSms);
                        // The dialog stays open until the response reaches showContentView.
                        presenter.postData("meiyi-web/api/setpaypassword.ed", mParams, BaseVo.class);
                    } else {
                        // Pay mode closes right away and leaves verification to whoever receives
                        // the event.
                        EventBus.getDefault().post(new InputPasswordEvent(mPassword, mType));
                        dismissAllowingStateLoss();
                    }
                }
                break;
        }
    }

    /**
     * Shows the first visible dots and hides the rest; INVISIBLE keeps their layout space, so the
     * row does not shift. Length 0 hides all six.
     */
    private void showPassword(int visible) {
        for (int i = 0; i < imgTv.length; i++) {
            if (i < visible) {
                imgTv[i].setVisibility(View.VISIBLE);
            } else {
                imgTv[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    ResetPwdFragment mResetPwdFragment;

    private void reset(boolean pwd) {
        // Both a customer code other than 0 and the tel from the server are required. pwd is true
        // when the server reported no password and false from the reset link.
        if (mCode != 0 && mTel != null) {
            mResetPwdFragment = ResetPwdFragment.newInstance(mCode, mTel, pwd);
            mResetPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            mResetPwdFragment.setCancelable(true);
            mResetPwdFragment.show(getActivity().getFragmentManager(), "ResetPwdFragment");
        }
    }
}
