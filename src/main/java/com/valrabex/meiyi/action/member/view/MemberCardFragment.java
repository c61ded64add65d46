/*
 * Lets staff buy a membership card for one customer and change that customer's head photo on the
 * same screen. Loading sends two POSTs, one for the employee list and one for the customer's card
 * offer, and showContentView routes each reply into its adapter. Tapping a card in either list
 * sets mCardCode and the shown price. tvRechange then checks the card, the sellers and the
 * balance, asks for a pay password through EditPwdFragment when needed, and posts the purchase;
 * the password comes back as an EventBus event. All requests share mParams, which each request
 * builder clears first.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.event.InputPasswordEvent;
import com.valrabex.meiyi.action.cash.view.EditPwdFragment;
import com.valrabex.meiyi.action.member.adapter.MemberCardAdapter;
import com.valrabex.meiyi.action.member.adapter.ShopCardSalesAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.event.MemberDetailEvent;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpFragment;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xic.master.picturechoose.sourcelibrary.PictureChooser;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class MemberCardFragment extends MvpFragment<MvpBasePresenter> {
    @Bind(R.id.rlClose)
    RelativeLayout mRlClose;
    @Bind(R.id.tabMemberCard)
    TabLayout tabMemberCard;
    @Bind(R.id.imageCard)
    ImageView imageCard;
    @Bind(R.id.card_recyclerView)
    FamiliarRecyclerView cardRecyclerView;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.member_recyclerView)
    FamiliarRecyclerView memberRecyclerView;
    @Bind(R.id.tvMemberHead)
    TextView tvMemberHead;
    @Bind(R.id.lay_photo)
    LinearLayout lay_photo;
    @Bind(R.id.tvPhoto)
    TextView tvPhoto;
    @Bind(R.id.memberHead)
    ImageView memberHead;
    @Bind(R.id.tabMemberCiCard)
    TabLayout mTabMemberCiCard;
    @Bind(R.id.imageCiCard)
    ImageView mImageCiCard;
    @Bind(R.id.cicard_recyclerView)
    FamiliarRecyclerView mCicardRecyclerView;
    @Bind(R.id.tvCancel)
    TextView mTvCancel;
    @Bind(R.id.tvRechange)
    TextView mTvRechange;
    PictureChooser pictureChooser;
    /**
     * One parameter map is reused by every request. Each builder clears it before filling it, so
     * keys such as paypass or headimg from an earlier call are not sent again.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    private MemberCardAdapter memberCardAdapter;
    /**
     * Customer code from the arguments. It is sent as customercode on each request and handed to
     * the password and recharge dialogs.
     */
    private int mCode;
    private String mCardtype;
    private String headImage;
    private ShopCardVo mShopCardVo;
    /**
     * The card tapped last in either list. It stays null until a tap, and the purchase check in
     * onClick relies on that.
     */
    private ShopCardVo.CardsBean mCardCode;
    private ShopCardSalesAdapter shopCardSalesAdapter;
    /**
     * Employee numbers of the chosen sellers, stored as strings. The sales adapter is given this
     * same list to mark selected rows, and goPay joins it into achieemps.
     */
    private List<String> selectEmployee = new ArrayList<>();
    private MaterialDialog mFailureMaterialDialog;
    /**
     * The balance compared with the card price. It starts from the argument and grows with each
     * RechargeEvent.
     */
    private double mNewbalance;
    private MemberCardAdapter memberCiCardAdapter;

    /**
     * Values go into the arguments Bundle so initView can read them back; code becomes mCode and
     * newbalance becomes mNewbalance.
     */
    public static MemberCardFragment newInstance(int code, double newbalance) {
        MemberCardFragment fragment = new MemberCardFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putDouble("newbalance", newbalance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_shop_member_card;
    }

    @OnClick({R.id.tvCancel, R.id.tvRechange, R.id.tvPhoto, R.id.rlClose, R.id.imageCard, R.id.imageCiCard, R.id.memberHead})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                getActivity().onBackPressed();
                break;
            case R.id.tvRechange:
                // The purchase checks run in this order: a card must be chosen, at least one
                // seller must be picked, and the price must not exceed mNewbalance. For example, a
                // price of 300 with a balance of 200 opens the failure dialog showing both amounts
                // instead of paying.
                if (mCardCode == null) {
                    ToastUtil.showShort("请选择您要购买的卡");
                    return;
                }
                if (selectEmployee.size() == 0) {
                    ToastUtil.showShort("请选择销售员工");
                    return;
                }
                if (mCardCode.getCardprice() > mNewbalance) {
                    showFailureDialog(mCardCode.getCardprice(), mNewbalance);
                    return;
                }
                // The password flag is a nullable Boolean. Null or true opens the password dialog,
                // whose reply comes back through onEvent(InputPasswordEvent); only an explicit
                // false pays at once with no paypass. Testing for null first keeps the unboxing
                // below from meeting null.
                if (mShopCardVo.isIscheckpaypassword() == null) {
                    showInputPassword();
                } else {
                    if (mShopCardVo.isIscheckpaypassword()) {
                        showInputPassword();
                    } else {
                        goPay(null);
                    }
                }
                break;
            case R.id.tvPhoto:
                showImagePicker();
                break;
            case R.id.rlClose:
                getActivity().onBackPressed();
                break;
            case R.id.imageCard:
                // Each image toggles its list between VISIBLE and GONE; GONE also removes the
                // list's space from the layout.
                if (cardRecyclerView.getVisibility() == View.VISIBLE) {
                    cardRecyclerView.setVisibility(View.GONE);
                } else {
                    cardRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imageCiCard:
                if (mCicardRecyclerView.getVisibility() == View.VISIBLE) {
                    mCicardRecyclerView.setVisibility(View.GONE);
                } else {
                    mCicardRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are told apart by type first, so any ShopCardVo fills both card lists whatever
        // url it came from. The other two branches match by url.
        if (dataVo instanceof ShopCardVo) {
            mShopCardVo = (ShopCardVo) dataVo;
            setShopCardData();
            setShopCiCardData();
        } else if (url.equals("meiyi-web/api/purchasecard.ed")) {
            ToastUtil.showShort("买卡成功");
            // Posts MemberDetailEvent on the default bus before pop(), so any subscriber hears of
            // the purchase.
            EventBus.getDefault().post(new MemberDetailEvent());
            pop();
        } else if ("meiyi-web/api/getemployeebysid.ed".equals(url)) {
            setEmployeeData(((GetEmployeeListVo) dataVo).getData());
        }
    }

    /**
     * 设置员工数据
     *
     * @param employeeBeanList
     */
    private void setEmployeeData(List<EmployeeBean> employeeBeanList) {
        // With a null or empty list no adapter is set. The seller list then stays blank, and
        // tvRechange keeps refusing because no seller can be picked.
        if (employeeBeanList != null && employeeBeanList.size() > 0) {
            shopCardSalesAdapter = new ShopCardSalesAdapter(employeeBeanList, selectEmployee);
            shopCardSalesAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Only taps on tvContent count. The view's current selected state decides
                    // whether the row's empno is removed from or added to selectEmployee, and
                    // notifyDataSetChanged then redraws the rows.
                    if (view.getId() == R.id.tvContent) {
                        if (view.isSelected()) {
                            selectEmployee.remove(String.valueOf(shopCardSalesAdapter.getItem(i).getEmpno()));
                        } else {
                            selectEmployee.add(String.valueOf(shopCardSalesAdapter.getItem(i).getEmpno()));
                        }
                        shopCardSalesAdapter.notifyDataSetChanged();
                    }
                }
            });
            memberRecyclerView.setAdapter(shopCardSalesAdapter);
        }
    }

    @Subscribe
    public void onEvent(InputPasswordEvent event) {
        // 3 is the type that showInputPassword passes to EditPwdFragment, so only a password
        // entered for this purchase triggers goPay.
        if (event.getType() == 3) {
            goPay(event.getPassword());
        }
    }

    @Override
    public void onUploadSuccess(String url, BaseVo dataVo) {
        // headImage still holds the local path set just before the upload, and that file is what
        // gets shown.
        if (url.equals("meiyi-web/api/uploadheadpic.ed")) {
            ImageManager.load(getActivity(), headImage, memberHead);
            memberHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCode = getArguments().getInt("code");
        mNewbalance = getArguments().getDouble("newbalance");
        String[] mTitles = {"季卡/年卡"};
        for (String mTitle : mTitles) {
            tabMemberCard.addTab(tabMemberCard.newTab().setText(mTitle));
        }
        String[] mTitlesCis = {"次卡"};
        for (String mTitlesCi : mTitlesCis) {
            mTabMemberCiCard.addTab(mTabMemberCiCard.newTab().setText(mTitlesCi));
        }
        // Tapping row i marks it in the adapter and takes card i from getOthercard, so row order
        // must match that list. The price is shown as ￥ followed by the price and 元.
        cardRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int i) {
                memberCardAdapter.setSelectPosition(i);
                memberCardAdapter.notifyDataSetChanged();
                mCardCode = mShopCardVo.getOthercard().get(i);
                tvPrice.setText("￥" + mShopCardVo.getOthercard().get(i).getCardprice() + "元");
            }
        });
        memberCardAdapter = new MemberCardAdapter(getActivity());
        cardRecyclerView.setAdapter(memberCardAdapter);
        // Works like the other list but over getNumcard. mCardCode is shared, so whichever list
        // was tapped last decides what tvRechange buys.
        mCicardRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int i) {
                memberCiCardAdapter.setSelectPosition(i);
                memberCiCardAdapter.notifyDataSetChanged();
                mCardCode = mShopCardVo.getNumcard().get(i);
                tvPrice.setText("￥" + mShopCardVo.getNumcard().get(i).getCardprice() + "元");
            }
        });
        memberCiCardAdapter = new MemberCardAdapter(getActivity());
        mCicardRecyclerView.setAdapter(memberCiCardAdapter);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The two replies can arrive in either order, because showContentView handles each one on
        // its own.
        getEmployee();
        getShopCardData(null);
    }

    private void getEmployee() {
        mParams.clear();
        // Asks for page 1 with 1000 rows, so the seller list comes back in one request. sid is
        // added only when the application holds one.
        mParams.put("page", 1);
        mParams.put("rows", 1000);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getemployeebysid.ed", mParams, GetEmployeeListVo.class);
    }

    private void goPay(String s) {
        mParams.clear();
        // List.toString gives "[12, 15]" for sellers 12 and 15. Stripping the brackets sends "12,
        // 15", with the comma and space kept.
        mParams.put("achieemps", selectEmployee.toString().replace("[", "").replace("]", ""));
        mParams.put("customercode", mCode);
        mParams.put("cardcode", mCardCode.getCardcode());
        // paypass is left out when goPay(null) runs for the case where no password is required.
        if (!TextUtils.isEmpty(s)) {
            mParams.put("paypass", s);
        }
        mParams.put("orderno", mShopCardVo.getOrderno());
        mParams.put("ordersource", "pad");
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/purchasecard.ed", mParams, BaseVo.class);
    }

    private void getShopCardData(String mCardtype) {
        mParams.clear();
        // loadData passes null, so cardtype is left out on the first load.
        if (!TextUtilsExpand.isEmpty(mCardtype)) {
            mParams.put("cardtype", mCardtype);
        }
        mParams.put("customercode", mCode);
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/getnewcardinfo.ed", mParams, ShopCardVo.class);
    }

    private void setShopCardData() {
        // A null or empty othercard list leaves the adapter as it was, which is empty on the first
        // load.
        if (mShopCardVo.getOthercard() != null && mShopCardVo.getOthercard().size() > 0) {
            memberCardAdapter.setList(mShopCardVo.getOthercard());
            memberCardAdapter.notifyDataSetChanged();
        }
    }

    private void setShopCiCardData() {
        if (mShopCardVo.getNumcard() != null && mShopCardVo.getNumcard().size() > 0) {
            memberCiCardAdapter.setList(mShopCardVo.getNumcard());
            memberCiCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 输入密码
     */
    private void showInputPassword() {
        // Type 3 marks this request, and the matching InputPasswordEvent is handled in onEvent.
        // The dialog is not cancelable, so it must be closed from its own controls.
        EditPwdFragment editPwdFragment = EditPwdFragment.newInstance(null, null, mCode, 3);
        editPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        editPwdFragment.setCancelable(false);
        editPwdFragment.show(getActivity().getFragmentManager(), "EditPwd");
    }

    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {
        // For example, a balance of 200 after a 150 recharge becomes 350, so the next tvRechange
        // check can pass without reopening this screen.
        mNewbalance = rechargeEvent.getRecharge() + mNewbalance;
    }

    /**
     * 显示支付失败界面
     *
     * @param payAmount
     */
    private void showFailureDialog(double payAmount, double balance) {
        // The dialog is not cancelable, so only relDismiss, tvLeft or tvRight close it.
        // ColorDrawable(0) is fully transparent, so the custom layout's own background shows.
        mFailureMaterialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_failure, false)
                .cancelable(false)
                .build();
        Window window = mFailureMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage1)).setText("￥" + DoubleUtil.decimalToString(payAmount));
        ((TextView) ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage2)).setText("￥" + DoubleUtil.decimalToString(balance));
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
                // tvRight opens the recharge dialog before dismissing; a RechargeEvent from there
                // later raises mNewbalance.
                showRecharge();
                mFailureMaterialDialog.dismiss();
            }
        });
        mFailureMaterialDialog.show();
    }

    private void showRecharge() {
        RechargeTwoFragment rechargeFragment = RechargeTwoFragment.newInstance(mCode, 0);
        rechargeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        rechargeFragment.setCancelable(false);
        rechargeFragment.show(getActivity().getFragmentManager(), "Recharge");
    }


    /***************************************照片***********************************************/

    /**
     * 读取系统自带图片
     */
    private void showImagePicker() {
        //打开选择
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // Request code 10000 is the one that onActivityResult matches.
        startActivityForResult(intent, 10000);
    }

    /**
     * 调用系统照相
     */
    private void showChoosePictureDialog() {
        // The PictureChooser is built once and reused, set up for a 1:1 crop and compression. Each
        // call sets the source to the camera again.
        if (pictureChooser == null) {
            pictureChooser = new PictureChooser(this);
            pictureChooser.setCameraPicName("single_headphoto.jpg");
            pictureChooser.setIsClip(true, 1, 1, 0, 0);
            pictureChooser.setIsCompressor(true, 500, 240, 240);//压缩
        }
        pictureChooser.setmPictureFrom(PictureChooser.PictureFrom.CAMERA);
        pictureChooser.execute(new PictureChooser.OnPicturePickListener() {

            @Override
            public void senFile(String path) {

            }

            @Override
            public void compressorSuccess(final String path) {
                // The compressed path is handled on the main thread before mParams and the
                // presenter are touched.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mParams.size() > 0) {
                            mParams.clear();
                        }
                        headImage = path;
                        mParams.put("customercode", mCode);
                        mParams.put("sid", MainApplication.getInstance().getSid());
                        mParams.put("headimg", new File(headImage));
                        presenter.upload("meiyi-web/api/uploadheadpic.ed", mParams, BaseVo.class);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with non-null data is accepted. Only the first picked image is
        // uploaded, and headImage keeps its path for onUploadSuccess.
        if (resultCode == 1004 && data != null) {
            if (requestCode == 10000) {//系统照片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    if (mParams.size() > 0) {
                        mParams.clear();
                    }
                    headImage = images.get(0).path;
                    mParams.put("customercode", mCode);
                    mParams.put("sid", MainApplication.getInstance().getSid());
                    mParams.put("headimg", new File(headImage));
                    presenter.upload("meiyi-web/api/uploadheadpic.ed", mParams, BaseVo.class);
                }
            }
        }
    }
}
