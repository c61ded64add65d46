/*
 * Shows the items of a package group as a RecyclerView list in a details dialog. The owner
 * supplies the list through setList, and onCreateViewHolder inflates item_dialog_package_details.
 * The holder binds its views with ButterKnife and scales them with AutoUtils. onBindViewHolder
 * writes the image, name, package price and a coloured quantity line for each position.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.PackageGroupListVo;
import com.valrabex.mvp.manager.ImageManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CombinationPackageDetailsDialogAdapter extends RecyclerView.Adapter<CombinationPackageDetailsDialogAdapter.ViewMainHolder> {

    private List<PackageGroupListVo.RowsBean.PackageGroupItemsBean> mList;
    private Context mContext;

    public CombinationPackageDetailsDialogAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the old list in place before keeping the new reference. It does not notify
     * observers, so the caller must refresh the adapter afterwards.
     */
    public void setList(List<PackageGroupListVo.RowsBean.PackageGroupItemsBean> list) {
        if (mList != null)
            mList.clear();
        this.mList = list;
    }

    public List<PackageGroupListVo.RowsBean.PackageGroupItemsBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, so the adapter can be attached before any list is set.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_package_details, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, int position) {
        PackageGroupListVo.RowsBean.PackageGroupItemsBean packageGroupItemsBean = mList.get(position);
        // Passes R.drawable.loading to ImageManager together with imgurl.
        ImageManager.load(mContext, packageGroupItemsBean.imgurl, R.drawable.loading, holder.ivPdImage);
        holder.tvPdName.setText(packageGroupItemsBean.itemname);
        // packageprice is shown to two decimals with no currency symbol; 12.5 becomes 12.50.
        holder.tvPdAmount.setText(String.format("%1$.2f", packageGroupItemsBean.packageprice));
        // quantity is inserted with %s after a grey label and shown in red through Html.fromHtml;
        // a quantity of 2 appears as 2.
        holder.tvNumberAvailable.setText(Html.fromHtml(String.format("<font color='#333333'>数量：</font><font color='#df093b'>%1$s</font>", packageGroupItemsBean.quantity)));
    }

    static class ViewMainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_pd_image)
        ImageView ivPdImage;
        @Bind(R.id.tv_pd_name)
        TextView tvPdName;
        @Bind(R.id.tv_pd_amount)
        TextView tvPdAmount;
        @Bind(R.id.tv_number_available)
        TextView tvNumberAvailable;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

}
