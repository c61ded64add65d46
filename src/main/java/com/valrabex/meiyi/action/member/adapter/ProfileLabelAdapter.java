/*
 * Shows profile labels through BaseQuickAdapter, starting with no data. Each row's tv_txt is
 * marked selected and shows the label's groupname.
 */
package com.valrabex.meiyi.action.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.GroupVo;

public class ProfileLabelAdapter extends BaseQuickAdapter<GroupVo.RowsBean>{

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupVo.RowsBean rowsBean) {
        baseViewHolder.getView(R.id.tv_txt).setSelected(true);
        baseViewHolder.setText(R.id.tv_txt,rowsBean.groupname);
    }

    /**
     * Uses the item_profile_label layout; data is supplied later.
     */
    public ProfileLabelAdapter() {
        super(R.layout.item_profile_label,null);

    }
}
