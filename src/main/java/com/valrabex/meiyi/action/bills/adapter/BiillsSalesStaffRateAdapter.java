/*
 * Shows each staff member's name with a rate, either as a read-only percentage or as an editable
 * field, and reports every edit to a registered listener. The single canEdit flag decides the mode
 * for all rows at once, and convert applies it each time a row is bound. setiEditRate must be
 * called before the user can type, because the row's text watcher calls that listener directly.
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

public class BiillsSalesStaffRateAdapter extends BaseQuickAdapter<ItemRateBean> {
    private boolean canEdit;
    private IEditRate iEditRate;
    public BiillsSalesStaffRateAdapter(List<ItemRateBean> data) {
        super(R.layout.adapter_item_bills, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ItemRateBean item) {
        baseViewHolder.setText(R.id.tvName,item.name);
        // Formats the rate to two decimals and appends a percent sign, so a rate of 12.5 shows as
        // "12.50%".
        baseViewHolder.setText(R.id.tv_rate,String.format("%1$.2f",item.rate)+"%");
        baseViewHolder.setVisible(R.id.tv_rate,!canEdit);
        baseViewHolder.setVisible(R.id.etRate,canEdit);
        baseViewHolder.setOnClickListener(R.id.etRate,new BaseQuickAdapter.OnItemChildClickListener());
        final EditText mEditText= (EditText) baseViewHolder.getView(R.id.etRate);
        // The hint shows the current rate, so an empty field still displays the value it would
        // replace.
        mEditText.setHint(String.valueOf(item.rate));
        // Rows are recycled, so the watcher from the previous binding is kept in the field's tag
        // and detached here; otherwise typing would also report edits for the item that was bound
        // earlier.
        TextWatcher oldWatcher = (TextWatcher) mEditText.getTag(R.id.etRate);
        if (oldWatcher != null) {
            mEditText.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text reports a rate of 0, while text that does not parse, such as "-" or
                // ".", is ignored and reports nothing.
                if (!TextUtils.isEmpty(s.toString())){
                    double rate;
                    try {
                        rate = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The position sent is the item's index in the current data, or 0 when the
                    // item is no longer in the list.
                    iEditRate.editRates(getData().indexOf(item)>=0?getData().indexOf(item):0,item.name,rate);
                }else
                iEditRate.editRates(getData().indexOf(item)>=0?getData().indexOf(item):0,item.name,0);
            }
        };
        mEditText.addTextChangedListener(watcher);
        // Storing the watcher in the tag lets the next bind of this recycled view find and remove
        // it.
        mEditText.setTag(R.id.etRate, watcher);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        // Rebinds every row so each one swaps between the read-only text and the edit field.
        notifyDataSetChanged();
    }
    public void setiEditRate(IEditRate iEditRate) {
        this.iEditRate = iEditRate;
    }

    public  interface IEditRate{
        void editRates(int position, String name, double rate);
    }
}
