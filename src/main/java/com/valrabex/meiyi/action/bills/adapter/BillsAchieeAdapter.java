/*
 * Shows named rates with two decimals and a percent sign, or as editable fields when editing is
 * on, and reports each edit through IEditRate.editRate. Each bind removes the watcher left from
 * the previous item before attaching a new one, so a recycled field reports only for its current
 * item. The listener must be set before editing is enabled.
 */
package com.valrabex.meiyi.action.bills.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ItemRateBean;

import java.util.List;

public class BillsAchieeAdapter extends BaseQuickAdapter<ItemRateBean> {
    private boolean canEdit;
    private IEditRate iEditRate;
    public BillsAchieeAdapter(List<ItemRateBean> data) {
        super(R.layout.adapter_item_bills, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ItemRateBean item) {
        baseViewHolder.setText(R.id.tvName,item.name);
            // The escaped "%%" adds a literal percent sign, so 8 shows as "8.00%".
            baseViewHolder.setText(R.id.tv_rate,String.format("%1$.2f%%",item.rate));
        baseViewHolder.setVisible(R.id.tv_rate,!canEdit);
        baseViewHolder.setVisible(R.id.etRate,canEdit);
        baseViewHolder.setOnClickListener(R.id.etRate,new BaseQuickAdapter.OnItemChildClickListener());
        final EditText mEditText= (EditText) baseViewHolder.getView(R.id.etRate);
        Object oldWatcher = mEditText.getTag(R.id.etRate);
        // The instanceof check also skips a null tag on a freshly created view, so nothing is
        // removed the first time.
        if (oldWatcher instanceof TextWatcher) mEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        mEditText.setHint(String.valueOf(item.rate));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reports 0; text that cannot be parsed, such as a lone "-",
                // returns without a report.
                if (!TextUtils.isEmpty(s.toString())){
                    double rate;
                    try {
                        rate = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // If the item is no longer found in the data, index 0 is reported instead of
                    // -1.
                    iEditRate.editRate(getData().indexOf(item)>=0?getData().indexOf(item):0,item.name,rate);
                }else
                    iEditRate.editRate(getData().indexOf(item)>=0?getData().indexOf(item):0,item.name,0);
            }
        };
        // The watcher is tagged before it is attached, so the next bind can always detach exactly
        // this instance.
        mEditText.setTag(R.id.etRate, watcher);
        mEditText.addTextChangedListener(watcher);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        // The flag applies to every row, so all rows are rebound to switch between text and edit
        // field.
        notifyDataSetChanged();
    }
    public void setiEditRate(IEditRate iEditRate) {
        this.iEditRate = iEditRate;
    }

    public interface IEditRate{
        void editRate(int poi, String name, double rate);

    }

}
