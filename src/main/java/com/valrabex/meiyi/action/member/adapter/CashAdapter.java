/*
 * Shows a member's cash coupons as RecyclerView rows. The caller supplies the list through
 * setList, getItemCount sizes the list from it, and onCreateViewHolder inflates adapter_cash into
 * a ViewMainHolder whose fields ButterKnife fills. onBindViewHolder then styles each row from its
 * coupon bean, or swaps in a placeholder row when the bean has no name.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CashAdapter extends RecyclerView.Adapter<CashAdapter.ViewMainHolder> {
    private Context mContext;
    /**
     * Null until setList is first called; getItemCount reports zero rows while it is null.
     */
    private List<MemberDetailVo.CouponBean.CouponListBean> mList;

    public CashAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empties the previously held list before replacing it, so any outside code still holding the
     * old list sees it cleared. No refresh is triggered here, so the caller must notify the
     * adapter after setting a list.
     */
    public void setList(List<MemberDetailVo.CouponBean.CouponListBean> list) {
        if (mList != null)
            mList.clear();
        mList = list;
    }

    public List<MemberDetailVo.CouponBean.CouponListBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cash, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, int position) {
        // Position must lie inside mList; RecyclerView only binds positions below getItemCount.
        MemberDetailVo.CouponBean.CouponListBean couponListBean = mList.get(position);
        // A null or empty coupon name marks a placeholder row: the coupon body is hidden and
        // rl_giving is shown instead.
        if (!TextUtils.isEmpty(couponListBean.getCouponname())) {
            holder.relCoupon.setVisibility(View.VISIBLE);
            holder.layCash.setVisibility(View.VISIBLE);
            holder.rlGiving.setVisibility(View.GONE);
            // Superposition 0 gives the yellow style with the 券 badge and 1 gives the blue style
            // with the 叠 badge; other values change no styling here.
            if (couponListBean.getSuperposition() == 0) {
                holder.relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_yellow);
                holder.ivTicketsImage.setImageResource(R.drawable.discount_coupon_logo2);
                holder.tvVouchersType.setText("券");
                holder.tvVouchersName.setTextColor(UIUtils.getColor(R.color.dialog_right_btn));
                holder.tvVouchersName.setText("现金券");
                holder.tvMoney.setTextColor(UIUtils.getColor(R.color.dialog_right_btn));
            } else if (couponListBean.getSuperposition() == 1) {
                holder.relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_blue);
                holder.ivTicketsImage.setImageResource(R.drawable.logo1);
                holder.tvVouchersType.setText("叠");
                holder.tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_blue));
                holder.tvVouchersName.setText("现金券");
                holder.tvMoney.setTextColor(UIUtils.getColor(R.color.card_blue));
            }
            // With fullmoney 0 the text is just the formatted denomination plus 元. Otherwise a
            // threshold line is built, for example fullmoney 100 gives 满100减, then the formatted
            // denomination and 元. The threshold goes in through %s without DoubleUtil formatting.
            if (mList.get(position).getFullmoney() == 0) {
                holder.tvMoney.setText(String.format("%s元", DoubleUtil.formatTwo(mList.get(position).getDenomination())));
            } else {
                holder.tvMoney.setText(String.format("满%s减%s元", mList.get(position).getFullmoney(), DoubleUtil.formatTwo(mList.get(position).getDenomination())));
            }
            holder.tvTime.setText("有效期至: " + mList.get(position).getEnddate());
        } else {
            // Every bind sets all three visibilities in both branches, so a recycled holder never
            // keeps the layout of its previous row.
            holder.relCoupon.setVisibility(View.GONE);
            holder.layCash.setVisibility(View.GONE);
            holder.rlGiving.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field names and types must match the generated ViewBinder that ButterKnife.bind uses.
     */
    static class ViewMainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.relCoupon)
        RelativeLayout relCoupon;
        @Bind(R.id.iv_tickets_image)
        ImageView ivTicketsImage;
        @Bind(R.id.tv_vouchers_type)
        TextView tvVouchersType;
        @Bind(R.id.tv_vouchers_name)
        TextView tvVouchersName;
        @Bind(R.id.lay_cash)
        LinearLayout layCash;
        @Bind(R.id.tvMoney)
        TextView tvMoney;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.rl_giving)
        RelativeLayout rlGiving;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after binding, so the AutoLayout rescaling applies to the whole inflated row,
            // bound views included.
            AutoUtils.autoSize(itemView);
        }
    }
}
