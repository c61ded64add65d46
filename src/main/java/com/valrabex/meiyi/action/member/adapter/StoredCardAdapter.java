/*
 * Shows a member's stored-value cards as a RecyclerView list, one card face per row. Rows with a
 * card name get a background chosen by card type, plus the name, validity and amount. Rows without
 * a name are shown as a course card with only tvShopCard. The row count can be capped, and taps go
 * to an optional CardOnClick: the detail button calls lookDetail and the info area calls
 * addShoppingCar, both with the row position.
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
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * des:储值卡 列表
 */
public class StoredCardAdapter extends RecyclerView.Adapter<StoredCardAdapter.ViewMainHolder> {

    /**
     * Null until setList is called. getItemCount treats null as empty unless a limit is on.
     */
    private List<MemberDetailVo.ValidcardBean.CardInfoBean> mList;
    private Context mContext;
    private boolean isLimit;
    private int limitSize;
    /**
     * Chooses the info area's left padding: 110 when true and 135 otherwise, both scaled by
     * AutoUtils.
     */
    private boolean isCarShow;

    public StoredCardAdapter(Context context, boolean isCarShow) {
        this.mContext = context;
        this.isCarShow = isCarShow;
    }

    /**
     * Empties the previous list object before keeping the new one, so anything else holding that
     * old list sees it cleared. No redraw is triggered here.
     */
    public void setList(List<MemberDetailVo.ValidcardBean.CardInfoBean> list) {
        if (mList != null) {
            mList.clear();
        }
        mList = list;
    }

    /**
     * While limit is true, the row count is limitSize whatever the list holds. Because
     * onBindViewHolder reads mList at each position, limitSize must not exceed the list size.
     * Example: 5 cards with limitSize 2 shows the first two.
     */
    public void limitSize(boolean limit, int limitSize) {
        isLimit = limit;
        this.limitSize = limitSize;
    }

    public List<MemberDetailVo.ValidcardBean.CardInfoBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return isLimit ? limitSize : (mList == null ? 0 : mList.size());
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_card, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, final int position) {
        holder.tvCardName.setText(mList.get(position).getCardname());
        holder.tvCardTime.setText(StringUtils.appendMemberInfo("有效期: ", mList.get(position).newcarddate));
        holder.tvCardPrice.setText(String.format("￥%1$.2f", mList.get(position).money));
        if (TextUtilsExpand.isEmpty(mList.get(position).getCardname())) {//没有名称就是 卡项
            holder.frameLay.setBackgroundResource(R.drawable.purchase_course_card);
            holder.tvShopCard.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the space these texts take, while tvDetail is removed with GONE.
            holder.tvCardName.setVisibility(View.INVISIBLE);
            holder.tvCardTime.setVisibility(View.INVISIBLE);
            holder.tvCardPrice.setVisibility(View.INVISIBLE);
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            // Each branch sets every view's visibility, so a holder recycled from the other branch
            // is fully reset.
            holder.tvShopCard.setVisibility(View.GONE);
            holder.tvCardPrice.setVisibility(View.VISIBLE);
            holder.tvCardName.setVisibility(View.VISIBLE);
            holder.tvCardTime.setVisibility(View.VISIBLE);

            // The card type decides the background resource, and tvCardName is passed in as well.
            int backgroundResId = MemberUtils.setCardBackground(mList.get(position).getCardtype(), 1, true, holder.tvCardName);
            // 更换背景色
            holder.frameLay.setBackgroundResource(backgroundResId);

            holder.tvDetail.setVisibility(View.VISIBLE);
        }

        if (isCarShow) {
            holder.layInfo.setPadding(AutoUtils.getPercentWidthSize(110), 0, 0, 0);
        } else {
            holder.layInfo.setPadding(AutoUtils.getPercentWidthSize(135), 0, 0, 0);
        }

        // position is captured when the row is bound and is passed unchanged to the callback. If
        // no CardOnClick is set, the tap does nothing.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCardOnClick != null) {
                    mCardOnClick.lookDetail(position);
                }
            }
        });

        // Any tap on the info area adds to the cart.
        holder.layInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCardOnClick != null) {
                    mCardOnClick.addShoppingCar(position);
                }
            }
        });
    }


    /**
     * Binds the views with ButterKnife and then scales the whole row with AutoUtils.autoSize, so
     * layout sizes are adapted to the screen.
     */
    static class ViewMainHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvCardName)
        TextView tvCardName;
        @Bind(R.id.tvCardTime)
        TextView tvCardTime;
        @Bind(R.id.tvCardPrice)
        TextView tvCardPrice;
        @Bind(R.id.tvShopCard)
        TextView tvShopCard;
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

    private CardOnClick mCardOnClick;

    public void setCardOnClick(CardOnClick cardOnClick) {
        mCardOnClick = cardOnClick;
    }

    public interface CardOnClick {

        void lookDetail(int position);

        void addShoppingCar(int position);
    }
}
