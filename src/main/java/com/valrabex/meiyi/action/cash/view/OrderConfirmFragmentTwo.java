package com.valrabex.meiyi.action.cash.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.bills.vo.GetBillsDetailVo;
import com.valrabex.meiyi.action.cash.adapter.OrderCashAdapter;
import com.valrabex.meiyi.action.cash.adapter.OrderConfirmListAdapter;
import com.valrabex.meiyi.action.cash.bean.CashBean;
import com.valrabex.meiyi.action.cash.bean.ConsumelistBean;
import com.valrabex.meiyi.action.cash.bean.GoodJson;
import com.valrabex.meiyi.action.cash.bean.ItemRateBean;
import com.valrabex.meiyi.action.cash.bean.OrderProductBean;
import com.valrabex.meiyi.action.cash.bean.PayCardBean;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.bean.UseCardDetail;
import com.valrabex.meiyi.action.cash.event.FragmentSwitchEvent;
import com.valrabex.meiyi.action.cash.event.InputPasswordEvent;
import com.valrabex.meiyi.action.cash.event.ItemPriceEvent;
import com.valrabex.meiyi.action.cash.event.PayCardAnimationEvent;
import com.valrabex.meiyi.action.cash.event.PaySuccessEvent;
import com.valrabex.meiyi.action.cash.event.SumPriceEvent;
import com.valrabex.meiyi.action.cash.vo.CommissionGlobalSettingVo;
import com.valrabex.meiyi.action.cash.vo.GetOrderNoVo;
import com.valrabex.meiyi.action.cash.vo.OrderStatusVo;
import com.valrabex.meiyi.action.cash.vo.RequestOrderDataVo;
import com.valrabex.meiyi.action.member.adapter.EmployeeAdapter;
import com.valrabex.meiyi.action.member.adapter.SalesStaffAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.event.SelectedEmployeeEvent;
import com.valrabex.meiyi.action.member.view.EmployeeSelectFragment;
import com.valrabex.meiyi.action.member.view.RechargeTwoFragment;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.member.vo.PrintTicketVo;
import com.valrabex.meiyi.action.print.PrintTicket;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.SaveImage;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.meiyi.action.widgets.CustomDialog;
import com.valrabex.meiyi.action.widgets.DrawableTextView;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.adapter.ViewHelpers;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.mvp.view.WrapperDialog;
import com.kyanogen.signatureview.SignatureView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Results never return to the caller; the presenter hands each one to showContentView,
 * onUploadSuccess or onError, which pick a branch by comparing the request URL, so a new request
 * needs a branch there with the identical URL string.
 */
public class OrderConfirmFragmentTwo extends MvpFragment<MvpBasePresenter> {

    /**
     * Header and list for sales staff; showContentView shows both only when the commission
     * setting's empObject is exactly "all" and hides them otherwise.
     */
    @Bind(R.id.ll_sales_staff)
    LinearLayout mLLSalesStaff;
    /**
     * 项目店员
     */
    @Bind(R.id.EmployeeRecyclerView)
    FamiliarRecyclerView mEmployeeRecyclerView;

    /**
     * 销售店员
     */
    @Bind(R.id.SalesStaffRecyclerView)
    FamiliarRecyclerView SalesStaffRecyclerView;
    private SalesStaffAdapter mSalesStaffAdapter;
    /**
     * Filled with clones of the employee list, so a sales tile's selected flag and the matching
     * technician tile's flag change independently even for the same person.
     */
    private List<EmployeeBean> mSalesStaffList;
    private EmployeeAdapter mEmployeeAdapter;
    /**
     * Technician tiles as returned by getemployeebysid; setEmployeeData appends a blank
     * EmployeeBean whose empno is 0, and a tap on that trailing tile opens EmployeeSelectFragment
     * instead of toggling a person.
     */
    private List<EmployeeBean> mEmployeeBeanList;
    /**
     * Latest answer from calcsaleorderprice or createsaleorderfrompad; it stays null until the
     * first price calculation returns, which is why the amount button and showSumPrice do nothing
     * before then.
     */
    private RequestOrderDataVo mRequestOrderDataVo;
    /**
     * Starts as the products passed to newInstance, then each price response swaps in the server's
     * detailedlist, so positions used by the line adapter and mSelectPriceIndex refer to the
     * server's order of lines.
     */
    private List<OrderProductBean> mOrderProductBeenList = new ArrayList<>();
    private OrderConfirmListAdapter mOrderConfirmListAdapter;
    private EmployeeSelectFragment mEmployeeSelectFragment;
    /**
     * Coupons offered by the last price response; the coupon sheet's adapter and click handler
     * index into this list.
     */
    private List<CashBean> mCashList;
    /**
     * Instance codes of the coupons the user toggled on; sent as selectedcoupon only while
     * non-empty, and a second tap on the same coupon removes its code again.
     */
    private List<String> mSelectCash;
    private OrderCashAdapter mOrderCashAdapter;

    // 是否商品的支持销售店员
    private boolean empObject;
    //订单号
    private String orderNo;

    /**
     * Answer of createsaleorderno; besides the order number it carries the pay-password flag that
     * the wallet branch of the settlement callback reads.
     */
    private GetOrderNoVo getOrderNoVo;
    /**
     * One request map shared by almost every call; each builder clears it before filling, so keys
     * from the previous request are gone, and the polling runnable rebuilds it the same way.
     * verifyPassword uses its own map instead.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    /**
     * 0 means no member: packageParams then omits customercode and card consumption, the wallet
     * branch pays nothing, and PaySuccessEvent reports a non-member sale.
     */
    private int memberId;
    /**
     * Sent unchanged as birthdaydiscount in every order payload.
     */
    private int userDiscount;
    // 支付方式
    private String mPayType = null;
    /**
     * 储值卡信息
     */
    Map<String, UseCardDetail> chooseCard;
    // 储值卡弹出框
    private MaterialDialog storedValueCardDialog;
    /**
     * 拥有的金额
     */
    private double totalBalance;

    /**
     * Technicians per line: product code to a map from empno to the tile object itself, so
     * flipping a tile's flag also changes the object held here.
     */
    Map<String, Map<Integer, EmployeeBean>> chooseEmployee = new HashMap<>();
    /**
     * Same structure for sales staff, holding the cloned beans from mSalesStaffList.
     */
    Map<String, Map<Integer, EmployeeBean>> chooseSalesStaff = new HashMap<>();
    /**
     * Change and paid amounts reported by SettlementFragment; both stay 0 on the path where the
     * order needs no settlement, and the ticket only receives them when mPayAmount is non-zero.
     */
    private double mBackAmount;
    private double mPayAmount;
    /**
     * Tip dialog built when createsaleorderfrompad fails with state -8.
     */
    private MaterialDialog dialog;
    /**
     * Built anew for each card animation; mCurrentPosition is a reused two-element buffer that
     * getPosTan fills with x and y on every frame.
     */
    private PathMeasure mPathMeasure;
    private float[] mCurrentPosition = new float[2];
    @Bind(R.id.rl)
    RelativeLayout mRl;
    /**
     * Coupon sheet, built once in showSpec and kept; its four text views copy the header texts of
     * the main screen.
     */
    private MaterialDialog couponDialog;
    private TextView tvCouponCount, tvOrderTotal;
    private FamiliarRecyclerView cardRecyclerView;
    private TextView tvDiscount, tvRealAmount;
    @Bind(R.id.et_remark)
    EditText etRemark;
    /**
     * Whole-order amount typed in SumPriceFragment; null means not edited. It goes with every
     * later payload until a coupon toggle resets it to null.
     */
    private String editactualmoney;
    @Bind(R.id.recyclerView)
    FamiliarRecyclerView mRecyclerView;
    @Bind(R.id.tvCradType)
    TextView mTvCradType;

    /**
     * Passed through to RechargeTwoFragment when the balance is too low.
     */
    private int doublePoint;
    /**
     * Product codes whose price dialog returned technician or sales-staff rates; entries are only
     * appended, so a code can appear more than once.
     */
    private List<String> itemPriceIndexList;
    private List<String> itemSalesIndexList;

    @Bind(R.id.rlClose)
    RelativeLayout mRlClose;
    @Bind(R.id.tvAmount)
    TextView mTvAmount;
    @Bind(R.id.tvOrderTotal)
    TextView mTvOrderTotal;
    @Bind(R.id.tvFavorable)
    TextView mTvFavorable;
    @Bind(R.id.tvCouponCount)
    TextView mTvCouponCount;
    @Bind(R.id.lyAmount)
    RelativeLayout mLyAmount;
    /**
     * Success and balance-failure dialogs; the success dialog must exist before a ticket result
     * arrives, because both ticket branches dismiss it.
     */
    private MaterialDialog mSuccessMaterialDialog;
    private MaterialDialog mFailureMaterialDialog;
    @Bind(R.id.tvDiscount)
    TextView mTvDiscount;
    @Bind(R.id.tvRealAmount)
    TextView mTvRealAmount;
    @Bind(R.id.rlHeader)
    RelativeLayout mRlHeader;
    @Bind(R.id.cbOrder)
    DrawableTextView mCbOrder;

    /**
     * Counts status polls after a payment request ends in state -9; goConfirmOrder creates an
     * order only while it is 0 and shows the timeout prompt when it is exactly 5.
     */
    private int queryTimes;

    /**
     * Signature pad inside the current signature dialog; replaced each time that dialog is built.
     */
    private SignatureView mSignatureView;
    /**
     * Created on the first not-yet-paid status answer and reused for every later 3-second poll,
     * including the one scheduled by the timeout prompt's wait button.
     */
    private Runnable stateRunnable;

