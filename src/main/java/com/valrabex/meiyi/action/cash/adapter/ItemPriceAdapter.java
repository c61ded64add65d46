/*
 * Lists named items, each with an editable rate field, and reports every edit to a caller-supplied
 * IEditRate callback. Each bind shows the stored rate as a hint, clears the text and attaches a
 * fresh TextWatcher. The watcher reports the list position, the item name and the parsed value.
 * The watcher is kept in the EditText's tag so the next bind of the same recycled view can detach
 * it first.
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

public class ItemPriceAdapter extends BaseQuickAdapter<ItemRateBean> {

    /**
     * Must be set through setiEditRate before the user types, since the watcher calls it without a
     * null check.
     */
    private IEditRate iEditRate;

    public ItemPriceAdapter(List<ItemRateBean> data) {
        super(R.layout.adapter_item_price, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ItemRateBean item) {
        baseViewHolder.setText(R.id.tvName, item.name);
        // The close icon and the rate field both route clicks through the adapter's child-click
        // mechanism.
        baseViewHolder.setOnClickListener(R.id.ivClose, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.etRate, new OnItemChildClickListener());
        EditText etRate = baseViewHolder.getView(R.id.etRate);
        // The hint shows the current rate while the field starts empty, so untouched rows report
        // nothing.
        etRate.setHint(String.valueOf(item.rate));
        // Removing the previous watcher before setText("") matters for two reasons. Without it,
        // clearing a recycled view would report a rate of 0 under the item it showed earlier, and
        // watchers would pile up on each rebind.
        Object oldWatcher = etRate.getTag(R.id.etRate);
        if (oldWatcher instanceof TextWatcher) {
            etRate.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etRate.setText("");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field reports a rate of 0. Otherwise the text goes through
                // Double.parseDouble, and text that is not yet a number is not reported.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        // Positions are looked up at edit time, falling back to 0 when the item is
                        // no longer in the list. Typing "1.5" reports 1.0 after "1", 1.0 after
                        // "1." and 1.5 after "1.5".
                        iEditRate.editRate(getData().indexOf(item) >= 0 ? getData().indexOf(item) : 0, item.name, Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        // Partial input such as "." or "-" is reported once it forms a number.
                    }
                } else {
                    iEditRate.editRate(getData().indexOf(item) >= 0 ? getData().indexOf(item) : 0, item.name, 0);
                }
            }
        };
        // The watcher is added only after the field is cleared, so clearing never fires it.
        etRate.addTextChangedListener(watcher);
        // The tag key reuses the view's own id, which is how the lookup above finds this watcher.
        etRate.setTag(R.id.etRate, watcher);
    }

    public void setiEditRate(IEditRate iEditRate) {
        this.iEditRate = iEditRate;
    }

    /**
     * Called once for each accepted text change with position, item name and rate.
     */
    public interface IEditRate {
        void editRate(int position, String name, double rate);
    }
}
