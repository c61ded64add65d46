/*
 * Shows the items bound to a card, each with a count, through BaseQuickAdapter. In shop mode the
 * count is the total: number for gift items, countnum otherwise. Outside shop mode it is countnum
 * minus usednum, so 10 and 3 give 7次.
 */
package com.valrabex.meiyi.action.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;

import java.util.List;

public class ProjectAdapter  extends BaseQuickAdapter<MemberDetailVo.CardBindItemsBean>{
    private boolean isShop;
    private boolean isGive;
    private boolean isGeneral;

    public ProjectAdapter(List<MemberDetailVo.CardBindItemsBean> list){
        super(R.layout.item_card_project,list);

    }

    /**
     * Does not refresh the list, so the flags take effect when rows are next bound.
     */
    public void setShop(boolean isShop,boolean isGive){
        this.isShop=isShop;
        this.isGive=isGive;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberDetailVo.CardBindItemsBean item) {
        // ll_ll_number is hidden only in general mode; when the flag is false, its visibility is
        // not touched here.
        if (isGeneral){
            holder.setVisible(R.id.ll_ll_number,!isGeneral);
        }
        holder.setText(R.id.tvCountText,isShop?"总次数":"剩余次数");
       holder.setText(R.id.tvName,item.itemname);
        if (isGive){
            holder.setText(R.id.tvNum,String.format("%s次",isShop?item.number:item.countnum - item.usednum));
        }else {
            holder.setText(R.id.tvNum,String.format("%s次",isShop?item.countnum:item.countnum-item.usednum));
        }

    }

    public void setGeneral(boolean b) {
        isGeneral = b;
        notifyDataSetChanged();
    }
}