    /**
     * Adapter position of the line whose price dialog is open; every part of the ItemPriceEvent
     * handler applies to this index of mOrderProductBeenList.
     */
    private int mSelectPriceIndex;
    /**
     * Payment type used only to pick the label in the non-member success dialog.
     */
    private String paymentType;
    /**
     * Password typed in the verify dialog; once non-empty it goes into every later order payload
     * as editPriceToken.
     */
    private String editPriceToken;
    private MaterialDialog mSignatureMaterialDialog;
    /**
     * Request code for the QR scanner; onActivityResult only acts on results carrying it.
     */
    public static final int SCAN_CODE = 1;
    /**
     * Type codes given to EmployeeSelectFragment and returned in SelectedEmployeeEvent: 0 adds to
     * the technician list, 1 to the sales-staff list.
     */
    public static final int SALESSTAFF_INDEX = 1;
    public static final int EMPLOYEE_INDEX = 0;



    /**
     * The list is cast to Serializable when stored, so it must be a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException here.
     */
    public static OrderConfirmFragmentTwo newInstance(List<ProductBean> productBeanList, int memberId,
                                                   int userDiscount, int doublePoint) {
        Bundle args = new Bundle();
        args.putSerializable("goods", (Serializable) productBeanList);
        args.putInt("member", memberId);
        args.putInt("userDiscount", userDiscount);
        args.putInt("doublePoint", doublePoint);
        OrderConfirmFragmentTwo fragment = new OrderConfirmFragmentTwo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_order_confirm;
    }

