/*
 * Lists a member's cards in a RecyclerView, showing each card's name, state or used-up text, price
 * and a background by card type. setList supplies the list, which is kept by reference, and
 * limitSize can cap how many rows are reported. isCarShow is fixed at construction and changes the
 * info area's left padding and what a tap on it does. Taps are reported by adapter position to an
 * EffectiveCardAdapter.CardOnClick, either to view details or to add the card to the shopping
 * cart.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.common.MemberUtils;
import com.valrabex.meiyi.action.member.bean.CardState;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OverdueCardAdapter extends RecyclerView.Adapter<OverdueCardAdapter.ViewMainHolder> {
    private List<MemberDetailVo.ValidcardBean.CardInfoBean> mList;
    private Context mContext;
    private boolean isLimit;
    private int limitSize;
    private EffectiveCardAdapter.CardOnClick mCardOnClick;
    private boolean isCarShow;

    public OverdueCardAdapter(Context context, boolean isCarShow) {
        this.mContext = context;
        this.isCarShow = isCarShow;
    }

    /**
     * Clears the previous list, if there is one, then keeps the given list by reference; this does
     * not trigger a refresh.
     */
    public void setList(List<MemberDetailVo.ValidcardBean.CardInfoBean> list) {
        if (mList != null)
            mList.clear();

        mList = list;
    }

    public void limitSize(boolean b, int size) {
        isLimit = b;
        limitSize = size;
    }

    public List<MemberDetailVo.ValidcardBean.CardInfoBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // When limiting is on, the count is limitSize regardless of the list's length.
        // onBindViewHolder indexes mList by position, so limitSize must not exceed the list size.
        return isLimit ? limitSize : (mList != null ? mList.size() : 0);
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_card, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, final int position) {
        holder.tvCardName.setText(mList.get(position).getCardname());
        // A number card with a positive count is used up when fewer than one use remains. For
        // example, countnum 10 and usednum 10 leave 0 and show 已用完. Other cards show the text of
        // their CardState.
        if (mList.get(position).getCountnum() > 0 && "number".equals(mList.get(position).getCardtype())
                && mList.get(position).getCountnum() - mList.get(position).getUsednum() < 1) {
            holder.tvCardTime.setText("已用完");
        } else {
            holder.tvCardTime.setText(CardState.getForCode(mList.get(position).getState()).getnStr());
        }
        // The price is formatted by DoubleUtil.formatTwo and prefixed with the yuan sign.
        holder.tvCardPrice.setText(String.format("￥%s", DoubleUtil.formatTwo(mList.get(position).getCardprice())));
        int background = MemberUtils.setCardBackground(mList.get(position).getCardtype(), mList.get(position).getBindsale(), false, holder.tvCardName);
        holder.frameLay.setBackgroundResource(background);
        // The info area's left padding is 110 percent-width units in cart mode and 135 otherwise,
        // scaled through AutoUtils.
        if (isCarShow){
            holder.layInfo.setPadding(AutoUtils.getPercentWidthSize(110),0,0,0);
        }else{
            holder.layInfo.setPadding(AutoUtils.getPercentWidthSize(135),0,0,0);
        }
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCardOnClick != null) {
                    mCardOnClick.lookDetail(position);
                }
            }
        });
        // In cart mode, a tap on the info area adds the card to the cart; otherwise it opens the
        // details, like the detail view does.
        holder.layInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCardOnClick != null) {
                    if (isCarShow) {
                        mCardOnClick.addShoppingCar(position);
                    } else {
                        if (mCardOnClick != null) {
                            mCardOnClick.lookDetail(position);
                        }
                    }
                }
            }
        });
    }

    static class ViewMainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvCardName)
        TextView tvCardName;
        @Bind(R.id.tvCardTime)
        TextView tvCardTime;
        @Bind(R.id.tvCardPrice)
        TextView tvCardPrice;
        @Bind(R.id.lay_info)
        LinearLayout layInfo;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.frame_lay)
        FrameLayout frameLay;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public void setCardOnClick(EffectiveCardAdapter.CardOnClick cardOnClick) {
        this.mCardOnClick = cardOnClick;
    }
}
