/*
 * Shows one member's details: profile rows, treatment cards, discount cards, coupons, vouchers and
 * tags. It also offers actions on them such as recharge, editing, a refund request, head-picture
 * upload and adding cards to the cart. Two modes are chosen by isCarShow: in cash mode the
 * fragment uses grid layouts, collapses card lists to 2 cells instead of 3, reopens the profile
 * dialog on each load and hands new screens to its host through EventBus. Data flows from
 * getMemberDetail through the presenter into showContentView, which stores the reply in
 * memberDetailVo and rebuilds every section. Most lists get a blank trailing entry that acts as a
 * buy-card or give-voucher cell. One mParams map is shared by all requests, and the refund flow
 * needs it to still hold the amount when the server replies.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.cash.bean.PayCardBean;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.bean.ShoppingCartTreatmentDataBean;
import com.valrabex.meiyi.action.cash.event.CartClearEvent;
import com.valrabex.meiyi.action.cash.event.ItemRemoveEvent;
import com.valrabex.meiyi.action.cash.event.MemberCarEvent;
import com.valrabex.meiyi.action.cash.event.PaySuccessEvent;
import com.valrabex.meiyi.action.cash.event.StartCashFragmentEvent;
import com.valrabex.meiyi.action.cash.view.CarProjectFragment;
import com.valrabex.meiyi.action.cash.view.ProjectFragment;
import com.valrabex.meiyi.action.common.MemberUtils;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.meiyi.action.member.adapter.BankNameAdapter;
import com.valrabex.meiyi.action.member.adapter.CashAdapter;
import com.valrabex.meiyi.action.member.adapter.CouponAdapter;
import com.valrabex.meiyi.action.member.adapter.EffectiveCardAdapter;
import com.valrabex.meiyi.action.member.adapter.LabelAdapter;
import com.valrabex.meiyi.action.member.adapter.OverdueCardAdapter;
import com.valrabex.meiyi.action.member.adapter.StoredCardAdapter;
import com.valrabex.meiyi.action.member.adapter.TextAdapter;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.CardEvent;
import com.valrabex.meiyi.action.member.event.MemberDetailEvent;
import com.valrabex.meiyi.action.member.event.MemberDiscountEvent;
import com.valrabex.meiyi.action.member.event.MemberEditEvent;
import com.valrabex.meiyi.action.member.event.RefreshMemberDetail;
import com.valrabex.meiyi.action.member.event.SelectedMemberEvent;
import com.valrabex.meiyi.action.member.vo.BankInfoVo;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.member.vo.RefundNoVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.meiyi.action.widgets.NestedRefreshLayout;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;
import com.joooonho.SelectableRoundedImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberDetailFragment extends MvpFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener
        , View.OnClickListener, CompoundButton.OnCheckedChangeListener, NestedRefreshLayout.OnRefreshListener {

    @Bind(R.id.mNestedRefreshLayout)
    NestedRefreshLayout mNestedRefreshLayout;
    @Bind(R.id.tvMemberInfo)
    TextView tvMemberInfo;
    @Bind(R.id.tv_recyclerView)
    FamiliarRecyclerView tv_recyclerView;
    @Bind(R.id.memberHead)
    SelectableRoundedImageView memberHead;
    @Bind(R.id.tvEffective)
    TextView tvEffective;
    @Bind(R.id.imageEffective)
    ImageView imageEffective;
    @Bind(R.id.effective_recyclerView)
    FamiliarRecyclerView effectiveRecyclerView;
    @Bind(R.id.label_recyclerView)
    FamiliarRecyclerView labelRecyclerView;
    @Bind(R.id.tvOverdue)
    TextView tvOverdue;
    @Bind(R.id.imageOverdue)
    ImageView imageOverdue;
    @Bind(R.id.overdue_recyclerView)
    FamiliarRecyclerView overdueRecyclerView;
    @Bind(R.id.tvCoupon)
    TextView tvCoupon;
    @Bind(R.id.coupon_recyclerView)
    FamiliarRecyclerView couponRecyclerView;
    @Bind(R.id.tvCash)
    TextView tvCash;
    @Bind(R.id.cash_recyclerView)
    FamiliarRecyclerView cashRecyclerView;
    @Bind(R.id.imgDismiss)
    ImageView mImgDismiss;
    @Bind(R.id.tvEditInfo)
    TextView mTvEditInfo;
    @Bind(R.id.tvConsumption)
    TextView mTvConsumption;
    @Bind(R.id.tv_discount_card)
    TextView tvDiscountCard;
    @Bind(R.id.iv_discount_card)
    ImageView ivDiscountCard;
    @Bind(R.id.discount_card_recyclerView)
    FamiliarRecyclerView DiscountCardRecyclerView;

    /**
     * Set in onAttach and used as the context for layout managers, adapters and Glide, so initView
     * and setMemberInfo depend on the fragment being attached first.
     */
    private Activity activity;
    private List<String> memberInfo;
    private EffectiveCardAdapter effectiveCardAdapter;
    private TextAdapter textAdapter;
    private OverdueCardAdapter overdueCardAdapter;
    private CouponAdapter couponAdapter;
    private CashAdapter cashAdapter;
    private AddMemberFragment addMemberFragment;
    private RechargeTwoFragment mRechargeFragment;
    /**
     * Shared request map for every call this fragment makes. getMemberDetail and onActivityResult
     * clear it first. dealRefundApply adds to whatever it already holds, and the bank and
     * refund-number requests send it as it stands.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    /**
     * Customer code from the arguments; sent as customercode and passed to each child screen that
     * acts on this member.
     */
    private int code;
    /**
     * Read once from the arguments in initView; adapters and layout choices made there follow it
     * for the fragment's lifetime.
     */
    private boolean isCarShow;
    private MemberBean memberBean;
    private String headImage;
    /**
     * Latest member-detail reply. It is null until the first reply arrives, and most click and
     * card callbacks read it directly.
     */
    private MemberDetailVo memberDetailVo;
    private LabelAdapter labelAdapter;
    private StoredCardAdapter storedCardAdapter;
    /**
     * Only read from the arguments in cash mode; processMemberDetail puts it back into the
     * valid-card list after each load.
     */
    private MemberDetailVo.ValidcardBean.CardInfoBean cardBean;
    /**
     * Refund dialog, built once by showRefundDialog. The form fields below point into it and stay
     * null until that first call.
     */
    private MaterialDialog dialog;
    private EditText bankAccountEt;
    private EditText accountNameEt;
    private EditText subBankNameEt;
    private EditText refundReasonEt;
    private EditText refundAmountEt;
    private CheckBox refundAllCb;
    private TextView bankNameTv;
    private String selectedBankName;
    private TextView totalBalanceTv;
    private TextView newAccountBalanceTv;
    private TextView memberNameTv;
    private List<String> bankNameList;
    private BankNameAdapter adapter;
    private MaterialDialog bankListDialog;
    /**
     * Refund order number, fetched from the server the first time the refund dialog opens and
     * reused for every later refund from this fragment.
     */
    private String refundOrderNo;

    public boolean isCarShow() {
        return isCarShow;
    }

    /**
     * Variant that carries a member bean; initView reads it under the key "bean".
     */
    public static MemberDetailFragment newInstance(int code, boolean isCarShow,
                                                   MemberBean bean) {
        MemberDetailFragment fragment
                = new MemberDetailFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putBoolean("isCarShow", isCarShow);
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant that carries a card instead of a member bean. initView reads "cardBean" only when
     * isCarShow is true, and memberBean stays null for this variant because the "bean" key is
     * absent.
     */
    public static MemberDetailFragment newInstance(int code, boolean isCarShow,
                                                   MemberDetailVo.ValidcardBean.CardInfoBean
                                                           cardInfoBean) {
        MemberDetailFragment fragment
                = new MemberDetailFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putBoolean("isCarShow", isCarShow);
        args.putSerializable("cardBean", cardInfoBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_member_detail;
    }


    /**
     * Reads the arguments and wires every adapter and click callback; fetching data is left to
     * loadData. All callbacks here read memberDetailVo when they run, not when they are created.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        code = getArguments().getInt("code");
        isCarShow = getArguments().getBoolean("isCarShow");
        memberBean = (MemberBean) getArguments().getSerializable("bean");
        if (isCarShow) {
            cardBean = (MemberDetailVo.ValidcardBean.CardInfoBean)
                    getArguments().getSerializable("cardBean");
            // Layout managers are set here only in cash mode: 3 columns for the info, coupon and
            // voucher grids, and 2 for the valid, expired and discount card grids.
            tv_recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager
                    .VERTICAL, false));
            effectiveRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2,
                    GridLayoutManager.VERTICAL, false));
            overdueRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2,
                    GridLayoutManager.VERTICAL, false));
            couponRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3,
                    GridLayoutManager.VERTICAL, false));
            cashRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3,
                    GridLayoutManager.VERTICAL, false));
            DiscountCardRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2,
                    GridLayoutManager.VERTICAL, false));

        }

        labelAdapter = new LabelAdapter(true);
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter
                .OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only the first tag cell reacts and opens the add/edit label dialog; tapping any
                // other tag does nothing.
                if (i == 0){
                    addLabelDialog();
                }
            }
        });
        overdueRecyclerView.setOnItemClickListener(this);
        textAdapter = new TextAdapter(activity);
        tv_recyclerView.setAdapter(textAdapter);
        effectiveCardAdapter = new EffectiveCardAdapter(activity, isCarShow);
        effectiveCardAdapter.setCardOnClick(new EffectiveCardAdapter.CardOnClick() {
            @Override
            public void lookDetail(int position) {
                // A card with no name is the trailing buy-card cell. For a member whose base info
                // marks them not valid it shows a toast; otherwise it opens the card purchase
                // screen with the new balance, old balance and card discount. A named card opens
                // its detail screen by vipcode.
                MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean = memberDetailVo
                        .getValidcard().getValidlist().get(position);

                if (TextUtilsExpand.isEmpty(cardInfoBean.getCardname())) {
                    if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null && !memberDetailVo
                            .getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        startFragment(BuyChooseCardFragment.newInstance(code, memberDetailVo
                                .getBaseinfo().getNewbalance(), memberDetailVo.getBaseinfo()
                                .getOldbalance(), memberDetailVo.getBaseinfo()
                                .getCarddiscounted()));
                    }
                } else {
                    startFragment(CardDetailFragment.newInstance(cardInfoBean.getVipcode(), memberDetailVo
                            .getBaseinfo().getCarddiscounted(), memberDetailVo.getBaseinfo()));
                }
            }

            @Override
            public void addShoppingCar(int position) {
                MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean = memberDetailVo
                        .getValidcard().getValidlist().get(position);
                // The index is recorded on the card; processMemberDetail uses a card's recorded
                // position to put a card passed in as cardBean back into the valid list.
                cardInfoBean.setCardPosition(position);

                if (TextUtilsExpand.isEmpty(cardInfoBean.getCardname())) {
                    if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null && !memberDetailVo
                            .getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        startFragment(BuyChooseCardFragment.newInstance(code, memberDetailVo
                                .getBaseinfo().getNewbalance(), memberDetailVo.getBaseinfo()
                                .getOldbalance(), memberDetailVo.getBaseinfo()
                                .getCarddiscounted()));
                    }
                } else {
                    // A named card opens the cart dialog with a MemberCarEvent holding the
                    // member's code, name, birthday discount, member bean and card. false tells
                    // projectShow the card has not expired.
                    MemberCarEvent memberCarEvent = new MemberCarEvent(memberDetailVo.getBaseinfo().getCustomercode(),
                            memberDetailVo.getBaseinfo().getCustomername(),
                            memberDetailVo.getBaseinfo().getBirthdaydiscount(), memberBean, cardInfoBean);
                    projectShow(cardInfoBean, false, memberCarEvent);
                }
            }
        });
        effectiveRecyclerView.setAdapter(effectiveCardAdapter);
        overdueCardAdapter = new OverdueCardAdapter(activity, isCarShow);
        // The expired-card callbacks mirror the valid-card ones, but read the expired list and
        // pass true to projectShow, which then opens ProjectFragment instead of the cart dialog.
        overdueCardAdapter.setCardOnClick(new EffectiveCardAdapter.CardOnClick() {
            @Override
            public void lookDetail(int position) {
                MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean = memberDetailVo
                        .getExpirecard().getExpirelist().get(position);
                if (TextUtilsExpand.isEmpty(cardInfoBean.getCardname())) {
                    if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null && !memberDetailVo
                            .getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        startFragment(BuyChooseCardFragment.newInstance(code, memberDetailVo
                                .getBaseinfo().getNewbalance(), memberDetailVo.getBaseinfo()
                                .getOldbalance(), memberDetailVo.getBaseinfo()
                                .getCarddiscounted()));
                    }
                } else {
                    startFragment(CardDetailFragment.newInstance(cardInfoBean.getVipcode(), memberDetailVo
                            .getBaseinfo().getCarddiscounted(), memberDetailVo.getBaseinfo()));
                }
            }

            @Override
            public void addShoppingCar(int position) {
                MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean = memberDetailVo
                        .getExpirecard().getExpirelist().get(position);
                cardInfoBean.setCardPosition(position);
                if (TextUtilsExpand.isEmpty(cardInfoBean.getCardname())) {
                    if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null && !memberDetailVo
                            .getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        startFragment(BuyChooseCardFragment.newInstance(code, memberDetailVo
                                .getBaseinfo().getNewbalance(), memberDetailVo.getBaseinfo()
                                .getOldbalance(), memberDetailVo.getBaseinfo()
                                .getCarddiscounted()));
                    }
                } else {
                    MemberCarEvent memberCarEvent = new MemberCarEvent(memberDetailVo.getBaseinfo().getCustomercode(),
                            memberDetailVo.getBaseinfo().getCustomername(),
                            memberDetailVo.getBaseinfo().getBirthdaydiscount(), memberBean, cardInfoBean);
                    projectShow(cardInfoBean, true, memberCarEvent);
                }
            }
        });
        overdueRecyclerView.setAdapter(overdueCardAdapter);

        storedCardAdapter = new StoredCardAdapter(activity, isCarShow);
        storedCardAdapter.setCardOnClick(new StoredCardAdapter.CardOnClick() {
            @Override
            public void lookDetail(int position) {
                // Discount cards follow the same no-name rule as the treatment cards, but the add
                // action for a named card opens StoredAddShoopingFragment instead of going through
                // projectShow.
                MemberDetailVo.ValidcardBean.CardInfoBean storedcardlistBean = memberDetailVo
                        .getStoredcard().getStoredcardlist().get(position);
                if (TextUtilsExpand.isEmpty(storedcardlistBean.getCardname())) {
                    if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null && !memberDetailVo
                            .getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        startFragment(BuyChooseCardFragment.newInstance(code, memberDetailVo
                                .getBaseinfo().getNewbalance(), memberDetailVo.getBaseinfo()
                                .getOldbalance(), memberDetailVo.getBaseinfo()
                                .getCarddiscounted()));
                    }
                } else {
                    startFragment(CardDetailFragment.newInstance(storedcardlistBean.getVipcode(), memberDetailVo
                            .getBaseinfo().getCarddiscounted(), memberDetailVo.getBaseinfo()));
                }
            }

            @Override
            public void addShoppingCar(int position) {
                MemberDetailVo.ValidcardBean.CardInfoBean storedcardlistBean = memberDetailVo
                        .getStoredcard().getStoredcardlist().get(position);
                storedcardlistBean.setCardPosition(position);
                if (TextUtilsExpand.isEmpty(storedcardlistBean.getCardname())) {
                    if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null && !memberDetailVo
                            .getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        startFragment(BuyChooseCardFragment.newInstance(code, memberDetailVo
                                .getBaseinfo().getNewbalance(), memberDetailVo.getBaseinfo()
                                .getOldbalance(), memberDetailVo.getBaseinfo()
                                .getCarddiscounted()));
                    }
                } else {
                    MemberCarEvent memberCarEvent = new MemberCarEvent(memberDetailVo.getBaseinfo().getCustomercode(),
                            memberDetailVo.getBaseinfo().getCustomername(),
                            memberDetailVo.getBaseinfo().getBirthdaydiscount(), memberBean, storedcardlistBean);
                    // The dialog gets the card, customer code, mode and the MemberCarEvent just
                    // built, and is shown on the activity's fragment manager like the other
                    // dialogs here.
                    StoredAddShoopingFragment mStoredFragment = StoredAddShoopingFragment.newInstance(storedcardlistBean,
                            code, isCarShow, memberCarEvent);
                    mStoredFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                    mStoredFragment.setCancelable(true);
                    mStoredFragment.show(getActivity().getFragmentManager(), "StoredFragment");
                }
            }
        });
        // The discount-card grid is fed by storedCardAdapter; setDiscountCard fills it.
        DiscountCardRecyclerView.setAdapter(storedCardAdapter);
        couponAdapter = new CouponAdapter(activity);
        cashAdapter = new CashAdapter(activity);
        couponRecyclerView.setAdapter(couponAdapter);
        cashRecyclerView.setAdapter(cashAdapter);
        couponRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
                // The last coupon cell is the blank entry that setCouponInfo appends. For example,
                // 3 coupons plus that entry give an item count of 4, so position 3 opens the
                // give-voucher dialog for the member's phone number.
                if (couponAdapter.getItemCount() - 1 == position) {
                    GivingVouchersDialogFragment
                            givingVouchersDialogFragment = GivingVouchersDialogFragment.newInstance(memberDetailVo.getBaseinfo().getTel());
                    givingVouchersDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                    givingVouchersDialogFragment.setCancelable(true);
                    givingVouchersDialogFragment.show(getFragmentManager(), "GivingVouchersDialogFragment");
                } else {
                    // In cash mode any other coupon is posted as a member product with quantity 1
                    // and a single consume entry that redeems this coupon item by its id. Outside
                    // cash mode such a tap does nothing.
                    if (isCarShow) {
                        MemberDetailVo.CustomeritemBean customeritemBean = memberDetailVo
                                .getCustomeritem().get(position);
                        ProductBean productBean = new ProductBean();
                        productBean.setMember(true);
                        productBean.setQty(1);
                        productBean.setItemcode(customeritemBean.getItemcode());
                        productBean.setItemname(customeritemBean.getItemname());
                        productBean.setItemprice(customeritemBean.getItemprice());
                        productBean.setImgurl(customeritemBean.getImgurl());
                        PayCardBean payCardBean = new PayCardBean();
                        payCardBean.setConsumenum(1);
                        payCardBean.setVipcodeorvipitemid(customeritemBean.getId());
                        payCardBean.setConsumetype("item");
                        payCardBean.setCardtype("coupon");
                        productBean.setConsumelist(new ArrayList<PayCardBean>());
                        productBean.getConsumelist().add(payCardBean);
                        EventBus.getDefault().post(productBean);
                    }
                }
            }
        });
        cashRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
                // Only the trailing blank voucher cell reacts, opening the same give-voucher
                // dialog; the vouchers themselves do not respond to taps here.
                if (cashAdapter.getItemCount() - 1 == position) {
                    GivingVouchersDialogFragment
                            givingVouchersDialogFragment = GivingVouchersDialogFragment.newInstance(memberDetailVo.getBaseinfo().getTel());
                    givingVouchersDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                    givingVouchersDialogFragment.setCancelable(true);
                    givingVouchersDialogFragment.show(getFragmentManager(), "GivingVouchersDialogFragment");
                }
            }
        });
        // Pull-to-refresh calls onRefresh on this fragment, which leads to the same detail request
        // as the first load.
        mNestedRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Every reload goes through here, including the reloads from the event handlers, so in cash
     * mode each reload also opens the member profile dialog again.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        onRefresh();
        if (isCarShow) {
            memberProfileDialog();
        }
    }

    /**
     * Only sends the request; processMemberDetail stops the refresh indicator once the reply
     * arrives.
     */
    @Override
    public void onRefresh() {
        getMemberDetail();
    }

    /**
     * Routes presenter replies by URL or by type. The member-detail reply rebuilds the screen. A
     * RefundNoVo stores the order number and shows the refund dialog. The bank reply is split on
     * commas, so "A,B,C" becomes three names. Any other reply that reaches this method is handled
     * as a successful refund.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("meiyi-web/api/customerdetail.ed")) {
            processMemberDetail((MemberDetailVo) dataVo);
        } else if (dataVo instanceof RefundNoVo) {
            RefundNoVo refundNoVo = (RefundNoVo) dataVo;
            refundOrderNo = refundNoVo.getOrderno();
            // showRefundDialog builds the dialog before it asks for the order number, so the
            // dialog exists by the time this reply arrives.
            dialog.show();
        } else if (url.contains("meiyi-web/api/getbank.ed")) {
            BankInfoVo bankInfoVo = (BankInfoVo) dataVo;
            String data = bankInfoVo.getData();
            // When the bank reply has no data, bankNameList keeps its old value and the select
            // dialog is still shown.
            if (data != null) {
                bankNameList = Arrays.asList(data.split(","));
            }

            showBankSelectDialog();
        } else {
            ToastUtil.showShort("申请退款成功！");
            // 更新会员详情页面显示的金额
            double refundAmount = NumberUtils.parseDouble((String) mParams.get("refundmoney"), 0.0);
            double leftAmount = NumberUtils.sub(memberDetailVo.getBaseinfo().getNewbalance(), refundAmount);
            memberDetailVo.getBaseinfo().setNewbalance(leftAmount);
            List<String> list = textAdapter.getList();
            // This row is addressed from the end of the list that setMemberInfo builds, which
            // has 15 rows. size-5 is index 10, the account balance row. Adding, removing or
            // reordering rows there moves the target.
            leftAmount = NumberUtils.sub(memberDetailVo.getBaseinfo().getSumbalance(), refundAmount);
            list.set(list.size() - 5, String.format(Locale.CHINESE, "账户余额: ￥%.2f", leftAmount));
            memberDetailVo.getBaseinfo().setSumbalance(leftAmount);
            textAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Clearing first stops leftover refund or upload fields from being sent with the detail
     * request.
     */
    private void getMemberDetail() {
        mParams.clear();
        mParams.put("customercode", code);
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/customerdetail.ed",
                mParams, MemberDetailVo.class);
    }

    /**
     * Checks the refund form in on-screen order and stops at the first empty required field with a
     * toast. The branch name is optional.
     */
    private void dealRefundApply() {
        // 退款金额
        String refundAmountStr = refundAmountEt.getText().toString();
        if (TextUtils.isEmpty(refundAmountStr)) {
            ToastUtil.showShort("请输入退款金额!");
            return;
        }
        // 退款银行
        String bankName = bankNameTv.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showShort("请选择退款银行!");
            return;
        }

        // 银行支行
        String bankBranchName = subBankNameEt.getText().toString();
        // 银行名账户
        String accountName = accountNameEt.getText().toString();
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.showShort("请输入银行卡账户名!");
            return;
        }

        // 银行卡号
        String debitCartNo = bankAccountEt.getText().toString();
        if (TextUtils.isEmpty(debitCartNo)) {
            ToastUtil.showShort("请输入银行卡卡号!");
            return;
        }
        // 退款原因
        String refundReason = refundReasonEt.getText().toString();
        if (TextUtils.isEmpty(refundReason)) {
            ToastUtil.showShort("请输入退款原因!");
            return;
        }

        mParams.put("refundmoney", refundAmountStr);
        // The branch name is appended directly to the bank name to form the single carbank value.
        mParams.put("carbank", bankName + bankBranchName);
        mParams.put("carder", accountName);
        mParams.put("cardno", debitCartNo);
        mParams.put("orderno", refundOrderNo);
        mParams.put("reason", refundReason);

        // The new fields are added on top of whatever mParams already holds, such as customercode
        // and sid from the last detail load. The dialog is dismissed before the reply arrives.
        presenter.postData("meiyi-web/api/refundorder.ed", mParams, BaseVo.class);
        dialog.dismiss();
    }

    /**
     * The set* methods below append blank entries to the reply's own lists, so each reply must
     * pass through here only once.
     */
    private void processMemberDetail(MemberDetailVo dataVo) {
        memberDetailVo = dataVo;
        // When this fragment was created with a card that is not a stored card, that card object
        // replaces the entry at its recorded position, so changes made on it stay visible after a
        // reload.
        if (cardBean != null && !cardBean.getCardtype().equals("stored")) {
            memberDetailVo.getValidcard().getValidlist().set(cardBean.getCardPosition(), cardBean);
        }
        MemberDetailVo.BaseinfoBean baseinfo = memberDetailVo.getBaseinfo();
        // Other screens read the current member from this static field of MainActivity.
        MainActivity.currentMember = memberDetailVo;
        setMemberInfo();
        setCardInfo();
        setDiscountCard();
        setCouponInfo();
        setCashInfo();
        // Each load tells subscribers the member's birthday discount and birthday recharge values.
        EventBus.getDefault().post(new MemberDiscountEvent(baseinfo.getBirthdaydiscount(),
                baseinfo.getBirthdayrecharge()));
        labelAdapter.setNewData(dataVo.getTaglist());
        mNestedRefreshLayout.refreshFinish();
    }

    /**
     * Handles both the layout views wired through bind and the refund-dialog views that
     * showRefundDialog wires to this fragment. The bank list dialog has its own close and confirm
     * listeners, so confirm_btn and dialog_close_iv here act only on the refund dialog.
     */
    @OnClick({R.id.iv_discount_card,R.id.memberHead, R.id.tvMemberInfo, R.id.tvEditInfo, R.id.imgDismiss,
            R.id.tvProfile, R.id.tvConsumption, R.id.refund_tv, R.id.imageEffective, R.id.imageOverdue})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                // In cash mode, closing removes the saved selected-member preference and announces
                // that no member is selected. Otherwise it acts as a back press.
                if (isCarShow) {
                    PreferenceUtils.removePreference(_mActivity, "API_SELECTED_MEMBER_DATA");
                    EventBus.getDefault().post(new SelectedMemberEvent(false));
                } else {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.dialog_close_iv:
            case R.id.tvCancel:
                dialog.dismiss();
                break;
            case R.id.confirm_btn:
                dealRefundApply();
                break;
            case R.id.memberHead:
                showImagePicker();
                break;
            case R.id.tvMemberInfo:
                // Recharge and edit do nothing until a reply with base info has arrived, and show
                // a toast for a member who is not valid.
                if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null) {
                    if (!memberDetailVo.getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        // A dialog that is already visible is not opened a second time.
                        if (mRechargeFragment == null || !mRechargeFragment.isVisible()) {
                            rechargeDialog();
                        }
                    }
                }
                break;
            case R.id.tvEditInfo:
                if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null) {
                    if (!memberDetailVo.getBaseinfo().isValidMember()) {
                        ToastUtil.showShort("该会员已注销！！！");
                    } else {
                        if (addMemberFragment == null || !addMemberFragment.isVisible()) {
                            addMemberDialog();
                        }
                    }
                }
                break;
            case R.id.tvProfile:
                memberProfileDialog();
                break;
            case R.id.tvConsumption:
                startFragment(ExpenseListFragment.newInstance(code));
                break;

            case R.id.refund_tv:
                showRefundDialog();
                break;

            case R.id.bank_name_tv:
            case R.id.drop_down_iv:
                // The bank list is fetched only while no list is cached; once a reply has supplied
                // names, they are shown directly.
                if (bankNameList == null) {
                    presenter.getData("meiyi-web/api/getbank.ed", mParams, BankInfoVo.class);
                } else {
                    showBankSelectDialog();
                }
                break;
            case R.id.imageEffective:
                // Selected means expanded. Tapping an expanded arrow collapses the list to 2 cells
                // in cash mode or 3 otherwise; tapping a collapsed one shows every card. The two
                // other arrows below follow the same rule.
                if (imageEffective.isSelected()) {
                    imageEffective.setSelected(false);
                    if (isCarShow) {
                        effectiveCardAdapter.limitSize(true, 2);
                    } else {
                        effectiveCardAdapter.limitSize(true, 3);
                    }

                } else {
                    imageEffective.setSelected(true);
                    effectiveCardAdapter.limitSize(false, 0);
                }
                effectiveCardAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_discount_card:
                if (ivDiscountCard.isSelected()) {
                    ivDiscountCard.setSelected(false);
                    if (isCarShow) {
                        storedCardAdapter.limitSize(true, 2);
                    } else {
                        storedCardAdapter.limitSize(true, 3);
                    }

                } else {
                    ivDiscountCard.setSelected(true);
                    storedCardAdapter.limitSize(false, 0);
                }
                storedCardAdapter.notifyDataSetChanged();
                break;
            case R.id.imageOverdue:
                if (imageOverdue.isSelected()) {
                    imageOverdue.setSelected(false);
                    if (isCarShow) {
                        overdueCardAdapter.limitSize(true, 2);
                    } else {
                        overdueCardAdapter.limitSize(true, 3);
                    }

                } else {
                    imageOverdue.setSelected(true);
                    overdueCardAdapter.limitSize(false, 0);
                }
                overdueCardAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * For each cleared product, every valid card with the same item code gets usedtoday reset to
     * 0. Products with no item code match nothing.
     */
    @Subscribe
    public void onEvent(CartClearEvent event) {
        List<ProductBean> productBeanList = event.productBeanList;
        if (productBeanList != null && !productBeanList.isEmpty() && memberDetailVo != null
                && memberDetailVo.getValidcard() != null
                && memberDetailVo.getValidcard().getValidlist() != null) {
            List<MemberDetailVo.ValidcardBean.CardInfoBean> validlist = memberDetailVo
                    .getValidcard().getValidlist();

            for (ProductBean productBean : productBeanList) {
                for (MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean : validlist) {
                    if (productBean.getItemcode() != null && productBean.getItemcode().equals(cardInfoBean.getItemcode())) {
                        cardInfoBean.setUsedtoday(0);
                    }
                }
            }
        }

    }

    /**
     * Unlike the cart-clear handler, this one resets usedtoday only on the first valid card whose
     * item code matches the removed product.
     */
    @Subscribe
    public void onEvent(ItemRemoveEvent event) {
        if (event.productBean == null) return;
        if (memberDetailVo == null
                || memberDetailVo.getValidcard() == null
                || memberDetailVo.getValidcard().getValidlist() == null) {
            return;
        }

        List<MemberDetailVo.ValidcardBean.CardInfoBean> validlist = memberDetailVo
                .getValidcard().getValidlist();

        String itemcode = event.productBean.getItemcode();
        for (MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean : validlist) {
            if (cardInfoBean.getItemcode() != null && cardInfoBean.getItemcode().equals(itemcode)) {
                cardInfoBean.setUsedtoday(0);
                return;
            }
        }
    }

    /**
     * Replaces only the base info and redraws the info rows and head picture; the card, coupon and
     * voucher lists are left as they were.
     */
    @Subscribe
    public void onEvent(MemberEditEvent event) {
        if (event.getMemberInfo() != null) {
            memberDetailVo.setBaseinfo(event.getMemberInfo());
            setMemberInfo();
        }
    }

    // 在支付界面支付成功之后刷新会员详情页面
    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        // Only a successful member payment in cash mode reloads the screen.
        if (event.isMember() && event.isPaySuccess() && isCarShow) {
            loadData(null);
        }
    }

    @Subscribe
    public void onEvent(MemberDetailEvent event) {
        // Member-detail, refresh and card events all reload without any checks on the event's
        // contents.
        loadData(null);
    }

    @Subscribe
    public void onEvent(RefreshMemberDetail event) {
        loadData(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Subscribe
    public void onEvent(CardEvent event) {
        loadData(null);
    }

    /**
     * Registered on the expired-card grid in initView. It opens the detail of the expired card at
     * the tapped position, alongside the adapter's own card callbacks.
     */
    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
        startFragment(CardDetailFragment.newInstance(memberDetailVo.getExpirecard().getExpirelist().get(position)
                .getVipcode(), memberDetailVo.getBaseinfo().getCarddiscounted(), memberDetailVo.getBaseinfo()));
    }

    private void projectShow(MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean, boolean isOverdue,
                             MemberCarEvent memberCarEvent) {
        // Expired cards open ProjectFragment with the card alone. For other cards, each bound
        // item's carcount is reset and then filled from the cart saved in preferences under the
        // key for the card type.
        if (isOverdue) {
            ProjectFragment mProjectFragment = ProjectFragment.newInstance(cardInfoBean);
            mProjectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            mProjectFragment.setCancelable(true);
            mProjectFragment.show(getActivity().getFragmentManager(), "ProjectFragment");
        } else {
            for (int i = 0; i < cardInfoBean.getCardBindItems().size(); i++) {
                cardInfoBean.getCardBindItems().get(i).carcount = 0;
                // The saved cart is read again for each bound item. For example, an item with
                // itemcode 12 and a saved product with id "12" whose first consume entry has
                // consumenum 3 gets carcount 3. Items with no matching product keep 0.
                final ShoppingCartTreatmentDataBean shoppingCartData = PreferenceUtils.getPreferenceObject(getActivity(), MemberUtils.getCardTypeApi(cardInfoBean.getCardtype()), ShoppingCartTreatmentDataBean.class);
                if (shoppingCartData != null && shoppingCartData.productBeans.size() != 0) {
                    for (int j = 0; j < shoppingCartData.productBeans.size(); j++) {
                        if (String.valueOf(cardInfoBean.getCardBindItems().get(i).itemcode).equals(shoppingCartData.productBeans.get(j).getId())) {
                            cardInfoBean.getCardBindItems().get(i).carcount = shoppingCartData.productBeans.get(j).getConsumelist().get(0).getConsumenum();
                        }
                    }
                }
            }
            CarProjectFragment mCarProjectFragment = CarProjectFragment.
                    newInstance(cardInfoBean, isCarShow, memberCarEvent);
            mCarProjectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            mCarProjectFragment.setCancelable(true);
            mCarProjectFragment.show(getActivity().getFragmentManager(), "CarProjectFragment");
        }
    }

    @Override
    public void onUploadSuccess(String url, BaseVo dataVo) {
        if (url.equals("meiyi-web/api/uploadheadpic.ed")) {
            // headImage still holds the path chosen in onActivityResult, so the new picture is
            // shown from that local file and stored as the icon URL on the cached detail.
            ImageManager.load(getActivity(), headImage, memberHead);
            if (memberDetailVo != null) memberDetailVo.getBaseinfo().setIcourl(headImage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with data for request 10000, the code showImagePicker uses, is
        // handled. Only the first picked image is uploaded.
        if (resultCode == 1004 && data != null && requestCode == 10000) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                // The map is cleared before the upload so the multipart request carries only the
                // customer code, sid and file.
                if (mParams.size() > 0) mParams.clear();
                headImage = images.get(0).path;
                mParams.put("customercode", code);
                mParams.put("sid", MainApplication.getInstance().getSid());
                mParams.put("headimg", new File(headImage));
                presenter.upload("meiyi-web/api/uploadheadpic.ed", mParams, BaseVo.class);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking "refund all" copies the new account balance into the amount field and moves the
        // cursor to its end; unchecking leaves the amount alone. The watcher in showRefundDialog
        // checks the box again when the text equals that balance. Because a CompoundButton only
        // notifies on a real state change, the two do not loop.
        if (isChecked) {
            CharSequence text = newAccountBalanceTv.getText();
            refundAmountEt.setText(text);
            refundAmountEt.setSelection(text.length());
        }
    }

    /**
     * Builds the info rows in a fixed order. The refund success path in showContentView updates
     * the balance row by its distance from the end of this list. When base info is null, nothing
     * changes and the previous rows stay.
     */
    private void setMemberInfo() {
        if (memberDetailVo.getBaseinfo() == null) return;
        memberInfo = new ArrayList<>();
        MemberDetailVo.BaseinfoBean baseinfoBean = memberDetailVo.getBaseinfo();
        memberInfo.add(StringUtils.appendMemberInfo("会员姓名: ", baseinfoBean.getCustomername()));
        memberInfo.add(StringUtils.appendMemberInfo("所属分店: ", baseinfoBean.getDeptname()));
        memberInfo.add(StringUtils.appendMemberInfo("会员等级/产品折扣/项目折扣/卡折扣: ", baseinfoBean.getGradename())
                + StringUtils.appendMemberInfo("/", baseinfoBean.getDiscounted())
                + StringUtils.appendMemberInfo("/", baseinfoBean.getItemdiscounted() +
                StringUtils.appendMemberInfo("/", baseinfoBean.getCarddiscounted())));
        memberInfo.add(StringUtils.appendMemberInfo("手机号: ", baseinfoBean.getTel()));
        memberInfo.add(String.format("生日: %1$s", baseinfoBean.getBirthday()));
        // Sex code 1 shows one label; every other value, including 0, shows the other.
        memberInfo.add(StringUtils.appendMemberInfo("性别: ", baseinfoBean.getSex() == 1 ? "男" : "女"));
        memberInfo.add(StringUtils.appendMemberInfo("职位: ", baseinfoBean.getJobpost() == null ? "" : baseinfoBean.getJobpost()));
        memberInfo.add(StringUtils.appendMemberInfo("累计消费: ￥", baseinfoBean.getSalemoney()));
        memberInfo.add(StringUtils.appendMemberInfo("累计充值: ￥", DoubleUtil.decimalToString(baseinfoBean.getRechargemoney())));
        memberInfo.add(StringUtils.appendMemberInfo("客单价: ￥", baseinfoBean.getGuestmoney()));
        memberInfo.add(StringUtils.appendMemberInfo("账户余额: ￥", DoubleUtil.decimalToString(baseinfoBean.getSumbalance())));
        memberInfo.add(StringUtils.appendMemberInfo("消费次数: ", baseinfoBean.getSalenum()));
        memberInfo.add(StringUtils.appendMemberInfo("积分: ", baseinfoBean.getScore()));
        memberInfo.add(StringUtils.appendMemberInfo("备注: ", baseinfoBean.getRemark()));
        memberInfo.add(StringUtils.appendMemberInfo("会员卡号: ", baseinfoBean.getCustomernum()));
        textAdapter.setList(memberInfo);
        textAdapter.notifyDataSetChanged();
        // The head view is reset to the placeholder shape before Glide loads the icon URL, so the
        // previous member's picture is not shown while the new one loads.
        memberHead.setImageResource(R.drawable.shape);
        Glide.with(activity).load(baseinfoBean.getIcourl())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.shape)
                .into(memberHead);
    }

    /**
     * The arrow thresholds here use the server counts, not the list size. For example, a
     * validcount of 3 in cash mode exceeds 2, so the arrow shows and the grid is cut to 2 cells;
     * the trailing blank entry is not counted.
     */
    private void setCardInfo() {
        if (memberDetailVo.getValidcard() != null) {
            tvEffective.setText(StringUtils.appendMemberInfo("有效疗程卡(", memberDetailVo.getValidcard().getValidcount() + ")张"));

            // 末尾的空卡片作为"购买新卡"入口
            memberDetailVo.getValidcard().getValidlist().add(new MemberDetailVo.ValidcardBean.CardInfoBean());
            // The adapter gets the reply's own list, including the blank buy-card entry, which the
            // card callbacks in initView detect by its empty name.
            effectiveCardAdapter.setList(memberDetailVo.getValidcard().getValidlist());
            if (isCarShow) {
                // Below the threshold the arrow is hidden and the list is shown unlimited, so the
                // arrow's selected state only matters once it is visible.
                if (memberDetailVo.getValidcard().getValidcount() > 2) {
                    imageEffective.setVisibility(View.VISIBLE);
                    effectiveCardAdapter.limitSize(true, 2);
                } else {
                    imageEffective.setVisibility(View.GONE);
                    effectiveCardAdapter.limitSize(false, 0);
                }
            } else {
                if (memberDetailVo.getValidcard().getValidcount() > 3) {
                    imageEffective.setVisibility(View.VISIBLE);
                    effectiveCardAdapter.limitSize(true, 3);
                } else {
                    imageEffective.setVisibility(View.GONE);
                    effectiveCardAdapter.limitSize(false, 0);
                }
            }
            effectiveCardAdapter.notifyDataSetChanged();
        } else {
            tvEffective.setText("有效疗程卡(0)张");
            imageEffective.setVisibility(View.GONE);
        }
        // Expired cards get no blank entry; their arrow and limit follow the same 2-or-3 rule
        // using expirecount.
        if (memberDetailVo.getExpirecard() != null) {
            tvOverdue.setText(StringUtils.appendMemberInfo("失效疗程卡(", memberDetailVo.getExpirecard().getExpirecount() + ")张"));

            overdueCardAdapter.setList(memberDetailVo.getExpirecard().getExpirelist());
            if (isCarShow) {
                if (memberDetailVo.getExpirecard().getExpirecount() > 2) {
                    imageOverdue.setVisibility(View.VISIBLE);
                    overdueCardAdapter.limitSize(true, 2);
                } else {
                    imageOverdue.setVisibility(View.GONE);
                    overdueCardAdapter.limitSize(false, 0);
                }
            } else {
                if (memberDetailVo.getExpirecard().getExpirecount() > 3) {
                    imageOverdue.setVisibility(View.VISIBLE);
                    overdueCardAdapter.limitSize(true, 3);
                } else {
                    imageOverdue.setVisibility(View.GONE);
                    overdueCardAdapter.limitSize(false, 0);
                }
            }
            overdueCardAdapter.notifyDataSetChanged();
        } else {
            tvOverdue.setText("失效疗程卡(0)张");
            imageOverdue.setVisibility(View.GONE);
        }
    }

    /**
     * The header shows the server count, but the arrow threshold below uses the list size after
     * the blank entry is added.
     */
    private void setDiscountCard() {
        if (memberDetailVo.getStoredcard() != null) {
            tvDiscountCard.setText(String.format("折扣卡(%1$s)张", String.valueOf(memberDetailVo.getStoredcard()
                    .getStoredcardcount())));
            memberDetailVo.getStoredcard().getStoredcardlist().add(new MemberDetailVo.ValidcardBean.CardInfoBean());
            storedCardAdapter.setList(memberDetailVo.getStoredcard().getStoredcardlist());
            if (isCarShow) {
                // For example, 2 discount cards plus the blank entry make 3, which exceeds 2 in
                // cash mode, so the arrow shows and the grid is cut to 2 cells.
                if (memberDetailVo.getStoredcard().getStoredcardlist().size() > 2) {
                    ivDiscountCard.setVisibility(View.VISIBLE);
                    storedCardAdapter.limitSize(true, 2);
                } else {
                    ivDiscountCard.setVisibility(View.GONE);
                    storedCardAdapter.limitSize(false, 0);
                }
            } else {
                if (memberDetailVo.getStoredcard().getStoredcardlist().size() > 3) {
                    ivDiscountCard.setVisibility(View.VISIBLE);
                    storedCardAdapter.limitSize(true, 3);
                } else {
                    ivDiscountCard.setVisibility(View.GONE);
                    storedCardAdapter.limitSize(false, 0);
                }
            }
            storedCardAdapter.notifyDataSetChanged();
        } else {
            tvDiscountCard.setText("折扣卡(0)张");
            ivDiscountCard.setVisibility(View.GONE);
        }
    }

    /**
     * The blank coupon appended here is the give-voucher cell that the coupon click handler finds
     * at the last position. Nothing is added when the reply has no coupon items.
     */
    private void setCouponInfo() {
        if (memberDetailVo.getCustomeritem() != null) {
            MemberDetailVo.CustomeritemBean customeritemBean = new MemberDetailVo.CustomeritemBean();
            memberDetailVo.getCustomeritem().add(customeritemBean);
            couponAdapter.setList(memberDetailVo.getCustomeritem());
            couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Likewise, the blank entry added to the coupon list becomes the last cell checked by the
     * voucher click handler.
     */
    private void setCashInfo() {
        if (memberDetailVo.getCoupon() != null) {
            MemberDetailVo.CouponBean.CouponListBean customeritemBean = new MemberDetailVo.CouponBean.CouponListBean();
            memberDetailVo.getCoupon().getCouponlist().add(customeritemBean);
            cashAdapter.setList(memberDetailVo.getCoupon().getCouponlist());
            cashAdapter.notifyDataSetChanged();
        }
    }

    private void addMemberDialog() {
        if (memberDetailVo != null) {
            // The edit dialog receives the current base info and is shown on the activity's
            // fragment manager.
            addMemberFragment = AddMemberFragment.newInstance(memberDetailVo.getBaseinfo());
            addMemberFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            addMemberFragment.setCancelable(true);
            addMemberFragment.show(getActivity().getFragmentManager(), "AddMemberFragment");
        } else {
            ToastUtil.showShort("操作失败");
        }
    }

    private void rechargeDialog() {
        if (memberDetailVo != null && memberDetailVo.getBaseinfo() != null) {
            // Passes the customer code and the birthday recharge value from the last reply.
            mRechargeFragment = RechargeTwoFragment.newInstance(code,
                    memberDetailVo.getBaseinfo().getBirthdayrecharge());
            mRechargeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            mRechargeFragment.setCancelable(true);
            mRechargeFragment.show(getActivity().getFragmentManager(), "RechargeTwoFragment");
        }
    }

    /**
     * 退款
     */
    private void showRefundDialog() {
        // The dialog and its views are built and wired only on the first call. Each call refreshes
        // the two balance labels and clears the amount.
        MemberDetailVo.BaseinfoBean baseinfo = memberDetailVo.getBaseinfo();
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.dialog_refund_layout, false)
                    .build();

            dialog.getWindow().setLayout(AutoUtils.getPercentWidthSize(816), ViewGroup.LayoutParams.WRAP_CONTENT);

            memberNameTv = ButterKnife.findById(dialog, R.id.member_name_tv);
            memberNameTv.setText(baseinfo.getCustomername());
            totalBalanceTv = ButterKnife.findById(dialog, R.id.total_balance_tv);
            newAccountBalanceTv = ButterKnife.findById(dialog, R.id.new_account_balance_tv);
            refundAmountEt = ButterKnife.findById(dialog, R.id.refund_amount_et);
            // The watcher is added before refundAllCb is looked up. This works because it only
            // runs on later text changes, the first being the setText("") after this block, when
            // the checkbox is already assigned.
            refundAmountEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typing exactly the displayed new balance, such as "300.00", ticks the box;
                    // any other text unticks it.
                    refundAllCb.setChecked(s.toString().equals(newAccountBalanceTv.getText().toString()));
                }
            });
            refundAllCb = ButterKnife.findById(dialog, R.id.refund_all_cb);
            refundAllCb.setOnCheckedChangeListener(this);
            bankNameTv = ButterKnife.findById(dialog, R.id.bank_name_tv);
            bankNameTv.setOnClickListener(this);
            subBankNameEt = ButterKnife.findById(dialog, R.id.sub_bank_name_tv);
            accountNameEt = ButterKnife.findById(dialog, R.id.account_name_tv);
            bankAccountEt = ButterKnife.findById(dialog, R.id.bank_account_tv);
            refundReasonEt = ButterKnife.findById(dialog, R.id.refund_reason_tv);

            ButterKnife.findById(dialog, R.id.tvCancel).setOnClickListener(this);
            ButterKnife.findById(dialog, R.id.confirm_btn).setOnClickListener(this);
            ButterKnife.findById(dialog, R.id.dialog_close_iv).setOnClickListener(this);
            ButterKnife.findById(dialog, R.id.drop_down_iv).setOnClickListener(this);
        }
        totalBalanceTv.setText(String.format(Locale.CHINESE, "%.2f", baseinfo.getSumbalance()));
        newAccountBalanceTv.setText(String.format(Locale.CHINESE, "%.2f", baseinfo.getNewbalance()));
        refundAmountEt.setText("");
        if (TextUtils.isEmpty(refundOrderNo)) {
            // The first refund asks for an order number and lets showContentView open the dialog
            // when it arrives; later refunds show it at once. The request sends mParams as it
            // stands.
            presenter.getData("meiyi-web/api/refundorderno.ed", mParams, RefundNoVo.class);
        } else {
            dialog.show();
        }

    }

    private void showBankSelectDialog() {
        // Built once with the bank list available at that time. Tapping a row only records the
        // name and highlights it; confirm copies the recorded name into the refund form's bank
        // field.
        if (bankListDialog == null) {
            bankListDialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.dialog_bank_name_list_layout, false)
                    .build();
            bankListDialog.getWindow().setLayout(AutoUtils.getPercentWidthSize(406), ViewGroup.LayoutParams.WRAP_CONTENT);
            ButterKnife.findById(bankListDialog, R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankListDialog.dismiss();
                    bankNameTv.setText(selectedBankName);

                }
            });
            ButterKnife.findById(bankListDialog, R.id.dialog_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankListDialog.dismiss();
                }
            });

            ListView bankNameLv = ButterKnife.findById(bankListDialog, R.id.bank_name_lv);
            adapter = new BankNameAdapter(bankNameList, getContext());
            bankNameLv.setAdapter(adapter);
            bankNameLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes bankNameList directly, matching the list the adapter
                    // was built with.
                    selectedBankName = bankNameList.get(position);
                    adapter.setSelectedIndex(position);
                }
            });
        }
        bankListDialog.show();
    }


    /**
     * In cash mode the screen is posted as a StartCashFragmentEvent for the host to start;
     * otherwise it is pushed on this fragment's own stack.
     */
    public void startFragment(SupportFragment supportFragment) {
        if (isCarShow) {
            EventBus.getDefault().post(new StartCashFragmentEvent(supportFragment));
        } else {
            start(supportFragment);
        }
    }

    private void showImagePicker() {
        // Request code 10000 is the one onActivityResult checks for.
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, 10000);
    }

    private void memberProfileDialog() {
        // Opened from loadData in cash mode and from the profile button, each time as a new dialog
        // for this customer code.
        MemberProfileFragment fragment = MemberProfileFragment.newInstance(code);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        fragment.setCancelable(true);
        fragment.show(getActivity().getFragmentManager(), "MemberProfileFragment");
    }
    // 添加/编辑标签
    private void addLabelDialog() {
        LabelFragment labelFragment = LabelFragment.newInstance(code);
        labelFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        labelFragment.setCancelable(true);
        labelFragment.show(getActivity().getFragmentManager(), "labelFragment");
    }
}
