/*
 * Shows one stored-value card of a customer as a dialog, pages through the items that can be
 * bought with it, lets the user set purchase quantities, and sends the chosen items to the
 * shopping cart over EventBus. initView reads the newInstance arguments, and loadData then
 * requests page 1. Every server reply comes back through showContentView, which picks a handler by
 * request URL: list pages go to setData, refund amounts open RefundStoredDialog, and recharge
 * order numbers open CardRechargeDialogFragment. mPage and total, shared by refresh, load-more and
 * setData, decide which page is asked for next and when paging stops. The cart saved in
 * preferences is read in setData to prefill quantities, and addShoppingCart compares its customer
 * and card to decide whether to clear it or ask for confirmation.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.bean.ShoppingCartStoredDataBean;
import com.valrabex.meiyi.action.cash.event.CutCashFragmentEvent;
import com.valrabex.meiyi.action.cash.event.FragmentSwitchEvent;
import com.valrabex.meiyi.action.cash.event.MemberCarEvent;
import com.valrabex.meiyi.action.member.adapter.StoredAdapterV2;
import com.valrabex.meiyi.action.member.event.RefreshMemberDetail;
import com.valrabex.meiyi.action.member.vo.CaleRetreatStoreCardOrderMoneyVo;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.member.vo.RechargeOrderNoVo;
import com.valrabex.meiyi.action.member.vo.SelectCustomerStoredCardPurchaseForPadVo;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.widgets.CustomDialog;
import com.valrabex.mvp.adapter.ViewHelpers;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.valrabex.mvp.view.WrapperDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoredAddShoopingFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener, TextView.OnEditorActionListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StoredAdapterV2.DiscountPriceCalculate {

    /**
     * The card being shown. Its vipcode goes into every request and every cart item, and its money
     * is both displayed and handed to the adapter.
     */
    private MemberDetailVo.ValidcardBean.CardInfoBean cardsBean;
    @Bind(R.id.iv_stored)
    ImageView ivStored;
    @Bind(R.id.tv_stored_name)
    TextView tvStoredName;
    @Bind(R.id.tv_stored_money)
    TextView tvStoredMoney;
    @Bind(R.id.tv_stored_has_been_used_money)
    TextView tvStoredHasBeenUsedMoney;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.tv_top_up)
    TextView tvTopUp;
    @Bind(R.id.et_search_name)
    EditText etSearchName;
    @Bind(R.id.swipe_target)
    FamiliarRecyclerView item_recyclerView;
    @Bind(R.id.ll_total_deduction)
    LinearLayout ll_total_deduction;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.iv_stored_search)
    ImageView ivStoredSearch;
    @Bind(R.id.refresh_layout)
    SwipeToLoadLayout mRefreshLayout;
    @Bind(R.id.tv_total_deduction)
    TextView tvTotalDeduction;

    /**
     * Holds only the latest list response, since each page replaces it. search filters the list of
     * this object.
     */
    private SelectCustomerStoredCardPurchaseForPadVo selectCustomerStoredCardPurchaseForPadVo;
    private StoredAdapterV2 adapter;
    private ShoppingCartStoredDataBean savedShoppingCartData;
    /**
     * A reused buffer for search results. It is cleared at the start of each non-empty search, so
     * it holds only the current matches.
     */
    private List<SelectCustomerStoredCardPurchaseForPadVo.ListBean> searchlist = new ArrayList<SelectCustomerStoredCardPurchaseForPadVo.ListBean>();
    /**
     * The customer code. It is sent as customercode and is compared with the saved cart's
     * customer.
     */
    private int code;
    private MemberCarEvent memberCar;
    /**
     * Comes from isCarShow. When it is false, addShoppingCartV2 first posts the events that switch
     * to the cash screen.
     */
    private boolean isTrue;

    /**
     * Packs all four values into the argument Bundle so that they survive fragment recreation. The
     * card and the event must be Serializable to go in.
     */
    public static StoredAddShoopingFragment newInstance(MemberDetailVo.ValidcardBean.CardInfoBean shopCardInfo, int code, boolean isCarShow, MemberCarEvent memberCarEvent) {

        StoredAddShoopingFragment projectFragment = new StoredAddShoopingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopCardInfo", shopCardInfo);
        bundle.putInt("code", code);
        bundle.putBoolean("isCarShow", isCarShow);
        bundle.putSerializable("memberCar", memberCarEvent);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_stored_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments is non-null here only because newInstance sets it. A fragment built any
        // other way fails on this line.
        cardsBean = (MemberDetailVo.ValidcardBean.CardInfoBean) getArguments().getSerializable("shopCardInfo");
        code = getArguments().getInt("code");
        memberCar = (MemberCarEvent) getArguments().get("memberCar");
        isTrue = getArguments().getBoolean("isCarShow");
        tvStoredName.setText(cardsBean.getCardname());
        // Formats to two decimals with a yuan sign. For example, money 12.5 is shown as ￥12.50.
        tvStoredMoney.setText(String.format("￥%1$.2f", cardsBean.money));
        etSearchName.setImeActionLabel("搜索", EditorInfo.IME_ACTION_GO);
        etSearchName.setOnEditorActionListener(this);
        initRefreshLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Matches replies by substring of the request URL. A reply whose URL matches none of the
        // three is ignored.
        if (url.contains("meiyi-web/api/selectCustomerStoredCardPurchaseForPad.ed")) {
            selectCustomerStoredCardPurchaseForPadVo = (SelectCustomerStoredCardPurchaseForPadVo) dataVo;
            setData();
        } else if (url.contains("meiyi-web/api/caleRetreatStoreCardOrderMoney.ed")) {
            refundCard(dataVo);
        } else if (url.contains("meiyi-web/api/storedcardrechargeorderno.ed")) {
            setRechargeOrderNo(dataVo);
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        super.onError(responseInfo);
        // Stops the refresh spinner after a failure, so the user can pull to refresh again.
        stopRefreshLayout();
    }

    /**
     * Left empty: row clicks and long presses are handled by the listeners set on the adapter in
     * setData.
     */
    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
    }

    @OnClick({R.id.imgDismiss, R.id.tv_ok, R.id.tv_card, R.id.tv_top_up, R.id.iv_stored, R.id.iv_stored_search})
    public void onViewClicked(View view) {
        // iv_stored is bound to this method but has no case here, so clicks on it do nothing.
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismiss();
                break;
//            退卡
            case R.id.tv_card:
                refundCard();
                break;
            case R.id.tv_top_up:
                getRechargeOrderNo();
                break;
            case R.id.tv_ok:
                addShoppingCart();
                break;
            case R.id.iv_stored_search:
                search();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the key press. performClick goes through onViewClicked to
        // search, which filters the loaded rows locally without a request. Resetting mPage makes
        // the next load-more ask for page 2.
        if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
            mPage = 1;
            ivStoredSearch.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1. With mPage at 1, setData replaces the list instead
        // of appending to it, and also clears the search text.
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting the check to the recycler view runs it after the adapter's current pass, instead
        // of changing the adapter while it is being worked on.
        item_recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Example: with total 23, after pages 1 and 2 the adapter holds 20 rows, and since
                // 23 > 20, page 3 is requested. Once it holds 23 rows, loading stops, and the
                // stop-loading footer replaces any existing footer.
                if (total > adapter.getData().size()) {
                    mPage++;
                    getData();
                } else {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) item_recyclerView.getParent(), false);
                    adapter.removeAllFooterView();
                    adapter.addFooterView(view);
                }
            }
        });
    }

    /**
     * Called back by StoredAdapterV2, and by this class after every list or quantity change, to
     * show the summed deduction.
     */
    @Override
    public void setDiscountPrice(double allDiscountprice) {
        tvTotalDeduction.setText(String.format("￥%1$.2f", allDiscountprice));
    }

    /**
     * Closes the dialog whenever a RefreshMemberDetail event is delivered.
     */
    @Subscribe
    public void onEvent(RefreshMemberDetail event) {
        dismiss();
    }

    /**
     * A 1-based page number. total is the server's row count from the latest response.
     */
    private int mPage = 1;
    private int total;

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshEnabled(true);
    }

    private void getData() {
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("vipcode", cardsBean.getVipcode());
        // The session id comes from preferences and is an empty string when none is saved.
        params.put("sid", PreferenceManager.getString("sid", ""));
        params.put("customercode", code);
        params.put("page", mPage);
        // Page size 10 must match openLoadMore(10, ...) in setData, or paging ends early or late.
        params.put("rows", 10);
        presenter.postData("meiyi-web/api/selectCustomerStoredCardPurchaseForPad.ed", params, SelectCustomerStoredCardPurchaseForPadVo.class);
    }

    //退卡获取退卡金额
    private void refundCard() {
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("vipcode", cardsBean.getVipcode());
        params.put("sid", PreferenceManager.getString("sid", ""));
        params.put("customercode", code);
        // Only asks for the refund amount. The reply opens the refund dialog through
        // refundCard(BaseVo).
        presenter.postData("meiyi-web/api/caleRetreatStoreCardOrderMoney.ed", params, CaleRetreatStoreCardOrderMoneyVo.class);
    }

    //获取储值卡充值订单号
    private void getRechargeOrderNo() {
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("sid", PreferenceManager.getString("sid", ""));
        // Needs only the session id. The reply's order number opens the recharge dialog.
        presenter.postData("meiyi-web/api/storedcardrechargeorderno.ed", params, RechargeOrderNoVo.class);
    }

    private void setData() {
        //读取购物车数据
        savedShoppingCartData = PreferenceUtils.getPreferenceObject(getActivity(), "SHOPPING_CART_DATA", ShoppingCartStoredDataBean.class);
        // Quantities are prefilled only when the saved cart belongs to this customer and this
        // card. Otherwise the rows keep the quantities from the server.
        if (savedShoppingCartData != null && savedShoppingCartData.customercode == code && savedShoppingCartData.vipcode == cardsBean.getVipcode()) {
            if (savedShoppingCartData.productBeans.size() != 0) {
                //显示购物车中已有的数量
                for (int j = 0; j < selectCustomerStoredCardPurchaseForPadVo.list.size(); j++) {
                    SelectCustomerStoredCardPurchaseForPadVo.ListBean listBean = selectCustomerStoredCardPurchaseForPadVo.list.get(j);
                    for (int i = 0; i < savedShoppingCartData.productBeans.size(); i++) {
                        ProductBean productBean = savedShoppingCartData.productBeans.get(i);
                        if (listBean.picode.equals(productBean.getItemcode())) {
                            listBean.purchaseQuantity = productBean.getProjectcount();
                        }
                    }

                }
            }
        }

        total = selectCustomerStoredCardPurchaseForPadVo.total;
        // The first response builds the adapter. Later responses either replace the list (page 1)
        // or append to it (later pages).
        if (adapter == null) {
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) item_recyclerView.getParent(), false);
            adapter = new StoredAdapterV2(selectCustomerStoredCardPurchaseForPadVo.list, cardsBean.money, this);
            adapter.setEmptyView(emptyView);
            item_recyclerView.setAdapter(adapter);
            adapter.openLoadAnimation();
            // The load-more page size of 10 matches the rows value sent in getData.
            adapter.openLoadMore(10, true);
            adapter.setOnLoadMoreListener(this);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {

                }
            });
            adapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int i) {
                    SelectCustomerStoredCardPurchaseForPadVo.ListBean item = adapter.getItem(i);
                    // A long press on a row opens the quantity editor for that row's item.
                    showEditDialog(item);
                    return false;
                }
            });
        } else {
            // On page 1, both the displayed data and the card list are reset. The card list is
            // what addShoppingCartV2 reads when building the cart.
            if (mPage == 1) {
                etSearchName.setText("");
                adapter.setNewData(selectCustomerStoredCardPurchaseForPadVo.list);
                adapter.setCardList(selectCustomerStoredCardPurchaseForPadVo.list);
            } else {
                adapter.notifyDataChangedAfterLoadMore(selectCustomerStoredCardPurchaseForPadVo.list, true);
            }
        }
        // The total deduction is recomputed after every list update, including pages appended by
        // load-more.
        setDiscountPrice(adapter.getAllDiscountPrice());
        stopRefreshLayout();
    }

    private void showEditDialog(final SelectCustomerStoredCardPurchaseForPadVo.ListBean item) {
        new WrapperDialog(getActivity()) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_edit_number_v2;
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                // The base width of 480 is scaled by AutoUtils to the screen, and the height wraps
                // the content.
                setDialogParams(dialog, AutoUtils.getPercentWidthSize(480), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(final ViewHelpers helper) {
                helper.setText(R.id.tvMessage, "更改数量");
                final EditText etNum = (EditText) helper.getView(R.id.etNum);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tvLeft:
                                dismiss();
                                break;
                            case R.id.tvRight:
                                String num = etNum.getText().toString().trim();
                                // Empty input leaves the quantity unchanged and the dialog open.
                                // For example, entering 3 sets purchaseQuantity to 3, redraws the
                                // rows, recomputes the total and closes the dialog.
                                if (!TextUtils.isEmpty(num)) {
                                    item.purchaseQuantity = Integer.parseInt(num);
                                    adapter.notifyDataSetChanged();
                                    setDiscountPrice(adapter.getAllDiscountPrice());
                                    dismiss();
                                }
                                break;
                        }
                    }
                }, R.id.tvLeft, R.id.tvRight);
            }
        }.show();
    }

    private void refundCard(BaseVo dataVo) {
        CaleRetreatStoreCardOrderMoneyVo caleRetreatStoreCardOrderMoneyVo = (CaleRetreatStoreCardOrderMoneyVo) dataVo;
        //打开退卡dialog
        RefundStoredDialog refundStoredDialog = RefundStoredDialog.newInstance(cardsBean, code, caleRetreatStoreCardOrderMoneyVo);
        refundStoredDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // The refund dialog can be closed by touching outside it.
        refundStoredDialog.setCancelable(true);//设置点击外部可取消
        refundStoredDialog.show(getActivity().getFragmentManager(), "RefundStoredDialog");
    }

    private void setRechargeOrderNo(BaseVo dataVo) {
        RechargeOrderNoVo rechargeOrderNoVo = (RechargeOrderNoVo) dataVo;
        CardRechargeDialogFragment rechargeDialogFragment = CardRechargeDialogFragment.newInstance(rechargeOrderNoVo.getOrderNo(), code, cardsBean.getVipcode());
        rechargeDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // The recharge dialog stays open until its own controls close it.
        rechargeDialogFragment.setCancelable(false);//设置点击外部不可取消
        rechargeDialogFragment.show(getActivity().getFragmentManager(), "CardRechargeDialogFragment");
    }

    //搜索
    private void search() {

        String etSearchNameStr = etSearchName.getText().toString();
        // Empty search text shows the whole list of the latest response again.
        if (!TextUtils.isEmpty(etSearchNameStr)) {
            searchlist.clear();
            for (int i = 0; i < selectCustomerStoredCardPurchaseForPadVo.list.size(); i++) {
                SelectCustomerStoredCardPurchaseForPadVo.ListBean listBean = selectCustomerStoredCardPurchaseForPadVo.list.get(i);
                // contains is a case-sensitive substring match on the item name.
                if (listBean.piname.contains(etSearchNameStr)) {
                    searchlist.add(listBean);
                }
            }
            adapter.setNewData(searchlist);
        } else {
            adapter.setNewData(selectCustomerStoredCardPurchaseForPadVo.list);
        }
    }

    private void stopRefreshLayout() {
        // The null check covers replies or errors that arrive after unbind has cleared the view.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    //添加到购物车
    private void addShoppingCart() {

        // getIsSelected comes from the adapter. When nothing is chosen, only a toast is shown and
        // the cart stays untouched.
        if (adapter.getIsSelected()) {
            // savedShoppingCartData is the cart read in the last setData; it stays null until the
            // first list response.
            if (savedShoppingCartData != null) {
                // A different customer drops the old cart and then continues. The same customer
                // with a different card needs confirmation first. The same customer and card go
                // straight to adding.
                if (savedShoppingCartData.customercode != code) {
                    //不同人，改变
                    PreferenceUtils.removePreference(getActivity(), "SHOPPING_CART_DATA");
                } else if (savedShoppingCartData.vipcode != cardsBean.getVipcode()) {
                    //不同卡给提示框
                    addShoppingCartDialog();
                    return;
                }
            }
            addShoppingCartV2();
        } else {
            ToastUtil.showLong("请选择要购买的商品");
        }

    }

    /**
     * Confirming continues to addShoppingCartV2. Cancelling leaves both the saved cart and this
     * dialog as they are.
     */
    private void addShoppingCartDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("您已经使用了其他折扣卡，确定放弃使用其他折扣卡并使用当前折扣卡？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                addShoppingCartV2();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void addShoppingCartV2() {//打开购物车
        //获取到数据，传递给购物车，打开购物车
        if (!isTrue) {
            EventBus.getDefault().post(new FragmentSwitchEvent(R.id.rlMenuCash));
            EventBus.getDefault().post(new CutCashFragmentEvent(4));
            EventBus.getDefault().post(memberCar);
        }
        List<ProductBean> productBeans = new ArrayList<>();
        productBeans.clear();
        // The rows of the card's whole list are sent, also those that a search hides. Rows with
        // zero quantity are skipped.
        for (int i = 0; i < adapter.getCardList().size(); i++) {
            SelectCustomerStoredCardPurchaseForPadVo.ListBean listBean = adapter.getCardList().get(i);
            if (listBean.purchaseQuantity > 0) {
                ProductBean productBean = new ProductBean();
                productBean.setZhuCarId(cardsBean.getVipcode());
                productBean.setMember(true);
                productBean.setQty(100);
                productBean.setItemcode(listBean.picode);
                productBean.setItemname(listBean.piname);
                productBean.setProjectcount(listBean.purchaseQuantity);
                productBean.setItemprice(listBean.discountprice);
                productBean.setImgurl("");
                productBean.vipcode = cardsBean.getVipcode();
                productBean.cardType = "stored";
                productBean.itemType = listBean.pitype;
                productBeans.add(productBean);
            }
        }
        // The new cart carries this customer and card, which setData later checks before restoring
        // quantities.
        ShoppingCartStoredDataBean shoppingCartData = new ShoppingCartStoredDataBean();
        shoppingCartData.vipcode = cardsBean.getVipcode();
        shoppingCartData.customercode = code;

        shoppingCartData.productBeans = productBeans;
        // Subscribers receive the new cart. The dialog then closes, and the saved cart is not
        // touched here.
        EventBus.getDefault().post(shoppingCartData);
        dismiss();
    }
}
