/*
 * A dialog that sells one or more shop cards to a member. It lists the chosen cards with their
 * discounted total, lets staff choose which employees earn the sale and edit the amount actually
 * paid, and then takes payment. initView fills the list and totals from the arguments, and
 * loadData fetches the employees. Paying runs from onClick through an optional price-edit password
 * check to goOriginFuc, which either creates the order or, for a combination card (cardDiscount
 * -1), opens settlement directly. Settlement then branches by pay type to the scanner, the wallet
 * password and signature, or payOrder. showContentView routes each server reply by url, and shared
 * fields such as mParams, mPayType and editPriceToken are filled step by step along this chain.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.event.CutCashFragmentEvent;
import com.valrabex.meiyi.action.cash.event.InputPasswordEvent;
import com.valrabex.meiyi.action.cash.event.PaySuccessEvent;
import com.valrabex.meiyi.action.cash.view.EditPwdFragment;
import com.valrabex.meiyi.action.cash.view.ProjectFragment;
import com.valrabex.meiyi.action.cash.view.SettlementFragment;
import com.valrabex.meiyi.action.member.adapter.MemberCardAdapter;
import com.valrabex.meiyi.action.member.adapter.ShopCardSalesAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.BuyCardEvent;
import com.valrabex.meiyi.action.member.event.MemberDetailEvent;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.event.SelectedEmployeeEvent;
import com.valrabex.meiyi.action.member.vo.CardOrderVo;
import com.valrabex.meiyi.action.member.vo.ChangePasswordConfigVo;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.utils.SaveImage;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.adapter.ViewHelpers;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.valrabex.mvp.view.WrapperDialog;
import com.kyanogen.signatureview.SignatureView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyCardFragment extends MvpDialogFragment<MvpBasePresenter> {
    @Bind(R.id.relDismiss)
    RelativeLayout mRelDismiss;
    @Bind(R.id.card_recyclerView)
    FamiliarRecyclerView mCardRecyclerView;
    @Bind(R.id.memberHead)
    ImageView mMemberHead;
    @Bind(R.id.tvPhoto)
    TextView mTvPhoto;
    @Bind(R.id.lyPhoto)
    LinearLayout mLyPhoto;
    @Bind(R.id.member_recyclerView)
    FamiliarRecyclerView mMemberRecyclerView;
    @Bind(R.id.tvRechange)
    TextView mTvRechange;
    @Bind(R.id.tvDiscount)
    TextView tvDiscount;
    @Bind(R.id.tvCardNumber)
    TextView mTvCardNumber;
    @Bind(R.id.ll_change_price)
    LinearLayout changePrice;
    @Bind(R.id.et_input_rss_amount)
    EditText etInputRssAmount;
    /**
     * Cards from the arguments. They feed the card list, the totals in setTotalAmount and the
     * comma-joined card codes in goPay, and a list row's position indexes this list directly.
     */
    private List<ShopCardVo.CardsBean> mSelectedCards;
    private MemberCardAdapter memberCardAdapter;
    private ShopCardSalesAdapter shopCardSalesAdapter;
    private EmployeeSelectFragment mEmployeeSelectFragment;
    /**
     * One request map shared by loadData, goPay, payOrder, queryOrder and updateSignatureBitmap.
     * Each of them clears it before filling it, so it holds only the keys of the request being
     * built.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    /**
     * Customer code. It is sent with orders and passed to the password dialog and the recharge
     * dialog.
     */
    private int mCode;
    private String headImage;
    private File file;
    private String orderno;
    private Boolean mIsCheckPwd;
    private String mPassword;
    /**
     * Set by the settlement callback. payOrder and the combination-card reply read it with
     * contains, so it must be set before either runs.
     */
    private String mPayType;
    private double mNewbalance;//剩余金额
    private double cardDiscount;
    private SignatureView mSignatureView;
    private MaterialDialog mSignatureMaterialDialog;
    private MaterialDialog mFailureMaterialDialog;
    private Handler handler = new Handler();
    /**
     * Number of order-state queries so far. The queryOrder runnable adds one per query, and the
     * getnewcardstate reply resets it to 0 once it reaches 60.
     */
    private int index;
    private double oldBalance;//会员余额
    private double totalBalance;//会员总余额
    private double totalAmount;//选中的卡的折扣后总和
    private double  totalDiscount;//优惠总金额
    /**
     * Sent only on the combination-card branch of payOrder.
     */
    private int packagecardcode;
    /**
     * Password typed in the verify dialog. goPay adds it only when it is non-empty.
     */
    private String editPriceToken;
    /**
     * Employee numbers as strings, toggled in the sales list. They are sent as achieemps by
     * stripping the brackets from List.toString, so [12, 7] becomes "12, 7" and an empty list
     * becomes an empty string.
     */
    private List<String> selectEmployee = new ArrayList<>();
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    public static final int SCAN_CODE = 1;
    /**
     * Employees from the getemployeebysid reply. setEmployeeData appends a new EmployeeBean to the
     * end, and picked employees are inserted just before that last entry.
     */
    private List<EmployeeBean> employeeBeanList;
    private ChoosePicture choosePicture;

    /**
     * 选择照片的接口
     */
    public interface ChoosePicture {
        /**
         * Called when the photo label is tapped. The host registers it through setChoosePictrue
         * and can hand back the result through setHeadImage.
         */
        void choosePicture();
    }

    /**
     * putBoolean unboxes ischeckpaypassword, so passing null throws NullPointerException.
     * selectedCards must be non-null and Serializable at runtime, because initView calls size() on
     * it.
     */
    public static BuyCardFragment newInstance(double cardDiscount, int code, String orderNo, String headUrl,
                                              double newbalance, double oldBalance, List<ShopCardVo.CardsBean> selectedCards,
                                              Boolean ischeckpaypassword, int packagecardcode) {
        // Every value goes into the Bundle under the key initView reads back, and the card list is
        // stored under seleteCard. A cardDiscount of -1 selects the combination-card path
        // everywhere below.
        BuyCardFragment fragment = new BuyCardFragment();
        Bundle args = new Bundle();
        args.putDouble("cardDiscount", cardDiscount);
        args.putInt("code", code);
        args.putString("orderno", orderNo);
        args.putString("headUrl", headUrl);
        args.putDouble("newbalance", newbalance);
        args.putDouble("oldBalance", oldBalance);
        args.putSerializable("seleteCard", (Serializable) selectedCards);
        args.putBoolean("ischeckpaypassword", ischeckpaypassword);
        args.putInt("packagecardcode", packagecardcode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_buy_card;
    }

    /**
     * Copies the arguments into fields, sets up the card list and its click handler, then fills
     * the list and totals. It writes to bound views, so binding must already have happened.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        cardDiscount = getArguments().getDouble("cardDiscount");
        mCode = getArguments().getInt("code");
        orderno = getArguments().getString("orderno");
        headImage = getArguments().getString("headUrl");
        mNewbalance = getArguments().getDouble("newbalance");
        oldBalance = getArguments().getDouble("oldBalance");
        // Defaults to true if the key is absent; newInstance always writes it.
        mIsCheckPwd = getArguments().getBoolean("ischeckpaypassword", true);
        mSelectedCards = (List<ShopCardVo.CardsBean>) getArguments().getSerializable("seleteCard");
        packagecardcode = getArguments().getInt("packagecardcode", 0);
        // With cardDiscount -1 the amount field is hidden, but setTotalAmount still fills it, and
        // showCollectFeeDialog and onClick still read it.
        etInputRssAmount.setVisibility(cardDiscount == -1 ? View.GONE : View.VISIBLE);

        // The photo area appears as soon as any card's type is not number, and the loop stops at
        // that first card. If every card is a number card, the area keeps its layout visibility.
        for (int i = 0; i < mSelectedCards.size(); i++) {
            if (!"number".equals(mSelectedCards.get(i).getCardtype())) {
                mLyPhoto.setVisibility(View.VISIBLE);
                // The member head is shown only when a head URL was passed. setHeadImage can show
                // it later.
                if (!TextUtilsExpand.isEmpty(headImage)) {
                    mMemberHead.setVisibility(View.VISIBLE);
                    ImageManager.load(getActivity(), headImage, mMemberHead);
                } else {
                    mMemberHead.setVisibility(View.GONE);
                }
                break;
            }
        }
        memberCardAdapter = new MemberCardAdapter(getActivity());
        mCardRecyclerView.setAdapter(memberCardAdapter);

        // position indexes mSelectedCards directly, which is the list handed to memberCardAdapter in
        // setShopCardData.
        mCardRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
                // Opens the tapped card's project detail in a cancellable dialog.
                ProjectFragment mProjectFragment = ProjectFragment.newInstance(mSelectedCards.get(position));
                mProjectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                mProjectFragment.setCancelable(true);
                mProjectFragment.show(getActivity().getFragmentManager(), "ProjectFragment");
            }
        });
        // setShopCardData skips an empty list, but setTotalAmount still runs and shows a total of
        // 0 with a count of 0.
        setShopCardData();
        setTotalAmount();
    }

    /**
     * Requests page 1 with up to 1000 employees. sid is added only when the application has one,
     * and the reply reaches showContentView's getemployeebysid branch.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        mParams.clear();
        mParams.put("page", 1);
        mParams.put("rows", 1000);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getemployeebysid.ed", mParams, GetEmployeeListVo.class);
    }

    /**
     * Handles each reply by url. The first two branches compare the url exactly and the rest use
     * contains.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Whatever the reply state is, this branch posts BuyCardEvent and closes the dialog. A
        // state of 1 only changes which toast is shown.
        if (url.equals("meiyi-web/api/purchasecard.ed")) {
            ToastUtil.showShort("买卡成功");
            CardOrderVo cardOrderVo = (CardOrderVo) dataVo;
            if (cardOrderVo != null) {
                if (cardOrderVo.state == 1) {
                    ToastUtil.showShort("买卡失败");
                } else {
                    ToastUtil.showShort("买卡成功");
                }
            }
            EventBus.getDefault().post(new BuyCardEvent());
            dismissAllowingStateLoss();
        } else if ("meiyi-web/api/getemployeebysid.ed".equals(url)) {
            employeeBeanList = ((GetEmployeeListVo) dataVo).getData();
            setEmployeeData();
        } else if (url.contains("meiyi-web/api/cashierPurchaseCard.ed")) {
            showCollectFeeDialog();
        } else if (url.contains("meiyi-web/api/payCardOrder.ed")) {
            CardOrderVo cardOrderVo = new CardOrderVo();
            if (cardOrderVo.state == 1) {
                queryOrder();
            } else {
                ToastUtil.showShort("开卡成功");
            }
            EventBus.getDefault().post(new BuyCardEvent());
            dismissAllowingStateLoss();
        } else if (url.contains("meiyi-web/api/getnewcardstate.ed")) {
            CardOrderVo cardOrderVo = new CardOrderVo();
            if (cardOrderVo.state == 1) {
                if (index >= 60) {
                    ToastUtil.showShort("开卡失败");
                    index = 0;
                } else {
                    queryOrder();

                }
            } else {
                ToastUtil.showShort("开卡成功");
                dismissAllowingStateLoss();
            }
        } else if (url.contains("meiyi-web/api/createpackagecardorder.ed")) {
            // Combination-card order reply. The cached member is updated, then the cash screen and
            // member detail are notified by event.
            ToastUtil.showShort("组合卡开卡成功");
            //会员管理，维护成员最新的钱数
            MemberBean memberBean = PreferenceUtils.getPreferenceObject(getActivity(),
                    "API_SELECTED_MEMBER_DATA", MemberBean.class);
            if (memberBean != null && mPayType.contains("wallet")) {
                // A wallet payment deducts totalAmount, the sum of cardactual, from the cached
                // member, not the edited figure in the amount field. A missing cache entry is skipped.
                memberBean.setNewbalance(memberBean.getNewbalance() - totalAmount);
                PreferenceUtils.putPreference(getActivity(), "API_SELECTED_MEMBER_DATA", memberBean);
            }
            // Posted whether or not the cached member was updated.
            EventBus.getDefault().post(new CutCashFragmentEvent(4));
            EventBus.getDefault().post(new MemberDetailEvent());
            dismissAllowingStateLoss();
        } else if (url.contains("meiyi-web/api/verifyEditPriceToken.ed")) {
            goOriginFuc();
        } else if (url.contains("meiyi-web/api/isModifyPriceValidateOn.ed")) {
            processChangePasswordConfig((ChangePasswordConfigVo) dataVo);
        }
    }

    /**
     * Handles the taps wired by the view binder. memberHead is bound to this method but has no
     * case here, so tapping it does nothing.
     */
    @OnClick({R.id.relDismiss, R.id.memberHead, R.id.tvPhoto, R.id.ll_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.relDismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.tvPhoto:
                if (choosePicture != null) {
                    choosePicture.choosePicture();
                }
                break;
            case R.id.ll_pay:
                // Text that cannot be parsed yields -1 and is rejected with a toast.
                double price = NumberUtils.parseDouble(etInputRssAmount.getText(), -1);
                if (price < 0) {
                    ToastUtil.showShort("请输入正确的实付金额");
                    break;
                }
                // An unchanged amount skips the password check. For example, 300.00 against a 300
                // total goes straight on, while 280 first asks the server whether a price-edit
                // password is on.
                if (price == totalAmount) {
                    goOriginFuc();
                } else {
                    checkPasswordIsConfig();

                }
                break;
        }
    }

    /**
     * 正常流程
     */
    private void goOriginFuc() {
        // Combination cards (cardDiscount -1) skip order creation and open settlement at once.
        // Other cards create the order in goPay, and settlement opens from that reply.
        if (cardDiscount == -1) {
            showCollectFeeDialog();
        } else {
            goPay();
        }
    }


    /**
     * 设置业绩员工列表
     */
    private void setEmployeeData() {
        // The sales list is built only when there are employees. The adapter receives
        // selectEmployee itself, so toggling below changes what it draws after
        // notifyDataSetChanged.
        if (employeeBeanList != null && employeeBeanList.size() > 0) {
            shopCardSalesAdapter = new ShopCardSalesAdapter(employeeBeanList, selectEmployee);
            shopCardSalesAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    EmployeeBean employeeBean = employeeBeanList.get(i);
                    // An entry whose empno is 0 opens the employee picker instead of toggling a
                    // selection.
                    if (employeeBean.getEmpno() == 0) {
                        showEmployeeSelectDialog();
                    } else {
                        // Only taps on tvContent toggle. The tapped view's selected state decides
                        // whether its empno string is removed or added, and remove drops one
                        // matching string.
                        if (view.getId() == R.id.tvContent) {
                            if (view.isSelected()) {
                                selectEmployee.remove(String.valueOf(shopCardSalesAdapter.getItem(i).getEmpno()));
                            } else {
                                selectEmployee.add(String.valueOf(shopCardSalesAdapter.getItem(i).getEmpno()));
                            }
                            shopCardSalesAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });

            mMemberRecyclerView.setAdapter(shopCardSalesAdapter);
        }
        // The blank entry is appended to the same list the adapter was given. With an empty list
        // the entry is still appended, but no adapter is set.
        if (employeeBeanList != null) {
            EmployeeBean employeeBean = new EmployeeBean();
            employeeBeanList.add(employeeBean);
        }
    }

    /**
     * The picker cannot be cancelled by the user. A pick is handled by the SelectedEmployeeEvent
     * handler below.
     */
    private void showEmployeeSelectDialog() {
        mEmployeeSelectFragment = EmployeeSelectFragment.newInstance();
        mEmployeeSelectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mEmployeeSelectFragment.setCancelable(false);
        mEmployeeSelectFragment.show(getActivity().getFragmentManager(), "employeeSelect");
    }

    /**
     * Inserts the picked employee just before the last entry unless an entry with the same empno
     * already exists. For example, with [empno 3, empno 5, blank], picking 5 changes nothing,
     * while picking 8 gives [3, 5, 8, blank]. The new entry is not added to selectEmployee.
     */
    @Subscribe
    public void onEvent(SelectedEmployeeEvent employeeEvent) {
        int index = employeeBeanList.size() - 1;
        boolean exist = false;
        for (EmployeeBean employeeBean : employeeBeanList) {
            if (employeeBean.getEmpno() == employeeEvent.employeeBean.getEmpno())
                exist = true;
            else
                exist = false;
            if (exist)
                break;
        }

        if (!exist) {
            employeeBeanList.add(index, employeeEvent.employeeBean);
            shopCardSalesAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Creates the card order. Card codes are joined by commas, so codes 11 and 12 give "11,12",
     * and totalmoney is the amount field's text as shown. The reply arrives in the
     * cashierPurchaseCard branch.
     */
    private void goPay() {
        mParams.clear();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mSelectedCards.size(); i++) {
            if (sb.length() == 0) {
                sb.append(mSelectedCards.get(i).getCardcode());
            } else {
                sb.append("," + mSelectedCards.get(i).getCardcode());
            }
        }
        mParams.put("orderno", orderno);
        mParams.put("cardcodes", sb.toString());
        mParams.put("customercode", mCode);
        // Present only after the verify dialog has stored a password.
        if (!TextUtils.isEmpty(editPriceToken)) {
            mParams.put("editPriceToken", editPriceToken);
        }
        mParams.put("achieemps", selectEmployee.toString().replace("[", "").replace("]", ""));
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("totalmoney", etInputRssAmount.getText().toString());
        // The signature file is added only once updateSignatureBitmap has saved one.
        if (file != null) {
            mParams.put("signimg", file);
        }
        mParams.put("source", "pad");

        presenter.postData("meiyi-web/api/cashierPurchaseCard.ed", mParams, CardOrderVo.class);
    }

    /**
     * 开卡支付
     */
    private void payOrder(String content) {
        // content is the scanned code, or null. On the normal path this pays the existing order
        // through payCardOrder. With cardDiscount -1 it creates and pays the combination-card
        // order in one request that also carries customer, employees and packagecardcode.
        mParams.clear();
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("orderno", orderno);
        if (cardDiscount != -1) {
            // On this path the scan goes as authCode, and only when the type contains scancode.
            if (mPayType.contains("scancode")) {
                if (!TextUtils.isEmpty(content)) {
                    mParams.put("authCode", content);
                }
            }
            // Any type containing wallet is sent as walletpay and carries the password when one
            // was entered. Other types pass through unchanged.
            mParams.put("paytype", mPayType.contains("wallet") ? "walletpay" : mPayType);
            if (mPayType.contains("wallet")) {
                if (!TextUtils.isEmpty(mPassword)) {
                    mParams.put("paypass", mPassword);
                }
            }
            presenter.postData("meiyi-web/api/payCardOrder.ed", mParams, CardOrderVo.class);
        } else {
            mParams.put("customercode", mCode);
            mParams.put("achieemps", selectEmployee.toString().replace("[", "").replace("]", ""));
            // On this path the scan goes as scancode, for any type containing scan.
            if (mPayType.contains("scan")) {
                if (!TextUtils.isEmpty(content)) {
                    mParams.put("scancode", content);
                }
            }
            mParams.put("paytype", mPayType.contains("wallet") ? "walletpay" : mPayType);
            if (mPayType.contains("wallet") && !TextUtils.isEmpty(mPassword)) {
                mParams.put("paypass", mPassword);
            }
            mParams.put("ordersource", "pad");
            mParams.put("packagecardcode", packagecardcode);
            presenter.postData("meiyi-web/api/createpackagecardorder.ed", mParams, BaseVo.class);
        }

    }

    /**
     * 开卡查询
     */
    private void queryOrder() {
        // Schedules a single state query one second later on the fragment's handler. Each reply
        // still at state 1 schedules the next one, so queries run one after another and never
        // overlap. onDestroy cancels any that are pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index++;
                mParams.clear();
                mParams.put("sid", MainApplication.getInstance().getSid());
                mParams.put("orderno", orderno);
                presenter.postData("meiyi-web/api/getnewcardstate.ed", mParams, CardOrderVo.class);
            }
        }, 1000);
    }

    /**
     * 3 is the type showInputPassword passes to EditPwdFragment. The password is kept for
     * payOrder, and the signature dialog comes next.
     */
    @Subscribe
    public void onEvent(InputPasswordEvent event) {
        if (event.getType() == 3) {
            mPassword = event.getPassword();
            showSignatureDialog();
        }
    }

    /**
     * Removes every pending queryOrder runnable, so no poll fires after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * For example, a recharge of 100 on a newbalance of 120 makes the next wallet check use 220
     * plus oldBalance.
     */
    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {
        // Only mNewbalance changes here; the wallet check in showCollectFeeDialog reads it.
        mNewbalance = mNewbalance + rechargeEvent.getRecharge();
    }

    /**
     * Only a successful scanner result is handled. Its content extra pays the order, an empty one
     * shows a toast, and missing extras do nothing, so payment stops there.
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
                    payOrder(content);

                }
            }
        }
    }

    /**
     * 验证密码
     *
     * @param editPriceToken
     */
    private void verifyPassword(String editPriceToken) {
        // Sends the typed password with its own map and a loading dialog. A reply in the
        // verifyEditPriceToken branch resumes goOriginFuc.
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> requestParams = new ArrayMap<>();
        if (MainApplication.getInstance().getSid() != null) {
            requestParams.put("sid", MainApplication.getInstance().getSid());
        }
        requestParams.put("editPriceToken", editPriceToken);
        presenter.getData("meiyi-web/api/verifyEditPriceToken.ed", requestParams, BaseVo.class);
    }

    /**
     * 检查密码是否设置
     */
    private void checkPasswordIsConfig() {
        // Uses its own map, so mParams is left as it is. The reply goes to
        // processChangePasswordConfig.
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> requestParams = new ArrayMap<>();
        if (MainApplication.getInstance().getSid() != null) {
            requestParams.put("sid", MainApplication.getInstance().getSid());
        }

        presenter.getData("meiyi-web/api/isModifyPriceValidateOn.ed", requestParams, ChangePasswordConfigVo.class);
    }

    /**
     * A null or empty list leaves the adapter with no data.
     */
    private void setShopCardData() {
        if (mSelectedCards != null && mSelectedCards.size() > 0) {
            memberCardAdapter.setList(mSelectedCards);
            memberCardAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sums cardactual into totalAmount and discounted into totalDiscount, starting both from 0.
     * For example, cards at 180 and 120 give 300, and the field shows 300.00.
     */
    private void setTotalAmount() {
        totalAmount = 0;
        this.totalDiscount = 0;
        for (int i = 0; i < mSelectedCards.size(); i++) {
            totalAmount += mSelectedCards.get(i).getCardactual();//折扣后的钱
            this.totalDiscount += mSelectedCards.get(i).getDiscounted();//折扣总额
        }
        // The field starts at the full total, so onClick treats an untouched field as an unchanged
        // amount.
        etInputRssAmount.setText(String.format("%1$.2f", totalAmount));
        mTvRechange.setText("立即支付(￥" + DoubleUtil.decimalToString(totalAmount) + ")");
        tvDiscount.setText(String.format("(折扣优惠：￥%s)", DoubleUtil.decimalToString(totalDiscount)));
        int size = mSelectedCards.size();
        mTvCardNumber.setText(Html.fromHtml("选购的会员卡：(合计：<font color=\"#E99235\">" + size + "张</font></font>)"));
        // Each call registers another watcher; setTotalAmount is called only from initView. Input
        // below 0 becomes 0.00, and input above totalAmount becomes totalAmount. That setText
        // re-enters the watcher with an in-range value, so it stops there. A lone "." reads as 0
        // and is left as typed.
        etInputRssAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left as it is; only parseable values are clamped.
                if (!TextUtils.isEmpty(s.toString())) {
                    double amount = NumberUtils.parseDouble(s, 0);
                    if (amount < 0) {
                        etInputRssAmount.setText(String.format("%1$.2f", 0.0));
                    } else if (amount > totalAmount) {
                        etInputRssAmount.setText(String.format("%1$.2f", totalAmount));
                    }
                }

            }
        });
    }

    /**
     * The dialog cannot be cancelled and is tied to this customer. Type 3 routes its
     * InputPasswordEvent back here.
     */
    private void showInputPassword() {
        EditPwdFragment editPwdFragment = EditPwdFragment.newInstance(null, null, mCode, 3);
        editPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        editPwdFragment.setCancelable(false);
        editPwdFragment.show(getActivity().getFragmentManager(), "EditPwd");
    }

    /**
     * Shows the amount due, the wallet funds and oldBalance. The right button opens recharge and
     * then closes the dialog, and the other two buttons only close it.
     */
    private void showFailureDialog(final double payAmount, final double balance) {
        mFailureMaterialDialog = new MaterialDialog
                .Builder(getActivity())
                .customView(R.layout.dialog_failure, false)
                .cancelable(false).build();
        Window window = mFailureMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage1))
                .setText("￥" + DoubleUtil.decimalToString(payAmount));
        ((TextView) ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage2))
                .setText("￥" + DoubleUtil.decimalToString(balance));
        ((TextView) ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage4))
                .setText("￥" + DoubleUtil.decimalToString(oldBalance));

        ButterKnife.findById(mFailureMaterialDialog, R.id.relDismiss)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFailureMaterialDialog.dismiss();
                    }
                });
        ButterKnife.findById(mFailureMaterialDialog, R.id.tvLeft)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFailureMaterialDialog.dismiss();
                    }
                });
        ButterKnife.findById(mFailureMaterialDialog, R.id.tvRight)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRecharge();
                        mFailureMaterialDialog.dismiss();
                    }
                });
        mFailureMaterialDialog.show();
    }

    private void showRecharge() {
        RechargeTwoFragment rechargeFragment = RechargeTwoFragment.newInstance(mCode,0);
        rechargeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        rechargeFragment.setCancelable(false);
        rechargeFragment.show(getActivity().getFragmentManager(), "Recharge");
    }

    /**
     * The host sets this before the photo label is tapped. Without it the tap does nothing.
     */
    public void setChoosePictrue(ChoosePicture choosePicture) {
        this.choosePicture = choosePicture;
    }

    /**
     * Loads the picked photo into the member head and shows it. It touches a bound view, so it
     * needs the fragment's views.
     */
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
        ImageManager.load(getActivity(), headImage, mMemberHead);
        mMemberHead.setVisibility(View.VISIBLE);
    }

    /**
     * Opens after the wallet password is entered, at a scaled width. Cancel pays without a
     * signature, the left button clears the pad, and the right button uploads the signature and
     * then pays.
     */
    private void showSignatureDialog() {
        mSignatureMaterialDialog = new MaterialDialog
                .Builder(getActivity())
                .customView(R.layout.dialog_signature, false)
                .cancelable(false).build();
        Window window = mSignatureMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(AutoUtils.getPercentWidthSize(778), ViewGroup.LayoutParams.WRAP_CONTENT);
        mSignatureView = ButterKnife.findById(mSignatureMaterialDialog, R.id.signature_view);
        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSignatureMaterialDialog.dismiss();
                        payOrder(null);
                    }
                });
        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvLeft)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSignatureView.clearCanvas();
                    }
                });
        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvRight)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The orderno is known by now, so the signature goes up on its own request
                        // (uploadsign); payOrder does not send it.
                        Bitmap signatureBitmap = mSignatureView.getSignatureBitmap();
                        updateSignatureBitmap(signatureBitmap);
                        payOrder(null);
                        mSignatureMaterialDialog.dismiss();
                    }
                });
        mSignatureMaterialDialog.show();
    }

    private void updateSignatureBitmap(Bitmap signatureBitmap) {
        // Uploads the signature on its own request, with orderno and sid; file keeps it for goPay.
        file = SaveImage.save(getActivity(), signatureBitmap,
                new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()));
        // payOrder, which runs right after this, clears mParams again before building its own
        // request.
        mParams.clear();
        mParams.put("orderno", orderno);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        mParams.put("signimg", file);
        presenter.upload("meiyi-web/api/uploadsign.ed", mParams, null);
    }

    /**
     * 弹出输入密码的对话框
     */
    private void showVerifyDialog() {
        // A password dialog with a scaled size. Confirm with a non-empty entry stores it in
        // editPriceToken, sends it for verification, then falls into default and closes. An empty
        // entry keeps the dialog open with a toast, and cancel just closes it.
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
            public void help(final ViewHelpers helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                EditText etPass = (EditText) helper.getView(R.id.et_password);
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
     * 弹出收银的对话框
     */
    private void showCollectFeeDialog() {
        // The charge is the amount field, falling back to totalAmount when that value is 0 or
        // less, so 0.00 with a 300 total charges 300. The last argument tells settlement whether
        // this is the combination-card path.
        double etInputRssAmountDouble = Double.valueOf(etInputRssAmount.getText().toString());
        SettlementFragment s = SettlementFragment.newInstance(etInputRssAmountDouble > 0 ? etInputRssAmountDouble : totalAmount, 1, orderno, "open_card",cardDiscount == -1);
        s.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        s.setCancelable(false);
        s.show(getActivity().getFragmentManager(), "CollectFee");
        // The callback is attached after show. An empty payType shows an error toast and stops.
        s.setSettlementSuccess(new SettlementFragment.SettlementSuccess() {
            @Override
            public void settlementSuccess(String payType, double payAmount, double backAmount) {
                if (!TextUtilsExpand.isEmpty(payType)) {
                    mPayType = payType;
                    // Only the scan types (scancode, or scanpay for a combination card) open
                    // the scanner, and payOrder then runs from onActivityResult.
                    if (SettlementFragment.SCANCODE.equals(payType) || SettlementFragment.SCANPAY.equals(payType)) {
                        // The scanner result comes back through onActivityResult with SCAN_CODE.
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, SCAN_CODE);
                    } else if (payType.contains("wallet")) {
                        // Wallet funds are newbalance plus oldBalance of the member the card is
                        // bought for. For example, 120 + 50 = 170 against 200 due shows the
                        // failure dialog.
                        totalBalance = NumberUtils.add(mNewbalance, oldBalance);
                        double totalAmountV2 = etInputRssAmountDouble > 0 ? etInputRssAmountDouble : totalAmount;
                        if (totalAmountV2 > totalBalance) {
                            showFailureDialog(totalAmountV2, totalBalance);
                        } else {
                            showInputPassword();
                        }
                    } else {
                        // Any other non-empty type pays at once with no scan code.
                        payOrder(null);
                    }
                } else {
                    ToastUtil.showShort(getActivity(), "操作失败！");
                }
            }

            // Cancelling settlement posts PaySuccessEvent(false) and steps the host activity back.
            @Override
            public void cancelOrder() {
                EventBus.getDefault().post(new PaySuccessEvent(false));
                getActivity().onBackPressed();
            }
        });
    }



    /**
     * 检查改价密码是否设置
     *
     * @param dataVo
     */
    private void processChangePasswordConfig(ChangePasswordConfigVo dataVo) {
        // A true validateStatus asks for the price-edit password; otherwise payment continues on
        // the normal path.
        ChangePasswordConfigVo configVo = (ChangePasswordConfigVo) dataVo;
        if (configVo.validateStatus) {
            showVerifyDialog();
        } else {
            goOriginFuc();
        }

    }
}
