/*
 * Lists staff with an editable rate per row and reports each edit to an IEditRate listener.
 * convert shows the current rate as the field's hint, removes the text watcher left on a recycled
 * EditText, clears the text and attaches a new watcher tied to this row's item. The watcher
 * converts the typed text to a number and passes the item's list index, name and rate to the
 * listener. That listener must be set through setiEditRate before the user types.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ItemRateBean;

import java.util.List;

public class SalesStaffRateAdapter extends BaseQuickAdapter<ItemRateBean> {

    private IEditRate iEditRate;

    public SalesStaffRateAdapter(List<ItemRateBean> data) {
        super(R.layout.adapter_item_price, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ItemRateBean item) {
        baseViewHolder.setText(R.id.tvName, item.name);
        // Clicks on the close icon and on the rate field are routed to the adapter's item-child
        // click handling.
        baseViewHolder.setOnClickListener(R.id.ivClose, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.etRate, new OnItemChildClickListener());
        final EditText editText = baseViewHolder.getView(R.id.etRate);

        editText.setHint(String.valueOf(item.rate));
        // The active watcher is kept in the view's tag under the etRate id, so a recycled field
        // can drop the watcher of the item it showed before.
        Object oldWatcher = editText.getTag(R.id.etRate);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is cleared after the old watcher is removed and before the new one is added, so
        // the reset reports no edit for either item.
        editText.setText("");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    double rate;
                    try {
                        rate = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        // Incomplete input such as "." or "-" is not reported yet.
                        return;
                    }
                    // The index falls back to 0 if the item is no longer in the data. Typing
                    // "12.5" reports 12.5 for the item's index.
                    iEditRate.editRates(getData().indexOf(item) >= 0 ? getData().indexOf(item) : 0, item.name, rate);
                } else {
                    // An emptied field reports a rate of 0.
                    iEditRate.editRates(getData().indexOf(item) >= 0 ? getData().indexOf(item) : 0, item.name, 0);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.etRate, watcher);
    }

    public void setiEditRate(IEditRate iEditRate) {
        this.iEditRate = iEditRate;
    }

    public interface IEditRate {
        void editRates(int position, String name, double rate);
    }
}
