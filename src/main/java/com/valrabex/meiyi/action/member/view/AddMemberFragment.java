/*
 * Shows a dialog form that either creates a member or, when given an existing member's record,
 * edits it; both cases are saved through the same addcustomer request. newInstance puts the record
 * in the arguments, and initView reads it back into memberInfo and fills the form. loadData uses
 * memberInfo to decide whether to fetch the source list and the employee list, which only a new
 * member needs. Replies come back through showContentView, which routes each one by URL.
 * submitData gathers the fields into the shared mParams map, and a successful save posts EventBus
 * events and closes the dialog.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.adapter.SalesAdapter;
import com.valrabex.meiyi.action.member.adapter.WapAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.event.MemberEditEvent;
import com.valrabex.meiyi.action.member.event.MemberListEvent;
import com.valrabex.meiyi.action.member.vo.AddMemberVo;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.member.vo.WapVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.meiyi.action.widgets.DateSelector;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.adapter.ViewHelpers;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.valrabex.mvp.view.WrapperDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the plain MvpBasePresenter for its three requests. The view fields below stay null until
 * the matching ViewBinder has run.
 */
public class AddMemberFragment extends MvpDialogFragment<MvpBasePresenter> {

    @Bind(R.id.relDismiss)
    RelativeLayout relDismiss;
    @Bind(R.id.editMemberName)
    EditText editMemberName;
    @Bind(R.id.editMemberBirthday)
    EditText editMemberBirthday;
    @Bind(R.id.editMemberPhone)
    EditText editMemberPhone;
    @Bind(R.id.editMemberPost)
    EditText editMemberPost;
    @Bind(R.id.editPromotionCode)
    EditText editPromotionCode;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.radioMan)
    RadioButton radioMan;
    @Bind(R.id.radioWoman)
    RadioButton radioWoman;
    @Bind(R.id.way_recyclerView)
    FamiliarRecyclerView wayRecyclerView;
    @Bind(R.id.sales_recyclerView)
    FamiliarRecyclerView salesRecyclerView;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_member)
    TextView tv_member;
    @Bind(R.id.lay_way)
    LinearLayout lay_way;
    @Bind(R.id.lay_sales)
    LinearLayout lay_sales;
    @Bind(R.id.ll_recommend)
    LinearLayout llRecommend;


    private WapAdapter wapAdapter;
    private List<String> mList;
    /**
     * 1 when radioMan is checked at submit, otherwise 0. This matches initView, where a stored sex
     * of 1 selects radioMan.
     */
    private int mSex;
    private String mName;
    /**
     * Taken from the birthday field's text at submit, so it holds whatever the field shows,
     * including a year prefix when one was joined in.
     */
    private String mBirthday;
    private String mPhone;
    private String mPost;
    private String mRemark;

    /**
     * Employee numbers, as strings, chosen as referrers. The same list instance is passed to
     * SalesAdapter's constructor.
     */
    private List<String> selectEmployee = new ArrayList<>();
    private List<EmployeeBean> employeeData;
    private SalesAdapter salesAdapter;
    private MemberDetailVo.BaseinfoBean memberInfo;//判断为添加或者编辑用户

    /**
     * The picked visiting source. It holds one item or none, because each tap replaces its
     * content. It stays null until a non-empty source list arrives.
     */
    private StringBuilder mSource;
    /**
     * One map reused for every request. It is created in loadData, so submitData depends on
     * loadData having run first.
     */
    private ArrayMap<String, Serializable> mParams;

    /**
     * Set only by the date picker. For an edited member it stays null until a date is picked, so
     * no birthdayyear is sent then.
     */
    private String mBirthdayyear;
    /**
     * Held from onAttach so showDatePicker can build the DateSelector.
     */
    private Activity mActivity;

    /**
     * Pass null to open the form for a new member; a non-null record opens it in edit mode. The
     * record travels in the arguments Bundle under the memberInfo key, which initView reads back.
     */
    public static AddMemberFragment newInstance(MemberDetailVo.BaseinfoBean memberInfo) {

        AddMemberFragment fragment = new AddMemberFragment();
        Bundle args = new Bundle();
        args.putSerializable("memberInfo", memberInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_add_member;
    }

    /**
     * Receives the three clicks wired in the binder. relDismiss closes without saving, and
     * dismissAllowingStateLoss does not throw if the state has already been saved.
     */
    @OnClick({R.id.relDismiss, R.id.tvSubmit, R.id.editMemberBirthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relDismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.tvSubmit:
                submitData();
                break;
            case R.id.editMemberBirthday:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Routes each reply by URL substring. A URL matching none of the three is ignored. Each cast
     * assumes the reply was parsed into the class requested for that URL in loadData or
     * submitData.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("meiyi-web/api/getsources.ed")) {
            setWapData((WapVo) dataVo);
        } else if (url.contains("meiyi-web/api/getemployeebysid.ed")) {
            setEmployeeData((GetEmployeeListVo) dataVo);
        } else if (url.contains("meiyi-web/api/addcustomer.ed")) {
            AddMemberVo addMemberVo = (AddMemberVo) dataVo;
            // The third argument is true for a new member and false for an edit. The customercode
            // comes from the server's reply.
            EventBus.getDefault().post(new MemberListEvent(addMemberVo.getCustomercode(), mPhone, memberInfo == null));
            if (memberInfo != null) {//更新会员详情时
                // Copies the values captured in submitData into memberInfo before posting, so the
                // MemberEditEvent carries the saved values.
                memberInfo.setBirthday(mBirthday);
                memberInfo.setBirthdayyear(mBirthdayyear);
                memberInfo.setCustomername(mName);
                memberInfo.setJobpost(mPost);
                memberInfo.setTel(mPhone);
                memberInfo.setSex(mSex);
                memberInfo.setRemark(mRemark);

                EventBus.getDefault().post(new MemberEditEvent(memberInfo));
            }

            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults sex to radioMan. setCancelable(false) stops the back key and outside touches
        // from closing the dialog, so within this class only relDismiss or a successful save
        // closes it.
        radioMan.setChecked(true);
        setCancelable(false);
        memberInfo = (MemberDetailVo.BaseinfoBean) getArguments().getSerializable("memberInfo");

        if (null != memberInfo) {
            editMemberName.setText(memberInfo.getCustomername());

            // Joins year and birthday only when a year exists and the birthday is under five
            // characters. For example, year 1990 with birthday 3-7 shows 1990-3-7, while a
            // five-character birthday is shown as stored.
            if (!TextUtils.isEmpty(memberInfo.getBirthdayyear()) && memberInfo.getBirthday().length() < 5) {
                editMemberBirthday.setText(String.format("%1$s-%2$s", memberInfo.getBirthdayyear(), memberInfo.getBirthday()));
            } else {
                editMemberBirthday.setText(memberInfo.getBirthday());
            }

            editMemberPhone.setText(memberInfo.getTel());
            editMemberPost.setText(memberInfo.getJobpost());
            etRemark.setText(memberInfo.getRemark());

            if (memberInfo.getSex() == 1) {
                radioMan.setChecked(true);
            } else {
                radioWoman.setChecked(true);
            }

            tv_member.setText("编辑会员");
            // The phone cannot be changed in edit mode; both focus flags are cleared so the field
            // never takes input focus.
            editMemberPhone.setFocusable(false);
            editMemberPhone.setFocusableInTouchMode(false);

            // The source and referrer sections are hidden because loadData fetches their data, and
            // submitData sends them, only for new members. The recommend row is INVISIBLE rather
            // than GONE, so it keeps its space.
            lay_way.setVisibility(View.GONE);
            lay_sales.setVisibility(View.GONE);
            llRecommend.setVisibility(View.INVISIBLE);
        } else {
            llRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Creates mParams before anything else, since submitData later clears and fills it.
        // memberInfo is assigned only in initView, so the branch below depends on initView having
        // run first.
        mParams = new ArrayMap<>();

        if (memberInfo == null) {//新增时，调用接口获取员工（销售）数据
            if (mParams.size() > 0) {
                mParams.clear();
            }

            // Both requests share these parameters: page 1 with up to 1000 rows, plus sid when the
            // application has one.
            mParams.put("page", 1);
            mParams.put("rows", 1000);
            if (MainApplication.getInstance().getSid() != null) {
                mParams.put("sid", MainApplication.getInstance().getSid());
            }
            // Employees are sent with POST and sources with GET. Each reply returns separately to
            // showContentView.
            presenter.postData("meiyi-web/api/getemployeebysid.ed", mParams, GetEmployeeListVo.class);

            presenter.getData("meiyi-web/api/getsources.ed", mParams, WapVo.class);
        }
        mList = new ArrayList<>();
    }


    /**
     * 设置途径适配器数据
     *
     * @param wapVo
     */
    private void setWapData(WapVo wapVo) {
        // Does nothing when the reply or its data is empty, which leaves mSource null; submitData
        // then reports that no source was chosen. The data is one comma-separated string, so a,b,c
        // becomes three items.
        if (null != wapVo && !TextUtilsExpand.isEmpty(wapVo.getData())) {
            mList = new ArrayList<>();

            String[] wapStr = wapVo.getData().split(",");
            for (String wap : wapStr) {
                mList.add(wap);
            }

            // A fresh mSource per reply drops any earlier choice whenever a new list arrives.
            mSource = new StringBuilder();
            wapAdapter = new WapAdapter(mList, 1);
            wapAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (view.getId() == R.id.tvContent) {
                        // Tapping the selected item clears the choice, and tapping another item
                        // replaces it. For example, with a,b,c: tapping b sets mSource to b,
                        // tapping c changes it to c, and tapping c again empties it.
                        if (view.isSelected()) {
                            mSource.setLength(0);
                            wapAdapter.setSelectPosition(10000);
                        } else {
                            if (mSource.length() > 0) {
                                mSource.setLength(0);
                            }
                            mSource.append(mList.get(position));
                            wapAdapter.setSelectPosition(position);
                        }
                        // Rebinds every row so both the old and the new selection are redrawn.
                        wapAdapter.notifyDataSetChanged();
                    }
                }
            });
            wayRecyclerView.setAdapter(wapAdapter);
        }
    }

    /**
     * 设置员工（销售）列表
     */
    private void setEmployeeData(GetEmployeeListVo getEmployeeListVo) {
        // Leaves the sales list without an adapter when the reply has no employees. Selections are
        // kept by employee number rather than by position. For example, picking employees 12 then
        // 34 leaves selectEmployee as 12 and 34, and tapping 12 again removes that string by
        // value.
        if (null != getEmployeeListVo) {
            employeeData = getEmployeeListVo.getData();
            if (employeeData != null && employeeData.size() > 0) {
                employeeData = getEmployeeListVo.getData();
                salesAdapter = new SalesAdapter(getEmployeeListVo.getData(), selectEmployee);
                salesAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        if (view.getId() == R.id.tvContent) {
                            if (view.isSelected()) {
                                selectEmployee.remove(String.valueOf(employeeData.get(position).getEmpno()));
                            } else {
                                selectEmployee.add(String.valueOf(employeeData.get(position).getEmpno()));
                            }
                            salesAdapter.notifyDataSetChanged();
                        }
                    }
                });
                salesRecyclerView.setAdapter(salesAdapter);
            }
        }
    }


    /**
     * 提交
     */
    private void submitData() {
        // Reads every field again on each tap and clears mParams, so nothing from an earlier
        // attempt or from the loadData requests is sent.
        mName = editMemberName.getText().toString();
        mBirthday = editMemberBirthday.getText().toString();
        mPhone = editMemberPhone.getText().toString();
        mPost = editMemberPost.getText().toString();
        mRemark = etRemark.getText().toString().trim();
        mSex = radioMan.isChecked() ? 1 : 0;

        if (mParams.size() > 0) {
            mParams.clear();
        }


        // Checks run in this order and stop at the first failure with a toast: name present,
        // birthday present, phone present, then phone exactly 11 characters. For example, a
        // 10-character phone gets the format message.
        if (TextUtilsExpand.isEmpty(mName)) {
            ToastUtil.showShort("会员姓名不能为空");
            return;
        } else if (TextUtilsExpand.isEmpty(mBirthday)) {
            ToastUtil.showShort("请选择会员生日");
            return;
        } else if (TextUtilsExpand.isEmpty(mPhone)) {
            ToastUtil.showShort("请填写会员手机");
            return;
        } else if (mPhone.length() != 11) {
            ToastUtil.showShort("手机号码格式不正确");
            return;
        }

        if (!TextUtilsExpand.isEmpty(mPost)) {
            mParams.put("jobpost", mPost);
        }

        // The source and referrers are checked and sent only for a new member.
        if (memberInfo == null) {
            if (null == mSource || TextUtilsExpand.isEmpty(mSource.toString())) {
                ToastUtil.showShort("请选择到店途径");
                return;
            }
            mParams.put("source", mSource);
            // Turns the list into a comma-separated string. For example, a list holding 12 and 34
            // prints as [12, 34] and becomes 12, 34; an empty list gives an empty string.
            mParams.put("referrals", selectEmployee.toString().replace("[", "").replace("]", "").trim());
        }

        // birthday is the field's text and may already include the year prefix. birthdayyear is
        // sent only when the picker set one.
        mParams.put("birthday", mBirthday);
        if (!TextUtils.isEmpty(mBirthdayyear)) {
            mParams.put("birthdayyear", mBirthdayyear);
        }

        if (!TextUtils.isEmpty(mRemark)) {
            mParams.put("remark", mRemark);
        }
        //卡号
        String customernum = etCardNum.getText().toString().trim();
        if (!TextUtils.isEmpty(customernum)) {
            mParams.put("customernum", customernum);
        }

        mParams.put("customername", mName);

        // The promotion code is sent even when empty. Job post, remark and card number are left
        // out when blank.
        mParams.put("parentrecomm", editPromotionCode.getText().toString());
        mParams.put("sex", mSex);
        mParams.put("tel", mPhone);
        mParams.put("sid", MainApplication.getInstance().getSid());

        if (memberInfo != null) {//更新会员详情时，需要添加customercode
            mParams.put("customercode", memberInfo.getCustomercode());
        }

        // The same endpoint saves both the new and the edited case; its reply is handled in
        // showContentView.
        presenter.postData("meiyi-web/api/addcustomer.ed", mParams, AddMemberVo.class);
    }

    /**
     *  日期选择器
     */
    private void showDatePicker() {
        // Builds the picker on mActivity, so it needs onAttach to have run. tv_cancel and
        // tv_confirm share this listener: only confirm copies the date, and the dialog is
        // dismissed for either button.
        new DateSelector(mActivity).addHelperAbsCallback(new WrapperDialog.HelperAbsCallback() {

            @Override
            public void help(final WrapperDialog wrapper, final Dialog dialog, ViewHelpers helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                // Confirm sets mBirthday and mBirthdayyear. The field then shows
                                // year-date when a year was picked (1990 and 3-7 give 1990-3-7),
                                // or the date alone otherwise.
                                mBirthday = ((DateSelector) wrapper).getSelectedDateV2();
                                mBirthdayyear = ((DateSelector) wrapper).getYears();

                                if (!TextUtils.isEmpty(mBirthdayyear)) {
                                    editMemberBirthday.setText(String.format("%1$s-%2$s", mBirthdayyear, mBirthday));
                                } else {
                                    editMemberBirthday.setText(String.format("%1$s", mBirthday));
                                }

                                Log.i("AddMemberFragment", "年" + ((DateSelector) wrapper).getYears() + "///" + ((DateSelector) wrapper).getSelectedDate());
                        }
                        dialog.dismiss();
                    }
                }, R.id.tv_cancel, R.id.tv_confirm);
            }
        })
                .show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the Activity that showDatePicker passes to DateSelector. This overload receives an
        // Activity rather than a Context.
        mActivity = activity;
    }
}
