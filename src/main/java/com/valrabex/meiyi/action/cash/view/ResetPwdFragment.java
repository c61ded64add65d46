/*
 * Runs the verification-code step before a payment password is set or reset. The phone field
 * starts with the number passed in. The get-code button sends that number to the send-code
 * endpoint, and a successful reply starts a sixty-second countdown that keeps the button disabled.
 * The confirm button sends phone and code to the verify endpoint; on success the dialog closes and
 * opens EditPwdFragment with the same phone, code and customer code. Requests go through the
 * presenter, whose replies arrive in showContentView keyed by URL.
 */
package com.valrabex.meiyi.action.cash.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;

/**
 * 描述：验证码、重置密码
 */
public class ResetPwdFragment extends MvpDialogFragment<MvpBasePresenter> {
    @Bind(R.id.tvPhone)
    EditText tvPhone;
    @Bind(R.id.tvCode)
    EditText tvCode;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;

    private CountDownTimer mTimer;
    private String mTel;
    /**
     * Customer code from the arguments, passed unchanged to EditPwdFragment.
     */
    private int mCustomerCode;
    private String mPhone;
    private String mCode;
    /**
     * Reused request map created in loadData, which must run before any request click. Each
     * request clears it first, so keys from the previous call ("tel" versus "number") are not sent
     * along.
     */
    private ArrayMap<String, Serializable> mParams;
    private EditPwdFragment editPwdFragment;
    /**
     * Its only effect is switching the title to "设置支付密码".
     */
    private boolean mNoSetting;

    public static ResetPwdFragment newInstance(int code,String tel,boolean noSetting) {
        ResetPwdFragment fragment = new ResetPwdFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putString("tel", tel);
        args.putBoolean("noSetting", noSetting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_reset_password;
    }

    @OnClick({R.id.imgDelete, R.id.tvGetCode, R.id.imgDismiss,R.id.tv_right,R.id.tv_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDelete:
                tvPhone.setText("");
                break;
            case R.id.tvGetCode:
                mPhone = tvPhone.getText().toString();
                if (TextUtilsExpand.isEmpty(mPhone)) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                // Checks the length only, not the digits: "1380013" (7 characters) is rejected
                // here, while any 11 characters pass.
                if (mPhone.length() != 11) {
                    ToastUtil.showShort("手机号码格式不正确");
                    return;
                }
                // The send-code call uses the key "tel", while the verify call below uses
                // "number".
                mParams.clear();
                mParams.put("tel", mPhone);
                presenter.getData("meiyi-web/api/sendverifycode.ed", mParams, BaseVo.class);
                break;
            case R.id.tv_left:
                dismiss();
                break;
            // The order of checks decides which toast appears: an empty phone is reported before a
            // bad length, and the code is checked last.
            case R.id.tv_right:
                mPhone = tvPhone.getText().toString();
                mCode = tvCode.getText().toString();
                if (TextUtilsExpand.isEmpty(mPhone)) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                if (mPhone.length() != 11) {
                    ToastUtil.showShort("手机号码格式不正确");
                    return;
                }
                if (TextUtilsExpand.isEmpty(mCode)) {
                    ToastUtil.showShort("验证码不能为空");
                    return;
                }
                mParams.clear();
                mParams.put("number", mPhone);
                mParams.put("verifycode", mCode);
                presenter.getData("meiyi-web/api/verify.ed", mParams, BaseVo.class);
                break;
            case R.id.imgDismiss:
                dismiss();
                break;
        }
    }

    /**
     * Replies are told apart by URL. The send-code reply only starts the countdown, and the verify
     * reply closes this dialog before opening the password editor.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.equals("meiyi-web/api/sendverifycode.ed")) {
            startTimer();
        }
        // editPwd passes on mPhone and mCode as last read in onClick.
        if (url.equals("meiyi-web/api/verify.ed")) {
            dismiss();
            //验证成功后弹出修改密码
           editPwd();
        }
    }

    /**
     * The timer is built once and restarted on later sends. Example: with 50000 ms left, the
     * button reads "50s后重新获取" and stays disabled; onFinish re-enables it with "重新获取".
     */
    private void startTimer() {
        if (mTimer==null){
            mTimer=new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
                    tvGetCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    tvGetCode.setText("重新获取");
                    tvGetCode.setEnabled(true);
                }
            };
            mTimer.start();
        }else {
            mTimer.start();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCustomerCode = getArguments().getInt("code");
        mTel = getArguments().getString("tel");
        mNoSetting = getArguments().getBoolean("noSetting");
        if(mNoSetting){
            mTvTitle.setText("设置支付密码");
        }
        tvPhone.setText(mTel);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mParams = new ArrayMap<>();
    }

    private void editPwd() {
        editPwdFragment = EditPwdFragment.newInstance(mPhone, mCode,mCustomerCode,0);
        editPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        editPwdFragment.setCancelable(true);
        editPwdFragment.show(getActivity().getFragmentManager(), "EditPwdFragment");
    }

    /**
     * Cancelling stops pending ticks from touching tvGetCode after the dialog is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer!=null){
            mTimer.cancel();
        }
    }
}
