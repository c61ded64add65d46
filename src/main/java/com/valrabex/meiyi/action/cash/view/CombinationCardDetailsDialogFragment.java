/*
 * Shows a package card's contents in a dialog and starts its purchase for the member saved in
 * preferences. initView reads the package from the arguments, fills the header and card list, and
 * sorts the gift entries into four lists, each shown only when it has entries. Tapping OK requests
 * an order number, and when that response reaches showContentView, toBuyCard turns the package's
 * cards into purchase entries and opens the buy dialog. When the buy dialog asks for a picture,
 * this fragment opens the image picker, uploads the chosen image and passes its path back to the
 * buy dialog.
 */
package com.valrabex.meiyi.action.cash.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.CashCouponGivingAdapter;
import com.valrabex.meiyi.action.cash.adapter.CombinationCardDetailsDialogAdapter;
import com.valrabex.meiyi.action.cash.adapter.ItemCouponGivingAdapter;
import com.valrabex.meiyi.action.cash.adapter.ItemGivingAdapter;
import com.valrabex.meiyi.action.cash.adapter.ProductGivingAdapter;
import com.valrabex.meiyi.action.cash.vo.CardGroupListVo;
import com.valrabex.meiyi.action.cash.vo.GetOrderNoVo;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.MemberDetailEvent;
import com.valrabex.meiyi.action.member.view.BuyCardFragment;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CombinationCardDetailsDialogFragment extends MvpDialogFragment<MvpBasePresenter> implements CombinationCardDetailsDialogAdapter.IDetailClick {


    /**
     * The package travels as a Serializable argument under the key "cardgroupListVo"; initView
     * reads it back with the same key, so both places must change together.
     */
    public static CombinationCardDetailsDialogFragment newInstance(CardGroupListVo.ListBean cardgroupListVo) {
        CombinationCardDetailsDialogFragment mDetailsDialog = new CombinationCardDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("cardgroupListVo", cardgroupListVo);
        mDetailsDialog.setArguments(args);
        return mDetailsDialog;
    }
    @Bind(R.id.iv_dcpd_image)
    ImageView ivDcpdImage;
    @Bind(R.id.tv_package_name)
    TextView tvPackageName;
    @Bind(R.id.tv_package_type)
    TextView tvPackageType;
    @Bind(R.id.tv_cpd_original)
    TextView tvCpdOriginal;
    @Bind(R.id.tv_cpd_amount)
    TextView tvCpdAmount;
    @Bind(R.id.swipe_target)
    FamiliarRecyclerView swipeTarget;
    @Bind(R.id.tv_item_giving)
    TextView tvItemGiving;
    @Bind(R.id.swipe_item_giving)
    FamiliarRecyclerView swipeItemGiving;
    @Bind(R.id.tv_product_giving)
    TextView tvProductGiving;
    @Bind(R.id.swipe_product_giving)
    FamiliarRecyclerView swipeProductGiving;
    @Bind(R.id.tv_item_coupon_giving)
    TextView tvItemCouponGiving;
    @Bind(R.id.swipe_item_coupon_giving)
    FamiliarRecyclerView swipeItemCouponGiving;
    @Bind(R.id.tv_cash_coupon_giving)
    TextView tvCashCouponGiving;
    @Bind(R.id.swipe_cash_coupon_giving)
    FamiliarRecyclerView swipeCashCouponGiving;
    @Bind(R.id.imgDismiss)
    ImageView imgDismiss;
    /**
     * Set in initView from the arguments; toBuyCard reads its card details again when building the
     * purchase.
     */
    private CardGroupListVo.ListBean cardgroupListVo;
    private CombinationCardDetailsDialogAdapter adapter;
    /**
     * The gift lists hold PackageCardGivesBean entries typed as Object and are only filled by
     * initView's sorting loop.
     */
    private List<Object> itemList = new ArrayList<>();//项目赠送
    private List<Object> productList = new ArrayList<>();//产品赠送
    private List<Object> itemCouponList = new ArrayList<>();//项目券
    private List<Object> cashCouponList = new ArrayList<>();//代金券
    /**
     * Read from preferences in initView and again on MemberDetailEvent; its customer code and
     * balances feed the purchase and the upload.
     */
    private MemberBean mMemberBean;
    /**
     * Path of the image last picked, kept so onUploadSuccess can hand it to the buy dialog once
     * the upload finishes.
     */
    private String headImage;
    /**
     * Stays null until toBuyCard opens the buy dialog, which is why onUploadSuccess checks it
     * before use.
     */
    private BuyCardFragment mBuyCardFragment;
    /**
     * Holds the order-number response; toBuyCard runs only after showContentView has stored it.
     */
    private GetOrderNoVo getOrderNoVo;
    @Override
    public int getViewLayout() {
        return R.layout.fragment_dialog_combination_card_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMemberBean = PreferenceUtils.getPreferenceObject(getActivity(), "API_SELECTED_MEMBER_DATA", MemberBean.class);
        cardgroupListVo = (CardGroupListVo.ListBean) getArguments().get("cardgroupListVo");
        ImageManager.load(getActivity(),cardgroupListVo.imgurl,ivDcpdImage);
        tvPackageName.setText(cardgroupListVo.packagecardname);
        tvPackageType.setText(cardgroupListVo.cardtypestr);
        // The original price is shown with two decimals, so 128.5 becomes "128.50"; the discounted
        // amount gets a ￥ prefix, so 99 becomes "￥99.00".
        tvCpdOriginal.setText(String.format("%1$.2f",cardgroupListVo.price));
        tvCpdAmount.setText(String.format("￥%1$.2f",cardgroupListVo.discountmoney));
        adapter = new CombinationCardDetailsDialogAdapter(getActivity());
        // Registering this fragment as the click callback makes a tap on a card in the list call
        // goDetail.
        adapter.setiDetailClick(this);
        swipeTarget.setAdapter(adapter);
        adapter.setList(cardgroupListVo.packageCardDetaileds);
        // A givetype of "coupon" is split by givecoupontype into the cash or item coupon list,
        // "item" and "product" go to their own lists, and any other type is left out of all four.
        if (cardgroupListVo.packageCardGives != null&&cardgroupListVo.packageCardGives.size()>0){
            for (int i=0; i<cardgroupListVo.packageCardGives.size(); i++){
                CardGroupListVo.ListBean.PackageCardGivesBean packageCardGivesBean = cardgroupListVo.packageCardGives.get(i);
                if (packageCardGivesBean.givetype.equals("coupon")){
                    if (packageCardGivesBean.givecoupontype.equals("cash")){
                        cashCouponList.add(packageCardGivesBean);
                    }else if (packageCardGivesBean.givecoupontype.equals("item")){
                        itemCouponList.add(packageCardGivesBean);
                    }
                }else if ( packageCardGivesBean.givetype.equals("item")){
                    itemList.add(packageCardGivesBean);
                }else if (packageCardGivesBean.givetype.equals("product")){
                    productList.add(packageCardGivesBean);
                }
            }
        }

        // Each gift section's title and list are made visible and given an adapter only when that
        // section has entries, so an empty section keeps its layout visibility.
        if (itemList.size() != 0){
            tvItemGiving.setVisibility(View.VISIBLE);
            swipeItemGiving.setVisibility(View.VISIBLE);
            ItemGivingAdapter itemGivingAdapter = new ItemGivingAdapter(itemList);
            swipeItemGiving.setAdapter(itemGivingAdapter);
        }
        if (productList.size() != 0){
            tvProductGiving.setVisibility(View.VISIBLE);
            swipeProductGiving.setVisibility(View.VISIBLE);
            ProductGivingAdapter productGivingAdapter = new ProductGivingAdapter(productList);
            swipeProductGiving.setAdapter(productGivingAdapter);
        }
        if (itemCouponList.size() != 0){
            tvItemCouponGiving.setVisibility(View.VISIBLE);
            swipeItemCouponGiving.setVisibility(View.VISIBLE);
            ItemCouponGivingAdapter itemCouponGivingAdapter = new ItemCouponGivingAdapter(itemCouponList);
            swipeItemCouponGiving.setAdapter(itemCouponGivingAdapter);
        }
        if (cashCouponList.size() != 0){
            tvCashCouponGiving.setVisibility(View.VISIBLE);
            swipeCashCouponGiving.setVisibility(View.VISIBLE);
            CashCouponGivingAdapter cashCouponGivingAdapter = new CashCouponGivingAdapter(cashCouponList);
            swipeCashCouponGiving.setAdapter(cashCouponGivingAdapter);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String requestCode, BaseVo responseVo) {
        // Only the order-number response is handled here: it is stored and the buy dialog opens
        // straight away, so tapping OK leads directly to the purchase.
        if (requestCode.contains("meiyi-web/api/getPackageCardOrderno.ed")){
            getOrderNoVo = (GetOrderNoVo) responseVo;
            toBuyCard();
        }
    }
    @Override
    public void onUploadSuccess(String requestCode, BaseVo responseVo) {
        // If the buy dialog is not open when the upload succeeds, the uploaded path is simply not
        // passed on.
        if (requestCode.equals("meiyi-web/api/uploadheadpic.ed")){
            if (mBuyCardFragment != null)
                mBuyCardFragment.setHeadImage(headImage);
        }
    }
    @Override
    public void goDetail(CardGroupListVo.ListBean.PackageCardDetailedsBean cardsBean) {
        // The nested dialog is keyed by the card's cardcode and shown on the activity's fragment
        // manager, so it opens as a separate dialog above this one.
        CombinationCardCardDetailsDialogFragment cardDetailsFragment = CombinationCardCardDetailsDialogFragment.newInstance(cardsBean.cardcode);
        cardDetailsFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        cardDetailsFragment.setCancelable(true);
        cardDetailsFragment.show(getActivity().getFragmentManager(), "CarProjectFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is acted on only when the result code is 1004 and the request code is 10000,
        // the code showImagePicker uses, and data is present.
        if (resultCode == 1004) {
            if (data != null && requestCode == 10000) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // An empty or missing selection returns without uploading, so headImage keeps its
                // previous value.
                if (images == null || images.size() <= 0){
                    return;
                }else {
                    ArrayMap<String, Serializable> mParams = new ArrayMap<>();
                    // Only the first picked image is used; its path is kept for onUploadSuccess
                    // and sent as a file with the member's customer code and the session id.
                    headImage = images.get(0).path;
                    mParams.put("customercode", mMemberBean.getCustomercode());
                    mParams.put("sid", MainApplication.getInstance().getSid());
                    mParams.put("headimg", new File(headImage));
                    presenter.upload("meiyi-web/api/uploadheadpic.ed", mParams, BaseVo.class);
                }
            }
        }
    }
    @Subscribe
    public void onEvent(MemberDetailEvent event){
        mMemberBean = PreferenceUtils.getPreferenceObject(getActivity(), "API_SELECTED_MEMBER_DATA", MemberBean.class);
        dismissAllowingStateLoss();
    }


    @OnClick({R.id.imgDismiss, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_ok:
                getCombinationCardOrderNo();
                break;
        }
    }

    /**
     * Each package card bean is changed in place to carry the package price as both actual and
     * card price, with the discount floored at zero: a card price of 300 with a package price of
     * 200 gives 100, while a package price of 350 gives 0.
     */
    private void toBuyCard(){
        List<ShopCardVo.CardsBean> mSeleteCard = new ArrayList<>();
        for (int i=0; i<cardgroupListVo.packageCardDetaileds.size(); i++){
            CardGroupListVo.ListBean.PackageCardDetailedsBean packageCardDetailedsBean = cardgroupListVo.packageCardDetaileds.get(i);
            ShopCardVo.CardsBean cardsBean = packageCardDetailedsBean.card;
            cardsBean.setCardactual(packageCardDetailedsBean.packagecardprice);
            cardsBean.setDiscounted(packageCardDetailedsBean.cardprice-packageCardDetailedsBean.packagecardprice>0?packageCardDetailedsBean.cardprice-packageCardDetailedsBean.packagecardprice:0);
            cardsBean.setCardprice(packageCardDetailedsBean.packagecardprice);
            mSeleteCard.add(cardsBean);
        }
        // The buy dialog receives the member's code and balances, the fetched order number, the
        // converted cards and the package code; making it non-cancelable means only its own
        // controls close it.
        mBuyCardFragment = BuyCardFragment.newInstance(-1, mMemberBean.getCustomercode(), getOrderNoVo.getOrderno(), "", mMemberBean.getNewbalance(), mMemberBean.getOldbalance(), mSeleteCard,false,cardgroupListVo.packagecardcode);
        mBuyCardFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mBuyCardFragment.setCancelable(false);
        mBuyCardFragment.show(getActivity().getFragmentManager(), "BuyCard");
        // The picture callback is attached after show, and picks go through this fragment so that
        // its onActivityResult receives the picker result.
        mBuyCardFragment.setChoosePictrue(new BuyCardFragment.ChoosePicture() {
            @Override
            public void choosePicture() {
                showImagePicker();
            }
        });
    }

    /**
     * 生成整单订单号
     */
    public void getCombinationCardOrderNo() {
        // A loading dialog is shown while the order number is requested with the session id stored
        // in preferences.
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("sid", PreferenceManager.getString("sid",""));
        presenter.postData("meiyi-web/api/getPackageCardOrderno.ed", params, GetOrderNoVo.class);
    }

    /**
     * The request code 10000 must match the check in onActivityResult, or the picked image is
     * ignored.
     */
    private void showImagePicker(){
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, 10000);
    }

}
