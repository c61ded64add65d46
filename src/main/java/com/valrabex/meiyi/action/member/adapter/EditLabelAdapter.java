/*
 * Holds the tags being edited for a member and shows each as a label with a close icon. removeTag
 * and addTag change the backing data and refresh the whole list, and getTagId joins the current
 * tag ids into a comma-separated string. Taps on the close icon go to the adapter's child-click
 * callback.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.MemberTagChildVo;

public class EditLabelAdapter extends BaseQuickAdapter<MemberTagChildVo> {

    public EditLabelAdapter() {
        // Uses item_edit_label for every row; the data list is left to the base adapter.
        super(R.layout.item_edit_label, null);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MemberTagChildVo item) {
        viewHolder.setText(R.id.tv_label, item.tagname);
        // A new listener is attached on each convert, so recycled rows always report their current
        // position.
        viewHolder.setOnClickListener(R.id.ivClose, new OnItemChildClickListener());
    }

    /**
     * Matches on tagid, not on object identity, so a different instance with the same id also
     * removes the entry. Only the first match is removed.
     */
    public void removeTag(MemberTagChildVo memberTagChildVo) {
        if (mData == null) {
            return;
        }
        for (MemberTagChildVo bean : mData) {
            if (bean.tagid == memberTagChildVo.tagid) {
                mData.remove(bean);
                // Breaking right after the remove ends the for-each loop before its iterator can
                // run over the changed list.
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * No duplicate check; adding a tag whose id is already present shows it twice and repeats the
     * id in getTagId.
     */
    public void addTag(MemberTagChildVo memberTagChildVo) {
        if (mData == null) {
            return;
        }
        mData.add(memberTagChildVo);
        notifyDataSetChanged();
    }

    /**
     * Returns null when there is no data and an empty string when the list is empty. Otherwise it
     * returns the ids joined by commas with the trailing comma cut off, so ids 3 and 7 give 3,7.
     */
    public String getTagId() {
        if (mData == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (MemberTagChildVo bean : mData) {
            sb.append(bean.tagid);
            sb.append(",");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return "";
        } else {
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
    }
}
