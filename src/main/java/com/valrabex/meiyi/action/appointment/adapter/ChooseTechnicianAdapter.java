/*
 * Binds each employee in the technician list to an item_choose_technician row, showing the head
 * image through ImageManager with a default placeholder, then the name, the post name and the
 * years of experience.
 */
package com.valrabex.meiyi.action.appointment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.vo.AppointMentOrderSelectempVo;
import com.valrabex.mvp.manager.ImageManager;

/**
 * 选择技师
 */

public class ChooseTechnicianAdapter extends BaseQuickAdapter<AppointMentOrderSelectempVo.EmployeesBean> {

    public ChooseTechnicianAdapter() {
        super(R.layout.item_choose_technician, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppointMentOrderSelectempVo.EmployeesBean item) {
        ImageManager.load(mContext, item.headimg,R.drawable.default_img, (ImageView) baseViewHolder.getView(R.id.iv_header));
        baseViewHolder.setText(R.id.tv_name, item.empname);
        baseViewHolder.setText(R.id.tv_phone, item.postname);
        // workexperience fills the %1$s slot, so a value of 3 shows as 3年经验 and a null field shows
        // as null年经验.
        baseViewHolder.setText(R.id.tv_ct_experience, String.format("%1$s年经验", item.workexperience));

    }
}
