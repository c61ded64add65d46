/*
 * Binds gifted coupons for a coupon-style list row, accepting two unrelated bean types:
 * package-card gifts and combination-buy gifts. Both branches follow the same path. A non-empty
 * type string shows the coupon block, fills name and scope, styles the card by type and writes the
 * validity line. An empty type hides the coupon block and shows the plain "giving" view instead.
 * Any other object type leaves the row exactly as it was last bound.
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
 * Items are typed as Object so one list can mix both gift bean types, and convert tells them apart
 * with instanceof.
 */
public class ItemCouponGivingAdapter extends BaseQuickAdapter<Object> {

    public ItemCouponGivingAdapter(List<Object> data) {
        super(R.layout.adapter_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        // The package-card branch reads givetype, givename, givecouponeffectiverangename and
        // givecouponeffenum.
        if(object instanceof CardGroupListVo.ListBean.PackageCardGivesBean){
            CardGroupListVo.ListBean.PackageCardGivesBean cardGiveBean = (CardGroupListVo.ListBean.PackageCardGivesBean)object;
            // The isEmpty check also rules out null, which matters because a switch on a null
            // String throws NullPointerException. Every branch sets the visibility of all three
            // containers, so a recycled row never keeps the previous item's layout.
            if (!TextUtils.isEmpty(cardGiveBean.givetype)) {
                holder.setVisible(R.id.relCoupon, true);
                holder.setVisible(R.id.ll_Coupon, true);
                holder.setVisible(R.id.rl_giving, false);
                holder.setText(R.id.tvMoney, cardGiveBean.givename);
                holder.setText(R.id.tv_scope, cardGiveBean.givecouponeffectiverangename);

                RelativeLayout relCoupon=holder.getView(R.id.relCoupon);
                ImageView ivTicketsImage = holder.getView(R.id.iv_tickets_image);
                TextView tvVouchersName=holder.getView(R.id.tv_vouchers_name);
                // "free" and "item" differ only in background drawable, icon and colour resources;
                // the label texts are the same. The same colour goes to both the voucher name and
                // the money text.
                switch (cardGiveBean.givetype) {
                    case "free": // 免费券
                        relCoupon.setBackgroundResource(R.drawable.left_green_round_border);
                        ivTicketsImage.setImageResource(R.drawable.logo3);
                        holder.setText(R.id.tv_vouchers_type,"免");
                        tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_green));
                        tvVouchersName.setText("免费券");
                        holder.setTextColor(R.id.tvMoney, UIUtils.getColor(R.color.card_green));
                        break;
                    case "item": // 项目券
                        relCoupon.setBackgroundResource(R.drawable.left_zi_round_border);
                        ivTicketsImage.setImageResource(R.drawable.logo4);
                        holder.setText(R.id.tv_vouchers_type,"免");
                        tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_zi));
                        tvVouchersName.setText("免费券");
                        holder.setTextColor(R.id.tvMoney, UIUtils.getColor(R.color.card_zi));
                        break;
                    // Any other non-empty type gets a third background and colour but reuses the
                    // "free" icon.
                    default:
                        relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_light_green);
                        ivTicketsImage.setImageResource(R.drawable.logo3);
                        holder.setText(R.id.tv_vouchers_type,"免");
                        tvVouchersName.setTextColor(UIUtils.getColor(R.color.light_green));
                        tvVouchersName.setText("免费券");
                        holder.setTextColor(R.id.tvMoney, UIUtils.getColor(R.color.light_green));
                        break;
                }
                // Concatenates the prefix string, the day count and the suffix string; a count of
                // 30 yields prefix + "30" + suffix.
                holder.setText(R.id.tvTime, String.format("%1$s%2$s%3$s", mContext.getString(R.string.f_effective_day), cardGiveBean.givecouponeffenum, mContext.getString(R.string.f_day)));
            } else {
                // Only visibility changes here, so texts and colours from an earlier bind stay on
                // the hidden views.
                holder.setVisible(R.id.relCoupon, false);
                holder.setVisible(R.id.ll_Coupon, false);
                holder.setVisible(R.id.rl_giving, true);
            }
        }else if(object instanceof CombinationBuyCardListVo.CardBean.GiveBean){
            // The combination-buy branch mirrors the one above, reading name, effectiverangename,
            // effenum and using pictype as the type key.
            CombinationBuyCardListVo.CardBean.GiveBean giveBean = (CombinationBuyCardListVo.CardBean.GiveBean)object;
            if (!TextUtils.isEmpty(giveBean.pictype)) {
                holder.setVisible(R.id.relCoupon, true);
                holder.setVisible(R.id.ll_Coupon, true);
                holder.setVisible(R.id.rl_giving, false);
                holder.setText(R.id.tvMoney, giveBean.name);
                holder.setText(R.id.tv_scope, giveBean.effectiverangename);

                RelativeLayout relCoupon=holder.getView(R.id.relCoupon);
                ImageView ivTicketsImage = holder.getView(R.id.iv_tickets_image);
                TextView tvVouchersName=holder.getView(R.id.tv_vouchers_name);
                // The case values and styling match the package-card switch, so a change to one
                // should be made to both.
                switch (giveBean.pictype) {
                    case "free": // 免费券
                        relCoupon.setBackgroundResource(R.drawable.left_green_round_border);
                        ivTicketsImage.setImageResource(R.drawable.logo3);
                        holder.setText(R.id.tv_vouchers_type,"免");
                        tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_green));
                        tvVouchersName.setText("免费券");
                        holder.setTextColor(R.id.tvMoney, UIUtils.getColor(R.color.card_green));
                        break;
                    case "item": // 项目券
                        relCoupon.setBackgroundResource(R.drawable.left_zi_round_border);
                        ivTicketsImage.setImageResource(R.drawable.logo4);
                        holder.setText(R.id.tv_vouchers_type,"免");
                        tvVouchersName.setTextColor(UIUtils.getColor(R.color.card_zi));
                        tvVouchersName.setText("免费券");
                        holder.setTextColor(R.id.tvMoney, UIUtils.getColor(R.color.card_zi));
                        break;
                    default:
                        relCoupon.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_light_green);
                        ivTicketsImage.setImageResource(R.drawable.logo3);
                        holder.setText(R.id.tv_vouchers_type,"免");
                        tvVouchersName.setTextColor(UIUtils.getColor(R.color.light_green));
                        tvVouchersName.setText("免费券");
                        holder.setTextColor(R.id.tvMoney, UIUtils.getColor(R.color.light_green));
                        break;
                }
                // Same validity format as the package-card branch, but with effenum as the day
                // count.
                holder.setText(R.id.tvTime, String.format("%1$s%2$s%3$s", mContext.getString(R.string.f_effective_day), giveBean.effenum, mContext.getString(R.string.f_day)));
            } else {
                holder.setVisible(R.id.relCoupon, false);
                holder.setVisible(R.id.ll_Coupon, false);
                holder.setVisible(R.id.rl_giving, true);
            }
        }
    }
}
