/*
 * Shows member tags as selectable chips, optionally led by an add-tag chip. With isNeedAdd,
 * setNewData puts a null at the front of the data. convert draws that null as the add chip, with
 * its icon shown and always selected, and shows every other bean's tagname and isSelected state.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.MemberTagChildVo;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   :
 *              标签
 * </pre>
 */
public class LabelAdapter extends BaseQuickAdapter<MemberTagChildVo> {

    private boolean isNeedAdd;

    public LabelAdapter(boolean isNeedAdd) {
        super(R.layout.item_label, null);
        this.isNeedAdd = isNeedAdd;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberTagChildVo bean) {
        if (bean == null) {
            baseViewHolder.setVisible(R.id.iv_label, true);
            baseViewHolder.setText(R.id.tv_label, "新增标签");
            baseViewHolder.getView(R.id.ll_label).setSelected(true);
        } else {
            baseViewHolder.setVisible(R.id.iv_label, false);
            baseViewHolder.setText(R.id.tv_label, bean.tagname);
            baseViewHolder.getView(R.id.ll_label).setSelected(bean.isSelected);
        }
    }

    @Override
    public void setNewData(List<MemberTagChildVo> data) {
        if (isNeedAdd) {
            // null 项显示为"新增标签"
            List<MemberTagChildVo> list = new ArrayList<>();
            list.add(null);
            // Copies into a new list, so the caller's list gets no null entry. For example, data
            // [a, b] becomes [null, a, b], which shifts every bean's position by one.
            list.addAll(data);
            super.setNewData(list);
        } else {
            super.setNewData(data);
        }
    }

    /**
     * 标签是否存在
     */
    public boolean isExitTag(String tagName) {
        // Matches tagName exactly and case-sensitively, skipping the null add entry and blank
        // names. It returns false when no data is set.
        if (mData != null) {
            for (MemberTagChildVo bean : mData) {
                if (bean != null && !TextUtils.isEmpty(bean.tagname) && bean.tagname.equals(tagName))
                    return true;
            }

        }
        return false;
    }
}
