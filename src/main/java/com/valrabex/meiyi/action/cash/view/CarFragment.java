/*
 * Holds the point-of-sale shopping cart: a static list of lines, the chosen member and any
 * restored held order, and it keeps the cart view, totals and item count in step with them. Lines
 * arrive mostly as EventBus events, each merged into the list by product id. Every change goes
 * through updateCarList, which refreshes the adapter, recomputes the amounts and posts a
 * CarNumEvent. Some events also mirror cart contents into preference keys per card type. The
 * held-order button saves the cart as a RestingOrderEntity, a RestingOrderEntity event restores
 * one and checks its stock through the presenter, and the amount row trims card consumption to
 * each line's quantity before opening order confirmation.
 */
package com.valrabex.meiyi.action.cash.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.alibaba.fastjson.JSON;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.CarListAdapter;
import com.valrabex.meiyi.action.cash.bean.PayCardBean;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.bean.RestingOrderEntityManager;
import com.valrabex.meiyi.action.cash.bean.ShoppingCartStoredDataBean;
import com.valrabex.meiyi.action.cash.bean.ShoppingCartTreatmentDataBean;
import com.valrabex.meiyi.action.cash.event.CarNumEvent;
import com.valrabex.meiyi.action.cash.event.CartClearEvent;
import com.valrabex.meiyi.action.cash.event.CutCashFragmentEvent;
import com.valrabex.meiyi.action.cash.event.ItemRemoveEvent;
import com.valrabex.meiyi.action.cash.event.MemberCarEvent;
import com.valrabex.meiyi.action.cash.event.PaySuccessEvent;
import com.valrabex.meiyi.action.cash.event.RefreshProductEvent;
import com.valrabex.meiyi.action.cash.event.RestingOrderNumEvent;
import com.valrabex.meiyi.action.cash.event.SearchActionEvent;
import com.valrabex.meiyi.action.cash.event.StartCashFragmentEvent;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.MemberDiscountEvent;
import com.valrabex.meiyi.action.member.event.SelectedMemberEvent;
import com.valrabex.meiyi.action.member.view.MemberDetailFragment;
import com.valrabex.meiyi.action.member.view.MemberEmptyFragment;
import com.valrabex.meiyi.action.member.view.SelectMemberFragment;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.widgets.CustomDialog;
import com.valrabex.meiyi.entity.RestingOrderEntity;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarFragment extends MvpFragment<MvpBasePresenter> implements CarListAdapter.ItemCountEventListener {
    /**
     * These views are set by the view binder. switchMember, countTotalAmount and the member
     * handlers write to them, so they need the view to be bound.
     */
    @Bind(R.id.btnRestingOrder)
    Button mBtnRestingOrder;
    @Bind(R.id.rlDel)
    RelativeLayout mRlDel;
    @Bind(R.id.recyclerView)
    FamiliarRecyclerView mRecyclerView;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.tvFavorable)
    TextView mTvFavorable;
    @Bind(R.id.tvAmount)
    TextView mTvAmount;
    @Bind(R.id.discount_check_box)
    CheckBox discountCB;
    @Bind(R.id.lyAmount)
    RelativeLayout mLyAmount;
    @Bind(R.id.flContent)
    FrameLayout mFlContent;

    /**
     * Created lazily by notifyAdapter on the first refresh, so handlers that check it for null can
     * run before any adapter exists.
     */
    private CarListAdapter mCarListAdapter;
    /**
     * Static, so every instance and any caller of this public field share one cart. setCardData
     * and a restored held order replace the list object itself, not just its contents.
     */
    public static List<ProductBean> mProductBeanList = new ArrayList<>();
    /**
     * Card lines kept apart from the main list. notifyAdapter shows them together with it, but
     * totals and the item count use mProductBeanList only, and the delete row clears both.
     */
    public static List<ProductBean> mCardProductList = new ArrayList<>();
    private MemberEmptyFragment mMemberEmptyFragment;
    /**
     * Null means guest. Discounts, the held-order header and the member id sent to checkout all
     * branch on it.
     */
    private MemberBean mMemberBean;
    private SelectMemberFragment mSelectMemberFragment;
    /**
     * The held order currently loaded, if any. addRestingOrder reuses it, so saving again passes
     * this same entity to save instead of a new one.
     */
    private RestingOrderEntity mRestingOrderEntity;
    private RestingOrderEntityManager mRestingOrderEntityManager;
    /**
     * Copied from MemberDiscountEvent.birthdayrecharge and passed unchanged to the order
     * confirmation screen.
     */
    private int hasDoublePoint;

    public static CarFragment newInstance() {
        Bundle args = new Bundle();
        CarFragment fragment = new CarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Handles the stock lookup requested when a held order is restored. For each returned product,
     * any cart line of item type product with the same id whose qty exceeds stocknum is cut to
     * stocknum, with a toast naming it. The list is refreshed once at the end, and only if a line
     * changed. Example: a line with qty 5 and a returned stocknum of 3 becomes qty 3. Responses
     * for other URLs are ignored.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.endsWith("meiyi-web/api/getproduct.ed")) {
            List<ProductBean> queryData = (List<ProductBean>) dataVo.getQueryData();
            if (queryData != null) {
                boolean isNeedRefresh = false;
                for (ProductBean productBean : queryData) {
                    for (ProductBean item : mProductBeanList) {
                        if (item.getItemtype().equals("product") && item.getId().equals(productBean.getId()) && item.getQty() > productBean.getStocknum()) {
                            item.setQty(productBean.getStocknum());
                            ToastUtil.showShort(item.getName() + "库存不足，已修改");
                            isNeedRefresh = true;
                        }
                    }
                }
                if (isNeedRefresh) updateCarList();
            }
        }
    }

    /**
     * Dispatches by view id. Holding an order needs a non-empty cart whether or not a member is
     * set; otherwise a toast is shown. The delete row only asks for confirmation when either list
     * has lines, and the amount row goes to checkout.
     */
    @OnClick({R.id.btnRestingOrder, R.id.rlDel, R.id.lyAmount})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRestingOrder:
                if (mMemberBean == null) {
                    if (mProductBeanList != null && mProductBeanList.size() > 0) {
                        showIsRestingOrderDialog();
                    } else {
                        ToastUtil.showShort("请选择要挂单的服务和商品！");
                    }
                } else {
                    if (mProductBeanList != null && !mProductBeanList.isEmpty()) {
                        showIsRestingOrderDialog();
                    } else {
                        ToastUtil.showShort("请选择要挂单的服务和商品！");
                    }
                }
                break;
            case R.id.rlDel:
                if ((mProductBeanList != null && mProductBeanList.size() > 0) || (mCardProductList != null && mCardProductList.size() > 0)){
                    clearCarListDialog();
                }
                break;
            case R.id.lyAmount:
                submitOrderInfo();
                break;
        }
    }

    /**
     * Each time the fragment is shown again, the cart is redrawn and the totals are recounted from
     * the shared list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) updateCarList();
    }

    /**
     * Type 1 opens the member picker, unless a picker from an earlier call is still visible, which
     * keeps a second dialog from stacking on top.
     */
    @Subscribe
    public void onEvent(SearchActionEvent searchActionEvent) {
        if (searchActionEvent.getType() == 1 && (mSelectMemberFragment == null || (!mSelectMemberFragment.isVisible()))) {
            chooseMemberDialog();
        }
    }

    /**
     * Each spec line is first merged through the ProductBean handler, then the whole bean is saved
     * under the preference key for its card type. If a saved entry of that type exists for a
     * different customercode, all three treatment keys are dropped before saving, so only the new
     * customer's data remains. Otherwise only that key is replaced. cardType must not be null,
     * since getCardType switches on it.
     */
    @Subscribe
    public void onEvent(ShoppingCartTreatmentDataBean shoppingCartTreatmentDataBean) {
        // 遍历所有规格
        for (int i = 0; i < shoppingCartTreatmentDataBean.productBeans.size(); i++){
            onEvent(shoppingCartTreatmentDataBean.productBeans.get(i));
        }
        //判断是否有同类型，不同客户的数据
        ShoppingCartTreatmentDataBean preferenceObject = PreferenceUtils.getPreferenceObject(getActivity(),
                getCardType(shoppingCartTreatmentDataBean.cardType), ShoppingCartTreatmentDataBean.class);
        if (preferenceObject != null && shoppingCartTreatmentDataBean.customercode != preferenceObject.customercode) {
            PreferenceUtils.removePreference(getActivity(), "API_SHOPPING_CART_GENERAL_DATA");
            PreferenceUtils.removePreference(getActivity(), "API_SHOPPING_CART_NUMBER_DATA");
            PreferenceUtils.removePreference(getActivity(), "API_SHOPPING_CART_TIMES_DATA");
        } else {
            PreferenceUtils.removePreference(getActivity(), getCardType(shoppingCartTreatmentDataBean.cardType));
        }
        PreferenceUtils.putPreference(getActivity(), getCardType(shoppingCartTreatmentDataBean.cardType), shoppingCartTreatmentDataBean);
    }

    /**
     * Saves stored-value card purchases. When the saved cart has the same customercode but a
     * different vipcode, every line with cardType stored is removed first; the loop walks
     * backwards so removals don't shift unvisited indices. After the new lines are merged, the
     * bean's productBeans is replaced by the whole cart, so SHOPPING_CART_DATA holds every line,
     * not only card lines.
     */
    @Subscribe
    public void onEvent(ShoppingCartStoredDataBean shoppingCartData) {
        ShoppingCartStoredDataBean preferenceObject = PreferenceUtils.getPreferenceObject(getActivity(), "SHOPPING_CART_DATA", ShoppingCartStoredDataBean.class);
        //同一客户换了储值卡时，移除已有的储值卡商品
        if (preferenceObject != null && preferenceObject.customercode == shoppingCartData.customercode && preferenceObject.vipcode != shoppingCartData.vipcode) {
            int size = mProductBeanList.size();
            for (int i = size - 1; i > -1; i--) {
                if ("stored".equals(mProductBeanList.get(i).cardType)) {
                    mProductBeanList.remove(i);
                }
            }
        }
        for (int i = 0; i < shoppingCartData.productBeans.size(); i++) {
            onEvent(shoppingCartData.productBeans.get(i));
        }
        shoppingCartData.productBeans.clear();
        shoppingCartData.productBeans.addAll(mProductBeanList);
        PreferenceUtils.removePreference(getActivity(), "SHOPPING_CART_DATA");
        PreferenceUtils.putPreference(getActivity(), "SHOPPING_CART_DATA", shoppingCartData);
    }

    /**
     * Merges one line into the cart by id. A new id is added, with qty set to projectcount when
     * that is positive. For an existing id, card goods take projectcount as the new count and
     * other lines add it to the current qty. A positive projectcount is also stored on the line; a
     * zero or negative one is checked against stocknum for product items and rejected with a toast
     * when the count is over. Example: qty 2, projectcount 1, not card goods, gives qty 3.
     */
    @Subscribe
    public void onEvent(ProductBean productBean) {
        int index = -1;
        for (int i = 0; i < mProductBeanList.size(); i++) {
            if (productBean.getId().equals(mProductBeanList.get(i).getId())) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            if (productBean.getProjectcount() > 0) {
                productBean.setQty(productBean.getProjectcount());
            }
            mProductBeanList.add(productBean);
            updateCarList();
        } else {
            ProductBean bean = mProductBeanList.get(index);
            int newCount;
            if (getIsCardGoods(productBean.cardType)) {
                newCount = productBean.getProjectcount();
            } else {
                newCount = bean.getQty() + productBean.getProjectcount();
            }
            if (productBean.getProjectcount() > 0) {
                bean.setProjectcount(newCount);
            } else {
                if (newCount > bean.getStocknum() && bean.getItemtype().equals("product")) {
                    ToastUtil.showShort("产品库存不足，库存总数:" + bean.getStocknum());
                    return;
                }
            }
            bean.setQty(newCount);


            // With no incoming consumption list, only a refresh happens. When the line has none
            // yet, the incoming list is taken over whole.
            if (productBean.getConsumelist() == null) {
                updateCarList();
            } else {
                if (bean.getConsumelist() == null) {
                    mProductBeanList.get(index).setConsumelist(productBean.getConsumelist());
                    updateCarList();
                } else {
                    // For member items, the incoming list is matched by its first entry's
                    // vipcodeorvipitemid. A match adds one to that entry's consumenum; otherwise
                    // all incoming entries are appended. Example: entries for cards A with 2 and B
                    // with 1, and an incoming entry for B, leave B at 2.
                    if (productBean.isMember()) {
                        boolean isHas = false;
                        for (int j = 0; j < bean.getConsumelist().size(); j++) {
                            if (bean.getConsumelist().get(j).getVipcodeorvipitemid() == productBean.getConsumelist().get(0).getVipcodeorvipitemid()) {
                                bean.getConsumelist().get(j).setConsumenum(
                                        mProductBeanList.get(index).getConsumelist().get(j).getConsumenum() + 1);
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            mProductBeanList.get(index).getConsumelist().addAll(productBean.getConsumelist());
                        }
                        updateCarList();
                        return;
                    }
                    updateCarList();
                }
            }
        }
    }

    /**
     * A new member drops every line that carries card consumption, since those uses belong to the
     * previous member's cards. The adapter may not exist yet here. The birthday box is unchecked,
     * and shown only when the member has birthdaydiscount 1.
     */
    @Subscribe
    public void onEvent(SelectedMemberEvent selectedMemberEvent) {
        if (selectedMemberEvent.isMemberData) {
            // The event only says whether a member was chosen. The member itself is read back from
            // the API_SELECTED_MEMBER_DATA preference.
            mMemberBean = PreferenceUtils.getPreferenceObject(_mActivity, "API_SELECTED_MEMBER_DATA", MemberBean.class);
        } else {
            mMemberBean = null;
        }
        switchMember(mMemberBean);
        if (mProductBeanList != null) {
            // Lines are collected first and removed with removeAll, since removing inside the
            // for-each loop would throw ConcurrentModificationException.
            List<ProductBean> removeItems = new ArrayList<>();
            for (ProductBean productBean : mProductBeanList) {
                if (productBean.getConsumelist() != null) {
                    removeItems.add(productBean);
                }
            }
            mProductBeanList.removeAll(removeItems);
            if (mCarListAdapter != null) mCarListAdapter.notifyDataSetChanged();
        }
        discountCB.setChecked(false);
        if (mMemberBean != null && mMemberBean.getBirthdaydiscount() == 1) {
            discountCB.setVisibility(View.VISIBLE);
        } else {
            discountCB.setVisibility(View.GONE);
        }
        updateCarList();
    }

    /**
     * Choosing a member through a MemberCarEvent empties the cart first, then shows that member's
     * name and card info via setMember. The birthday box is unchecked and shown only when
     * memberDiscount is 1.
     */
    @Subscribe
    public void onEvent(MemberCarEvent memberCarEvent) {
        if (mProductBeanList != null) {
            mProductBeanList.clear();
            updateCarList();
        }

        mMemberBean = memberCarEvent.getMemberBean();
        setMember(memberCarEvent);
        discountCB.setChecked(false);
        if (memberCarEvent != null && memberCarEvent.memberDiscount == 1) {
            discountCB.setVisibility(View.VISIBLE);
        } else {
            discountCB.setVisibility(View.GONE);
        }
        updateCarList();
    }

    /**
     * After payment, a single RefreshProductEvent is posted when payment succeeded and any line is
     * a product item; the break keeps it to one post. The cart, held order and member are then
     * reset, and a CutCashFragmentEvent to CashFragment.SERVICE is posted whether or not payment
     * succeeded.
     */
    @Subscribe
    public void onEvent(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent.isPaySuccess()) {
            for (ProductBean item : mProductBeanList) {
                if (item.getItemtype().equals("product")) {
                    EventBus.getDefault().post(new RefreshProductEvent());
                    break;
                }
            }
        }
        mProductBeanList.clear();
        mRestingOrderEntity = null;
        mMemberBean = null;
        switchMember(mMemberBean);
        updateCarList();
        EventBus.getDefault().post(new CutCashFragmentEvent(CashFragment.SERVICE));
    }

    /**
     * Sets only the birthday box's visibility, leaving its checked state as is, and keeps
     * birthdayrecharge for checkout.
     */
    @Subscribe
    public void onEvent(MemberDiscountEvent event) {
        if (event.birthdaydiscount == 1) {
            discountCB.setVisibility(View.VISIBLE);
        } else {
            discountCB.setVisibility(View.GONE);
        }
        hasDoublePoint = event.birthdayrecharge;
    }

    /**
     * Removes a line from the cart and from both preference mirrors. In SHOPPING_CART_DATA and in
     * the key for the line's card type, the first entry with the same itemcode is removed. The key
     * is rewritten only if entries remain, so an emptied mirror is deleted rather than stored
     * empty. The card-type step is skipped when cardType is empty. Totals and count are
     * recomputed, but the adapter isn't notified here.
     */
    @Subscribe
    public void onEvent(ItemRemoveEvent event) {
        // 删除缓存中的商品
        ShoppingCartStoredDataBean shoppingCartData = PreferenceUtils.getPreferenceObject(getActivity(), "SHOPPING_CART_DATA", ShoppingCartStoredDataBean.class);
        int i;
        if (shoppingCartData != null && shoppingCartData.productBeans.size() != 0) {
            for (i = 0; i < shoppingCartData.productBeans.size(); i++) {
                if (shoppingCartData.productBeans.get(i).getItemcode().equals(event.productBean.getItemcode())) {
                    shoppingCartData.productBeans.remove(i);
                    break;
                }
            }
            PreferenceUtils.removePreference(getActivity(), "SHOPPING_CART_DATA");
            if (shoppingCartData.productBeans.size() != 0) {
                PreferenceUtils.putPreference(getActivity(), "SHOPPING_CART_DATA", shoppingCartData);
            }
        }
        // 删除项目规格
        if (!TextUtils.isEmpty(event.productBean.cardType)) {
            ShoppingCartTreatmentDataBean treatmentData = PreferenceUtils.getPreferenceObject(getActivity(), getCardType(event.productBean.cardType), ShoppingCartTreatmentDataBean.class);
            if (treatmentData != null && treatmentData.productBeans.size() != 0){
                for (i = 0; i < treatmentData.productBeans.size(); i++) {
                    if (treatmentData.productBeans.get(i).getItemcode().equals(event.productBean.getItemcode())) {
                        treatmentData.productBeans.remove(i);
                        break;
                    }
                }
                PreferenceUtils.removePreference(getActivity(), getCardType(event.productBean.cardType));
                if (treatmentData.productBeans.size() != 0){
                    PreferenceUtils.putPreference(getActivity(), getCardType(event.productBean.cardType), treatmentData);
                }
            }
        }
        // Removes the first element equal to the event's bean; with no match, the list is left as
        // is.
        mProductBeanList.remove(event.productBean);
        countTotalAmount();
        countCarNum();
    }

    /**
     * Restores a held order. The current cart is first saved as its own held order when it has
     * lines or a member. The chosen entity is then deleted from storage and the held count is
     * reposted. A nonzero code rebuilds a MemberBean from the stored name, discount, phone and
     * balance. The order JSON replaces the cart list object, and the product item ids are sent to
     * getproduct.ed so that showContentView can cut quantities to current stock.
     */
    @Subscribe
    public void onEvent(RestingOrderEntity restingOrderEntity) {
        if (mMemberBean == null) {
            if (mProductBeanList != null && mProductBeanList.size() > 0) {
                addRestingOrder();
            }
        } else {
            addRestingOrder();
        }
        // Reset after saving, so that a restored guest order with code 0 doesn't keep the previous
        // member or held order.
        mRestingOrderEntity = null;
        mMemberBean = null;
        if (mRestingOrderEntityManager == null) {
            mRestingOrderEntityManager = new RestingOrderEntityManager();
        }
        mRestingOrderEntityManager.delete(restingOrderEntity);
        countRestingNum();
        mRestingOrderEntity = restingOrderEntity;
        if (restingOrderEntity.getCode() != 0) {
            mMemberBean = new MemberBean();
            mMemberBean.setCustomercode(restingOrderEntity.getCode());
            mMemberBean.setCustomername(restingOrderEntity.getNickName());
            mMemberBean.setDiscounted(restingOrderEntity.getZhekou());
            mMemberBean.setTel(restingOrderEntity.getMobile());
            mMemberBean.setSumbalance(restingOrderEntity.getBalance());
        }
        switchMember(mMemberBean);
        mProductBeanList.clear();
        mProductBeanList = JSON.parseArray(mRestingOrderEntity.getOrder(), ProductBean.class);
        if (mProductBeanList != null) {
            // Product item ids are joined with commas and the trailing comma is dropped: ids 12
            // and 7 give "12,7," and then "12,7".
            StringBuilder idbuilder = new StringBuilder();
            for (ProductBean productBean : mProductBeanList) {
                if (productBean.getItemtype().equals("product")) {
                    idbuilder.append(productBean.getId()).append(",");
                }
            }
            if (idbuilder.length() > 0) {
                idbuilder.deleteCharAt(idbuilder.length() - 1);
            }
            ArrayMap<String, Serializable> params = new ArrayMap<>();
            params.put("id", idbuilder.toString());
            presenter.loadData("meiyi-web/api/getproduct.ed", params);
        }
        updateCarList();
    }

    @Override
    public void changeNumber(boolean isAdd, String itemCode) {
    }

    /**
     * Checkout. Lines with qty 0 or less are left out, and an empty result only shows a toast. For
     * each kept line with a consumption list, counts are capped by setConsumeCount and, if their
     * sum still exceeds qty, trimmed by validateAndResetConsumeCount. orderList holds the same
     * bean objects, so this trimming also changes the cart lines. The screen opens with member id
     * 0 for a guest, a discount flag of 1 when the birthday box is checked, and hasDoublePoint.
     */
    private void submitOrderInfo() {
        if (mProductBeanList == null || mProductBeanList.size() == 0) {
            return;
        }
        List<ProductBean> orderList = new ArrayList<>();
        for (int i = 0; i < mProductBeanList.size(); i++) {
            if (mProductBeanList.get(i).getQty() > 0) {
                orderList.add(mProductBeanList.get(i));
            }
        }
        if (orderList.size() == 0) {
            ToastUtil.showShort("购买数量不对！！！");
        } else {
            for (int i = 0; i < orderList.size(); i++) {
                List<PayCardBean> consumelist = orderList.get(i).getConsumelist();
                if (consumelist != null) {
                    setConsumeCount(consumelist);
                    int count = 0;
                    for (int j = 0; j < consumelist.size(); j++) {
                        count += consumelist.get(j).getConsumenum();
                    }
                    if (count > orderList.get(i).getQty()) {
                        validateAndResetConsumeCount(orderList, consumelist, i);
                    }
                }
            }
            int memberId = mMemberBean == null ? 0 : mMemberBean.getCustomercode();
            if (mMemberBean != null) {
                mMemberBean.getSumbalance();
            }
            OrderConfirmFragmentTwo orderConfirmFragment = OrderConfirmFragmentTwo.newInstance(orderList, memberId, discountCB.isChecked() ? 1 : 0, hasDoublePoint);
            EventBus.getDefault().post(new StartCashFragmentEvent(orderConfirmFragment));
        }
    }

    /**
     * Trims consumption so it covers at most the line's qty, spending coupons first, then number
     * cards, then entries without a card type, each pass running from the end of the list. An
     * entry that fits within what remains keeps its count, the entry that reaches the limit is cut
     * to it, and later entries are removed. Entries of any other card type are untouched. Example:
     * qty 3 with a coupon of 1, a number card of 2 and an untyped entry of 2. The coupon leaves 2,
     * the number card keeps 2 and leaves 0, and the untyped entry is removed.
     */
    private void validateAndResetConsumeCount(List<ProductBean> orderList, List<PayCardBean> consumelist, int i) {
        int remaining = orderList.get(i).getQty();
        //优惠券
        for (int j = consumelist.size() - 1; j >= 0; j--) {
            if (consumelist.get(j).getCardtype() != null && "coupon"
                    .equals(consumelist.get(j).getCardtype())) {
                if (remaining > consumelist.get(j).getConsumenum()) {
                    remaining -= consumelist.get(j).getConsumenum();
                } else {
                    if (remaining > 0) {
                        consumelist.get(j).setConsumenum(remaining);
                        remaining = 0;
                    } else {
                        consumelist.remove(j);
                    }
                }
            }
        }
        //次卡
        for (int j = consumelist.size() - 1; j >= 0; j--) {
            if (consumelist.get(j).getCardtype() != null && "number"
                    .equals(consumelist.get(j).getCardtype())) {
                if (remaining > consumelist.get(j).getConsumenum()) {
                    remaining -= consumelist.get(j).getConsumenum();
                } else {
                    if (remaining > 0) {
                        consumelist.get(j).setConsumenum(remaining);
                        remaining = 0;
                    } else {
                        consumelist.remove(j);
                    }
                }
            }
        }
        //未指定卡类型
        for (int j = consumelist.size() - 1; j >= 0; j--) {
            if (consumelist.get(j).getCardtype() == null) {
                if (remaining > consumelist.get(j).getConsumenum()) {
                    remaining -= consumelist.get(j).getConsumenum();
                } else {
                    if (remaining > 0) {
                        consumelist.get(j).setConsumenum(remaining);
                        remaining = 0;
                    } else {
                        consumelist.remove(j);
                    }
                }
            }
        }
    }

    /**
     * Number cards are capped at their surplusNumber and coupons are forced to 1; other types are
     * unchanged. Example: a number card with consumenum 5 and surplusNumber 3 becomes 3.
     */
    private void setConsumeCount(List<PayCardBean> consumelist) {
        for (int j = 0; j < consumelist.size(); j++) {
            if (consumelist.get(j).getCardtype() != null && "number"
                    .equals(consumelist.get(j).getCardtype())) {
                if (consumelist.get(j).getConsumenum() > consumelist.get(j).getSurplusNumber()) {
                    consumelist.get(j).setConsumenum(consumelist.get(j).getSurplusNumber());
                }
            } else if (consumelist.get(j).getCardtype() != null && "coupon"
                    .equals(consumelist.get(j).getCardtype())) {
                consumelist.get(j).setConsumenum(1);
            }
        }
    }

    /**
     * On confirm, the cart is saved as a held order, the count is reposted, the order and member
     * are reset, the cart is emptied and the view switches to CashFragment.SERVICE. Cancel closes
     * without any change.
     */
    private void showIsRestingOrderDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("是否将该订单保存，等待处理？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addRestingOrder();
                countRestingNum();
                mRestingOrderEntity = null;
                if (mMemberBean != null) {
                    mMemberBean = null;
                    switchMember(mMemberBean);
                }
                mProductBeanList.clear();
                updateCarList();
                ToastUtil.showShort("挂单成功");
                EventBus.getDefault().post(new CutCashFragmentEvent(CashFragment.SERVICE));
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The posted event carries no count of its own.
     */
    private void countRestingNum() {
        EventBus.getDefault().post(new RestingOrderNumEvent());
    }

    /**
     * On confirm, the four cart preference keys are deleted and a CartClearEvent is posted, then
     * both lists are emptied. The event holds the same list object that is cleared right after, so
     * a subscriber that keeps it will see it empty.
     */
    private void clearCarListDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("是否清空购物车？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceUtils.removePreference(getActivity(), "SHOPPING_CART_DATA");
                PreferenceUtils.removePreference(getActivity(), "API_SHOPPING_CART_GENERAL_DATA");
                PreferenceUtils.removePreference(getActivity(), "API_SHOPPING_CART_NUMBER_DATA");
                PreferenceUtils.removePreference(getActivity(), "API_SHOPPING_CART_TIMES_DATA");
                EventBus.getDefault().post(new CartClearEvent(mProductBeanList));
                mProductBeanList.clear();
                mCardProductList.clear();
                if (mCarListAdapter != null) mCarListAdapter.notifyDataSetChanged();
                updateCarList();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Saves the cart to storage. A new entity is made only when no held order is loaded, and it is
     * stamped with the USER_NAME preference as operator. A guest gets fixed placeholders: code 0,
     * discount 1.0 and balance 0.0. For a member, the phone, name, code, discount and balance are
     * copied. The lines are stored as a JSON string.
     */
    private void addRestingOrder() {
        if (mRestingOrderEntityManager == null)
            mRestingOrderEntityManager = new RestingOrderEntityManager();
        if (mRestingOrderEntity == null) {
            mRestingOrderEntity = new RestingOrderEntity();
            mRestingOrderEntity.setOperateId(PreferenceManager.getString("USER_NAME", ""));
        }
        if (mMemberBean == null) {
            mRestingOrderEntity.setMobile("无");
            mRestingOrderEntity.setNickName("游客");
            mRestingOrderEntity.setCode(0);
            mRestingOrderEntity.setZhekou(1.0);
            mRestingOrderEntity.setBalance(0.0);
        } else {
            mRestingOrderEntity.setMobile(mMemberBean.getTel());
            mRestingOrderEntity.setNickName(mMemberBean.getCustomername());
            mRestingOrderEntity.setCode(mMemberBean.getCustomercode());
            mRestingOrderEntity.setZhekou(mMemberBean.getDiscounted());
            mRestingOrderEntity.setBalance(mMemberBean.getSumbalance());
        }
        mRestingOrderEntity.setOrder(JSON.toJSONString(mProductBeanList));
        mRestingOrderEntityManager.save(mRestingOrderEntity);
    }

    /**
     * The single refresh path: it rebinds the adapter, recomputes the three amount views and posts
     * the item count, in that order.
     */
    private void updateCarList() {
        notifyAdapter();
        countTotalAmount();
        countCarNum();
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from dismissing the picker. It is
     * shown on the activity's FragmentManager.
     */
    private void chooseMemberDialog() {
        mSelectMemberFragment = SelectMemberFragment.newInstance();
        mSelectMemberFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mSelectMemberFragment.setCancelable(false);
        mSelectMemberFragment.show(getActivity().getFragmentManager(), "SelectMember");
    }

    /**
     * Same merge as the ProductBean handler, but on mCardProductList and without consumption
     * lists. For an existing id, the new count is projectcount for card goods and 0 otherwise.
     */
    public void setCardProduct(ProductBean productBean) {
        int index = -1;
        for (int i = 0; i < mCardProductList.size(); i++) {
            if (productBean.getId().equals(mCardProductList.get(i).getId())) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            if (productBean.getProjectcount() > 0) {
                productBean.setQty(productBean.getProjectcount());
            }
            mCardProductList.add(productBean);
            updateCarList();
        } else {
            ProductBean bean = mCardProductList.get(index);
            int newCount = 0;
            if (getIsCardGoods(productBean.cardType)) {
                newCount = productBean.getProjectcount();
            }
            if (productBean.getProjectcount() > 0) {
                bean.setProjectcount(newCount);
            } else {
                if (newCount > bean.getStocknum() && bean.getItemtype().equals("product")) {
                    ToastUtil.showShort("产品库存不足，库存总数:" + bean.getStocknum());
                    return;
                }
            }
            bean.setQty(newCount);
            updateCarList();
        }
    }

    /**
     * Called by the binder when the birthday box toggles and by the adapter as its item-count
     * listener. Only the totals and count are recomputed, not the list.
     */
    @Override
    @OnCheckedChanged(R.id.discount_check_box)
    public void itemCountChange() {
        countTotalAmount();
        countCarNum();
    }

    /**
     * True for the seven card types listed; false for null, empty or any other value.
     */
    private boolean getIsCardGoods(String cardType) {
        boolean isCardGoods = false;
        if (!TextUtils.isEmpty(cardType)) {
            switch (cardType) {
                case "stored":
                case "times":
                case "years":
                case "season":
                case "months":
                case "number":
                case "general":
                    isCardGoods = true;
                    break;
                default:
                    isCardGoods = false;
                    break;
            }
        }
        return isCardGoods;
    }

    /**
     * Maps a card type to its preference key. general and number get their own keys, and every
     * other value falls back to the times key. A null cardType throws NullPointerException from
     * the String switch.
     */
    private String getCardType(String cardType) {
        String preferenceKey;
        switch (cardType) {
            case "general":
                preferenceKey = "API_SHOPPING_CART_GENERAL_DATA";
                break;
            case "number":
                preferenceKey = "API_SHOPPING_CART_NUMBER_DATA";
                break;
            default:
                preferenceKey = "API_SHOPPING_CART_TIMES_DATA";
                break;
        }
        return preferenceKey;
    }

    /**
     * Swaps the member panel in flContent and the name label. A guest gets the shared
     * MemberEmptyFragment and a hidden birthday box; a member gets a new MemberDetailFragment.
     * Totals are recomputed because the discount depends on the member.
     */
    private void switchMember(MemberBean memberBean) {
        if (memberBean == null) {
            mTvName.setText("游客");
            if (mMemberEmptyFragment == null) {
                mMemberEmptyFragment = new MemberEmptyFragment();
            }
            countTotalAmount();
            replaceLoadRootFragment(R.id.flContent, mMemberEmptyFragment, false);
            discountCB.setVisibility(View.GONE);
        } else {
            mTvName.setText(memberBean.getCustomername());
            countTotalAmount();
            replaceLoadRootFragment(R.id.flContent, MemberDetailFragment.newInstance(memberBean.getCustomercode(), true, memberBean), false);
        }
    }

    /**
     * Same as switchMember, but fed from a MemberCarEvent, whose card info is passed to the detail
     * panel.
     */
    private void setMember(MemberCarEvent member) {
        if (member == null) {
            mTvName.setText("游客");
            if (mMemberEmptyFragment == null) {
                mMemberEmptyFragment = new MemberEmptyFragment();
            }
            countTotalAmount();
            replaceLoadRootFragment(R.id.flContent, mMemberEmptyFragment, false);
            discountCB.setVisibility(View.GONE);
        } else {
            mTvName.setText(member.memberName);
            countTotalAmount();
            replaceLoadRootFragment(R.id.flContent, MemberDetailFragment.newInstance(member.memberCode, true, member.getCardInfoBean()), false);
        }
    }

    /**
     * Replaces the cart list object with the given one, while null or empty input leaves the cart
     * as is. The clear first also empties the old list for anyone still holding it.
     */
    public void setCardData(List<ProductBean> list) {
        if (list != null && list.size() > 0) {
            mProductBeanList.clear();
            mProductBeanList = list;
            updateCarList();
        }
    }

    /**
     * The first call creates the adapter with an empty view and attaches it; later calls set the
     * data and redraw. Either way, the final data is the adapter's getList of both lists, so card
     * lines show alongside the main cart.
     */
    private void notifyAdapter() {
        if (mCarListAdapter == null) {
            mCarListAdapter = new CarListAdapter(this);
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mCarListAdapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(mCarListAdapter);
            mCarListAdapter.openLoadAnimation();
        } else {
            mCarListAdapter.setNewData(mProductBeanList);
            mCarListAdapter.notifyDataSetChanged();
        }
        mCarListAdapter.setNewData(mCarListAdapter.getList(mProductBeanList, mCardProductList));
    }

    /**
     * The subtotal is the sum of qty times price over the main list only. A member gets the
     * birthday rate 0.5 when the box is checked, and their own discounted rate otherwise; savings
     * are the subtotal minus the payable amount. Example: a subtotal of 200 at rate 0.8 gives 160
     * payable and 40 saved, and with the box checked, 100 and 100. A guest pays the subtotal with
     * no savings.
     */
    private void countTotalAmount() {
        double total = 0;
        for (int i = 0; i < mProductBeanList.size(); i++) {
            total += DoubleUtil.mul(mProductBeanList.get(i).getQty(), mProductBeanList.get(i).getPrice());
        }
        mTvTotal.setText("￥" + DoubleUtil.decimalToString(total));
        if (mMemberBean != null) {
            double discount = discountCB.isChecked() ? 0.5 : mMemberBean.getDiscounted();
            double result = DoubleUtil.mul(total, discount);
            mTvAmount.setText("￥" + DoubleUtil.decimalToString(result));
            mTvFavorable.setText("￥" + DoubleUtil.decimalToString(DoubleUtil.sub(total, result)));
        } else {
            mTvAmount.setText("￥" + DoubleUtil.decimalToString(total));
            mTvFavorable.setText("￥0.00");
        }
    }

    /**
     * The posted count sums qty over the main list only, so lines in mCardProductList aren't
     * counted.
     */
    private void countCarNum() {
        int num = 0;
        for (int i = 0; i < mProductBeanList.size(); i++) {
            num += mProductBeanList.get(i).getQty();
        }
        EventBus.getDefault().post(new CarNumEvent(num));
    }
}
