/*
 * Shows a member's valid cards as RecyclerView rows with name, validity date and price, or as a
 * purchase-card placeholder when the card name is empty. The owner supplies data through setList,
 * can cap the row count with limitSize, and receives taps through the CardOnClick set by
 * setCardOnClick. onCreateViewHolder inflates adapter_card into a ViewMainHolder, and
 * onBindViewHolder picks the row's look and wires its two click targets.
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
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 类描述：有效卡
 *
 */

public class EffectiveCardAdapter extends RecyclerView.Adapter<EffectiveCardAdapter.ViewMainHolder> {

    private Context mContext;

    /**
     * Row count reported in place of the list size while isLimit is true.
     */
    private int limitSize;
    /**
     * isCarShow picks the info area's left padding in onBindViewHolder: 110 when true and 135 when
     * false, both scaled by AutoUtils.
     */
    private boolean isLimit, isCarShow;
    private List<MemberDetailVo.ValidcardBean.CardInfoBean> mList;
    private CardOnClick mCardOnClick;

    public EffectiveCardAdapter(Context context, boolean isCarShow) {
        mContext = context;
        this.isCarShow = isCarShow;
    }

    /**
     * Replaces the backing list without notifying the adapter, so the caller must refresh it
     * afterwards. The previous list is cleared first, so any outside reference to it also becomes
     * empty.
     */
    public void setList(List<MemberDetailVo.ValidcardBean.CardInfoBean> list) {
        if (mList != null)
            mList.clear();
        this.mList = list;
    }

    public void limitSize(boolean isLimit, int limitSize) {
        this.isLimit = isLimit;
        this.limitSize = limitSize;
    }

    public List<MemberDetailVo.ValidcardBean.CardInfoBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // With isLimit set, the count is limitSize whatever the list size, so limitSize must not
        // exceed mList.size() or binding indexes past the end. For example, a list of 5 with a
        // limit of 3 gives 3 rows. Otherwise the count is the list size, or 0 before any list is
        // set.
        return isLimit ? limitSize : mList != null ? mList.size() : 0;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_card, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, final int position) {

        holder.tvCardName.setText(mList.get(position).getCardname());
        holder.tvCardTime.setText(StringUtils.appendMemberInfo("有效期: ", mList.get(position).getEffectivedate()));
        holder.tvCardPrice.setText(String.format("￥%s", DoubleUtil.formatTwo(mList.get(position).getCardprice())));

        // An empty card name turns the row into the purchase placeholder: the card texts become
        // INVISIBLE, so they keep their layout space, and the detail button is removed. Otherwise
        // the background comes from MemberUtils, using the card type and bindsale.
        if (TextUtilsExpand.isEmpty(mList.get(position).getCardname())) {
            holder.frameLay.setBackgroundResource(R.drawable.purchase_course_card);
            holder.tvShopCard.setVisibility(View.VISIBLE);
            holder.tvCardName.setVisibility(View.INVISIBLE);
            holder.tvCardTime.setVisibility(View.INVISIBLE);
            holder.tvCardPrice.setVisibility(View.INVISIBLE);
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            holder.tvShopCard.setVisibility(View.GONE);
            holder.tvCardPrice.setVisibility(View.VISIBLE);
            holder.tvCardName.setVisibility(View.VISIBLE);
            holder.tvCardTime.setVisibility(View.VISIBLE);
            int background = MemberUtils.setCardBackground(
                    mList.get(position).getCardtype(),
                    mList.get(position).getBindsale(),
                    true,
                    holder.tvCardName);
            holder.frameLay.setBackgroundResource(background);
            holder.tvDetail.setVisibility(View.VISIBLE);
        }

        // The listener captures the bind-time position. The callback is read at click time, so
        // setCardOnClick may be called after rows are bound.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCardOnClick != null)
                    mCardOnClick.lookDetail(position);
            }
        });

        if (isCarShow)
            holder.layInfo.setPadding(AutoUtils.getPercentWidthSize(110), 0, 0, 0);
        else
            holder.layInfo.setPadding(AutoUtils.getPercentWidthSize(135), 0, 0, 0);

        holder.layInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCardOnClick != null)
                    mCardOnClick.addShoppingCar(position);
            }
        });
    }

    static class ViewMainHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvCardName)
        TextView tvCardName;//卡名称
        @Bind(R.id.tvCardTime)
        TextView tvCardTime;//有效期
        @Bind(R.id.tvCardPrice)
        TextView tvCardPrice;//价格
        @Bind(R.id.tvShopCard)
        TextView tvShopCard;//购买课程卡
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

    public void setCardOnClick(CardOnClick cardOnClick) {
        mCardOnClick = cardOnClick;
    }

    public interface CardOnClick {
        //添加到购物车
        void addShoppingCar(int position);

        //查看有效卡详情
        void lookDetail(int position);
    }
}
