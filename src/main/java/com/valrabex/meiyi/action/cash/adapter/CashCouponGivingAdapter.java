/*
 * Binds one row of a gift list into the single adapter_cash layout. Each item is one of two
 * response types: a gift attached to a card-group entry, or a gift attached to a combination-buy
 * card. convert checks the runtime type of the item and runs the same steps for either type. A
 * non-empty name shows the coupon block and hides rl_giving; an empty name does the reverse. The
 * superposition flag picks one of two colour and icon schemes, and then the name, scope and
 * validity-day line are filled in. An item of any other type leaves the recycled row as it was.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.CardGroupListVo;
import com.valrabex.meiyi.action.cash.vo.CombinationBuyCardListVo;
import com.valrabex.mvp.utils.UIUtils;

import java.util.List;

/**
 * Typed on Object so one list can hold both gift bean types side by side; convert ignores anything
 * else.
 */
public class CashCouponGivingAdapter extends BaseQuickAdapter<Object> {

    public CashCouponGivingAdapter(List<Object> data) {
        super(R.layout.adapter_cash, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        // Card-group gift. Its fields carry a give prefix but are handled exactly like the
        // combination-buy branch below.
        if (object instanceof CardGroupListVo.ListBean.PackageCardGivesBean) {
            CardGroupListVo.ListBean.PackageCardGivesBean cardGiveBean = (CardGroupListVo.ListBean.PackageCardGivesBean) object;
            // A null or empty givename means there is no coupon to show, so the row switches to
            // the rl_giving block instead.
            if (!TextUtils.isEmpty(cardGiveBean.givename)) {
                holder.setVisible(R.id.relCoupon, true);
                holder.setVisible(R.id.lay_cash, true);
                holder.setVisible(R.id.rl_giving, false);
                RelativeLayout relCoupon = holder.getView(R.id.relCoupon);
                ImageView ivTicketsImage = holder.getView(R.id.iv_tickets_image);
                TextView tvVouchersType = holder.getView(R.id.tv_vouchers_type);
                TextView tvVouchersName = holder.getView(R.id.tv_vouchers_name);

                // 0 selects the yellow scheme with the "券" badge and 1 the blue scheme with "叠".
                // Any other value keeps whatever background, icon and colours the recycled view
                // last had.
                if (cardGiveBean.givecouponsuperposition == 0) {
                    relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_yellow);
                    ivTicketsImage.setImageResource(R.drawable.discount_coupon_logo2);
                    tvVouchersType.setText("券");
                    tvVouchersName.setTextColor(UIUtils.getColor(R.color.dialog_right_btn));
                    tvVouchersName.setText("现金券");
                    holder.setTextColor(R.id.tvMoney,UIUtils.getColor(R.color.dialog_right_btn));
                } else if (cardGiveBean.givecouponsuperposition == 1) {
                    relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_blue);
                    ivTicketsImage.setImageResource(R.drawable.logo1);
                    tvVouchersType.setText("叠");
                    tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_blue));
                    tvVouchersName.setText("现金券");
                    holder.setTextColor(R.id.tvMoney,UIUtils.getColor(R.color.card_blue));
                }

                // The name goes into tvMoney, whose colour the scheme above has just set.
                holder.setText(R.id.tvMoney, cardGiveBean.givename);
                holder.setText(R.id.tv_scope, cardGiveBean.givecouponeffectiverangename);
                // The scope line is hidden when its text is empty, so no blank line is left in the
                // row.
                holder.setVisible(R.id.tv_scope, !TextUtils.isEmpty(cardGiveBean.givecouponeffectiverangename));
                // Joins the two resource strings around givecouponeffenum with no separators. For
                // 30, the text is f_effective_day, then 30, then f_day.
                holder.setText(R.id.tvTime, String.format("%1$s%2$s%3$s", mContext.getString(R.string.f_effective_day),
                        cardGiveBean.givecouponeffenum, mContext.getString(R.string.f_day)));
            } else {
                // Both branches set all three visibilities explicitly because rows are recycled
                // and would otherwise keep the previous item's state.
                holder.setVisible(R.id.relCoupon, false);
                holder.setVisible(R.id.lay_cash, false);
                holder.setVisible(R.id.rl_giving, true);
            }
        } else if (object instanceof CombinationBuyCardListVo.CardBean.GiveBean) {
            CombinationBuyCardListVo.CardBean.GiveBean giveBean = (CombinationBuyCardListVo.CardBean.GiveBean) object;
            if (!TextUtils.isEmpty(giveBean.name)) {
                holder.setVisible(R.id.relCoupon, true);
                holder.setVisible(R.id.lay_cash, true);
                holder.setVisible(R.id.rl_giving, false);
                RelativeLayout relCoupon = holder.getView(R.id.relCoupon);
                ImageView ivTicketsImage = holder.getView(R.id.iv_tickets_image);
                TextView tvVouchersType = holder.getView(R.id.tv_vouchers_type);
                TextView tvVouchersName = holder.getView(R.id.tv_vouchers_name);

                if (giveBean.superposition == 0) {
                    relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_yellow);
                    ivTicketsImage.setImageResource(R.drawable.discount_coupon_logo2);
                    tvVouchersType.setText("券");
                    tvVouchersName.setTextColor(UIUtils.getColor(R.color.dialog_right_btn));
                    tvVouchersName.setText("现金券");
                    holder.setTextColor(R.id.tvMoney,UIUtils.getColor(R.color.dialog_right_btn));
                } else if (giveBean.superposition == 1) {
                    relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_blue);
                    ivTicketsImage.setImageResource(R.drawable.logo1);
                    tvVouchersType.setText("叠");
                    tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_blue));
                    tvVouchersName.setText("现金券");
                    holder.setTextColor(R.id.tvMoney,UIUtils.getColor(R.color.card_blue));
                }

                holder.setText(R.id.tvMoney, giveBean.name);
                holder.setText(R.id.tv_scope, giveBean.effectiverangename);
                holder.setVisible(R.id.tv_scope, !TextUtils.isEmpty(giveBean.effectiverangename));
                // Same three-part validity text as the card-group branch, built from effenum.
                holder.setText(R.id.tvTime, String.format("%1$s%2$s%3$s", mContext.getString(R.string.f_effective_day),
                        giveBean.effenum, mContext.getString(R.string.f_day)));
            } else {
                // No name, so the coupon views are hidden and rl_giving is shown, mirroring the
                // other branch.
                holder.setVisible(R.id.relCoupon, false);
                holder.setVisible(R.id.lay_cash, false);
                holder.setVisible(R.id.rl_giving, true);
            }
        }
    }
}