    /**
     * Rebuilds the order lines from the arguments, reads the member, discount and double-point
     * values, then selects every line through the select-all control before the first price
     * request is made.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        mCashList = new ArrayList<>();
        mSelectCash = new ArrayList<>();
        List<ProductBean> goods = (List<ProductBean>) arguments.getSerializable("goods");
        mOrderProductBeenList.clear();
        for (int i = 0; i < goods.size(); i++) {
            ProductBean productBean = goods.get(i);
            // Lines with card type "stored" and a non-zero vipcode keep both values, because
            // packageParams only emits stored-card usage for such lines; others drop them.
            // Example: vipcode 0 with type "stored" takes the plain constructor.
            if (!TextUtils.isEmpty(productBean.cardType) && productBean.cardType.equals("stored") && productBean.vipcode!=0) {
                mOrderProductBeenList.add(
                        new OrderProductBean(productBean.getId(), productBean.getQty(), productBean.itemType, productBean.getConsumelist(),productBean.vipcode,productBean.cardType));
            }else{
                mOrderProductBeenList.add(
                        new OrderProductBean(productBean.getId(), productBean.getQty(), productBean.getItemtype(), productBean.getConsumelist()));
            }
        }
        memberId = arguments.getInt("member");
        userDiscount = arguments.getInt("userDiscount");
        doublePoint = arguments.getInt("doublePoint");
        // Fires the cbOrder branch of onClick; when the view starts unselected that puts every
        // product code into the adapter's shared picode list, so staff tapped afterwards apply to
        // all lines. No line adapter exists yet, so only the list and line flags change.
        mCbOrder.performClick();
        itemPriceIndexList = new ArrayList<>();
        itemSalesIndexList = new ArrayList<>();
    }

    /**
     * Starts the first three requests; their answers can reach showContentView in any order, and
     * only the order-number answer triggers the first price calculation.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Card choices are seeded only when no map exists yet, from each line's consumelist:
        // product code to a UseCardDetail holding the quantity and, when there is a consumelist,
        // its cards keyed by vipcodeorvipitemid. Two cards with the same id keep the later one.
        if (chooseCard == null) {
            chooseCard = new HashMap<>();
            for (int i = 0; i < mOrderProductBeenList.size(); i++) {
                if (mOrderProductBeenList.get(i).getConsumelist() != null) {
                    Map<Integer, PayCardBean> cards = new HashMap<>();
                    for (int j = 0; j < mOrderProductBeenList.get(i).getConsumelist().size(); j++) {
                        cards.put(mOrderProductBeenList.get(i).getConsumelist().get(j).getVipcodeorvipitemid(),
                                mOrderProductBeenList.get(i).getConsumelist().get(j));
                    }
                    chooseCard.put(mOrderProductBeenList.get(i).getPicode(),
                            new UseCardDetail(mOrderProductBeenList.get(i).getNumber(), cards));
                } else {
                    chooseCard.put(mOrderProductBeenList.get(i).getPicode(),
                            new UseCardDetail(mOrderProductBeenList.get(i).getNumber()));
                }
            }
        }
        // 获取提成全局设置
        getCommissionGlobalSetting();

        // 获取订单号
        getOrderNo();

        getEmployee();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Each employee is cloned into the sales list so selection state in the two tile lists
        // stays separate; the tiles are then rebuilt.
        if ("meiyi-web/api/getemployeebysid.ed".equals(url)) {
            mEmployeeBeanList = ((GetEmployeeListVo) dataVo).getData();
            mSalesStaffList = new ArrayList<>();
            for (int i = 0; i < mEmployeeBeanList.size(); i++) {
                mSalesStaffList.add((EmployeeBean) mEmployeeBeanList.get(i).clone());
            }
            setEmployeeData();
        } else if ("meiyi-web/api/getCommissionGlobalSetting.ed".equals(url)) {
            CommissionGlobalSettingVo commissionGlobalSettingVo = (CommissionGlobalSettingVo) dataVo;
            // Only the exact value "all" turns sales staff on; any other value hides the
            // sales-staff header and list.
            empObject = commissionGlobalSettingVo.empObject.equals("all");
            mLLSalesStaff.setVisibility(empObject ? View.VISIBLE : View.GONE);
            SalesStaffRecyclerView.setVisibility(empObject ? View.VISIBLE : View.GONE);
        } else if ("meiyi-web/api/createsaleorderno.ed".equals(url)) {
            // packageParams needs the order number, so the first price request is sent only from
            // here.
            getOrderNoVo = (GetOrderNoVo) dataVo;
            orderNo = getOrderNoVo.getOrderno();
            requestData();
        } else if ("meiyi-web/api/calcsaleorderprice.ed".equals(url)) {
            mRequestOrderDataVo = (RequestOrderDataVo) dataVo;
            // Copies vipcode and item type from the local line with the same product code onto
            // each returned line and marks it "stored". Lines whose vipcode is 0 still produce no
            // stored-card usage later, since packageParams also checks vipcode.
            for (int i = 0; i < mRequestOrderDataVo.getDetailedlist().size(); i++) {
                for (int j = 0; j < mOrderProductBeenList.size(); j++) {
                    if (mRequestOrderDataVo.getDetailedlist().get(i).getPicode().equals(mOrderProductBeenList.get(j).getPicode())) {
                        mRequestOrderDataVo.getDetailedlist().get(i).cardType = "stored";
                        mRequestOrderDataVo.getDetailedlist().get(i).vipcode = mOrderProductBeenList.get(j).vipcode;
                        mRequestOrderDataVo.getDetailedlist().get(i).setItemtype(mOrderProductBeenList.get(j).getItemtype());
                    }
                }
            }

            // From here the adapter and all index-based handlers work on the server's list; the
            // initial local list is discarded.
            mOrderProductBeenList = mRequestOrderDataVo.getDetailedlist();

            mCashList = mRequestOrderDataVo.getCouponlist();
            setGoodsData();
        } else if ("meiyi-web/api/createsaleorderfrompad.ed".equals(url)) {
            mRequestOrderDataVo = (RequestOrderDataVo) dataVo;
            // State 4 skips the settlement dialog and goes straight to the signature step with the
            // order's actual amount and zero change, using the member layout of the success
            // dialog; any other state opens SettlementFragment.
            if (mRequestOrderDataVo.getOrderstate() == 4) {
                showSignatureDialog(true, mRequestOrderDataVo.getActualmoney(), 0);
            } else {
                showCollectFeeDialog();
            }

        } else if ("meiyi-web/api/saleorderpayment.ed".equals(url)) {
            // Payment accepted: ask for a signature using the amounts the settlement dialog
            // reported.
            showSignatureDialog(false, mPayAmount, mBackAmount);

        } else if ("meiyi-web/api/getSmallticket.ed".equals(url)) {
            PrintTicketVo printTicketVo = (PrintTicketVo) dataVo;
            PrintTicket printTicket = printTicketVo.getData();
            // mPayAmount is 0 on the state-4 path, so the ticket then keeps its own amounts.
            if (mPayAmount != 0) {
                printTicket.setPayAmount(mPayAmount);
                printTicket.setBackAmount(mBackAmount);
            }
            // The ticket object is posted for whichever subscriber prints it, the sale is
            // announced as successful, and the screen closes.
            EventBus.getDefault().post(printTicket);
            EventBus.getDefault().post(new PaySuccessEvent(true, memberId != 0));
            mSuccessMaterialDialog.dismiss();
            getActivity().onBackPressed();
        } else if ("meiyi-web/api/queryorderstate.ed".equals(url)) {
            // Polling: "pay" ends it with the signature dialog; anything else schedules another
            // query after 3 seconds until the counter passes 5. Trace: the first query comes from
            // onError with the counter at 0, the runnable raises it to 1 through 6 before each
            // repeat, and the answer seen at 6 shows the timeout prompt, so seven queries in about
            // 18 seconds.
            if ("pay".equals(((OrderStatusVo) dataVo).getOrderstate())) {
                showSignatureDialog(false, mPayAmount, mBackAmount);
            } else {
                if (stateRunnable == null) {
                    stateRunnable = new Runnable() {
                        @Override
                        public void run() {
                            queryTimes++;
                            // The presenter check skips the query when it is already gone.
                            if (presenter != null) {
                                mParams.clear();
                                mParams.put("orderno", orderNo);
                                mParams.put("sid", MainApplication.getInstance().getSid());
                                presenter.getData("meiyi-web/api/queryorderstate.ed", mParams, OrderStatusVo.class);
                            }
                        }
                    };
                }

                if (queryTimes <= 5) {
                    getView().postDelayed(stateRunnable, 3 * 1000);
                } else {
                    showPaymentTimeoutDialog();
                }
            }
        } else if (url.contains("meiyi-web/api/verifyEditPriceToken.ed")) {
            // Matched with contains rather than equals; success means the typed token was
            // accepted, and the order is created with it since packageParams reads the field.
            goConfirmOrder();
        }

    }

    @Override
    public void onUploadSuccess(String url, BaseVo dataVo) {
        // A successful signature upload needs no further action.
        if ("meiyi-web/api/uploadsign.ed".equals(url)) {
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        super.onError(responseInfo);
        // State -9 on payment starts status polling for the same order number and resets the poll
        // counter.
        if ("meiyi-web/api/saleorderpayment.ed".equals(responseInfo.getUrl()) && responseInfo.getState() == -9) {
            mParams.clear();
            mParams.put("orderno", orderNo);
            mParams.put("sid", MainApplication.getInstance().getSid());
            presenter.getData("meiyi-web/api/queryorderstate.ed", mParams, OrderStatusVo.class);
            queryTimes = 0;
        } else if ("meiyi-web/api/getSmallticket.ed".equals(responseInfo.getUrl())) {
            // A failed ticket request still completes the sale: the success event is posted and
            // the screen closes without printing.
            EventBus.getDefault().post(new PaySuccessEvent(true, memberId != 0));
            mSuccessMaterialDialog.dismiss();
            getActivity().onBackPressed();
        } else if ("meiyi-web/api/uploadsign.ed".equals(responseInfo.getUrl())) {
            ToastUtil.showShort("上传签名失败");
        } else if ("meiyi-web/api/createsaleorderfrompad.ed".equals(responseInfo.getUrl()) && responseInfo.getState() == -8) {
            // State -8 when creating the order shows a tip dialog; all three of its controls only
            // dismiss it, so the user stays on this screen.
            dialog = new MaterialDialog.Builder(getContext()).customView(R.layout.activity_out_of_stock_tip_dialog, false).build();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ButterKnife.findById(dialog, R.id.relDismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ButterKnife.findById(dialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ButterKnife.findById(dialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Click routing for the header and footer controls.
     */
    @OnClick({R.id.tvCouponCount, R.id.ivUpdate, R.id.rlClose, R.id.lyAmount, R.id.cbOrder, R.id.tvDiscounts})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCouponCount:
                showSpec();
                break;
            case R.id.ivUpdate:
                showSumPrice();
                break;
            case R.id.rlClose:
                getActivity().onBackPressed();
                break;
            case R.id.lyAmount:
                // Taps are ignored until a price response exists; when the server demands an
                // edit-price token the password dialog comes first, and its success leads to
                // goConfirmOrder.
                if (mRequestOrderDataVo != null) {
                    if (mRequestOrderDataVo.needEditPriceToken) {
                        showVerifyDialog();

                    } else {
                        goConfirmOrder();
                    }

                }
                break;
            case R.id.cbOrder:
                // Toggles select-all. Clearing empties the shared picode list, so tile taps stop
                // changing any line until lines are checked again; selecting refills it with every
                // current product code and marks each line selected.
                if (mCbOrder.isSelected()) {
                    mCbOrder.setSelected(false);
                    // picode is a static list on OrderConfirmListAdapter shared with the row
                    // checkboxes, so this fragment and the adapter both read and change it.
                    OrderConfirmListAdapter.picode.clear();
                    if (mOrderConfirmListAdapter != null) {
                        mOrderConfirmListAdapter.notifyDataSetChanged();
                    }
                    setEmployeeData();
                } else {
                    mCbOrder.setSelected(true);
                    OrderConfirmListAdapter.picode.clear();
                    for (int i = 0; i < mOrderProductBeenList.size(); i++) {
                        OrderConfirmListAdapter.picode.add(mOrderProductBeenList.get(i).getPicode());
                        mOrderProductBeenList.get(i).setSelect(true);
                    }
                    if (mOrderConfirmListAdapter != null) {
                        mOrderConfirmListAdapter.notifyDataSetChanged();
                    }
                    setEmployeeData();
                }
                break;
            case R.id.tvDiscounts:
                storedValueCard();
                break;
        }
    }

    /**
     * Order creation depends on the poll counter: 5 shows the timeout prompt, 0 creates the order,
     * and any other value does nothing. After a timeout the counter sits at 6 until the prompt's
     * wait or close button resets it to 0.
     */
    private void goConfirmOrder() {
        if (queryTimes == 5) {
            showPaymentTimeoutDialog();
        } else if (isChooseEmployee() && queryTimes == 0) {
            generateOrder();
        }
    }

    /**
     * Flies a copy of the tapped card image to the card-type label.
     */
    @Subscribe
    public void onEvent(PayCardAnimationEvent e) {
        addCart(e.getView());
    }

    /**
     * 获取订单号
     */
    private void getOrderNo() {
        // sid is only added when present; the answer stores the order number and starts pricing.
        mParams.clear();
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }

        presenter.getData("meiyi-web/api/createsaleorderno.ed", mParams, GetOrderNoVo.class);
    }

    /**
     * Fetches page 1 with up to 1000 rows in one request, so at most 1000 employees become tiles.
     */
    private void getEmployee() {
        mParams.clear();
        mParams.put("page", 1);
        mParams.put("rows", 1000);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getemployeebysid.ed", mParams, GetEmployeeListVo.class);
    }

    /**
     * Unlike the other builders it puts sid even when it is null.
     */
    private void getCommissionGlobalSetting() {
        mParams.clear();
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/getCommissionGlobalSetting.ed", mParams, CommissionGlobalSettingVo.class);
    }

    /**
     * The answer posts the ticket and closes the screen; a failed request closes it too.
     */
    private void getPrintData() {
        mParams.clear();
        mParams.put("orderno", orderNo);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getSmallticket.ed", mParams, PrintTicketVo.class);
    }

    /**
     * 生成订单
     */
    private void generateOrder() {
        // Same payload as requestData, but sent to createsaleorderfrompad, whose answer decides
        // between the signature step and the settlement dialog.
        mParams.clear();
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        packageParams(mParams);
        presenter.postData("meiyi-web/api/createsaleorderfrompad.ed", mParams, RequestOrderDataVo.class);
    }

    /**
     * 设置员工数据
     */
    private void setEmployeeData() {
        // Rebuilds both tile lists and, on first use, their adapters and tap handlers, then makes
        // sure each list ends with a blank placeholder tile.
        List<Integer> selectEmployee = new ArrayList<>();
        if (OrderConfirmListAdapter.picode != null) {
            Map<Integer, Integer> num = new ArrayMap<>();
            for (int i = 0; i < OrderConfirmListAdapter.picode.size(); i++) {
                Map<Integer, EmployeeBean> item = chooseEmployee.get(OrderConfirmListAdapter.picode.get(i));
                if (item != null) {
                    for (Integer no : item.keySet()) {
                        if (num.containsKey(no)) {
                            num.put(no, num.get(no) + 1);
                        } else {
                            num.put(no, 1);
                        }
                    }
                }
            }
            for (Integer index : num.keySet()) {
                if (num.get(index) == OrderConfirmListAdapter.picode.size()) {
                    selectEmployee.add(index);
                }
            }
        }

        // The adapter and its tap handler are created once; later calls only hand the same list
        // back to it.
        if (mEmployeeAdapter == null) {
            mEmployeeAdapter = new EmployeeAdapter(mEmployeeBeanList);
            mEmployeeRecyclerView.setAdapter(mEmployeeAdapter);
            mEmployeeAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.employee_item_layout:
                            EmployeeBean employeeBean = mEmployeeBeanList.get(position);
                            // The placeholder tile (empno 0) opens the selection dialog instead of
                            // being toggled.
                            if (employeeBean.getEmpno() == 0) {
                                showEmployeeSelectDialog(EMPLOYEE_INDEX);
                            } else {

                                // A tap changes nothing while no line is checked. Otherwise it
                                // flips the tile and adds or removes that employee for every
                                // checked line. Example: lines A and B checked, tapping employee 7
                                // gives A→{7} and B→{7}; tapping again removes 7 from both.
                                if (OrderConfirmListAdapter.picode.size() > 0) {
                                    if (employeeBean.isSelected()) {
                                        employeeBean.setSelected(false);
                                        for (int i = 0; i < OrderConfirmListAdapter.picode.size(); i++) {
                                            Map<Integer, EmployeeBean> item = chooseEmployee.get(OrderConfirmListAdapter
                                                    .picode.get(i));
                                            if (item != null) {
                                                item.remove(employeeBean.getEmpno());
                                            }
                                        }
                                    } else {
                                        employeeBean.setSelected(true);
                                        for (int i = 0; i < OrderConfirmListAdapter.picode.size(); i++) {
                                            String key = OrderConfirmListAdapter.picode.get(i);
                                            Map<Integer, EmployeeBean> item = chooseEmployee.get(key);
                                            // A line's map is created when its first employee is
                                            // added.
                                            if (item == null) {
                                                item = new ArrayMap<>();
                                            }
                                            item.put(employeeBean.getEmpno(), employeeBean);
                                            chooseEmployee.put(key, item);
                                        }
                                    }
                                }
                                baseQuickAdapter.notifyDataSetChanged();
                                if (mOrderConfirmListAdapter != null) {
                                    mOrderConfirmListAdapter.setChooseEmployee(chooseEmployee);
                                }
                                // Every tap recalculates the price, and that answer rebuilds the
                                // line adapter.
                                requestData();
                            }
                            break;
                    }
                }
            });
        } else {
            mEmployeeAdapter.setNewData(mEmployeeBeanList);
        }
        // Appends the blank placeholder only when the last entry is a real employee, so repeated
        // calls keep exactly one at the end.
        if (mEmployeeBeanList != null) {
            EmployeeBean employeeBean = mEmployeeBeanList.get(mEmployeeBeanList.size() - 1);
            if (employeeBean.getEmpno() != 0) {
                mEmployeeBeanList.add(new EmployeeBean());
            }
        }

        /**
         * 设置销售店员
         */
        List<Integer> SalesStaff = new ArrayList<>();
        if (OrderConfirmListAdapter.picode != null) {
            Map<Integer, Integer> num = new ArrayMap<>();
            for (int i = 0; i < OrderConfirmListAdapter.picode.size(); i++) {
                Map<Integer, EmployeeBean> item = chooseSalesStaff.get(OrderConfirmListAdapter.picode.get(i));
                if (item != null) {
                    for (Integer no : item.keySet()) {
                        if (num.containsKey(no)) {
                            num.put(no, num.get(no) + 1);
                        } else {
                            num.put(no, 1);
                        }
                    }
                }
            }
            for (Integer index : num.keySet()) {
                if (num.get(index) == OrderConfirmListAdapter.picode.size()) {
                    SalesStaff.add(index);
                }
            }
        }

        // Sales-staff tiles follow the technician logic but fill chooseSalesStaff and use the
        // cloned beans.
        if (mSalesStaffAdapter == null) {
            mSalesStaffAdapter = new SalesStaffAdapter(mSalesStaffList);
            SalesStaffRecyclerView.setAdapter(mSalesStaffAdapter);
            mSalesStaffAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.employee_item_layout:
                            EmployeeBean employeeBean = mSalesStaffList.get(position);
                            if (employeeBean.getEmpno() == 0) {
                                showEmployeeSelectDialog(SALESSTAFF_INDEX);
                            } else {
                                if (OrderConfirmListAdapter.picode.size() > 0) {
                                    if (employeeBean.isSelected()) {
                                        employeeBean.setSelected(false);
                                        for (int i = 0; i < OrderConfirmListAdapter.picode.size(); i++) {
                                            Map<Integer, EmployeeBean> item = chooseSalesStaff.get(OrderConfirmListAdapter
                                                    .picode.get(i));
                                            if (item != null) {
                                                item.remove(employeeBean.getEmpno());
                                            }
                                        }
                                    } else {
                                        employeeBean.setSelected(true);
                                        for (int i = 0; i < OrderConfirmListAdapter.picode.size(); i++) {
                                            String key = OrderConfirmListAdapter.picode.get(i);
                                            Map<Integer, EmployeeBean> item = chooseSalesStaff.get(key);
                                            if (item == null) {
                                                item = new ArrayMap<>();
                                            }
                                            item.put(employeeBean.getEmpno(), employeeBean);
                                            chooseSalesStaff.put(key, item);
                                        }
                                    }
                                }
                                baseQuickAdapter.notifyDataSetChanged();
                                if (mOrderConfirmListAdapter != null) {
                                    mOrderConfirmListAdapter.setChooseSalesStaff(chooseSalesStaff);
                                }
                                requestData();
                            }
                            break;
                    }
                }
            });
        } else {
            mSalesStaffAdapter.setNewData(mSalesStaffList);
        }
        if (mSalesStaffList != null) {
            // An empty sales list gets no placeholder and the method ends here.
            if(mSalesStaffList.size() == 0)return;
            EmployeeBean employeeBean = mSalesStaffList.get(mSalesStaffList.size() - 1);
            if (employeeBean.getEmpno() != 0) {
                mSalesStaffList.add(new EmployeeBean());
            }
        }

    }

    /**
     * 进入员工选择界面
     * <p>
     * 0-技师  1-销售店员
     *
     * @param type
     */
    private void showEmployeeSelectDialog(int type) {
        // Opens the employee picker as a non-cancelable dialog; its choice comes back as
        // SelectedEmployeeEvent carrying the same type.
        mEmployeeSelectFragment = EmployeeSelectFragment.newInstance(type);
        mEmployeeSelectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mEmployeeSelectFragment.setCancelable(false);
        mEmployeeSelectFragment.show(getActivity().getFragmentManager(), "employeeSelect");
    }

    /**
     * 设置商品数据
     */
    private void setGoodsData() {
        // Fills the header from the latest price response, then rebuilds the line adapter with the
        // current lists and staff maps.
        mTvAmount.setText("￥" + DoubleUtil.decimalToString(mRequestOrderDataVo.getActualmoney()));

        mTvFavorable.setText("（共优惠￥" + DoubleUtil.decimalToString(mRequestOrderDataVo.getPriceMap().getFinalDiscount()) + "）");

        double orderTotal = 0;
        for (OrderProductBean order : mOrderProductBeenList) {
            orderTotal += order.getActualmoney();
        }
        // Number of coupons in the response, coloured through an HTML font tag.
        mTvCouponCount.setText(Html.fromHtml("可用劵<font color=\"#E99235\">" + mRequestOrderDataVo.getCouponlist().size() + "</font>张"));
        mTvOrderTotal.setText(String.format("订单原价：%s", DoubleUtil.decimalToString(mRequestOrderDataVo.getPriceMap().getOriginalAmount())));
        GetBillsDetailVo.PriceMapBean priceMap = mRequestOrderDataVo.getPriceMap();
        // Formats the stored-card deduction to two decimals; e.g. storedcardusemoney 12.5 gives
        // "(折扣卡抵扣￥12.50)", appended to the discount line in both cases below.
        String discountCard = String.format("%1$s%2$.2f%3$s", "(折扣卡抵扣￥", mRequestOrderDataVo.storedcardusemoney, ")");
        // Equal left and right values give plain text; otherwise "left(right)" is shown with the
        // bracket part struck through, e.g. left 10 and right 15 show "优惠金额：￥10(15)" with "(15)"
        // crossed out.
        if (priceMap.getLeftDiscount() == priceMap.getRightDiscount()) {
            mTvDiscount.setText(String.format("优惠金额：￥%s", priceMap.getLeftDiscount()) + discountCard);
        } else {
            setDiscountString(String.format("优惠金额：￥%s(%s)", priceMap.getLeftDiscount(), priceMap.getRightDiscount()), mTvDiscount);
            mTvDiscount.append(discountCard);
        }

        // Different values get the struck-through bracket plus a coloured, enlarged left amount
        // through setRealString.
        if (priceMap.getLeftActualAmount() == priceMap.getRightActualAmount()) {
            mTvRealAmount.setText(String.format("实付金额：￥%s", priceMap.getLeftActualAmount()));
        } else {
            setRealString(String.format("实付金额：￥%s(%s)", priceMap.getLeftActualAmount(), priceMap.getRightActualAmount()), mTvRealAmount);
        }
        // A new adapter is built on every price response; its callbacks keep the select-all
        // control, tiles and price dialog in step with the rows.
        mOrderConfirmListAdapter =
                new OrderConfirmListAdapter(mOrderProductBeenList, chooseEmployee, chooseSalesStaff, new OrderConfirmListAdapter.OnSelectItem() {
                    // A row checkbox change is mirrored into the select-all control; when
                    // everything is checked all lines are flagged selected, and the tiles are
                    // rebuilt either way.
                    @Override
                    public void onCheckBoxChange(boolean isCheck) {
                        mCbOrder.setSelected(isCheck);
                        if (isCheck) {
                            for (OrderProductBean orderProduce : mOrderConfirmListAdapter.getData()) {
                                orderProduce.setSelect(isCheck);
                            }
                        }
                        setEmployeeData();
                    }

                    // Opens the per-line price dialog for this position, passing comma-joined
                    // technician and sales-staff names, their current rates, the original amount
                    // and the pay type. At least one chosen person is required; otherwise only a
                    // toast appears. The answer returns as ItemPriceEvent.
                    @Override
                    public void onDelectBoxChange(int index) {
                        mSelectPriceIndex = index;
                        OrderProductBean productBean = mOrderConfirmListAdapter.getItem(index);
                        Map<Integer, EmployeeBean> technicianArr = chooseEmployee.get(productBean.getPicode());
                        Map<Integer, EmployeeBean> SalesStaffArr = chooseSalesStaff.get(productBean.getPicode());
                        StringBuffer technicianArrname = null;
                        StringBuffer SalesStaffName = null;
                        if ((technicianArr == null || technicianArr.size() == 0) && (SalesStaffArr == null || SalesStaffArr.size() == 0)) {
                            ToastUtil.showShort("没有选中技师或销售员工无法修改");
                        } else {
                            if (technicianArr != null && technicianArr.size() > 0) {
                                // Names are joined in the map's iteration order; the event handler
                                // later matches rates back by name, not by position.
                                List<EmployeeBean> employeeBeanList = new ArrayList<>(technicianArr.values());
                                for (int i = 0; i < employeeBeanList.size(); i++) {
                                    EmployeeBean demo = employeeBeanList.get(i);
                                    if (technicianArrname == null) {
                                        technicianArrname = new StringBuffer();
                                        technicianArrname.append(demo.getEmpname());
                                    } else {
                                        technicianArrname.append("," + demo.getEmpname());
                                    }

                                }
                            }

                            if (SalesStaffArr != null && SalesStaffArr.size() > 0) {
                                List<EmployeeBean> employeeBeanList = new ArrayList<>(SalesStaffArr.values());
                                for (int i = 0; i < employeeBeanList.size(); i++) {
                                    EmployeeBean demo = employeeBeanList.get(i);
                                    if (SalesStaffName == null) {
                                        SalesStaffName = new StringBuffer();
                                        SalesStaffName.append(demo.getEmpname());
                                    } else {
                                        SalesStaffName.append("," + demo.getEmpname());
                                    }

                                }
                            }
                            ItemPriceFragment itemPriceFragment = ItemPriceFragment.newInstance(technicianArrname == null ?
                                            "" : technicianArrname.toString(), productBean.getAchierate() == null ? "" :
                                            productBean.getAchierate(), SalesStaffName == null ? "" : SalesStaffName.toString(),
                                    productBean.getSalerate() == null ? "" : productBean.getSalerate(), productBean.getOriginalactualmoney(),
                                    productBean.getPaytype());
                            itemPriceFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                            itemPriceFragment.setCancelable(false);
                            itemPriceFragment.show(getActivity().getFragmentManager(), "ItemPriceFragment");
                        }
                    }

                    // Makes the tiles reflect one line's choices: each tile is marked selected
                    // only if it is among that line's stored technicians or sales staff, and all
                    // are cleared when the line has none.
                    @Override
                    public void onRadioCheck(String picode) {
                        Map<Integer, EmployeeBean> technicianArr = chooseEmployee.get(picode);
                        if (technicianArr != null && technicianArr.size() > 0) {
                            List<EmployeeBean> employeeBeanList = new ArrayList<>(technicianArr.values());
                            for (int i = 0; i < mEmployeeAdapter.getData().size(); i++) {
                                EmployeeBean demo = mEmployeeAdapter.getData().get(i);
                                if (employeeBeanList.contains(demo)) {
                                    demo.setSelected(true);
                                } else {
                                    demo.setSelected(false);
                                }
                            }
                        } else {
                            for (int i = 0; i < mEmployeeAdapter.getData().size(); i++) {
                                EmployeeBean demo = mEmployeeAdapter.getData().get(i);
                                demo.setSelected(false);
                            }
                        }

                        Map<Integer, EmployeeBean> SalesStaffArr = chooseSalesStaff.get(picode);
                        if (SalesStaffArr != null && SalesStaffArr.size() > 0) {
                            List<EmployeeBean> employeeBeanList = new ArrayList<>(SalesStaffArr.values());
                            for (int i = 0; i < mSalesStaffAdapter.getData().size(); i++) {
                                EmployeeBean demo = mSalesStaffAdapter.getData().get(i);
                                if (employeeBeanList.contains(demo)) {
                                    demo.setSelected(true);
                                } else {
                                    demo.setSelected(false);
                                }
                            }
                        } else {
                            for (int i = 0; i < mSalesStaffAdapter.getData().size(); i++) {
                                EmployeeBean demo = mSalesStaffAdapter.getData().get(i);
                                demo.setSelected(false);
                            }
                        }
                    }

                    // For each given line, clears the selected flag on the technician tiles chosen
                    // for it; sales-staff tiles are left as they are.
                    @Override
                    public void onCheckSelect(List<String> picodes) {
                        for (String picode : picodes) {
                            Map<Integer, EmployeeBean> technicianArr = chooseEmployee.get(picode);
                            if (technicianArr != null && technicianArr.size() > 0) {
                                List<EmployeeBean> employeeBeanList = new ArrayList<>(technicianArr.values());
                                for (int i = 0; i < mEmployeeAdapter.getData().size(); i++) {
                                    EmployeeBean demo = mEmployeeAdapter.getData().get(i);
                                    if (employeeBeanList.contains(demo)) {
                                        demo.setSelected(false);
                                    }
                                }
                            }
                        }
                        mEmployeeAdapter.notifyDataSetChanged();
                    }
                });
        mRecyclerView.setAdapter(mOrderConfirmListAdapter);
        // Plain row clicks do nothing; a long press offers to clear the line's cards.
        mOrderConfirmListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter
                .OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }
        });

        mOrderConfirmListAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter
                .OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int i) {
                showIsClearPayCard(i);
                return true;
            }
        });
        // If the coupon sheet is open, its texts and coupon list are refreshed too. toString drops
        // the spans, so the copies show no strike-through or colour.
        if (couponDialog != null && couponDialog.isShowing()) {
            tvCouponCount.setText(mTvCouponCount.getText().toString());
            tvOrderTotal.setText(mTvOrderTotal.getText().toString());
            tvDiscount.setText(mTvDiscount.getText().toString());
            tvRealAmount.setText(mTvRealAmount.getText().toString());
            mOrderCashAdapter.setNewData(mCashList);
        }
    }

    /**
     * Strikes through from the last "(" to the end, so the text must contain "(".
     */
    private void setDiscountString(String data, TextView textView) {
        SpannableString spannableString = new SpannableString(data);

        //设置字体删除线
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, data.lastIndexOf("("), data.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Besides the strike-through, colours and enlarges 1.4 times the text between the first "："
     * and the first "(", e.g. "￥80" in "实付金额：￥80(100)".
     */
    private void setRealString(String data, TextView textView) {
        SpannableString spannableString = new SpannableString(data);

        //设置字体删除线
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, data.lastIndexOf("("), data.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E99235"));
        spannableString.setSpan(colorSpan, data.indexOf("：") + 1, data.indexOf("("), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置字体大小
        spannableString.setSpan(new RelativeSizeSpan(1.4f), data.indexOf("：") + 1, data.indexOf("("), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Confirming replaces the line's card detail with one that keeps only the quantity, so the
     * next payload sends no consumelist for it, then recalculates.
     */
    private void showIsClearPayCard(final int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("是否清除《" + mOrderProductBeenList.get(position).getPiname() + "》的卡券？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                chooseCard.put(mOrderProductBeenList.get(position).getPicode(), new UseCardDetail(mOrderProductBeenList
                        .get(position).getNumber()));
                requestData();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 显示超时支付
     */
    private void showPaymentTimeoutDialog() {
        // Timeout prompt: wait resets the counter and reposts the existing runnable, allowing up
        // to six more polls; view leaves this screen and switches to the bills menu; close resets
        // the counter without polling, which lets the amount button create the order again.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitleVisible(true);
        builder.setMessage("是否查看销售单据支付结果？");
        builder.setTitle("支付时间超时");
        builder.setNegativeButton("继续等待", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                queryTimes = 0;
                getView().postDelayed(stateRunnable, 3 * 1000);
            }
        });
        builder.setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OrderConfirmFragmentTwo.this.pop();
                EventBus.getDefault().post(new FragmentSwitchEvent(R.id.rlMenuBills));
            }
        });
        builder.setCloseListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                queryTimes = 0;
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * 支付
     */
    private void showCollectFeeDialog() {
        // Non-cancelable settlement dialog for the order's actual amount; its callback stores the
        // chosen type and amounts before branching.
        SettlementFragment settlementFragment = SettlementFragment.newInstance(mRequestOrderDataVo.getActualmoney(), memberId, orderNo);
        settlementFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        settlementFragment.setCancelable(false);
        settlementFragment.show(getActivity().getFragmentManager(), "CollectFee");
        settlementFragment.setSettlementSuccess(new SettlementFragment.SettlementSuccess() {
            @Override
            public void settlementSuccess(String payType, double payAmount, double backAmount) {

                // An empty pay type only shows a failure toast.
                if (!TextUtilsExpand.isEmpty(payType)) {
                    mPayType = payType;
                    mPayAmount = payAmount;
                    mBackAmount = backAmount;
                    paymentType = payType;
                    switch (payType) {
                        // Scan payment starts the QR scanner; the scanned text becomes the
                        // authcode in onActivityResult.
                        case "scancode":
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            startActivityForResult(intent, SCAN_CODE);
                            break;
                        // Wallet payment only applies to members. The balance is new plus old
                        // balance; a larger order amount opens the failure dialog, e.g. 80 + 30 =
                        // 110 against 120 shows both figures. Otherwise the password flag decides
                        // between asking for the pay password and paying at once with an empty
                        // password, which payOrder leaves out.
                        case "wallet":
                            if (memberId != 0) {
                                double newbalance = MainActivity.currentMember.getBaseinfo().getNewbalance();
                                double oldbalance = MainActivity.currentMember.getBaseinfo().getOldbalance();
                                totalBalance = NumberUtils.add(newbalance,
                                        oldbalance);
                                if (mRequestOrderDataVo.getActualmoney() > totalBalance) {
                                    showFailureDialog(mRequestOrderDataVo.getActualmoney(), totalBalance);
                                } else if (getOrderNoVo.isIscheckpaypassword() == null) {
                                    showInputPassword();
                                } else if (getOrderNoVo != null && getOrderNoVo.isIscheckpaypassword()) {
                                    showInputPassword();
                                } else {
                                    payOrder(null, "");
                                }
                            }
                            break;
                        // Every other type resets the poll counter and pays without authcode or
                        // password.
                        default:
                            queryTimes = 0;
                            payOrder(null, null);
                            break;
                    }
                } else {
                    ToastUtil.showShort(getActivity(), "操作失败！");
                }
            }

            // Cancelling reports an unsuccessful sale and leaves the screen.
            @Override
            public void cancelOrder() {
                EventBus.getDefault().post(new PaySuccessEvent(false));
                getActivity().onBackPressed();
            }


        });
    }

    /**
     * 提交订单支付
     */
    private void payOrder(String authcode, String password) {
        // authcode is only added for scan payment and paypassword only for a member with a
        // non-empty password. No result type is passed; the answer is handled by the payment
        // branch of showContentView or, for state -9, by onError.
        mParams.clear();
        if ("scancode".equals(mPayType)) {
            mParams.put("authcode", authcode);
        }
        if ((memberId != 0) && !TextUtils.isEmpty(password)) {
            mParams.put("paypassword", password);
        }
        mParams.put("orderno", orderNo);
        mParams.put("paytype", mPayType);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.getData("meiyi-web/api/saleorderpayment.ed", mParams);
    }

    /**
     * 显示余额支付密码
     */
    private void showInputPassword() {
        // Opens the password dialog in type 1; the password returns through InputPasswordEvent,
        // and only type 1 events trigger payment.
        EditPwdFragment editPwdFragment = EditPwdFragment.newInstance(null, null, memberId, 1);
        editPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        editPwdFragment.setCancelable(false);
        editPwdFragment.show(getActivity().getFragmentManager(), "EditPwd");
    }

    /**
     * 签单之充值
     */
    private void showRecharge() {
        // Recharge dialog for the member; RechargeEvent then triggers a new price calculation.
        RechargeTwoFragment rechargeFragment = RechargeTwoFragment.newInstance(memberId, doublePoint);
        rechargeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        rechargeFragment.setCancelable(false);
        rechargeFragment.show(getActivity().getFragmentManager(), "Recharge");
    }

    /**
     * 显示是否修改总价
     */
    private void showSumPrice() {
        // Only after a price response exists; opens the total editor with the left actual amount,
        // and its SumPriceEvent sets the edited total.
        if (mRequestOrderDataVo != null) {
            SumPriceFragment sumPriceFragment = SumPriceFragment.newInstance(mRequestOrderDataVo.getPriceMap().getLeftActualAmount());
            sumPriceFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            sumPriceFragment.setCancelable(false);
            sumPriceFragment.show(getActivity().getFragmentManager(), "SumPriceFragment");
        }
    }

    /**
     * Adds the picked employee to the list named by type unless one with the same empno is already
     * there. Technicians go in at size − 1, before the placeholder: [E3, E5, blank] becomes [E3,
     * E5, new, blank]. The picked employee is not copied into the other list.
     */
    @Subscribe
    public void onEvent(SelectedEmployeeEvent selectedEmployeeEvent) {
        int index = mEmployeeBeanList.size() - 1;
        boolean exist = false;
        if (selectedEmployeeEvent.type == EMPLOYEE_INDEX) {
            for (EmployeeBean employeeBean : mEmployeeBeanList) {
                exist = employeeBean.getEmpno() == selectedEmployeeEvent.employeeBean.getEmpno();
                if (exist) {
                    break;
                }
            }
            if (!exist) {
                mEmployeeBeanList.add(index, selectedEmployeeEvent.employeeBean);
                mEmployeeAdapter.notifyDataSetChanged();
            }
        }

        if (selectedEmployeeEvent.type == SALESSTAFF_INDEX) {
            for (EmployeeBean employeeBean : mSalesStaffList) {
                exist = employeeBean.getEmpno() == selectedEmployeeEvent.employeeBean.getEmpno();
                if (exist) {
                    break;
                }
            }
            if (!exist) {
                // 插入到末尾的"添加"项之前
                mSalesStaffList.add(Math.max(0, mSalesStaffList.size() - 1), selectedEmployeeEvent.employeeBean);
                mSalesStaffAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Only passwords from type 1 dialogs pay this order.
     */
    @Subscribe
    public void onEvent(InputPasswordEvent inputPasswordEvent) {
        if (inputPasswordEvent.getType() == 1) {
            payOrder(null, inputPasswordEvent.getPassword());
        }
    }

    /**
     * A recharge recalculates the order price.
     */
    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {
        requestData();
    }

    /**
     * Stores the edited total and recalculates; the value stays in force until a coupon toggle
     * clears it.
     */
    @Subscribe
    public void onEvent(SumPriceEvent sumPrice) {
        editactualmoney = sumPrice.sumPrice;
        requestData();
    }

    /**
     * 获取单个商品数据更新后的事件
     *
     * @param itemPriceEvent
     */
    @Subscribe
    public void onEvent(ItemPriceEvent itemPriceEvent) {
        // With no lines there is nothing to update, so the price is just recalculated.
        if (mOrderProductBeenList == null || mOrderProductBeenList.size() <= 0) {
            requestData();
            return;
        }
        // 员工
        if (itemPriceEvent.list.size() > 0) {
            // Technician rates: the line's chosen technicians are all deselected, each rate is
            // appended to a comma list and the first chosen technician with the same name is
            // reselected, then unmatched ones are removed from the line. Example: line has {3: Li,
            // 5: Wang}, event lists (Wang, 40): achierate becomes "40" and the line keeps only 5.
            StringBuffer empRate = null;
            Map<Integer, EmployeeBean> technicianArr = chooseEmployee.get(mOrderProductBeenList.get(mSelectPriceIndex)
                    .getPicode());
            List<EmployeeBean> employeeBeanList = new ArrayList<>(technicianArr.values());

            for (int i = 0; i < employeeBeanList.size(); i++) {
                // These are the tile objects too, so the tiles lose their highlight as well.
                employeeBeanList.get(i).setSelected(false);
            }

            for (ItemRateBean itemRate : itemPriceEvent.list) {
                if (empRate == null) {
                    empRate = new StringBuffer();
                    empRate.append(itemRate.rate);
                } else {
                    empRate.append("," + itemRate.rate);
                }
                if (technicianArr != null && technicianArr.size() > 0) {

                    for (int i = 0; i < employeeBeanList.size(); i++) {
                        EmployeeBean demo = employeeBeanList.get(i);
                        if (demo.getEmpname().equals(itemRate.name)) {
                            demo.setSelected(true);
                            break;
                        }
                    }

                }
            }

            for (int i = 0; i < employeeBeanList.size(); i++) {
                EmployeeBean demo = employeeBeanList.get(i);
                if (demo.isSelected() == false) {
                    technicianArr.remove(demo.getEmpno());
                }
            }
            // Items listed in itemSalesIndexList are the only ones for which packageParams sends a
            // salerate.
            itemPriceIndexList.add(mOrderProductBeenList.get(mSelectPriceIndex).getPicode());
            // Rates are stored on the line; packageParams only sends them when their count equals
            // the number of technicians.
            mOrderProductBeenList.get(mSelectPriceIndex).setAchierate(empRate.toString());
            mEmployeeAdapter.notifyDataSetChanged();
            if (mOrderConfirmListAdapter != null) {
                mOrderConfirmListAdapter.setChooseEmployee(chooseEmployee);
            }
        }

        // 销售员工
        if (itemPriceEvent.mStaffRateList.size() != 0) {
            // Sales-staff rates are applied the same way to chooseSalesStaff and stored as
            // salerate.
            StringBuffer StaffRate = null;
            Map<Integer, EmployeeBean> salesStaffArr = chooseSalesStaff.get(mOrderProductBeenList.get(mSelectPriceIndex)
                    .getPicode());
            List<EmployeeBean> salesStaffBeanList = new ArrayList<>(salesStaffArr.values());

            for (int i = 0; i < salesStaffBeanList.size(); i++) {
                salesStaffBeanList.get(i).setSelected(false);
            }

            for (ItemRateBean itemRate : itemPriceEvent.mStaffRateList) {
                if (StaffRate == null) {
                    StaffRate = new StringBuffer();
                    StaffRate.append(itemRate.rate);
                } else {
                    StaffRate.append("," + itemRate.rate);
                }

                if (salesStaffArr != null && salesStaffArr.size() > 0) {
                    for (int i = 0; i < salesStaffBeanList.size(); i++) {
                        EmployeeBean demo = salesStaffBeanList.get(i);
                        if (demo.getEmpname().equals(itemRate.name)) {
                            demo.setSelected(true);
                            break;
                        }
                    }
                }
            }


            for (int i = 0; i < salesStaffBeanList.size(); i++) {
                EmployeeBean demo = salesStaffBeanList.get(i);
                if (demo.isSelected() == false) {
                    salesStaffArr.remove(demo.getEmpno());
                }
            }

            // A code is appended again on every edit of the same line.
            itemSalesIndexList.add(mOrderProductBeenList.get(mSelectPriceIndex).getPicode());
            mOrderProductBeenList.get(mSelectPriceIndex).setSalerate(StaffRate.toString());
            mSalesStaffAdapter.notifyDataSetChanged();
            if (mOrderConfirmListAdapter != null) {
                mOrderConfirmListAdapter.setChooseSalesStaff(chooseSalesStaff);
            }
        }

        // 实付
        if (!TextUtils.isEmpty(itemPriceEvent.editactualmoney)) {
            // An empty edited amount leaves the line's previous value in place.
            mOrderProductBeenList.get(mSelectPriceIndex).setEditactualmoney(itemPriceEvent.editactualmoney);
        }

        // The pay type is always overwritten with the event's value, then the price is
        // recalculated.
        mOrderProductBeenList.get(mSelectPriceIndex).setPaytype(itemPriceEvent.payType);
        requestData();
    }

    /**
     * 是否选择了员工
     *
     * @return
     */
    private boolean isChooseEmployee() {
        // Always true, so goConfirmOrder is gated by the poll counter alone.
        return true;
    }


    /**
     * 获取订单数据
     */
    private void requestData() {
        // Sends the current payload for pricing; the answer replaces the line list and rebuilds
        // the header and rows.
        mParams.clear();
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        packageParams(mParams);
        presenter.postData("meiyi-web/api/calcsaleorderprice.ed", mParams, RequestOrderDataVo.class);
    }

    /**
     * 验证密码
     *
     * @param editPriceToken
     */
    private void verifyPassword(String editPriceToken) {
        // Uses its own map so the shared request map is left alone; the answer is matched by
        // contains in showContentView.
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> requestParams = new ArrayMap<>();
        if (MainApplication.getInstance().getSid() != null) {
            requestParams.put("sid", MainApplication.getInstance().getSid());
        }
        requestParams.put("editPriceToken", editPriceToken);
        presenter.getData("meiyi-web/api/verifyEditPriceToken.ed", requestParams, BaseVo.class);
    }


    /**
     * 打包参数
     *
     * @param params
     */
    private void packageParams(Map<String, Serializable> params) {
        // Builds the whole order as one map and sends it as a single JSON string under the key
        // "order". orderno, editactualmoney and birthdaydiscount are always put; fastjson's
        // default serialisation omits null values, so an unset edited total is simply absent.
        ArrayMap<String, Serializable> orderParams = new ArrayMap<>();
        orderParams.put("orderno", orderNo);
        orderParams.put("editactualmoney", editactualmoney);
        orderParams.put("birthdaydiscount", userDiscount);
        if (!TextUtils.isEmpty(editPriceToken)) {
            orderParams.put("editPriceToken", editPriceToken);
        }
        String remark = etRemark.getText().toString().trim();
        orderParams.put("remark", remark);

        if (mRequestOrderDataVo != null) {
            // actualmoney is only known after the first price response.
            orderParams.put("actualmoney", mRequestOrderDataVo.getActualmoney());
        }
        if (MainApplication.getInstance().getEmployeeBean() != null) {
            orderParams.put("deptcode", MainApplication.getInstance().getEmployeeBean()
                    .getDeptcode());
        }
        if (memberId != 0) {
            orderParams.put("customercode", memberId);
        }
        if (mSelectCash.size() > 0) {
            orderParams.put("selectedcoupon", (Serializable) mSelectCash);
        }

        // One GoodJson per line, in the order of the current list.
        List<GoodJson> shoppingList = new ArrayList<>();
        for (int i = 0; i < mOrderProductBeenList.size(); i++) {
            OrderProductBean orderProductBean = mOrderProductBeenList.get(i);
            GoodJson goodJson = new GoodJson();
            goodJson.setItemtype(orderProductBean.getItemtype());
            goodJson.setNumber(orderProductBean.getNumber());
            goodJson.setPicode(orderProductBean.getPicode());
            goodJson.setPaytype(orderProductBean.getPaytype());
            String goodID = orderProductBean.getPicode();
            Map<Integer, EmployeeBean> currentEmployees = chooseEmployee.get(goodID);
            Map<Integer, EmployeeBean> currentsales = chooseSalesStaff.get(goodID);


            // achieemp is the comma-joined empnos in map order, e.g. {3, 5} gives "3,5".
            if (currentEmployees != null && currentEmployees.size() > 0) {
                List<EmployeeBean> employeeBeanList = new ArrayList<>(currentEmployees.values());
                StringBuffer jishiId = null;
                for (EmployeeBean demo : employeeBeanList) {
                    if (jishiId == null) {
                        jishiId = new StringBuffer();
                        jishiId.append(demo.getEmpno());
                    } else {
                        jishiId.append("," + demo.getEmpno());
                    }
                }

                goodJson.setAchieemp(jishiId.toString());
            }

            // A per-line edited amount is sent only when present and not negative.
            if (!TextUtils.isEmpty(orderProductBean.getEditactualmoney()) && Double.parseDouble(orderProductBean.getEditactualmoney()) >= 0) {
                goodJson.setEditactualmoney(orderProductBean.getEditactualmoney());
            }

            // 设置技师业绩比例
            try {
                // achierate goes out only when the line has rates, both the payload and the line
                // carry achieemp, and the counts match: "3,5" with "40,60" is sent, "3,5" with
                // "40" is dropped. An exception here only shows a toast and the line is still
                // added.
                if (!TextUtils.isEmpty(orderProductBean.getAchierate()) && !TextUtils.isEmpty(goodJson.getAchieemp())
                        && !TextUtils.isEmpty(orderProductBean.getAchieemp()) && goodJson.getAchieemp().split
                        (",").length == orderProductBean
                        .getAchierate().split
                                (",").length) {

                    goodJson.setAchierate(orderProductBean.getAchierate());
                }


            } catch (Exception e) {
                ToastUtil.showShort("员工数据操作异常，请重新操作！");
            }

            // 设置销售员工
            if (currentsales != null && currentsales.size() > 0) {
                // saleemp is the comma-joined empnos whenever sales staff are chosen; a salerate
                // is added only with a matching count, e.g. saleemp "7,9" with salerate "60,40".
                List<EmployeeBean> salesBeanList = new ArrayList<>(currentsales.values());
                StringBuffer salesStr = null;
                for (EmployeeBean demo : salesBeanList) {
                    if (salesStr == null) {
                        salesStr = new StringBuffer();
                        salesStr.append(demo.getEmpno());
                    } else {
                        salesStr.append("," + demo.getEmpno());
                    }
                }

                goodJson.setSaleemp(salesStr.toString());


                // 设置销售员工比例
                if (itemSalesIndexList.contains(orderProductBean.getPicode())) {
                    if (!TextUtils.isEmpty(orderProductBean.getEditactualmoney()) && Double.parseDouble(orderProductBean.getEditactualmoney()) >= 0) {
                        goodJson.setEditactualmoney(orderProductBean.getEditactualmoney());
                    }
                    try {
                        if (!TextUtils.isEmpty(orderProductBean.getSalerate()) && !TextUtils.isEmpty(goodJson.getSaleemp())

                                && goodJson.getSaleemp().split(",").length == orderProductBean
                                .getSalerate().split(",").length) {
                            goodJson.setSalerate(orderProductBean.getSalerate());
                        }


                    } catch (Exception e) {
                        ToastUtil.showShort("员工数据操作异常，请重新操作！");
                    }
                }
            }

            // Card consumption is only sent for members, one ConsumelistBean per chosen card.
            if (memberId != 0) {
                UseCardDetail currentCard = chooseCard == null ? null : chooseCard.get(goodID);
                if (currentCard != null && currentCard.getCards() != null && currentCard.getCards().size() > 0) {
                    List<ConsumelistBean> cardIdQty = new ArrayList<>();
                    Iterator<Integer> keyIter = currentCard.getCards().keySet().iterator();
                    while (keyIter.hasNext()) {
                        Integer key = keyIter.next();
                        PayCardBean demo = currentCard.getCards().get(key);
                        ConsumelistBean consumelistBean = new ConsumelistBean();
                        consumelistBean.setConsumenum(demo.getConsumenum());
                        consumelistBean.setConsumetype(demo.getConsumetype());
                        consumelistBean.setVipcodeorvipitemid(demo.getVipcodeorvipitemid());
                        cardIdQty.add(consumelistBean);
                    }
                    goodJson.setConsumelist(cardIdQty);
                }
            }
            // Stored-card usage records the line's vipcode, type and its full quantity.
            if (orderProductBean.vipcode != 0 && !TextUtils.isEmpty(orderProductBean.cardType) && orderProductBean.cardType.equals("stored")) {
                //折扣卡使用情况
                GoodJson.StoredCardOrderUseSituationsBean storedCardOrderUseSituationsBean = new GoodJson.StoredCardOrderUseSituationsBean();
                storedCardOrderUseSituationsBean.vipcode = orderProductBean.vipcode;
                storedCardOrderUseSituationsBean.type = orderProductBean.cardType;
                storedCardOrderUseSituationsBean.num = orderProductBean.getNumber();
                goodJson.storedCardOrderUseSituations = storedCardOrderUseSituationsBean;
            }
            shoppingList.add(goodJson);
        }
        orderParams.put("detailedlist", (Serializable) shoppingList);
        params.put("order", JSON.toJSONString(orderParams));
    }

    /**
     * 验证密码窗口
     */
    private void showVerifyDialog() {

        // Password dialog for the edit-price token. Confirm with an empty field keeps the dialog
        // open with a toast; a filled field starts verification and falls through to dismiss;
        // cancel only dismisses.
        new WrapperDialog(getActivity()) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_verify_password;
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, AutoUtils.getPercentWidthSize(700), AutoUtils.getPercentHeightSize(500), Gravity.CENTER);
            }

            @Override
            public void help(ViewHelpers helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:

                                EditText etPass = (EditText) helper.getView(R.id.et_password);
                                // The token is stored before the server answers, so packageParams
                                // sends it from now on whatever the verification result.
                                editPriceToken = etPass.getText().toString().trim();
                                if (TextUtils.isEmpty(editPriceToken)) {
                                    ToastUtil.showLong("输入密码");
                                    break;
                                } else {
                                    verifyPassword(editPriceToken);
                                }

                            default:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_cancel, R.id.tv_confirm);
            }
        }.show();
    }

    /**
     * 显示失败订单
     *
     * @param payAmount
     * @param balance
     */
    private void showFailureDialog(double payAmount, double balance) {
        // Non-cancelable dialog showing the amount due and the available balance; the right button
        // opens recharge, the other two only close it.
        mFailureMaterialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_failure, false)
                .cancelable(false)
                .build();

        Window window = mFailureMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvMessage1 = ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage1);

        tvMessage1.setText("￥" + DoubleUtil.decimalToString(payAmount));

        TextView tvMessage2 = ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage2);
        tvMessage2.setText("￥" + DoubleUtil.decimalToString(balance));


        ButterKnife.findById(mFailureMaterialDialog, R.id.relDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailureMaterialDialog.dismiss();
            }
        });

        ButterKnife.findById(mFailureMaterialDialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailureMaterialDialog.dismiss();
            }
        });

        ButterKnife.findById(mFailureMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecharge();
                mFailureMaterialDialog.dismiss();
            }
        });

        mFailureMaterialDialog.show();
    }

    /**
     * 支付成功对话框
     *
     * @param isMember
     * @param cashAmount
     * @param backAmount
     * @param signatureBitmap
     */
    private void showSuccessDialog(boolean isMember, double cashAmount, double backAmount, Bitmap signatureBitmap) {
        // Member path shows the deducted amount and the balance left, computed as totalBalance
        // minus the paid amount. Non-member path shows paid and change amounts with a label picked
        // from paymentType; wallet replaces the second figure with the remaining balance, and
        // other types keep the layout's default label.
        mSuccessMaterialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_success, false)
                .cancelable(false)
                .build();

        Window window = mSuccessMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isMember) {
            // 会员支付
            TextView tvMessage1 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage1);
            tvMessage1.setText("扣除余额：");

            TextView tvMessage2 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage2);
            tvMessage2.setText("￥" + DoubleUtil.decimalToString(cashAmount));

            TextView tvMessage3 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage3);
            tvMessage3.setText(",剩余余额：");

            TextView tvMessage4 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage4);
            tvMessage4.setText("￥" + DoubleUtil.decimalToString(totalBalance - cashAmount));
        } else {
            TextView tvMessage1 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage1);


            TextView tvMessage2 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage2);
            tvMessage2.setText("￥" + DoubleUtil.decimalToString(cashAmount));


            TextView tvMessage4 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage4);
            tvMessage4.setText("￥" + DoubleUtil.decimalToString(backAmount));

            switch (paymentType) {
                case "scancode":
                    tvMessage1.setText("扫码支付：");
                    break;
                case "unionpay":
                    tvMessage1.setText("银联支付：");
                    break;
                case "palipay":
                    tvMessage1.setText("支付宝支付：");
                    break;
                case "cash":
                    tvMessage1.setText("现金支付：");
                    break;
                case "pwechatpay":
                    tvMessage1.setText("微信支付：");
                    break;
                case "wallet":
                    tvMessage1.setText("余额支付：");
                    TextView tvMessage3 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage3);
                    tvMessage3.setText("剩余余额：");
                    TextView tvMessage44 = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvMessage4);
                    tvMessage44.setText("￥" + DoubleUtil.decimalToString(totalBalance - cashAmount));
                    break;
            }

        }


        // Closing and the left button both finish the sale and leave; the right button requests
        // the ticket, whose answer dismisses this dialog.
        ButterKnife.findById(mSuccessMaterialDialog, R.id.relDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new PaySuccessEvent(true, memberId != 0));
                mSuccessMaterialDialog.dismiss();
                getActivity().onBackPressed();
            }
        });

        TextView button = ButterKnife.findById(mSuccessMaterialDialog, R.id.tvLeft);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PaySuccessEvent(true, memberId != 0));
                mSuccessMaterialDialog.dismiss();
                getActivity().onBackPressed();
            }
        });

        ButterKnife.findById(mSuccessMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPrintData();
            }
        });

        mSuccessMaterialDialog.show();

    }

    /**
     * Coupon sheet, built once and reused; click listeners and the adapter are set again on every
     * opening.
     */
    private void showSpec() {
        if (couponDialog == null) {
            couponDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_coupon, false)
                    .cancelable(true)
                    .build();
            Window window = couponDialog.getWindow();
            window.setLayout(AutoUtils.getPercentHeightSize(1000), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.TransDialogAnim);

            cardRecyclerView = ButterKnife.findById(couponDialog, R.id.cardRecyclerView);
            tvCouponCount = ButterKnife.findById(couponDialog, R.id.tvCouponCount);
            tvOrderTotal = ButterKnife.findById(couponDialog, R.id.tvOrderTotal);
            tvDiscount = ButterKnife.findById(couponDialog, R.id.tvDiscount);
            tvRealAmount = ButterKnife.findById(couponDialog, R.id.tvRealAmount);
        }

        ButterKnife.findById(couponDialog, R.id.ivClose2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });

        ButterKnife.findById(couponDialog, R.id.ivUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSumPrice();
            }
        });

        tvCouponCount.setText(mTvCouponCount.getText().toString());
        tvOrderTotal.setText(mTvOrderTotal.getText().toString());
        tvDiscount.setText(mTvDiscount.getText().toString());
        tvRealAmount.setText(mTvRealAmount.getText().toString());
        cardRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
                // A tap toggles the coupon's instance code, clears the whole-order and per-line
                // edited amounts so the recalculation carries no manual figures, then
                // recalculates. detailedlist is the same list object as mOrderProductBeenList
                // after a price response.
                if (mCashList.size() > 0) {
                    if (!mSelectCash.contains(mCashList.get(position).getInstancecode())) {
                        mSelectCash.add(mCashList.get(position).getInstancecode());
                    } else {
                        mSelectCash.remove(mCashList.get(position).getInstancecode());
                    }
                    editactualmoney = null;
                    for (OrderProductBean product : mRequestOrderDataVo.getDetailedlist()) {
                        product.setEditactualmoney(null);
                    }
                    requestData();
                }
            }
        });
        // A fresh adapter over the current coupons, with an empty view shown when there are none.
        mOrderCashAdapter = new OrderCashAdapter(R.layout.adapter_cash, mCashList);
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) cardRecyclerView.getParent(), false);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.imgEmpty);
        imageView.setImageResource(R.drawable.not_available);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(60), AutoUtils.getPercentWidthSize(60));
        layoutParams.topMargin = AutoUtils.getPercentWidthSize(50);
        imageView.setLayoutParams(layoutParams);
        TextView textView = (TextView) emptyView.findViewById(R.id.tvEmpty);
        textView.setText("当前暂无现金券信息！");
        mOrderCashAdapter.setEmptyView(emptyView);
        cardRecyclerView.setAdapter(mOrderCashAdapter);
        couponDialog.show();
    }

    /**
     * Dialog with a category spinner, built once; picking an entry only logs its position, and
     * both buttons just close the dialog.
     */
    private void storedValueCard() {
        if (storedValueCardDialog == null) {
            storedValueCardDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.stored_value_card_dialog, false)
                    .cancelable(true)
                    .build();
            Window window = storedValueCardDialog.getWindow();
            window.setLayout(AutoUtils.getPercentHeightSize(800), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.background_white_round_gray_pressed));
            window.setWindowAnimations(R.style.TransDialogAnim);
            Spinner spinner = ButterKnife.findById(storedValueCardDialog, R.id.spinner);
            String[] ctype = new String[]{"全部", "游戏", "电影", "娱乐", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书", "图书"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(_mActivity, R.layout.simple_spinner_items, ctype);
            //设置下拉列表的风格
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    Log.i("OrderConfirm","sdf"+position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            ButterKnife.findById(storedValueCardDialog, R.id.relDismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storedValueCardDialog.dismiss();
                }
            });
            ButterKnife.findById(storedValueCardDialog, R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storedValueCardDialog.dismiss();
                }
            });
        }
        storedValueCardDialog.show();
    }


    /**
     * 显示签名对话框
     *
     * @param isMember
     * @param cashAmount
     * @param backAmount
     */
    private void showSignatureDialog(final boolean isMember, final double cashAmount, final double backAmount) {
        // Non-cancelable signature step after payment. Cancel goes straight to the success dialog,
        // the left button clears the pad, and the right button uploads the drawn signature before
        // showing success.
        mSignatureMaterialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_signature, false)
                .cancelable(false)
                .build();

        Window window = mSignatureMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(AutoUtils.getPercentWidthSize(778), ViewGroup.LayoutParams.WRAP_CONTENT);

        mSignatureView = ButterKnife.findById(mSignatureMaterialDialog, R.id.signature_view);
        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSuccessDialog(isMember, cashAmount, backAmount, null);
                mSignatureMaterialDialog.dismiss();

            }
        });

        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignatureView.clearCanvas();

            }
        });

        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap signatureBitmap = mSignatureView.getSignatureBitmap();
                // 上传签名
                updateSignatureBitmap(signatureBitmap);
                showSuccessDialog(isMember, cashAmount, backAmount, signatureBitmap);
                mSignatureMaterialDialog.dismiss();

            }
        });

        mSignatureMaterialDialog.show();

    }

    /**
     * 上传签名
     *
     * @param signatureBitmap
     */
    private void updateSignatureBitmap(Bitmap signatureBitmap) {
        // Saves the bitmap to a file named from the current date and time, then uploads it with
        // the order number; only failure is reported, as a toast from onError.
        File file = SaveImage.save(getActivity(), signatureBitmap, new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format
                (new Date()));
        mParams.clear();
        mParams.put("orderno", orderNo);
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("signimg", file);
        presenter.upload("meiyi-web/api/uploadsign.ed", mParams, null);

    }

    /**
     * Handles only successful scans: the "content" extra becomes the authcode of the payment;
     * empty content shows a toast and nothing is paid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                String content = data.getExtras().getString("content");
                if (TextUtilsExpand.isEmpty(content)) {
                    ToastUtil.showShort(getActivity(), "未能查找到内容");
                } else {
                    LogUtils.i("authCode======content " + content);
                    payOrder(content, null);
                }
            }

        }
    }

    /**
     * Adds a 50-unit copy of the tapped view's background to mRl and moves it along a curve to the
     * card-type label, removing it at the end.
     */
    private void addCart(View imageView) {
        final ImageView goods = new ImageView(getActivity());
        goods.setImageDrawable(imageView.getBackground());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                AutoUtils.getPercentWidthSize(50), AutoUtils.getPercentWidthSize(50));
        mRl.addView(goods, params);

        //得到根布局的位置
        int parent[] = new int[2];
        mRl.getLocationInWindow(parent);

        // 得到商品图片的坐标
        int startLoc[] = new int[2];
        imageView.getLocationInWindow(startLoc);
        // 得到终点控件的坐标
        int endLoc[] = new int[2];
        mTvCradType.getLocationInWindow(endLoc);

        // Coordinates are made relative to mRl by subtracting its window position; the start is
        // the view's centre moved back by 50. Example: view at x 300 with width 100, mRl at x 100:
        // 300 − 100 + 50 − 50 = 200.
        float startX = startLoc[0] - parent[0] + imageView.getWidth() / 2 - 50;
        float startY = startLoc[1] - parent[1] + imageView.getHeight() / 2-50;

        // 商品掉落后的终点坐标
        float toX = endLoc[0] - parent[0];
        float toY = endLoc[1] - parent[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway in x at the start height, so the path leaves horizontally
        // and then bends toward the target.
        path.quadTo((startX + toX) / 2, startY, toX, toY);

        mPathMeasure = new PathMeasure(path, false);


        //属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // 500 ms at constant speed along the whole path length.
        valueAnimator.setDuration(500);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // ★★★★★获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is added right after start; the end comes on a later frame, so it is
        // still called and removes the image.
        valueAnimator.start();
        // 动画结束后，移除布局中的动画图片
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRl.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
