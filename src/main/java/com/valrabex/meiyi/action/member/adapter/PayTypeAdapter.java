/*
 * Shows payment types as a single-choice list, each row with an icon, a name and a selected state
 * taken from the bean's isSelected. setselected moves the choice by flipping isSelected on the old
 * and new beans, refreshes every row and returns the chosen type. selectedPosition remembers the
 * old index between calls.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.bean.PayTypeBean;
import com.valrabex.mvp.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ItemHolder> {
    List<PayTypeBean> itemList;
    /**
     * Held weakly so the adapter does not keep the context alive; onCreateViewHolder inflates with
     * whatever get() returns.
     */
    WeakReference<Context> contextRef;
    /**
     * Starts at 0, so the first setselected call clears index 0; the first item is expected to
     * begin as the selected one.
     */
    private int selectedPosition=0;


    public PayTypeAdapter(Context context, List<PayTypeBean> itemList) {
        this.itemList = itemList;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_pay_type, parent, false);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });
        ItemHolder holder = new ItemHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        PayTypeBean payTypeBean = itemList.get(position);
        // The row's selected state is set from the bean on every bind, so what is shown follows
        // isSelected.
        holder.layAccount.setSelected(payTypeBean.isSelected);
        holder.icPayTypeImage.setImageDrawable(UIUtils.getDrawable(payTypeBean.icon));
        holder.tvName.setText(payTypeBean.name);
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }


    static class  ItemHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.layAccount)
        LinearLayout layAccount;
        @Bind(R.id.ic_pay_type_image)
        ImageView icPayTypeImage;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
    /**
     * position must be a valid index in a non-empty list. Moving from 0 to 2 clears item 0, sets
     * item 2 and returns item 2's type.
     */
    public String setselected(int position){
        itemList.get(selectedPosition).isSelected=false;
        selectedPosition = position;
        itemList.get(selectedPosition).isSelected=true;
        notifyDataSetChanged();
        return itemList.get(selectedPosition).type;
    }

}
