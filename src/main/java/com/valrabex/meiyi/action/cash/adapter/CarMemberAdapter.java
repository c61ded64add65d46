/*
 * Shows each MemberBean in the adapter_member_info row layout, setting its customer name, tel and
 * birthday into three text views through the view holder.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.bean.MemberBean;

import java.util.List;

public class CarMemberAdapter extends BaseQuickAdapter<MemberBean> {
    /**
     * Set by CarMemberAdapter$$ViewBinder.bind; convert doesn't use these fields and sets the row
     * text through the holder by the same ids.
     */
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.tvBirthday)
    TextView mTvBirthday;

    public CarMemberAdapter(List<MemberBean> data) {
        super(R.layout.adapter_member_info, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberBean memberBean) {
        baseViewHolder.setText(R.id.tvName, memberBean.getCustomername());
        baseViewHolder.setText(R.id.tvPhone, memberBean.getTel());
        baseViewHolder.setText(R.id.tvBirthday, memberBean.getBirthday());
    }
}
