/*
 * Displays a list of strings as cells in a RecyclerView. Each cell shows its string, or a delete
 * image in place of the text when the string is empty. Each cell uses one of two background
 * drawables, chosen by the type set through setType. The list passed to the constructor is held
 * directly and returned by getItemList, so changes made to it show up once the adapter is
 * notified.
 */
package com.valrabex.meiyi.action.cash.adapter;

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
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SettlementAdapter extends RecyclerView.Adapter<SettlementAdapter.ItemHolder> {

    List<String> itemList;
    /**
     * The context is held weakly and is needed again in onCreateViewHolder to inflate each cell.
     */
    WeakReference<Context> contextRef;

    private boolean isRed;

    private int mType;

    public SettlementAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;
        contextRef = new WeakReference<Context>(context);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_settlement, parent, false);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return new ItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        holder.tvNum.setText(itemList.get(position));

        // An empty string marks the delete cell, with the image shown and the text hidden; any
        // other string shows the text instead.
        if (itemList.get(position).equals("")) {
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
        } else {
            holder.deleteImg.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
        }

        // Type 1 selects the white background; every other value, including the default 0, selects
        // the standard one.
        if (mType==1) {
            holder.lay_num.setBackgroundResource(R.drawable.list_white_background);
        } else {
            holder.lay_num.setBackgroundResource(R.drawable.list_background);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    public List<String> getItemList() {
        return itemList;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvNum)
        TextView tvNum;
        @Bind(R.id.deleteImg)
        ImageView deleteImg;
        @Bind(R.id.lay_num)
        LinearLayout lay_num;

        public ItemHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the view fields first, then AutoUtils scales the cell's dimensions
            // to the screen.
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

}
