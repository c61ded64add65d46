/*
 * Shows a dialog describing one card: its name, its price, a remaining-use count for general
 * cards, and two two-column grids, one for the card's bound items and one for its gift items. A
 * caller builds it through one of the two newInstance factories, which store either a member's
 * card or a shop card in the arguments under different keys. initView reads both keys and fills
 * the views from whichever object is present. The only interaction is closing the dialog from its
 * dismiss icon.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.common.MemberUtils;
import com.valrabex.meiyi.action.member.adapter.ProjectAdapter;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpDialogFragment;

/**
 * 描述：项目弹出框
 */
public class ProjectFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {
    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvProject)
    TextView tvProject;
    @Bind(R.id.item_recyclerView)
    FamiliarRecyclerView itemRecyclerView;
    @Bind(R.id.item_give_recyclerView)
    FamiliarRecyclerView itemGiveRecyclerView;
    private ProjectAdapter mAdapter;
    private ProjectAdapter mGiveAdapter;
    @Bind(R.id.rel_card)
    RelativeLayout relCard;
    @Bind(R.id.tv_available_number)
    TextView tvAvailbaleNumber;

    /**
     * Each factory writes only one argument key, so after initView one of these two stays null.
     */
    private MemberDetailVo.ValidcardBean.CardInfoBean mCardInfo;
    private ShopCardVo.CardsBean mShopCardInfo;
    /**
     * Remaining uses, computed as svsNum minus usenum of whichever card is shown.
     */
    private int svsnumber;

    /**
     * Stores the member card under "cardInfo", the key the non-shop branch of initView reads.
     */
    public static ProjectFragment newInstance(MemberDetailVo.ValidcardBean.CardInfoBean cardInfo) {
        ProjectFragment projectFragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", cardInfo);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }
    /**
     * Stores the shop card under "shopCardInfo"; initView takes the shop branch only when this key
     * is present and "cardInfo" is absent.
     */
    public static ProjectFragment newInstance(ShopCardVo.CardsBean cardInfo) {
        ProjectFragment projectFragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopCardInfo", cardInfo);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCardInfo = (MemberDetailVo.ValidcardBean.CardInfoBean) getArguments().get("cardInfo");
            mShopCardInfo = (ShopCardVo.CardsBean) getArguments().get("shopCardInfo");
            itemRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            itemGiveRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            //商城卡片
            if (mShopCardInfo!=null&&mCardInfo==null){
                // Example: svsNum 10 and usenum 3 give svsnumber 7, shown as "可用次数：7次", but only
                // when cardtype is "general".
                svsnumber = mShopCardInfo.getSvsNum() - mShopCardInfo.getUsenum();
                setGeneralNumber(svsnumber, mShopCardInfo.getCardtype());
                tvCardName.setText(mShopCardInfo.getCardname());
                tvCardPrice.setText(String.format("￥%s", mShopCardInfo.getCardprice()));
                // Only shop cards show a sold count; the member-card branch leaves tvCount
                // untouched.
                tvCount.setText(String.format("已售: %d", mShopCardInfo.getSalenum()));
                relCard.setBackgroundResource(MemberUtils.setProjectTypeBackground(mShopCardInfo.getCardtype(), mShopCardInfo.getBindsale()));
                mAdapter = new ProjectAdapter(mShopCardInfo.getCardBindItems());
                // The bound-item adapter gets setShop(true, false) and the gift adapter gets
                // setShop(true, true); the member-card branch never calls setShop.
                mAdapter.setShop(true, false);
                itemRecyclerView.setAdapter(mAdapter);
                mGiveAdapter = new ProjectAdapter(mShopCardInfo.getGiveitems());
                // Both adapters learn whether the card is general. getCardtype must be non-null
                // here and in setGeneralNumber, since equals is called on it.
                mAdapter.setGeneral(mShopCardInfo.getCardtype().equals("general")?true:false);
                mGiveAdapter.setGeneral(mShopCardInfo.getCardtype().equals("general")?true:false);
                mGiveAdapter.setShop(true, true);
                itemGiveRecyclerView.setAdapter(mGiveAdapter);
                // The gift heading is hidden when there are no gift items; the list must be
                // non-null because size() is called on it.
                tvProject.setVisibility(mShopCardInfo.getGiveitems().size()>0?View.VISIBLE:View.GONE);
            }else {
                // Taken whenever the shop-card condition fails, and reads mCardInfo throughout.
                tvCardName.setText(mCardInfo.getCardname());
                tvCardPrice.setText(String.format("￥%s", mCardInfo.getCardprice()));
                svsnumber = mCardInfo.getSvsNum() - mCardInfo.getUsenum();
                setGeneralNumber(svsnumber, mCardInfo.getCardtype());
                relCard.setBackgroundResource(MemberUtils.setProjectTypeBackground(mCardInfo.getCardtype(), mCardInfo.getBindsale()));
                mAdapter = new ProjectAdapter(mCardInfo.getCardBindItems());
                itemRecyclerView.setAdapter(mAdapter);
                mGiveAdapter = new ProjectAdapter(mCardInfo.getCardGiveItems());
                mAdapter.setGeneral(mCardInfo.getCardtype().equals("general")?true:false);
                mGiveAdapter.setGeneral(mCardInfo.getCardtype().equals("general")?true:false);
                itemGiveRecyclerView.setAdapter(mGiveAdapter);
                tvProject.setVisibility(mCardInfo.getCardGiveItems().size()>0?View.VISIBLE:View.GONE);
            }
        }

    }

    /**
     * The label is filled for every card type but visible only for "general" cards. %1$d prints
     * the count as a plain integer, so a negative difference is shown as it is.
     */
    private void setGeneralNumber(int generalNumber, String cardType) {
        tvAvailbaleNumber.setVisibility(cardType.equals("general")?View.VISIBLE:View.GONE);
        tvAvailbaleNumber.setText(String.format("可用次数：%1$d次", generalNumber));
    }

    /**
     * Nothing to load: all content comes from the arguments read in initView.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Empty because nothing in this class sends a request through the presenter.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @OnClick(R.id.imgDismiss)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Grid item clicks are accepted but ignored; this class does not register the listener on
     * either grid.
     */
    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {

    }
}
