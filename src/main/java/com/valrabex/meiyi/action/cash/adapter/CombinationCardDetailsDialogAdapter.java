/*
 * Shows the cards inside a card group as a RecyclerView list in a details dialog. The owner
 * supplies the list through setList and registers an IDetailClick. onCreateViewHolder inflates
 * item_dialog_card_details, and the holder binds its fields through ButterKnife and scales them
 * with AutoUtils. onBindViewHolder takes the background and price styling from MemberUtils by card
 * type, writes the name, validity months and price, and forwards taps on the detail text to the
 * listener.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.CardGroupListVo;
import com.valrabex.meiyi.action.common.MemberUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CombinationCardDetailsDialogAdapter extends RecyclerView.Adapter<CombinationCardDetailsDialogAdapter.ViewMainHolder> {

    private List<CardGroupListVo.ListBean.PackageCardDetailedsBean> mList;
    private Context mContext;
    private IDetailClick iDetailClick;

    public CombinationCardDetailsDialogAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the previous list in place before keeping the new reference, so a caller still
     * holding that old list sees it empty. It does not notify observers, so the caller must
     * refresh the adapter afterwards.
     */
    public void setList(List<CardGroupListVo.ListBean.PackageCardDetailedsBean> list) {
        if (mList != null)
            mList.clear();
        this.mList = list;
    }

    public List<CardGroupListVo.ListBean.PackageCardDetailedsBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public ViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_card_details, parent, false);
        return new ViewMainHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewMainHolder holder, int position) {
        final CardGroupListVo.ListBean.PackageCardDetailedsBean item = mList.get(position);
        // MemberUtils.setCardBackground receives the card type, the bindsale flag and tvCardPrice,
        // and returns the background resource used for frameLay. item.card must be non-null here
        // and in the validity line below.
        int background = MemberUtils.setCardBackground(item.cardtype
                , item.card.getBindsale(), true, holder.tvCardPrice);
        holder.frameLay.setBackgroundResource(background);
        holder.tvCardName.setText(item.cardname);
        // Builds a grey label followed by the month count in the card type's colour from
        // MemberUtils.getTextColor. With an effective value of 12, the coloured part shows 12
        // followed by the month suffix.
        holder.tvCardTime.setText(Html.fromHtml(String.format("<font color='#999999'>有效期：</font><font color='%1$s'>%2$d个月</font></font>"
                , MemberUtils.getTextColor(item.cardtype), item.card.getEffective())));
        holder.tvCardPrice.setText(String.format("￥%1$.2f", item.packagecardprice));
        // A fresh listener is set on every bind so a recycled row always reports its current item.
        // Taps do nothing until setiDetailClick has supplied a callback.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDetailClick != null)
                    iDetailClick.goDetail(item);
            }
        });
    }

    static class ViewMainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvCardName)
        TextView tvCardName;
        @Bind(R.id.tvCardTime)
        TextView tvCardTime;
        @Bind(R.id.tvCardPrice)
        TextView tvCardPrice;
        @Bind(R.id.lay_info)
        LinearLayout layInfo;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.frame_lay)
        FrameLayout frameLay;

        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public void setiDetailClick(IDetailClick iDetailClick) {
        this.iDetailClick = iDetailClick;
    }

    /**
     * Callback the dialog owner implements to open the detail view of the tapped card.
     */
    public interface IDetailClick {
        void goDetail(CardGroupListVo.ListBean.PackageCardDetailedsBean item);
    }
}
