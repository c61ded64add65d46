/*
 * Lists the products of a resting order in item_restingorder_detail rows, showing each
 * ProductBean's name, unit price, quantity and line total.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.utils.DoubleUtil;

import java.util.List;

public class RestingOrderDetailAdapter extends BaseQuickAdapter<ProductBean> {
    /**
     * These fields are assigned by the matching ButterKnife binder; convert writes to the row
     * through the view holder instead.
     */
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPrice)
    TextView mTvPrice;
    @Bind(R.id.tvNum)
    TextView mTvNum;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;

    public RestingOrderDetailAdapter(List<ProductBean> data) {
        super(R.layout.item_restingorder_detail, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ProductBean bean) {
        baseViewHolder.setText(R.id.tvName, bean.getName());
        baseViewHolder.setText(R.id.tvPrice,"￥"+DoubleUtil.decimalToString(bean.getPrice()));
        baseViewHolder.setText(R.id.tvNum,""+bean.getQty());
        // The line total is quantity times unit price computed with DoubleUtil.mul. For example, 3
        // at 12.5 gives 37.5, which is shown with the ￥ prefix.
        baseViewHolder.setText(R.id.tvTotal,"￥"+ DoubleUtil.decimalToString(DoubleUtil.mul(bean.getQty(),bean.getPrice())));
    }

}
