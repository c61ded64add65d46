/*
 * Lists orders with their number, time and amount, and highlights the one row whose position
 * matches the selected index. Because selected starts at 0, the first row is highlighted before
 * any call to setSelected. The OnSelectItem listener is notified from convert whenever the
 * selected row is bound, so rebinding can fire it again for the same position.
 */
package com.valrabex.meiyi.action.bills.adapter;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.bills.bean.BillsBean;
import com.valrabex.meiyi.action.utils.DoubleUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class BillsListAdapter extends BaseQuickAdapter<BillsBean> {
    @Bind(R.id.tvNo)
    TextView mTvNo;
    @Bind(R.id.tvTime)
    TextView mTvTime;
    @Bind(R.id.tvAmount)
    TextView mTvAmount;
    private SimpleDateFormat mSimpleDateFormat;
    private OnSelectItem mOnSelectItem;
    private int selected;

    public BillsListAdapter(List<BillsBean> data,OnSelectItem onSelectItem) {
        super(R.layout.item_bills_list,data);
        mSimpleDateFormat= new SimpleDateFormat("MM-dd HH:mm");
        mOnSelectItem = onSelectItem;
    }
    public void setOnSelectItem(OnSelectItem onSelectItem){
        this.mOnSelectItem = onSelectItem;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillsBean billsBean) {
        // The selected row gets a grey background and white text; every other row is reset to
        // white with dark grey text, which recycled views need.
        if (selected == baseViewHolder.getAdapterPosition()) {
            baseViewHolder.getConvertView().setBackgroundColor(Color.parseColor("#999999"));
            if (mOnSelectItem != null) {
                // This runs on every bind of the selected row, including after scrolling or
                // notifyDataSetChanged, not just when the selection changes.
                mOnSelectItem.onSelected(baseViewHolder.getAdapterPosition());
            }
            setSelectedView(true, baseViewHolder);
        } else {
            baseViewHolder.getConvertView().setBackgroundColor(Color.WHITE);
            setSelectedView(false, baseViewHolder);
        }
        baseViewHolder.setText(R.id.tvNo,billsBean.getOrderno());
        // The order time string is shown unchanged.
        baseViewHolder.setText(R.id.tvTime, billsBean.getOrdertime());
        baseViewHolder.setText(R.id.tvAmount,"￥"+ DoubleUtil.decimalToString(billsBean.getActualmoney()));

    }
    private void setSelectedView(boolean isSelected,BaseViewHolder baseViewHolder) {
        if (isSelected) {
            baseViewHolder.setTextColor(R.id.tvNo, Color.WHITE);
            baseViewHolder.setTextColor(R.id.tvAmount, Color.WHITE);
            baseViewHolder.setTextColor(R.id.tvTime, Color.WHITE);
        } else {
            baseViewHolder.setTextColor(R.id.tvNo,Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.tvAmount, Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.tvTime, Color.parseColor("#333333"));
        }
    }
    public void setSelected(int position) {
        this.selected = position;
        // Rebinds all rows so the old highlight is cleared and the new row is highlighted, which
        // also triggers onSelected for the new position.
        notifyDataSetChanged();
    }
    public interface OnSelectItem {
        void onSelected(int position);
    }



}
