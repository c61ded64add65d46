/*
 * Shows the items bound to a member card, each with a count and add and subtract buttons, and
 * reports taps to an ICarProject by row index. Rows whose item has effective above 0 are
 * display-only. The other rows show the number in the cart (carcount) against the remaining uses,
 * countnum minus usednum. The constructor flags and setSelectedGeneralNumber decide the icons and
 * whether adding is allowed, and setiCarProject must be called before any tap reaches a listener.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.mvp.utils.StringUtils;

import java.util.List;

public class CarProjectAdapter extends BaseQuickAdapter<MemberDetailVo.CardBindItemsBean> {
    private ICarProject iCarProject;
    private boolean isBind, isNumber, isGeneral;//是否绑售、是否次卡、是否通卡
    private boolean isAllGeneralNumber;//通卡次数是否全部选择

    public CarProjectAdapter(List<MemberDetailVo.CardBindItemsBean> list, boolean bind, boolean number, boolean isGeneral) {
        super(R.layout.item_card_car_project, list);
        isBind = bind;
        isNumber = number;
        this.isGeneral = isGeneral;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberDetailVo.CardBindItemsBean item) {
        helper.setText(R.id.tvName, item.itemname);
        // Visibility is set only for general cards, which hide the remaining-count text.
        if (isGeneral) {
            helper.setVisible(R.id.tvCount, !isGeneral);
        }
        // Display-only rows: the listeners are cleared and add is re-enabled, because the row view
        // may be reused from an editable row.
        if (item.effective > 0) {
            helper.setText(R.id.tvNum, String.valueOf(item.number));
            helper.setText(R.id.tvCount, StringUtils.getValueText("#DF093B", "剩余次数", item.number + "次"));
            helper.setImageResource(R.id.iv_add, R.drawable.add2);
            helper.setOnClickListener(R.id.iv_less, null);
            helper.setOnClickListener(R.id.iv_add, null);
            helper.getView(R.id.iv_add).setEnabled(true);
        } else {
            if (isBind) {//绑售
                helper.setText(R.id.tvNum, String.valueOf(item.carcount));
                helper.setText(R.id.tvCount, StringUtils.getValueText("#DF093B", "剩余次数", (item.countnum - item.usednum) + "次"));//绑售
                if (isNumber) {
                    // add3 is shown while more can be added; e.g. countnum 10 and usednum 3 leave
                    // 7, so carcount 7 shows add2.
                    helper.setImageResource(R.id.iv_add, item.carcount < (item.countnum - item.usednum) ? R.drawable.add3 : R.drawable.add2);
                } else {
                    helper.setImageResource(R.id.iv_add, R.drawable.add3);
                }
            } else {
                helper.setText(R.id.tvNum, String.valueOf(item.carcount));
                helper.setText(R.id.tvCount, StringUtils.getValueText("#DF093B", "剩余次数", (item.countnum - item.usednum) + "次"));//非绑售
                if (isNumber) {
                    helper.setImageResource(R.id.iv_add, item.carcount < (item.countnum - item.usednum) ? R.drawable.add3 : R.drawable.add2);
                } else {
                    helper.setImageResource(R.id.iv_add, R.drawable.add3);
                }
            }
            final ImageView iv_add = helper.getView(R.id.iv_add);
            // When all general-card uses are chosen the icon becomes add2, since the inner test is
            // then false.
            if (isAllGeneralNumber) {
                helper.setImageResource(R.id.iv_add, !isAllGeneralNumber ? R.drawable.add3 : R.drawable.add2);//添加
            }
            helper.setOnClickListener(R.id.iv_less, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.carcount > 0) {
                        // indexOf returns the first item equal to this one, so the index follows
                        // the list's current order.
                        iCarProject.clickLess(getData().indexOf(item));
                    }
                }
            });
            helper.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNumber) {//次卡
                        // Number cards stop at the remaining count; other card types pass every
                        // tap on.
                        if (item.carcount < (item.countnum - item.usednum)) {//小于剩余次数可以添加进车
                            iCarProject.clickAdd(getData().indexOf(item));
                        }
                    } else {
                        iCarProject.clickAdd(getData().indexOf(item));
                    }
                }
            });
            // Set on every editable bind. setSelectedGeneralNumber does not refresh, so the caller
            // must redraw the rows for a change to show.
            iv_add.setEnabled(!isAllGeneralNumber);
        }
    }

    public void setiCarProject(ICarProject iCarProject) {
        this.iCarProject = iCarProject;
    }

    public void setSelectedGeneralNumber(boolean selectedGeneralNumber) {
        isAllGeneralNumber = selectedGeneralNumber;

    }

    public interface ICarProject {
        void clickAdd(int index);

        void clickLess(int index);
    }

}
