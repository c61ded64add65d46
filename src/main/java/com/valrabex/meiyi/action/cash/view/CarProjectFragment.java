/*
 * Dialog that shows one member card and lets the user choose how many uses of each bound item to
 * send to the cart. initView reads the card, the isTrue flag and the MemberCarEvent from the
 * arguments. setData then fills the header, the item grid with its plus and minus callbacks, and
 * the gift grid. The callbacks change each item's carcount, and setGeneralNumber recounts the
 * remaining uses for general cards. Confirm checks the card state, optionally posts the events
 * that switch to the cash screen, then posts a ShoppingCartTreatmentDataBean built from every item
 * whose carcount is above 0.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.PayCardBean;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.bean.ShoppingCartTreatmentDataBean;
import com.valrabex.meiyi.action.cash.event.CutCashFragmentEvent;
import com.valrabex.meiyi.action.cash.event.FragmentSwitchEvent;
import com.valrabex.meiyi.action.cash.event.MemberCarEvent;
import com.valrabex.meiyi.action.common.MemberUtils;
import com.valrabex.meiyi.action.member.adapter.CarProjectAdapter;
import com.valrabex.meiyi.action.member.adapter.ProjectAdapter;
import com.valrabex.meiyi.action.member.bean.CardState;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * CarProjectFragment
 * <p>
 * 会员车--项目
 */

public class CarProjectFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {

