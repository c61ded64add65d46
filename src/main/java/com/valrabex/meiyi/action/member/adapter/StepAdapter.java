/*
 * Renders one service record per row: four labelled lines, each with its value wrapped in a
 * coloured font tag and parsed with Html.fromHtml, plus a strip of thumbnails built from the
 * comma-separated images field. getAdsImage makes one sized ImageView per path and hands the
 * loading to ImageManager with a default placeholder.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.TaskVo;
import com.valrabex.mvp.manager.ImageManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StepAdapter extends BaseQuickAdapter<TaskVo.TaskListBean>{

    public StepAdapter(List<TaskVo.TaskListBean> data) {
        super(R.layout.item_step ,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskVo.TaskListBean taskList) {

        // String.format fills %1$s with the label and %2$s with the value, so only the value takes
        // the colour. A null value shows as the text null.
        baseViewHolder.setText(R.id.tv_content,Html.fromHtml(String.format("%1$s<font color ='#E99235'>%2$s</font>","消费内容：",taskList.taskdesc)));
        baseViewHolder.setText(R.id.tv_employ,Html.fromHtml(String.format("%1$s<font color ='#333333'>%2$s</font>","记录员工：",taskList.empname)));
        baseViewHolder.setText(R.id.tv_no,Html.fromHtml(String.format("%1$s<font color ='#333333'>%2$s</font>","销售单号：",taskList.orderno)));
        baseViewHolder.setText(R.id.tv_history,Html.fromHtml(String.format("%1$s<font color ='#333333'>%2$s</font>","服务记录：",taskList.result)));

        LinearLayout layoutPicture = baseViewHolder.getView(R.id.ll_picture);
        // Rows are recycled, so old thumbnails are cleared first. Without this, images from an
        // earlier record would stay in the strip.
        layoutPicture.removeAllViews();

        if(!TextUtils.isEmpty(taskList.images)){
            baseViewHolder.setVisible(R.id.ll_picture,true);

            // Example: "a.jpg,b.jpg" gives two thumbnails in that order. A null or empty field
            // hides the strip instead.
            String[] imageName = taskList.images.split(",");
            for (int i = 0; i < imageName.length;i++){
                layoutPicture.addView(getAdsImage(imageName[i]));
            }
        }else{
            baseViewHolder.setVisible(R.id.ll_picture,false);
        }

    }

    private ImageView getAdsImage(String path) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // AutoUtils scales the width, the height and the right margin from the design sizes 88 and
        // 20 to the screen width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (AutoUtils.getPercentWidthSize(88), AutoUtils.getPercentWidthSize(88));
        layoutParams.rightMargin = AutoUtils.getPercentWidthSize(20);
        imageView.setLayoutParams(layoutParams);
        ImageManager.load(mContext, path, R.drawable.default_img, imageView);
        return imageView;
    }

}
