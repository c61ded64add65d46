/*
 * Fills the member appointment list: each order row loads the department image, after passing
 * deptimgurl through StringUtils.splitImageUrl, into a rounded view with a default placeholder. It
 * also shows the customer name and phone and turns orderstate into a status label and colour.
 */
package com.valrabex.meiyi.action.appointment.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.vo.MentOrderListVo;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.mvp.manager.ImageManager;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<MentOrderListVo.DataBean> {

    public MemberAdapter(List<MentOrderListVo.DataBean> data) {
        super(R.layout.item_member_appointment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MentOrderListVo.DataBean item) {
        SelectableRoundedImageView iv_header = (SelectableRoundedImageView) baseViewHolder.getView(R.id.iv_header);
        ImageManager.loadBitmap(mContext, StringUtils.splitImageUrl(item.deptimgurl),R.drawable.default_img,iv_header);
        baseViewHolder.setText(R.id.tv_name, item.customername);
        baseViewHolder.setText(R.id.tv_phone, item.tel);
        // States 1 to 4 map to awaiting service, cancelled, completed and timed out, and only
        // awaiting service is shown in red. Any other state sets neither text nor colour, so a
        // recycled row keeps the status of the order it last showed.
        switch (item.orderstate){
            case 1:
                baseViewHolder.setText(R.id.tv_status, "待服务");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#DF093B"));
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_status, "已取消");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#666666"));
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_status, "已完成");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#666666"));
                break;
            case 4:
                baseViewHolder.setText(R.id.tv_status, "超时");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#666666"));
                break;
        }
    }
}
