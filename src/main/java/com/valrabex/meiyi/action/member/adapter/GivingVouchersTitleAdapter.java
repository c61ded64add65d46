/*
 * Shows a list of voucher title strings in which one position is drawn as selected. The owner
 * passes titles through setList and picks the selected entry through setThisSelectedPostion, which
 * redraws every row. onBindViewHolder compares each position with that index to choose the white
 * or grey border.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.meiyi.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 类描述：赠送消费卷
 */
public class GivingVouchersTitleAdapter extends RecyclerView.Adapter<GivingVouchersTitleAdapter.ViewMainHolder> {

    private Context mContext;
    /**
     * Index of the highlighted title. It starts at 0, so the first row is selected until changed,
     * and a value outside the list highlights nothing.
     */
    private int thisSelectedPosition;

    private List<String> mList;

    public GivingVouchersTitleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Swaps in the new list without notifying, after clearing the previous one, so an outside
     * holder of the old list sees it emptied.
     */
    public void setList(List<String> list){
        if (mList != null)
            mList.clear();
        this.mList = list;
    }

    public List<String> getList(){
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_giving_vouchers_title, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, final int position) {
        if (position == thisSelectedPosition) {
            holder.llItemGvtBg.setBackgroundResource(R.drawable.left_right_white_round_border);
        } else {
            holder.llItemGvtBg.setBackgroundResource(R.drawable.left_right_hui_round_border);
        }
        holder.tvName.setText(mList.get(position));
    }

    static class ViewMainHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_item_gvt_bg)
        LinearLayout llItemGvtBg;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public void setThisSelectedPostion(int position) {
        this.thisSelectedPosition = position;
        // Redraws all rows, since both the old and the new selected row need their backgrounds
        // changed.
        notifyDataSetChanged();
    }
}
