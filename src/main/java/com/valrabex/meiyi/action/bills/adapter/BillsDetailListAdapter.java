/*
 * Fills one row per order line with the item name, discount, unit price, quantity, paid amount,
 * payment breakdown and status, and decides whether the row's operate button is shown. The row
 * content comes only from the BillsDetailBean. The isMember flag is stored by setMember and read
 * on every bind. Clicks on the button and on the staff cell are routed as child clicks to whatever
 * the host registers with the adapter.
 */
package com.valrabex.meiyi.action.bills.adapter;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.bills.bean.BillsDetailBean;
import com.valrabex.meiyi.action.bills.bean.OrderProductState;
import com.valrabex.meiyi.action.bills.bean.ReturnOrderState;
import com.valrabex.meiyi.action.utils.DoubleUtil;

import java.util.List;

public class BillsDetailListAdapter extends BaseQuickAdapter<BillsDetailBean>{
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvAction)
    TextView mTvAction;
    @Bind(R.id.tvStaff)
    TextView mTvStaff;
    @Bind(R.id.tvPrice)
    TextView mTvPrice;
    @Bind(R.id.tvNum)
    TextView mTvNum;
    @Bind(R.id.tvAmount)
    TextView mTvAmount;
    @Bind(R.id.tvPayType)
    TextView mTvPayType;
    @Bind(R.id.tvStauts)
    TextView mTvStauts;
    @Bind(R.id.tvOperate)
    Button mTvOperate;
    @Bind(R.id.tvOperateEmpty)
    TextView mTvOperateEmpty;
    private boolean isMember;

    public BillsDetailListAdapter(List<BillsDetailBean> data) {
        super(R.layout.item_bills_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillsDetailBean billsDetailBean) {
        baseViewHolder.setText(R.id.tvName,billsDetailBean.getPiname());
        // The discount is the subtotal minus the actual money; a subtotal of 100 with 80 paid
        // shows the 20 difference, formatted by DoubleUtil.
        baseViewHolder.setText(R.id.tvAction,"￥"+ DoubleUtil.decimalToString(DoubleUtil.sub(billsDetailBean.getSubtotal(),billsDetailBean.getActualmoney())));
        baseViewHolder.setText(R.id.tvPrice,"￥"+ DoubleUtil.decimalToString(billsDetailBean.getPrice()));
        baseViewHolder.setText(R.id.tvNum,String.valueOf(billsDetailBean.getNumber()));
        baseViewHolder.setText(R.id.tvAmount,"￥"+ DoubleUtil.decimalToString(billsDetailBean.getActualmoney()));
        // Each consume entry becomes "name-number" and entries are joined with newlines, so two
        // entries give two lines; a null or empty list clears the text.
        if (billsDetailBean.getConsumelist()!=null&&billsDetailBean.getConsumelist().size()>0){
            String pay="";
            for(int i=0;i<billsDetailBean.getConsumelist().size();i++){
                    if (i==0){
                        pay+=billsDetailBean.getConsumelist().get(i).getVipcodeorvipitemname()+"-"+billsDetailBean.getConsumelist().get(i).getConsumenum();
                    }else
                        pay+="\n"+billsDetailBean.getConsumelist().get(i).getVipcodeorvipitemname()+"-"+billsDetailBean.getConsumelist().get(i).getConsumenum();
            }
            baseViewHolder.setText(R.id.tvPayType,pay);
        }else {
            baseViewHolder.setText(R.id.tvPayType,null);
        }
        // Only a null return order number selects the product order state; any non-null number,
        // even an empty one, selects the return order state.
        if(billsDetailBean.getReturnorderno() == null){
            baseViewHolder.setText(R.id.tvStauts, OrderProductState.getForCode(billsDetailBean.getOrderstate()).getnStr());
        }else {
            //退款单状态
            baseViewHolder.setText(R.id.tvStauts, ReturnOrderState.getForCode(billsDetailBean.getReturnorderstate()).getnStr());
        }
        //会员：类型为product且没有退货单，或订单状态为送完且没有退货单时，显示'退货'按钮
        if (isMember){
            // A product with a null or empty return number shows the button; any other type shows
            // it only when its order state equals SEND_END and the return number is null.
            if (billsDetailBean.getItemtype().equals("product")&&TextUtils.isEmpty(billsDetailBean.getReturnorderno())){
                baseViewHolder.setVisible(R.id.tvOperate,true);
            }else if (billsDetailBean.getOrderstate()==OrderProductState.SEND_END.getnCode()&&billsDetailBean.getReturnorderno() == null){
                baseViewHolder.setVisible(R.id.tvOperate,true);
            }else
                 baseViewHolder.setVisible(R.id.tvOperate,false);
            // Members never see the placeholder, whether or not the button is visible.
            baseViewHolder.setVisible(R.id.tvOperateEmpty,false);
        }else {
            // Non-members get the placeholder view in place of the button.
            baseViewHolder.setVisible(R.id.tvOperate,false);
            baseViewHolder.setVisible(R.id.tvOperateEmpty,true);
        }
        // The staff cell is clickable as a child view even though convert never sets its text.
        baseViewHolder.setOnClickListener(R.id.tvOperate,new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.tvStaff,new OnItemChildClickListener());
    }

    /**
     * Existing rows are not rebound here, so the change shows only as rows are next bound.
     */
    public void setMember(boolean member) {
        isMember = member;
    }
}
