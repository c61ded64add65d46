/*
 * Shows strings as tappable tvContent labels and marks as selected the row whose adapter position
 * equals mPosition. Label taps go to item-child click handling.
 */
package com.valrabex.meiyi.action.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;

import java.util.List;

public class WapAdapter extends BaseQuickAdapter<String> {

    private int mType;
    /**
     * The starting value 10000 matches no row unless the list holds more than 10000 items, so
     * nothing starts selected.
     */
    private int mPosition = 10000;

    public WapAdapter(List<String> data, int type) {
        super(R.layout.adapter_add_membert, data);
        this.mType = type;
    }

    /**
     * Only stores the index; the selected look changes when rows are next bound, e.g. after a
     * notify call.
     */
    public void setSelectPosition(int position) {
        mPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tvContent, item);
        baseViewHolder.setOnClickListener(R.id.tvContent, new OnItemChildClickListener());

           if (baseViewHolder.getAdapterPosition() == mPosition) {
                baseViewHolder.getView(R.id.tvContent).setSelected(true);
            } else {
                baseViewHolder.getView(R.id.tvContent).setSelected(false);
            }

    }

}
