/*
 * Dialog for requesting a refund of some quantity of one sold item, naming the staff who served it
 * and giving a reason. newInstance packs the item's quantity, image, name, code and order number
 * into the arguments. initView reads them back and shows them, and loadData then posts a request
 * for the employee list. Responses come back through showContentView, keyed by request URL: the
 * employee list fills a selectable list, and a successful refund submission shows a toast, calls
 * the OnBackCall and closes the dialog. onClick drives a quantity stepper held between 1 and the
 * sold quantity, and checks the employee selection and the reason before applyReturn posts the
 * refund.
 */
package com.valrabex.meiyi.action.bills.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.meiyi.action.member.adapter.EmployeeAdapter;
import com.valrabex.meiyi.action.member.adapter.SalesAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.joooonho.SelectableRoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillsDialogFragment extends MvpDialogFragment<MvpBasePresenter> {

    @Bind(R.id.imgDismiss)
    ImageView mImgDismiss;
    @Bind(R.id.img_good_img)
    SelectableRoundedImageView mImgGoodImg;
    @Bind(R.id.tv_number_text)
    TextView mTvNumberText;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.rl_goods)
    RelativeLayout mRlGoods;
    @Bind(R.id.reductionof)
    ImageView mReductionof;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.add)
    ImageView mAdd;
    @Bind(R.id.ll_renturn)
    LinearLayout mLlRenturn;
    @Bind(R.id.retrun_tv)
    TextView mRetrunTv;
    @Bind(R.id.tv_retrun_goods)
    TextView mTvRetrunGoods;
    @Bind(R.id.tv_huan_goods)
    TextView mTvHuanGoods;
    @Bind(R.id.rl_return_huan)
    RelativeLayout mRlReturnHuan;
    @Bind(R.id.tv_yuangong)
    TextView mTvYuangong;
    @Bind(R.id.retrn_goods_recyclerView)
    FamiliarRecyclerView mRetrnGoodsRecyclerView;
    @Bind(R.id.rl_employees)
    RelativeLayout mRlEmployees;
    @Bind(R.id.tv_retrun_goods_why)
    TextView mTvRetrunGoodsWhy;
    @Bind(R.id.et_retrun_goods_why)
    EditText mEtRetrunGoodsWhy;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_determine)
    TextView mTvDetermine;
    /**
     * Sold quantity from the arguments; it is the stepper's upper bound and is not changed after
     * initView.
     */
    private int number;
    private int id;
    private String imgurl;
    /**
     * Request parameters shared by getEmployee and applyReturn; each clears the map first so no
     * key from the other request is sent.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    private String piname;
    private String picode;
    private String saleorderno;
    private SalesAdapter salesAdapter;
    private OnBackCall mOnBackCall;

    @Override
    public int getViewLayout() {
        return R.layout.dialog_return_goods;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // These URLs must match the ones passed to presenter.postData below; any other URL is
        // ignored.
        if ("meiyi-web/api/getemployeebysid.ed".equals(url)) {
            setEmployeeData((GetEmployeeListVo) dataVo);
        } else if ("meiyi-web/api/addsalerefundorder.ed".equals(url)) {
            ToastUtil.showShort("退货申请成功，请等待审核。");
            if (mOnBackCall != null) {
                mOnBackCall.backcall();
            }
            // dismissAllowingStateLoss lets the dialog close even when the response arrives after
            // the host's state was saved, where dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects the bundle built by newInstance; a missing int key reads as 0 and a missing
        // string as null.
        number = getArguments().getInt("number");
        id = getArguments().getInt("id");
        imgurl = getArguments().getString("imgurl");
        piname = getArguments().getString("piname");
        picode = getArguments().getString("picode");
        saleorderno = getArguments().getString("saleorderno");
        mNumber.setText(String.valueOf(number));
        // With number 1 both stepper buttons start disabled, since 1 is neither above 1 nor below
        // number.
        setNumberStyle(number);
        ImageManager.loadBitmap(getActivity(), StringUtils.splitImageUrl(imgurl), R.drawable.default_img, mImgGoodImg);
        mTvNumber.setText(piname);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getEmployee();
    }

    private void getEmployee() {
        mParams.clear();
        mParams.put("page", 1);
        // Asks for page 1 with up to 1000 rows, so the whole employee list is expected in one
        // response; sid is added only when the application has one.
        mParams.put("rows", 1000);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getemployeebysid.ed", mParams, GetEmployeeListVo.class);
    }

    public static BillsDialogFragment newInstance(int number, int id, String imgurl,
                                                  String piname, String picode, String saleorderno) {
        BillsDialogFragment mBillsDialogFragment = new BillsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("number", number);
        args.putInt("id", id);
        args.putString("imgurl", imgurl);
        args.putString("piname", piname);
        args.putString("picode", picode);
        args.putString("saleorderno", saleorderno);
        mBillsDialogFragment.setArguments(args);
        return mBillsDialogFragment;
    }

    private EmployeeAdapter mEmployeeAdapter;
    private List<EmployeeBean> employeeData;
    /**
     * The first response creates the adapter and its click handler; later responses only swap the
     * data with setNewData. Selection flags live on the EmployeeBean items, while selectEmployee
     * holds the chosen empno values; the click handler keeps the two in step.
     */
    private void setEmployeeData(GetEmployeeListVo getEmployeeListVo) {
        if (mEmployeeAdapter == null) {
            mEmployeeAdapter = new EmployeeAdapter(getEmployeeListVo.getData());
            mRetrnGoodsRecyclerView.setAdapter(mEmployeeAdapter);
            mEmployeeAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.employee_item_layout:
                            EmployeeBean item = (EmployeeBean) mEmployeeAdapter.getItem(position);
                            if (item.isSelected()) {
                                item.setSelected(false);
                                // Wrapping the empno in an Integer makes List.remove match by
                                // value, where an int argument would remove by index. For example,
                                // with selectEmployee [12, 30], deselecting empno 12 leaves [30].
                                selectEmployee.remove(new Integer(item.getEmpno()));
                            } else {
                                item.setSelected(true);
                                selectEmployee.add(item.getEmpno());
                            }
                            // Redraws every row so the changed selection shows.
                            mEmployeeAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });

        } else {
            mEmployeeAdapter.setNewData(getEmployeeListVo.getData());
        }
    }

    /**
     * Empno values of the selected employees, in the order they were tapped; applyReturn joins
     * them in this order.
     */
    private List<Integer> selectEmployee = new ArrayList<>();
    @OnClick({R.id.add,R.id.tv_cancel, R.id.reductionof, R.id.tv_determine, R.id.imgDismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The current count is read from the label, so the label holds the chosen
                // quantity. With number 3 and the label at 3, jia becomes 4, the label stays 3 and
                // setNumberStyle(4) disables the plus button.
                int jia = Integer.parseInt(mNumber.getText().toString());
                jia++;
                if (jia <= number) {
                    mNumber.setText(String.valueOf(jia));
                }
                setNumberStyle(jia);
                break;
            case R.id.imgDismiss:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.reductionof:
                // Mirrors the plus case: with the label at 1, jian becomes 0, the label stays 1
                // and setNumberStyle(0) disables the minus button.
                int jian = Integer.parseInt(mNumber.getText().toString());
                jian--;
                if (jian > 0) {
                    mNumber.setText(String.valueOf(jian));
                }
                setNumberStyle(jian);
                break;
            case R.id.tv_determine:
                // This check ensures at least one employee is selected, which applyReturn relies
                // on to build a non-null id string.
                if(selectEmployee.size()<1){
                    ToastUtil.showShort("请选择服务员工");
                    return;
                }
                String why = TextUtilsExpand.getText(mEtRetrunGoodsWhy);
                // The reason must be at least 3 chars long, as returned by
                // TextUtilsExpand.getText.
                if (why.length() < 3) {
                    ToastUtil.showShort("退货原因不低于3个字符");
                    return;
                }
                applyReturn(why);
                break;
        }
    }

    /**
     * Posts the refund request; the reply reaches showContentView, which closes the dialog on
     * success.
     */
    private void applyReturn(String why) {
        mParams.clear();
        mParams.put("ordertype", "refund");
        mParams.put("reason",why);
        StringBuffer jishiId=null;
        // Builds a comma-separated list of the selected empno values, so [12, 30, 7] gives
        // "12,30,7". The first element creates the buffer, so no leading comma appears.
        for(int i=0;i<selectEmployee.size();i++){
            if(jishiId==null){
                jishiId = new StringBuffer();
                jishiId.append(selectEmployee.get(i));
            }else{
                jishiId.append(","+String.valueOf(selectEmployee.get(i)));
            }
        }
        mParams.put("achieemp",jishiId.toString());
        mParams.put("picode",picode);
        mParams.put("saleorderno",saleorderno);
        // The quantity sent is the label's text, that is, the value chosen with the stepper.
        mParams.put("number",TextUtilsExpand.getText(mNumber));
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/addsalerefundorder.ed",mParams);
    }

    /**
     * Enables minus only above 1 and plus only below the sold quantity, which blocks clicks that
     * would leave the range 1..number. For number 5, num 1 turns minus off and plus on, and num 5
     * turns minus on and plus off.
     */
    private void setNumberStyle(int num) {
        if (num > 1) {
            mReductionof.setEnabled(true);
        } else {
            mReductionof.setEnabled(false);
        }

        if (num < number) {
            mAdd.setEnabled(true);
        } else {
            mAdd.setEnabled(false);
        }
    }
    public void setOnBackCall(OnBackCall onBackCall){
        mOnBackCall=onBackCall;
    }
    /**
     * Run after a refund request succeeds, just before the dialog is dismissed; register it with
     * setOnBackCall.
     */
    public interface OnBackCall{
        void backcall();
    }
}
