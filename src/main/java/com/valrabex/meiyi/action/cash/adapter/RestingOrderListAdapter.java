/*
 * Shows resting orders as numbered rows with nickname, mobile and formatted time, and highlights
 * one selected row. setSelected stores the chosen position and rebinds every row. convert compares
 * each row's adapter position with that value to choose a grey background with white text or a
 * white background with dark text. It also reports the selected position to the OnSelectItem
 * callback whenever that row is bound.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.entity.RestingOrderEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RestingOrderListAdapter extends BaseQuickAdapter<RestingOrderEntity> {
    @Bind(R.id.tvNo)
    TextView mTvNo;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.tvTime)
    TextView mTvTime;
    /**
     * Pattern of year-month-day hour:minute, formatted in the device's default time zone.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnSelectItem mOnSelectItem;
    /**
     * Defaults to 0, so the first row is highlighted until setSelected is called.
     */
    private int selected;
    public RestingOrderListAdapter(List<RestingOrderEntity> data,OnSelectItem onSelectItem) {
        super(R.layout.item_restingorder_list, data);
        mOnSelectItem=onSelectItem;
    }

    public void setOnSelectItem(OnSelectItem onSelectItem) {
        mOnSelectItem = onSelectItem;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final RestingOrderEntity restingOrderEntity) {
        if(selected==baseViewHolder.getAdapterPosition()){
            baseViewHolder.getConvertView().setBackgroundColor(Color.parseColor("#999999"));
            // The callback fires on every bind of the selected row, not only when the selection
            // changes, so it can be called repeatedly for the same position.
            if(mOnSelectItem!=null)mOnSelectItem.onSelected(baseViewHolder.getAdapterPosition());
            setSelectedView(true,baseViewHolder);
        }else{
            baseViewHolder.getConvertView().setBackgroundColor(Color.WHITE);
            setSelectedView(false,baseViewHolder);
        }
        // Row numbers are 1-based: adapter position 0 shows "1".
        baseViewHolder.setText(R.id.tvNo,""+(baseViewHolder.getAdapterPosition()+1));
        baseViewHolder.setText(R.id.tvName, restingOrderEntity.getNickName());
        baseViewHolder.setText(R.id.tvPhone, restingOrderEntity.getMobile());
        baseViewHolder.setText(R.id.tvTime, mSimpleDateFormat.format(new Date(restingOrderEntity.getTime())));
    }

    /**
     * Sets all four text views to white on the highlighted background, or to the dark grey used
     * for unselected rows.
     */
    private void setSelectedView(boolean isSelected,BaseViewHolder baseViewHolder){
        if(isSelected){
            baseViewHolder.setTextColor(R.id.tvNo,Color.WHITE);
            baseViewHolder.setTextColor(R.id.tvName,Color.WHITE);
            baseViewHolder.setTextColor(R.id.tvPhone,Color.WHITE);
            baseViewHolder.setTextColor(R.id.tvTime,Color.WHITE);
        }else{
            baseViewHolder.setTextColor(R.id.tvNo,Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.tvName,Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.tvPhone,Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.tvTime,Color.parseColor("#333333"));
        }
    }
    public void setSelected(int selected) {
        this.selected = selected;
        // A full refresh is needed so the previously selected row is rebound and loses its
        // highlight.
        notifyDataSetChanged();
    }

    public interface OnSelectItem{
        void onSelected(int adapterPosition);
    }
}
