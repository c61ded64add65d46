/*
 * Shows shop membership cards in a RecyclerView, one row per card in its own list, with name,
 * validity in months, price, an optional discount label and a background chosen by card type.
 * setList replaces the list's contents, and onBindViewHolder fills each ViewMainHolder from the
 * card at that position. A tap on the detail view hands that card to the IDetailClick listener
 * when one is set. The adapter never calls notifyDataSetChanged itself, so callers refresh after
 * setList.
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
import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.ViewMainHolder> {
    /**
     * Owned by the adapter and never reassigned; getList returns this same instance, so changes
     * made through it alter what is shown.
     */
    private List<ShopCardVo.CardsBean> mList = new ArrayList<>();
    private Context mContext;
    private  int mPosition =10000 ;

    public MemberCardAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the list and adds all the given cards, keeping the same list object; the caller's
     * list itself is not kept.
     */
    public void setList(List<ShopCardVo.CardsBean> list) {
        if (mList != null)
            mList.clear();

        mList.addAll(list);
    }

    public List<ShopCardVo.CardsBean> getList(){return mList;}

    public void setSelectPosition(int position){
        this.mPosition=position;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_member_card, parent, false);
        ViewMainHolder holder = new ViewMainHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, final int position) {
        holder.tvCardName.setText(mList.get(position).getCardname());
        holder.tvCardTime.setText(String.format("有效期：%1$s个月", mList.get(position).getEffective()));
        holder.tvCardPrice.setText(String.format("￥%1$.2f", mList.get(position).getCardprice()));
        ShopCardVo.CardsBean cardsBean = mList.get(position);
        // A label appears only for a positive discount on a card whose notdiscount is not 1. Type
        // fixed shows the amount as money. Type discount shows the value times ten with 折: 0.85
        // goes to DoubleUtil.round as 8.5, with 1 as the second argument.
        if (cardsBean.getCardDiscounted() > 0 && cardsBean.notdiscount !=1){
            if (cardsBean.discountedType.equals("fixed")) {
                holder.tvCardDiscounted.setText(String.format("￥%1$.2f", mList.get(position).getCardDiscounted()));
            } else if (cardsBean.discountedType.equals("discount")) {
                holder.tvCardDiscounted.setText(String.format("%s折", DoubleUtil.round(mList.get(position).getCardDiscounted() * 10,1)));
            }
        }else {
            // INVISIBLE rather than GONE keeps the label's space in the row layout.
            holder.tvCardDiscounted.setVisibility(View.INVISIBLE);
        }
        // When the branch above sets discount text, this call decides the final visibility: GONE only
        // when the discount is exactly 1, otherwise VISIBLE.
        if (cardsBean.getCardDiscounted() > 0 && cardsBean.notdiscount !=1) {
            holder.tvCardDiscounted.setVisibility(mList.get(position).getCardDiscounted() == 1 ? View.GONE : View.VISIBLE);
        }
        // setCardBackground gets the card type, bindsale, true and the name view, and returns the
        // resource id used for the frame background.
        int background = MemberUtils.setCardBackground(mList.get(position).getCardtype(),mList.get(position).getBindsale(),true,holder.tvCardName);
        holder.frameLay.setBackgroundResource(background);
        // The listener captures position at bind time and reads the card from mList only when
        // tapped.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDetailClick != null) {
                    iDetailClick.goDetail(mList.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class ViewMainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvCardName)
        TextView tvCardName;
        @Bind(R.id.tvCardTime)
        TextView tvCardTime;
        @Bind(R.id.tvCardPrice)
        TextView tvCardPrice;
        @Bind(R.id.tv_card_discounted)
        TextView tvCardDiscounted;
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

    public interface IDetailClick {
        void goDetail(ShopCardVo.CardsBean position);
    }

    private IDetailClick iDetailClick;

    public void setiDetailClick(IDetailClick iDetailClick) {
        this.iDetailClick = iDetailClick;
    }
}
