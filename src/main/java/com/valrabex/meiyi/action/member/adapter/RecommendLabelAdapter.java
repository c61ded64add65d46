/*
 * Shows label rows and keeps a multi-select set of them, separate from the shown data. Tapping
 * code calls toggleSelection, which adds or removes the row and then redraws every row, so each
 * ll_label takes its selected state from isSelected.
 */
package com.valrabex.meiyi.action.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.RecommendLabelVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签Adapter
 */

public class RecommendLabelAdapter extends BaseQuickAdapter<RecommendLabelVo.RowsBean> {

    /**
     * Selected rows, matched by equals through contains and remove. They are kept in the order
     * they were picked.
     */
    private List<RecommendLabelVo.RowsBean> sectionList = new ArrayList<>();

    public RecommendLabelAdapter() {
        super(R.layout.item_label, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendLabelVo.RowsBean recommendLabelVo) {
        baseViewHolder.setVisible(R.id.iv_label, false);
        baseViewHolder.setText(R.id.tv_label, recommendLabelVo.itemname);
        baseViewHolder.getView(R.id.ll_label).setSelected(isSelected(recommendLabelVo));
    }

    public boolean isSelected(RecommendLabelVo.RowsBean item) {
        return sectionList.contains(item);
    }

    public void toggleSelection(RecommendLabelVo.RowsBean item) {
        if (isSelected(item)) {
            sectionList.remove(item);
        } else {
            sectionList.add(item);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return sectionList.size();
    }


    public List<RecommendLabelVo.RowsBean> getSelection() {
        // Returns the live list itself, so edits by the caller change the selection without any
        // redraw.
        return sectionList;
    }
}
