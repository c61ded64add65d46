/*
 * Shows a dialog with the details of one stored-value card passed to newInstance. initView reads
 * the card from the arguments and fills in its name, both prices and two lists: the card's
 * configured items and its gift items. The dialog binds its views in onCreateView and unbinds them
 * in onDestroyView. The close icon dismisses it.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.StoredAdapter;
import com.valrabex.meiyi.action.cash.adapter.StoredGiveitemsAdapter;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 储值卡详情弹窗
 */
public class StoredFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {
    @Bind(R.id.iv_stored)
    ImageView ivStored;
    @Bind(R.id.tv_stored_name)
    TextView tvStoredName;
    @Bind(R.id.tv_stored_money)
    TextView tvStoredMoney;
    @Bind(R.id.tv_stored_has_been_used_money)
    TextView tvStoredHasBeenUsedMoney;
    @Bind(R.id.tv_discount_information)
    TextView tvDiscountInformation;
    @Bind(R.id.swipe_target)
    FamiliarRecyclerView item_recyclerView;
    @Bind(R.id.tv_present_project)
    TextView tvPresentProject;
    @Bind(R.id.swipe_present_project)
    FamiliarRecyclerView swipePresentProject;
    private StoredAdapter adapter;
    private List<MemberDetailVo.CardBindItemsBean> searchlist = new ArrayList<>();

    private ShopCardVo.CardsBean cardsBean;
    /**
     * The card is passed as a Serializable argument under "shopCardInfo", so initView can read it
     * back even after the fragment is recreated.
     */
    public static StoredFragment newInstance(ShopCardVo.CardsBean cardInfo) {
        StoredFragment fragment = new StoredFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopCardInfo", cardInfo);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_stored_detail_v2;
    }

    private StoredGiveitemsAdapter giveitemsAdapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
         cardsBean = (ShopCardVo.CardsBean) getArguments().getSerializable("shopCardInfo");
        tvStoredName.setText(cardsBean.getCardname());
        // Both prices are shown with two decimals. An original price of 1000 appears as
        // "￥1000.00", and an actual price of 880.5 appears as "售：￥880.50".
        tvStoredMoney.setText(String.format("￥%1$.2f",cardsBean.getOriginalPrice()));
        tvStoredHasBeenUsedMoney.setText(String.format("售：￥%1$.2f",cardsBean.getCardactual()));
        adapter = new StoredAdapter(cardsBean.storedCardPIConfigList,false);
        item_recyclerView.setAdapter(adapter);

        giveitemsAdapter = new StoredGiveitemsAdapter(cardsBean.getGiveitems(),false);
        swipePresentProject.setAdapter(giveitemsAdapter);
        // With no gift items the gift heading is hidden, but the empty list still gets an adapter.
        if(cardsBean.getGiveitems().size()==0){
            tvPresentProject.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {

    }

    @OnClick({R.id.imgDismiss, R.id.iv_stored})
    public void onViewClicked(View view) {
        // Only imgDismiss closes the dialog. A click on iv_stored falls to the default branch and
        // changes nothing.
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class. Binding it here fills the @Bind fields, and
        // onDestroyView unbinds them once the view is gone.
        View rootView = super.onCreateView(inflater, container,savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
