/*
 * Shows each chosen card's name in a row with a close area whose taps go to the base adapter's
 * item-child click handling.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;

import java.util.List;

public class BuySeleteCardAdapter extends BaseQuickAdapter<ShopCardVo.CardsBean> {

    /**
     * Filled only through the ButterKnife binder; convert reaches the row views through the holder
     * instead.
     */
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.rlClose)
    RelativeLayout mRlClose;

    public BuySeleteCardAdapter(List<ShopCardVo.CardsBean> data) {
        super(R.layout.item_buy_choose_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCardVo.CardsBean item) {
        helper.setText(R.id.tvName,item.getCardname());
        helper.setOnClickListener(R.id.rlClose,new OnItemChildClickListener());
    }
}
