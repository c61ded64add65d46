/*
 * Shows a member's free item coupons as RecyclerView rows. setList stores the caller's list,
 * getItemCount sizes rows from it, onCreateViewHolder inflates adapter_coupon into a
 * ButterKnife-bound holder, and onBindViewHolder fills each row from a CustomeritemBean. The
 * bean's type picks a colour scheme, and an empty type turns the row into a placeholder.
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
import com.valrabex.mvp.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewMainHolder> {
    private Context mContext;
    /**
     * Stays null until setList is called; getItemCount then reports zero.
     */
    private List<MemberDetailVo.CustomeritemBean> mList;

    public CouponAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears the old list in place before swapping in the new one and does not notify observers;
     * the caller must call notifyDataSetChanged afterwards.
     */
    public void setList(List<MemberDetailVo.CustomeritemBean> list) {
        if (mList != null)
            mList.clear();
        mList = list;
    }

    public List<MemberDetailVo.CustomeritemBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, int position) {
        // An empty or null type means a placeholder row, so the coupon views are hidden and
        // rl_giving is shown. Any non-empty type, including unknown ones, gets the full coupon
        // layout.
        if (!TextUtils.isEmpty(mList.get(position).getType())) {
            holder.relCoupon.setVisibility(View.VISIBLE);
            holder.llCoupon.setVisibility(View.VISIBLE);
            holder.rlGiving.setVisibility(View.GONE);
            // Item name, scope and expiry are set before the switch because every type shows them
            // the same way; only colours and images differ by type.
            holder.tvMoney.setText(mList.get(position).getItemname());
            holder.tvScope.setText(mList.get(position).effectiverangename);
            holder.tvTime.setText("有效期至: " + mList.get(position).getExpiredate());
            // The switch runs only after the emptiness check, so it never sees a null type, which
            // a string switch would reject.
            switch (mList.get(position).getType()) {
                // Type free uses the green border and logo3, type item uses the card_zi border
                // with logo4, and any other type falls to a light-green style that reuses logo3.
                // All three show the same 免 badge and 免费券 label.
                case "free":
                    holder.relCoupon.setBackgroundResource(R.drawable.left_green_round_border);
                    holder.ivTicketsImage.setImageResource(R.drawable.logo3);
                    holder.tvVouchersType.setText("免");
                    holder.tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_green));
                    holder.tvVouchersName.setText("免费券");
                    holder.tvMoney.setTextColor(UIUtils.getColor(R.color.card_green));
                    break;
                case "item":
                    holder.relCoupon.setBackgroundResource(R.drawable.left_zi_round_border);
                    holder.ivTicketsImage.setImageResource(R.drawable.logo4);
                    holder.tvVouchersType.setText("免");
                    holder.tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_zi));
                    holder.tvVouchersName.setText("免费券");
                    holder.tvMoney.setTextColor(UIUtils.getColor(R.color.card_zi));
                    break;
                default:
                    holder.relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_light_green);
                    holder.ivTicketsImage.setImageResource(R.drawable.logo3);
                    holder.tvVouchersType.setText("免");
                    holder.tvVouchersName.setTextColor(UIUtils.getColor(R.color.light_green));
                    holder.tvVouchersName.setText("免费券");
                    holder.tvMoney.setTextColor(UIUtils.getColor(R.color.light_green));
                    break;

            }
        } else {
            // Both branches set all three visibilities, so a recycled holder cannot keep the
            // layout of the row it showed before.
            holder.relCoupon.setVisibility(View.GONE);
            holder.llCoupon.setVisibility(View.GONE);
            holder.rlGiving.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are package-private so the generated ViewBinder can assign them directly.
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
        @Bind(R.id.ll_Coupon)
        LinearLayout llCoupon;
        @Bind(R.id.tvMoney)
        TextView tvMoney;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.rl_giving)
        RelativeLayout rlGiving;
        @Bind(R.id.tv_scope)
        TextView tvScope;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // AutoLayout rescales the inflated row after its views are bound.
            AutoUtils.autoSize(itemView);
        }
    }
}
