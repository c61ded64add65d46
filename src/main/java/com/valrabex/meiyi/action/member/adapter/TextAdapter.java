/*
 * Shows a list of strings in a RecyclerView, one TextView row per string, with each row inflated
 * from adapter_text. The list is supplied through setList after construction, and until then the
 * adapter reports zero items. Each holder binds its TextView with ButterKnife and rescales the row
 * with AutoUtils.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.meiyi.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewMainHolder> {

    private List<String> mList;
    private Context mContext;

    public TextAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<String> list) {
        // Empties the previous list before replacing it, so any other holder of that old list
        // reference sees it cleared.
        if (mList != null) {
            mList.clear();
        }
        mList = list;
    }

    public List<String> getList() {
        return mList;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_text, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the list is non-null here.
        holder.tvMember.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps the adapter usable before setList is called.
        return null != mList ? mList.size() : 0;
    }

    static class ViewMainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvMember)
        TextView tvMember;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