    /** 卡详情 */
    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.iv_card)
    ImageView ivCard;
    /** 项目 */
    @Bind(R.id.item_recyclerView)
    FamiliarRecyclerView itemRecyclerView;
    @Bind(R.id.tvProject)
    TextView tvProject;
    /** 赠送项目 */
    @Bind(R.id.item_give_recyclerView)
    FamiliarRecyclerView itemGiveRecyclerView;
    @Bind(R.id.tv_available_number)
    TextView tvAvailbaleNumber;


    /** 卡信息bean */
    private MemberDetailVo.ValidcardBean.CardInfoBean mCardInfo;
    /** 项目adapter */
    private CarProjectAdapter mAdapter;
    /** 赠送项目adapter */
    private ProjectAdapter mGiveAdapter;
    /** 为 false 时确认后切换到收银界面 */
    private boolean isTrue;
    /** 会员车 */
    private MemberCarEvent memberCar;
    /** 通用卡次数 */
    private int svsnumber;

    /**
     * The card, the flag and the member car travel as arguments so initView can read them back;
     * putSerializable requires the card and the event to be Serializable.
     */
    public static CarProjectFragment newInstance(MemberDetailVo.ValidcardBean.CardInfoBean infoBean, boolean isTrue, MemberCarEvent memberCarEvent) {
        CarProjectFragment projectFragment = new CarProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", infoBean);
        bundle.putBoolean("bool", isTrue);
        bundle.putSerializable("memberCar", memberCarEvent);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_car_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments nothing is read and setData is skipped, leaving the views empty.
        // isTrue is unboxed from the stored Boolean.
        if (getArguments() != null) {
            mCardInfo = (MemberDetailVo.ValidcardBean.CardInfoBean) getArguments().get("cardInfo");
            isTrue = (Boolean) getArguments().get("bool");
            memberCar = (MemberCarEvent) getArguments().get("memberCar");
            setData();
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    /** 初始化数据 */
    private void setData() {
        if (mCardInfo != null) {
            tvCardName.setText(mCardInfo.getCardname());
            tvCardPrice.setText(String.format("￥%s", mCardInfo.getCardprice()));
            // This is the number of uses left on the card, which serves as the cap for general
            // cards. For example, svsNum 10 and usenum 4 give 6.
            svsnumber = mCardInfo.getSvsNum() - mCardInfo.getUsenum();
            ivCard.setImageResource(MemberUtils.setProjectTypeBackground(mCardInfo.getCardtype(), mCardInfo.getBindsale()));
            itemRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            itemGiveRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            // The adapter gets three flags: bundled sale when bindsale is 1, whether the card type
            // is number, and whether it is general.
            mAdapter = new CarProjectAdapter(mCardInfo.getCardBindItems(), mCardInfo.getBindsale() == 1,
                    mCardInfo.getCardtype().equals("number"), mCardInfo.getCardtype().equals("general"));
            // This runs after mAdapter is assigned, so the first count also updates the adapter's
            // selected flag.
            setGeneralNumber(svsnumber, mCardInfo.getCardBindItems());
            // The adapter's plus and minus controls call back here with the tapped position.
            mAdapter.setiCarProject(new CarProjectAdapter.ICarProject() {
                @Override
                public void clickLess(int position) {
                    // When bindsale is 1, the items move together: every item above 0 loses one,
                    // so no item drops below 0 on this path.
                    if (mCardInfo.getBindsale() == 1) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().get(i).carcount > 0)
                                mAdapter.getData().get(i).carcount--;
                        }
                    } else {
                        mAdapter.getData().get(position).carcount--;
                    }
                    setGeneralNumber(svsnumber, mAdapter.getData());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void clickAdd(int position) {
                    // Bundled cards raise every item at once. For number cards, each item stops at
                    // countnum minus usednum; for example, countnum 5 and usednum 3 allow at most
                    // 2.
                    if (mCardInfo.getBindsale() == 1) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mCardInfo.getCardtype().equals("number")) {
                                //次数卡
                                if (mAdapter.getData().get(i).carcount < mAdapter.getData().get(i).countnum - mAdapter.getData().get(i).usednum)
                                    mAdapter.getData().get(i).carcount++;
                            } else {
                                mAdapter.getData().get(i).carcount++;
                            }
                        }
                    } else {
                        // For a single item, number cards cap at the item's remaining count; other
                        // card types are not capped in this callback.
                        if (mCardInfo.getCardtype().equals("number")) {
                            //次数卡
                            if (mAdapter.getData().get(position).carcount < mAdapter.getData().get(position).countnum - mAdapter.getData().get(position).usednum)
                                mAdapter.getData().get(position).carcount++;
                        } else {
                            mAdapter.getData().get(position).carcount++;
                        }
                    }
                    setGeneralNumber(svsnumber, mAdapter.getData());
                    mAdapter.notifyDataSetChanged();
                }
            });
            itemRecyclerView.setAdapter(mAdapter);
            mGiveAdapter = new ProjectAdapter(mCardInfo.getCardGiveItems());
            itemGiveRecyclerView.setAdapter(mGiveAdapter);
            // The gift heading is shown only when the card has gift items.
            tvProject.setVisibility(mCardInfo.getCardGiveItems().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {

    }

    @OnClick({R.id.imgDismiss, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // imgDismiss closes the dialog at once; any other id, here btn_confirm, runs the confirm
        // path.
        if (view.getId() == R.id.imgDismiss) {
            dismiss();
        } else {
            if (mCardInfo != null) {
                // A card whose state is not ZHENGCHANG is refused with a toast naming its state,
                // and the early return keeps the dialog open.
                if (CardState.ZHENGCHANG != CardState.getForCode(mCardInfo.getState())) {
                    ToastUtil.showShort("该卡" + CardState.getForCode(mCardInfo.getState()).getnStr());
                    return;
                }
                //如果来自于其他界面 则切换到现金界面
                if (!isTrue) {
                    // Only when opened from another screen: posts a menu switch to rlMenuCash, a
                    // CutCashFragmentEvent for CashFragment.CAR and the stored member car, all
                    // ahead of the cart data below.
                    EventBus.getDefault().post(new FragmentSwitchEvent(R.id.rlMenuCash));
                    EventBus.getDefault().post(new CutCashFragmentEvent(CashFragment.CAR));
                    EventBus.getDefault().post(memberCar);
                }
                //更新购物车
                List<ProductBean> productBeanList = new ArrayList<>();
                // Counts are read from the card's own bind items, so adapter changes reach this
                // loop only if the adapter's data holds those same objects. Items with carcount 0
                // are skipped.
                for (MemberDetailVo.CardBindItemsBean cardItem : mCardInfo.getCardBindItems()) {
                    if (cardItem.carcount > 0) {
                        ProductBean productBean = new ProductBean();
                        productBean.setZhuCarId(mCardInfo.getCardcode());
                        productBean.setMember(true);
                        // qty takes the item's number field, while projectcount takes the chosen
                        // carcount.
                        productBean.setQty(cardItem.number);
                        productBean.setItemcode(cardItem.itemcode);
                        productBean.setItemname(cardItem.itemname);
                        productBean.setProjectcount(cardItem.carcount);
                        productBean.setItemprice(cardItem.saleprice);
                        productBean.setImgurl("");
                        productBean.cardType = mCardInfo.getCardtype();
                        PayCardBean payCardBean = new PayCardBean();
                        payCardBean.setConsumenum(cardItem.carcount);
                        payCardBean.setVipcodeorvipitemid(cardItem.vipcode);
                        payCardBean.setConsumetype("card");
                        // Non-number cards also pass their type and their remaining uses, countnum
                        // minus usednum. Number cards send only the count, the code and the
                        // consume type.
                        if (!"number".equals(mCardInfo.getCardtype())) {
                            payCardBean.setCardtype(mCardInfo.getCardtype());
                            payCardBean.setSurplusNumber(cardItem.countnum - cardItem.usednum);
                        }
                        productBean.setConsumelist(new ArrayList<PayCardBean>());
                        productBean.getConsumelist().add(payCardBean);
                        productBeanList.add(productBean);
                    }
                }
                // Posted even when no item was chosen, with an empty product list. customercode
                // comes from memberCar, which must be non-null here.
                ShoppingCartTreatmentDataBean shoppingCartData = new ShoppingCartTreatmentDataBean();
                shoppingCartData.customercode = memberCar.memberCode;
                shoppingCartData.cardType = mCardInfo.getCardtype();
                shoppingCartData.productBeans.addAll(productBeanList);
                EventBus.getDefault().post(shoppingCartData);
            }
            // Closes after confirming, and also when there is no card.
            dismiss();
        }

    }

    /**
     * Acts only for general cards. It sums carcount over data, tells the adapter whether the sum
     * has reached the cap, and shows cap minus sum. For example, a cap of 6 with counts 2 and 3
     * shows 1 left and not yet full; one more add makes it full.
     */
    private void setGeneralNumber(int carcount, List<MemberDetailVo.CardBindItemsBean> data) {
        if (mCardInfo.getCardtype().equals("general")) {
            int number = 0;
            // A null list counts as 0 selected, so the full cap is shown.
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    number += data.get(i).carcount;
                }
            }
            if (mAdapter != null) {
                mAdapter.setSelectedGeneralNumber(number >= carcount);
            }
            tvAvailbaleNumber.setText(String.format("可用次数：%1$d次", carcount - number));
        }
    }
}
