/*
 * Shows one period's sales orders in a paged list and the selected order's detail beside it:
 * member info, amounts, signature and line items. Requests go through presenter.postData and
 * return through showContentView, which dispatches on the endpoint URL. Paging, detail loading,
 * printing and cancelling all reuse the shared mParams map, which is cleared before each request.
 * The list's selection callback must set mBillsBean first, because the detail, print, cancel and
 * pay paths all read it. EventBus events reload the list or the detail, and a print reply is
 * republished on the bus as a PrintTicket.
 */
package com.valrabex.meiyi.action.bills.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.bills.adapter.BillsDetailListAdapter;
import com.valrabex.meiyi.action.bills.adapter.BillsListAdapter;
import com.valrabex.meiyi.action.bills.bean.BillsBean;
import com.valrabex.meiyi.action.bills.bean.BillsDetailBean;
import com.valrabex.meiyi.action.bills.bean.OrderState;
import com.valrabex.meiyi.action.bills.event.RefreshBillsEvent;
import com.valrabex.meiyi.action.bills.event.UpdateBillsEvent;
import com.valrabex.meiyi.action.bills.vo.GetBillsDetailVo;
import com.valrabex.meiyi.action.bills.vo.GetBillsListVo;
import com.valrabex.meiyi.action.cash.event.PaySuccessEvent;
import com.valrabex.meiyi.action.cash.view.SettlementFragment;
import com.valrabex.meiyi.action.member.vo.PrintTicketVo;
import com.valrabex.meiyi.action.print.PrintTicket;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.meiyi.action.widgets.CustomDialog;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillsListFragment extends MvpFragment<MvpBasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * TODAY to YEAR are sent to the server as the "cycle" value; SEARCH marks the tab that
     * searches by the "search" argument instead.
     */
    public static final String TODAY = "today";
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String YESTERDAY = "yesterday";
    public static final String SEARCH = "search";
    @Bind(R.id.recyclerView)
    FamiliarRecyclerView mRecyclerView;
    @Bind(R.id.recyclerViewDetail)
    FamiliarRecyclerView mRecyclerViewDetail;
    @Bind(R.id.tvOrderProductNum)
    TextView mTvOrderProductNum;
    @Bind(R.id.tvDiscountAmount)
    TextView tvDiscountAmount;
    @Bind(R.id.tvOrderAmount)
    TextView mTvOrderAmount;
    @Bind(R.id.tvOrderTime)
    TextView mTvOrderTime;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvMemberName)
    TextView mTvMemberName;
    @Bind(R.id.tvMemberMobile)
    TextView mTvMemberMobile;
    @Bind(R.id.tvMemberPoint)
    TextView mTvMemberPoint;
    @Bind(R.id.lyDetailBills)
    LinearLayout mLyDetailBills;
    @Bind(R.id.btnPrint)
    Button mBtnPrint;
    @Bind(R.id.btnCancel)
    Button mBtnCancel;
    @Bind(R.id.btnPay)
    Button btnPay;
    @Bind(R.id.imgSignature)
    ImageView mImgSignature;
    @Bind(R.id.tvSignature)
    TextView mTvSignature;

    private BillsListAdapter mBillsListAdapter;
    private BillsDetailListAdapter mBillsDetailListAdapter;
    /**
     * The next list page to request, starting at 1. loadData resets it to 1 and
     * onLoadMoreRequested increments it.
     */
    private int mPage = 1;
    /**
     * The server's total order count from the latest list reply, compared with the loaded size to
     * decide whether more pages exist.
     */
    private int total;
    private String billsType;
    private int position;
    private String search;
    private int thisPosition;//当前选中adapter项坐标

    /**
     * One map reused by every request; each request builder clears it first so keys from another
     * endpoint never leak in.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    /**
     * The order whose detail is shown; set only in setDetailView from the list adapter.
     */
    private BillsBean mBillsBean;
    /**
     * Kept so a second tap on an item's operate view does not open another dialog while one is
     * visible.
     */
    BillsDialogFragment mBillsDialogFragment;

    /**
     * The three values are read back from the arguments in initView. The search value may be null.
     */
    public static Fragment newInstance(String billsType, int position, String search) {
        BillsListFragment fragment = new BillsListFragment();
        Bundle args = new Bundle();
        args.putString("billsType", billsType);
        args.putInt("position", position);
        args.putString("search", search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_bills_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        billsType = getArguments().getString("billsType");
        position = getArguments().getInt("position");
        search = getArguments().getString("search");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPage = 1;
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
                loadData(null);
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshBillsEvent refreshBillsEvent) {
        if (getUserVisibleHint()) {
            if (TODAY.equals(billsType)) {
                loadData(null);
            }
        }
    }

    @Subscribe
    public void onEvent(UpdateBillsEvent updateBillsEvent) {
        setDetailView(thisPosition);
    }


    /**
     * Example: billsType "search" with search "abc" sends querycondition=abc and cycle=year. With
     * a null search, cycle=search is sent. Any other type sends its own name as cycle. The rows
     * value of 20 matches the page size given to openLoadMore.
     */
    private void getData() {
        mParams.clear();
        if (SEARCH.equals(billsType)) {
            if (search != null) {
                mParams.put("querycondition", search);
                mParams.put("cycle", YEAR);
            } else {
                mParams.put("cycle", billsType);
            }
        } else mParams.put("cycle", billsType);
        mParams.put("page", mPage);
        mParams.put("rows", 20);
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/saleorderlist.ed", mParams, GetBillsListVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.equals("meiyi-web/api/saleorderlist.ed")) {
            setDataList(dataVo);
        } else if (url.equals("meiyi-web/api/saleorderdetail.ed")) {
            setDetailListData(dataVo);
        } else if ("meiyi-web/api/getSmallticket.ed".equals(url)) {
            // The ticket is not printed here; it is posted on EventBus for whichever subscriber
            // handles printing.
            PrintTicketVo printTicketVo = (PrintTicketVo) dataVo;
            PrintTicket printTicket = printTicketVo.getData();
            EventBus.getDefault().post(printTicket);
        } else if ("meiyi-web/api/cancelsaleorder.ed".equals(url)) {
            // After a cancel, the detail is fetched again for the same mBillsBean. The detail reply
            // carries no order state, so the bean takes the cancelled state first.
            mBillsBean.setOrderstate(OrderState.CANCELED.getnCode());
            getBillsDetailData();
        }
    }

    @OnClick({R.id.btnPrint, R.id.btnCancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPrint:
                showPrintDialog();
                break;
            case R.id.btnCancel:
                showCancelOrderDialog();
                break;
            case R.id.btnPay:
                showCollectFeeDialog();
                break;
        }
    }

    /**
     * Opens settlement for the selected order using its actual amount, customer code and order
     * number. The dialog cannot be dismissed by back or outside taps, so it closes only through
     * its own actions.
     */
    private void showCollectFeeDialog() {
        SettlementFragment settlementFragment = SettlementFragment.newInstance(mBillsBean.getActualmoney(), mBillsBean.getCustomercode(), mBillsBean.getOrderno());
        settlementFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        settlementFragment.setCancelable(false);
        settlementFragment.show(getActivity().getFragmentManager(), "CollectFee");
        settlementFragment.setSettlementSuccess(new SettlementFragment.SettlementSuccess() {
            @Override
            public void settlementSuccess(String payType, double payAmount, double backAmount) {
                if (!TextUtilsExpand.isEmpty(payType)) {
                } else ToastUtil.showShort(getActivity(), "操作失败！");
            }

            @Override
            public void cancelOrder() {
                // Reports an unpaid result on the bus and leaves the screen with a back press.
                EventBus.getDefault().post(new PaySuccessEvent(false));
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * The reply arrives in showContentView under getSmallticket.ed, which publishes the ticket.
     */
    private void getPrintData() {
        mParams.clear();
        mParams.put("orderno", mBillsBean.getOrderno());
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/getSmallticket.ed", mParams, PrintTicketVo.class);
    }

    /**
     * On reply, showContentView marks mBillsBean cancelled and reloads the detail, which hides the
     * cancel and pay buttons.
     */
    private void cancelOrder() {
        mParams.clear();
        mParams.put("orderno", mBillsBean.getOrderno());
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/cancelsaleorder.ed", mParams, PrintTicketVo.class);
    }


    /**
     * Relies on mBillsBean having been set by setDetailView before the detail request was sent.
     */
    private void setDetailListData(BaseVo dataVo) {
        //①会员名称  ②电话号码  ③积分
        mLyDetailBills.setVisibility(View.VISIBLE);
        // A null customer name is treated as a walk-in guest, with an empty phone label. The same
        // null test later tells the detail adapter whether the order has a member.
        if (mBillsBean.getCustomername() == null) {
            mTvMemberName.setText("会员名称：游客");
            mTvMemberMobile.setText("手机号码：");
        } else {
            mTvMemberName.setText("会员名称：" + TextUtilsExpand.getString(mBillsBean.getCustomername()));
            mTvMemberMobile.setText("手机号码：" + TextUtilsExpand.getString(mBillsBean.getTel()));
        }
        mTvMemberPoint.setText("本次积分：" + mBillsBean.getScorenum() + "分");
        // Cancel and pay are offered only while the order is unpaid. Every other state hides both.
        if (OrderState.getForCode(mBillsBean.getOrderstate()) == OrderState.NOPAYMENT) {
            mBtnCancel.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
        } else {
            mBtnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }
        GetBillsDetailVo getBillsDetailVo = (GetBillsDetailVo) dataVo;
        // A null item list is replaced with an empty one, so the adapter gets a list and shows its
        // empty view instead of items.
        if (getBillsDetailVo.getData() == null)
            getBillsDetailVo.setData(new ArrayList<BillsDetailBean>());
        mTvOrderProductNum.setText(String.format("商品数量：%s", getBillsDetailVo.getTotlenum()));
        // The discount and amount texts put the second value in parentheses; the span helpers
        // below locate it by those characters.
        setDiscountString(String.format("优惠金额:￥%s(￥%s)", getBillsDetailVo.getPriceMap().getLeftDiscount(), getBillsDetailVo.getPriceMap().getRightDiscount()), tvDiscountAmount);
        setRealString(String.format("实收总金额:￥%s(￥%s)", getBillsDetailVo.getPriceMap().getLeftActualAmount(), getBillsDetailVo.getPriceMap().getRightActualAmount()), mTvOrderAmount);
        mTvOrderTime.setText(String.format("结算时间：%s", mBillsBean.getOrdertime()));
        tvOrderStatus.setText(String.format("订单状态：%s", OrderState.getForCode(mBillsBean.getOrderstate()).getnStr()));
        if (TextUtilsExpand.isEmpty(mBillsBean.getSignature())) {
            mImgSignature.setVisibility(View.GONE);
            mTvSignature.setVisibility(View.VISIBLE);
        } else {
            mImgSignature.setVisibility(View.VISIBLE);
            mTvSignature.setVisibility(View.GONE);
            ImageManager.loadDefault(getActivity(), mBillsBean.getSignature(), mImgSignature);
        }
        // The adapter and empty view are created on the first detail reply only. Later replies
        // just swap in the new items.
        if (mBillsDetailListAdapter == null) {
            mBillsDetailListAdapter = new BillsDetailListAdapter(getBillsDetailVo.getData());
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mRecyclerViewDetail.getParent(), false);
            mBillsDetailListAdapter.setEmptyView(emptyView);
            mRecyclerViewDetail.setAdapter(mBillsDetailListAdapter);
            mBillsDetailListAdapter.openLoadAnimation();
        } else
            mBillsDetailListAdapter.setNewData(getBillsDetailVo.getData());

        mBillsDetailListAdapter.setMember(mBillsBean.getCustomername() != null);
        // Set again on every detail reply. The child listener is registered on the same adapter
        // instance, so the latest registration is the one that handles clicks.
        mBillsDetailListAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.tvOperate) {
                    // Opens the operate dialog only when none exists or the last one is no longer
                    // visible.
                    if (mBillsDialogFragment == null || !mBillsDialogFragment.isVisible()) {
                        operate(mBillsDetailListAdapter.getItem(position).getNumber(), mBillsDetailListAdapter.getItem(position).getId(),
                                mBillsDetailListAdapter.getItem(position).getImgurl(), mBillsDetailListAdapter.getItem(position).getPiname(), mBillsDetailListAdapter.getItem(position).getPicode(), mBillsDetailListAdapter.getItem(position).getOrderno());
                    }
                } else if (view.getId() == R.id.tvStaff) {
                    BillsDetailBean billsDetailBean = (BillsDetailBean) baseQuickAdapter.getData().get(position);
                    // Staff commission is editable only on the TODAY tab; other periods open the
                    // dialog read-only.
                    billsDetailBean.setCanEdit(billsType.equals(TODAY));
                    BillsCommissionDialogFragment commissionDialogFragment = BillsCommissionDialogFragment.newInstance(billsDetailBean);
                    commissionDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                    commissionDialogFragment.setCancelable(false);
                    commissionDialogFragment.show(getActivity().getFragmentManager(), "commissionDialogFragment");
                }
            }
        });
    }

    /**
     * When the dialog reports back, the detail is requested again so the list shows what the
     * dialog changed.
     */
    private void operate(int number, int id, String imgurl, String piname, String picode, String orderno) {
        mBillsDialogFragment = BillsDialogFragment.newInstance(number, id, imgurl, piname, picode, orderno);
        mBillsDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mBillsDialogFragment.setCancelable(true);
        mBillsDialogFragment.show(getActivity().getFragmentManager(), "BillsDialogFragment");
        mBillsDialogFragment.setOnBackCall(new BillsDialogFragment.OnBackCall() {
            @Override
            public void backcall() {
                getBillsDetailData();
            }
        });
    }

    /**
     * Stores the server total for the load-more check. The first reply builds the adapter and its
     * listeners. Later replies replace the rows for page 1 and append them for higher pages.
     */
    private void setDataList(BaseVo dataVo) {
        GetBillsListVo getBillsListVo = (GetBillsListVo) dataVo;
        total = getBillsListVo.getTotal();
        if (mBillsListAdapter == null) {
            mBillsListAdapter = new BillsListAdapter(getBillsListVo.getData(), new BillsListAdapter.OnSelectItem() {
                @Override
                public void onSelected(int position) {
                    thisPosition = position;
                    setDetailView(position);
                }
            });
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
            mBillsListAdapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(mBillsListAdapter);
            mBillsListAdapter.openLoadAnimation();
            // 20 matches the rows value sent in getData, so a full page can trigger the next
            // request.
            mBillsListAdapter.openLoadMore(20, true);
            mBillsListAdapter.setOnLoadMoreListener(this);
            mBillsListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A row tap only marks it selected in the adapter. The adapter's OnSelectItem
                    // callback above is what loads the detail.
                    mBillsListAdapter.setSelected(position);
                }
            });
        } else {
            if (mPage == 1) {
                mBillsListAdapter.setNewData(getBillsListVo.getData());
            } else {
                mBillsListAdapter.notifyDataChangedAfterLoadMore(getBillsListVo.getData(), true);
            }
        }
    }

    private void showPrintDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("是否打印该订单？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPrintData();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showCancelOrderDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("是否取消该订单？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's default time zone. A null
     * argument makes SimpleDateFormat throw IllegalArgumentException.
     */
    public static String getStringDate(Long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    /**
     * mBillsBean must be assigned before the request, because the reply handler and the print,
     * cancel and pay paths read it.
     */
    private void setDetailView(int position) {
        mBillsBean = mBillsListAdapter.getItem(position);
        getBillsDetailData();
    }

    private void getBillsDetailData() {
        mParams.clear();
        mParams.put("orderno", mBillsBean.getOrderno());
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/saleorderdetail.ed", mParams, GetBillsDetailVo.class);
    }

    /**
     * Strikes through the text between the last "(" and the last ")". Example: "优惠金额:￥5(￥8)"
     * strikes "￥8", leaving "￥5" plain.
     */
    private void setDiscountString(String data, TextView textView) {
        SpannableString spannableString = new SpannableString(data);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan(); // 设置横向删除线的类
        spannableString.setSpan(strikethroughSpan, data.lastIndexOf("(") + 1, data.lastIndexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Applies the same strikethrough to the bracketed value. It also colors the text between the
     * first ":" and the first "(" and enlarges it 1.8 times. Example: "实收总金额:￥90(￥100)" highlights
     * "￥90" and strikes "￥100".
     */
    private void setRealString(String data, TextView textView) {
        SpannableString spannableString = new SpannableString(data);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan(); // 设置横向删除线的类
        spannableString.setSpan(strikethroughSpan, data.lastIndexOf("(") + 1, data.lastIndexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E99235"));
        spannableString.setSpan(colorSpan, data.indexOf(":") + 1, data.indexOf("("), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.8f), data.indexOf(":") + 1, data.indexOf("("), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the list view so the check runs later on the main thread, not inside the
        // adapter's load-more callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Example: with total 45, after 40 rows it fetches page 3. At 45 rows it stops
                // loading and swaps the footer for the end-of-list view.
                if (total > mBillsListAdapter.getData().size()) {
                    mPage++;
                    getData();
                } else {
                    mBillsListAdapter.notifyDataChangedAfterLoadMore(false);
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) mRecyclerView.getParent(), false);
                    mBillsListAdapter.removeAllFooterView();
                    mBillsListAdapter.addFooterView(view);
                }
            }
        });
    }
}
