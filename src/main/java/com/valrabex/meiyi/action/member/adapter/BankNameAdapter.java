/*
 * Lists bank names in a ListView and highlights at most one row, chosen by index.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.adapter.CommonLVAdapter;
import com.valrabex.mvp.adapter.ListViewHolder;

import java.util.List;

public class BankNameAdapter extends CommonLVAdapter<String> {
    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public BankNameAdapter(List<String> mDataList, Context context) {
        super(mDataList, context, R.layout.bank_name_item_layout);
    }

    @Override
    protected void bindData(Context mContext, ListViewHolder holder, String dataVo) {
        TextView bank_name_tv= (TextView) holder.getViewById(R.id.bank_name_tv);
        // Set on every bind, so a reused row view never keeps the highlight of the row it showed
        // before.
        bank_name_tv.setSelected(selectedIndex == holder.getPosition());
        bank_name_tv.setText(dataVo);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redraws all rows, so the old row loses the selected state and the new one gains it.
        notifyDataSetChanged();
    }
}
