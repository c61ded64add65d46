/*
 * Fills one item_member row per MemberBean through BaseQuickAdapter's convert. Each row shows a
 * row number, phone, name, grade, sex, birthday, registration time, source and points, on
 * alternating white and light-grey backgrounds.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.bean.MemberBean;

import java.util.List;

/**
 * 会员
 */
public class MemberAdapter extends BaseQuickAdapter<MemberBean> {

    @Bind(R.id.tvNo)
    TextView mTvNo;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvLevel)
    TextView mTvLevel;
    @Bind(R.id.tvSex)
    TextView mTvSex;
    @Bind(R.id.tvBirthday)
    TextView mTvBirthday;
    @Bind(R.id.tvRegisterTime)
    TextView mTvRegisterTime;
    @Bind(R.id.tvRegisterForm)
    TextView mTvRegisterForm;
    @Bind(R.id.tvPoint)
    TextView mTvPoint;

    public MemberAdapter(List<MemberBean> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberBean t) {
        // Row numbers are one-based, so adapter position 0 shows 1.
        baseViewHolder.setText(R.id.tvNo, "" + (baseViewHolder.getAdapterPosition() + 1));
        baseViewHolder.setText(R.id.tvPhone, t.getTel());
        baseViewHolder.setText(R.id.tvName, t.getCustomername());
        baseViewHolder.setText(R.id.tvLevel, t.getGradename());
        // Sex code 1 shows 男; any other value, including 0, shows 女.
        baseViewHolder.setText(R.id.tvSex, t.getSex() == 1 ? "男" : "女");

        // The year is prefixed only when it is present and the birthday text is under five
        // characters. For example, 1990 with 5-12 gives 1990-5-12, while a five-character value
        // such as 05-12 is shown as stored.
        if (!TextUtils.isEmpty(t.getBirthdayyear()) && t.getBirthday().length() < 5)
            baseViewHolder.setText(R.id.tvBirthday, String.format("%1$s-%2$s", t.getBirthdayyear(), t.getBirthday()));
        else
            baseViewHolder.setText(R.id.tvBirthday, t.getBirthday());

        baseViewHolder.setText(R.id.tvRegisterTime, t.getAdddatetime());
        baseViewHolder.setText(R.id.tvRegisterForm, t.getSource());
        baseViewHolder.setText(R.id.tvPoint, t.getScore()+"");

        // Both branches set a colour so a recycled row never keeps its old shade: even positions
        // are white and odd ones #F9F9F9.
        if (baseViewHolder.getAdapterPosition() % 2 == 0) {
            baseViewHolder.getConvertView().setBackgroundColor(Color.WHITE);
        } else {
            baseViewHolder.getConvertView().setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
    }
}
