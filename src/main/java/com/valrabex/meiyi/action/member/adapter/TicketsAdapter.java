/*
 * Renders coupon rows with a quantity counter and styles each row by coupon kind. The kind comes
 * from the adapter-wide type string combined with each row's superposition flag: "cash" gives
 * ordinary or overlay cash coupons, and "item" gives free coupons. Taps on the reduce and add
 * icons are routed as item-child clicks. getSelectedList then collects the rows whose tempNum is
 * above zero.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.CouponCashListVo;
import com.valrabex.mvp.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketsAdapter extends BaseQuickAdapter<CouponCashListVo.RowsBean> {
    /**
     * Kind codes returned by getVouchersType and matched in handleType; getVouchersType returns -1
     * when no type matches.
     */
    private static final int ORDINARY_COUPON = 0;
    private static final int OVERLAY_COUPON = 1;
    private static final int FREE_COUPONS = 10;
    /**
     * Coupon category shared by every row; switching on it in getVouchersType throws
     * NullPointerException if it is null.
     */
    private String type;

    public TicketsAdapter(List<CouponCashListVo.RowsBean> list, String type) {
        super(R.layout.item_tickets, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCashListVo.RowsBean rowsBean) {
        // Listeners are set on every bind, so a recycled row still forwards taps on its reduce and
        // add icons to the adapter's item-child click handling.
        helper.setOnClickListener(R.id.iv_reduce, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.iv_add, new OnItemChildClickListener());

        handleType(helper, rowsBean);
        // tempNum is the chosen quantity shown in the counter, and getSelectedList reads the same
        // field.
        helper.setText(R.id.tv_number, rowsBean.tempNum + "");
        helper.setText(R.id.tv_tickets_name, rowsBean.showname);
        // Puts effenum into the validity label as a day count; for example, effenum 30 shows
        // 有效期：30天.
        helper.setText(R.id.tv_period_validity, String.format("有效期：%1$s天", rowsBean.effenum));
    }

    /**
     * Sets the badge background, icon and badge letter, plus the colours of the kind label and
     * coupon name. When the kind is unmatched (-1), no branch runs and a recycled row keeps the
     * styling of its previous item.
     */
    private void handleType(BaseViewHolder helper, CouponCashListVo.RowsBean rowsBean) {
        RelativeLayout rl_tickets_image = helper.getView(R.id.rl_tickets_image);
        ImageView iv_tickets_image = helper.getView(R.id.iv_tickets_image);
        int vouchersType = getVouchersType(type, rowsBean);
        switch (vouchersType) {
            case ORDINARY_COUPON:
                rl_tickets_image.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_yellow);
                iv_tickets_image.setImageResource(R.drawable.discount_coupon_logo2);
                helper.setText(R.id.tv_vouchers_type, "券");
                helper.setTextColor(R.id.tv_vouchers_name, UIUtils.getColor(R.color.dialog_right_btn));
                helper.setText(R.id.tv_vouchers_name, "现金券");
                helper.setTextColor(R.id.tv_tickets_name, UIUtils.getColor(R.color.dialog_right_btn));
                break;
            case OVERLAY_COUPON:
                rl_tickets_image.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_blue);
                iv_tickets_image.setImageResource(R.drawable.logo1);
                helper.setText(R.id.tv_vouchers_type, "叠");
                helper.setTextColor(R.id.tv_vouchers_name, UIUtils.getColor(R.color.card_blue));
                helper.setText(R.id.tv_vouchers_name, "现金券");
                helper.setTextColor(R.id.tv_tickets_name, UIUtils.getColor(R.color.card_blue));
                break;
            case FREE_COUPONS:
                rl_tickets_image.setBackgroundResource(R.drawable.shape_lefttop_bottom_radius_light_green);
                iv_tickets_image.setImageResource(R.drawable.logo3);
                helper.setText(R.id.tv_vouchers_type, "免");
                helper.setTextColor(R.id.tv_vouchers_name, UIUtils.getColor(R.color.light_green));
                helper.setText(R.id.tv_vouchers_name, "免费券");
                helper.setTextColor(R.id.tv_tickets_name, UIUtils.getColor(R.color.light_green));
                break;
        }
    }

    /**
     * For example, "cash" with superposition 0 gives ORDINARY_COUPON (0), and "cash" with any
     * non-zero superposition gives OVERLAY_COUPON (1). "item" gives FREE_COUPONS (10) whatever the
     * flag is, and any other type leaves -1.
     */
    private int getVouchersType(String type, CouponCashListVo.RowsBean rowsBean) {
        int vouchersType = -1;
        switch (type) {
            case "cash":
                vouchersType = 0 == rowsBean.superposition ? ORDINARY_COUPON : OVERLAY_COUPON;
                break;
            case "item":
                vouchersType = FREE_COUPONS;
                break;
        }
        return vouchersType;
    }

    /**
     * Builds a new list on each call by scanning getData in order, so the result keeps display
     * order; rows with tempNum of 0 or less are skipped.
     */
    public List<CouponCashListVo.RowsBean> getSelectedList() {
        List<CouponCashListVo.RowsBean> selectedList = new ArrayList();
        for (int i = 0; i < getData().size(); i++) {
            CouponCashListVo.RowsBean rowsBean = getData().get(i);
            if (rowsBean.tempNum > 0) {
                selectedList.add(rowsBean);
            }
        }
        return selectedList;
    }
}
