/*
 * Binds each order line on the confirmation screen to a row showing name, quantity, original
 * price, discount, actual price, payment source, and the assigned technicians and sales staff with
 * their rate shares. Selection lives in two places that must agree: the bean's select flag and the
 * static picode list. A row is highlighted only when both agree. Tapping the checkbox toggles
 * multi-selection, and when the selected rows carry different staff strings it clears the staff
 * maps of every selected code. Tapping the row body makes that row the only selection. Every
 * change is reported through OnSelectItem, and then the whole list is redrawn.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.OrderProductBean;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The static picode list is shared by every instance and outlives any single adapter, so codes
 * selected earlier are still present when a new adapter is built. radioSelectedItem clears it, and
 * checkSelectedItem removes a code only when that row is deselected.
 */
public class OrderConfirmListAdapter extends BaseQuickAdapter<OrderProductBean> {
    //存放已勾选的PICode
    public static List<String> picode = new ArrayList<>();
    /**
     * Keyed by product code, each inner map holding the chosen technicians. The adapter keeps the
     * caller's map itself, so the in-place clears in checkSelectedItem are visible to the caller.
     */
    private Map<String, Map<Integer, EmployeeBean>> chooseEmployee;
    /**
     * Same shape as chooseEmployee, for sales staff; cleared in place the same way when selected
     * rows disagree.
     */
    private Map<String, Map<Integer, EmployeeBean>> chooseSalesStaff;
    private OnSelectItem mOnSelectItem;

    /**
     * The replacement map is first read the next time rows are bound, for example after
     * notifyDataSetChanged.
     */
    public void setChooseEmployee(Map<String, Map<Integer, EmployeeBean>> chooseEmployee) {
        this.chooseEmployee = chooseEmployee;
    }

    public void setChooseSalesStaff(Map<String, Map<Integer, EmployeeBean>> chooseSalesStaff) {
        this.chooseSalesStaff = chooseSalesStaff;
    }

    public OrderConfirmListAdapter(List<OrderProductBean> list, Map<String, Map<Integer, EmployeeBean>> chooseEmployee, Map<String, Map<Integer, EmployeeBean>> chooseSalesStaff, OnSelectItem onSelectItem) {
        // Binds item_order_confirm_list rows to the given list, which becomes getData().
        super(R.layout.item_order_confirm_list, list);
        this.chooseEmployee = chooseEmployee;
        this.chooseSalesStaff = chooseSalesStaff;
        mOnSelectItem = onSelectItem;
        LogUtils.info("sky---init");
    }




    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderProductBean orderProductBean) {
        // Any exception while binding, for example from a rate list with fewer entries than
        // assigned staff, is printed, and the row keeps only the values set before it.
        try {
            // A code can remain in picode while its bean's flag is false; the row then draws
            // unselected.
            setSelectedView((picode.contains(orderProductBean.getPicode()) && orderProductBean.isSelect()), baseViewHolder);
            // Listeners are set again on every bind because rows are recycled, so each closure
            // captures the bean currently shown.
            baseViewHolder.getView(R.id.cbItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkSelectedItem(baseViewHolder, orderProductBean);
                }
            });
            // Tapping anywhere on the row except the checkbox switches to single selection.
            baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioSelectedItem(orderProductBean);
                }
            });
            if (orderProductBean.storedCardOrderUseSituations != null) {
                // Example: card name "Gold", num 3 and storedcardusemoney 12.5 give
                // "Gold-3-￥12.50"; %4$.2f requires storedcardusemoney to be a floating-point
                // value.
                String discount = String.format("%1$s-%2$s-%3$s%4$.2f", orderProductBean.storedCardOrderUseSituations.cardname, orderProductBean.storedCardOrderUseSituations.num, "￥", orderProductBean.storedcardusemoney);
                baseViewHolder.setText(R.id.tvDiscount, discount);
            } else {
                baseViewHolder.setText(R.id.tvDiscount, "");
            }
            baseViewHolder.setText(R.id.tvName, orderProductBean.getPiname());
            baseViewHolder.setText(R.id.tvNum, orderProductBean.getNumber() + "");
            baseViewHolder.setText(R.id.tvOldPrice, "￥" + DoubleUtil.decimalToString(orderProductBean.getSubtotal()));
            // The discount is subtotal minus actual money, e.g. subtotal 100 and actual 80 give
            // 20.
            baseViewHolder.setText(R.id.tvFavorable, "￥" + DoubleUtil.decimalToString(DoubleUtil.sub(orderProductBean.getSubtotal(), orderProductBean.getActualmoney())));
            baseViewHolder.setText(R.id.tvActualPrice, "￥" + DoubleUtil.decimalToString(orderProductBean.getActualmoney()));
            handlePayType(baseViewHolder, orderProductBean);

            //美容师
            Map<Integer, EmployeeBean> chooseTechnicianarr = getTechnicianArr(orderProductBean.getPicode());
            // Collects the technician part, then "/" and the sales part, e.g.
            // "Ann50%,Bo50%/Cy100%".
            StringBuffer nameAll = new StringBuffer();
            if (chooseTechnicianarr != null && chooseTechnicianarr.size() > 0) {
                // The i-th comma-separated rate pairs with the i-th employee in the map's values()
                // iteration order, so the rate list needs at least as many entries as there are
                // employees.
                String[] rateArr = orderProductBean.getAchierate().split(",");
                String name = null;
                StringBuffer str = null;
                List<EmployeeBean> employeeBeanList = new ArrayList<>(chooseTechnicianarr.values());
                for (int i = 0; i < employeeBeanList.size(); i++) {
                    EmployeeBean demo = employeeBeanList.get(i);
                    if (str == null) {
                        str = new StringBuffer();
                        str.append(demo.getEmpname());
                        str.append(rateArr[i]);
                        str.append("%");
                    } else {
                        str.append("," + demo.getEmpname());
                        str.append(rateArr[i]);
                        str.append("%");
                    }
                }
                name = str.toString();
                // The cached string is what checkSelectedItem compares between rows, so it
                // reflects the staff as of this row's last bind.
                orderProductBean.setNameRate(name);
                nameAll.append(orderProductBean.getNameRate());
            } else {
                // Rows without technicians get "", so two unassigned rows compare as equal.
                orderProductBean.setNameRate("");
                nameAll.setLength(0);
            }


            //销售员

            Map<Integer, EmployeeBean> chooseSalesStaffarr = getSalesStaff(orderProductBean.getPicode());
            if (chooseSalesStaffarr != null && chooseSalesStaffarr.size() > 0) {
                // Pairs salerate entries with sales staff in the same way achierate is paired with
                // technicians.
                String[] rateArr = orderProductBean.getSalerate().split(",");
                String name = null;
                StringBuffer str = null;
                List<EmployeeBean> employeeBeanList = new ArrayList<>(chooseSalesStaffarr.values());
                for (int i = 0; i < employeeBeanList.size(); i++) {
                    EmployeeBean demo = employeeBeanList.get(i);
                    if (str == null) {
                        str = new StringBuffer();
                        str.append(demo.getEmpname());
                        str.append(rateArr[i]);
                        str.append("%");
                    } else {
                        str.append("," + demo.getEmpname());
                        str.append(rateArr[i]);
                        str.append("%");
                    }
                }
                name = str.toString();
                orderProductBean.setSalesStaffRete(name);
                // The "/" separator is added only when a technician part is already present.
                if (!TextUtils.isEmpty(nameAll)) {
                    nameAll.append("/").append(orderProductBean.getSalesStaffRete());
                } else {
                    nameAll.append(orderProductBean.getSalesStaffRete());
                }
            } else {
                orderProductBean.setSalesStaffRete("");
            }
            baseViewHolder.setText(R.id.tvEmployee, nameAll.toString());
            baseViewHolder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time, so it stays correct after earlier rows
                    // are removed; it is -1 if the bean is no longer in the data.
                    mOnSelectItem.onDelectBoxChange(getData().indexOf(orderProductBean));
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Chooses the pay label in priority order: consumed cards joined one per line as "name-num", a
     * stored-card use, a known paytype code, and otherwise "默认". An unrecognised paytype clears
     * the label.
     */
    private void handlePayType(BaseViewHolder baseViewHolder, OrderProductBean orderProductBean) {
        if (orderProductBean.getConsumelist() != null && orderProductBean.getConsumelist().size() > 0) {
            String paycard = "";
            for (int i = 0; i < orderProductBean.getConsumelist().size(); i++) {
                if (i == 0) {
                    paycard += orderProductBean.getConsumelist().get(i).getVipcodeorvipitemname() + "-" + orderProductBean.getConsumelist().get(i).getConsumenum();
                } else {
                    paycard += "\n" + orderProductBean.getConsumelist().get(i).getVipcodeorvipitemname() + "-" + orderProductBean.getConsumelist().get(i).getConsumenum();
                }
            }
            baseViewHolder.setText(R.id.tvPayType, paycard);
        } else if (orderProductBean.storedCardOrderUseSituations != null) {
            baseViewHolder.setText(R.id.tvPayType, "默认");
        } else if(!TextUtils.isEmpty(orderProductBean.getPaytype())){
            if (orderProductBean.getPaytype().equals("koubei")){
                baseViewHolder.setText(R.id.tvPayType, "口碑支付");
            }else if (orderProductBean.getPaytype().equals("meituan")){
                baseViewHolder.setText(R.id.tvPayType, "美团支付");
            }else if(orderProductBean.getPaytype().equals("other")){
                baseViewHolder.setText(R.id.tvPayType, "其他支付");
            }else {
                baseViewHolder.setText(R.id.tvPayType, null);
            }
        }else {
            baseViewHolder.setText(R.id.tvPayType, "默认");
        }
    }


    /**
     * Decides the toggle direction from the checkbox view's selected flag, which setSelectedView
     * set at bind time. On select, it gathers the staff strings of every row that is both flagged
     * and in picode. If any two differ, it calls onCheckSelect and empties the staff maps of all
     * selected codes. Example: A "Ann100%" and B "" are selected, so A's technician map is
     * cleared.
     */
    private void checkSelectedItem(BaseViewHolder baseViewHolder, OrderProductBean orderProductBean) {
        List<String> listNameRate = new ArrayList<>();
        List<OrderProductBean> orderList = new ArrayList<>();
        List<String> SalesStafflistNameRate = new ArrayList<>();
        if (baseViewHolder.getView(R.id.cbItem).isSelected()) {
            orderProductBean.setSelect(false);
            picode.remove(orderProductBean.getPicode());
            setSelectedView(false, baseViewHolder);
            listNameRate.remove(orderProductBean.getNameRate());
            SalesStafflistNameRate.remove(orderProductBean.getSalesStaffRete());
            orderList.remove(orderProductBean);

        } else {
            orderProductBean.setSelect(true);
            picode.add(orderProductBean.getPicode());
            setSelectedView(true, baseViewHolder);
            for (OrderProductBean orderProduct : getData()) {
                if (orderProduct.isSelect() && picode.contains(orderProduct.getPicode())) {
                    listNameRate.add(orderProduct.getNameRate());
                    SalesStafflistNameRate.add(orderProduct.getSalesStaffRete());
                    orderList.add(orderProduct);
                }
            }
            //勾选项目的美容师不一致时清空已选美容师
            for (int i = 0; i < listNameRate.size(); i++) {
                 String name=listNameRate.get(i);
                 for (int j=0;j<orderList.size();j++){
                     if (name.equals(orderList.get(j).getNameRate())){
                         continue;
                     }else {
                         // break leaves only the inner loop, so onCheckSelect can fire once for
                         // each collected string that differs from some other one. It receives the
                         // shared picode list itself, not a copy.
                         mOnSelectItem.onCheckSelect(picode);
                         for (String pic:picode) {
                             Map<Integer, EmployeeBean> employeeMap = getTechnicianArr(pic);
                               if (employeeMap != null && employeeMap.size() > 0) {
                                   employeeMap.clear();
                               }
                         }
                         break;
                     }
                 }
            }

            //勾选项目的销售员不一致时清空已选销售员
            for (int i = 0; i < SalesStafflistNameRate.size(); i++) {
                String name=SalesStafflistNameRate.get(i);
                for (int j=0;j<orderList.size();j++){
                    if (name.equals(orderList.get(j).getSalesStaffRete())){
                        continue;
                    }else {
                        mOnSelectItem.onCheckSelect(picode);
                        for (String pic:picode) {
                            Map<Integer, EmployeeBean> employeeMap = getSalesStaff(pic);
                            if (employeeMap != null && employeeMap.size() > 0) {
                                employeeMap.clear();
                            }
                        }
                        break;
                    }
                }
            }
        }
        if (mOnSelectItem != null) {
            // The all-selected state compares counts, e.g. 3 rows with 3 codes in picode report
            // true.
            if (picode.size() == getData().size()) {
                mOnSelectItem.onCheckBoxChange(true);
            } else
                mOnSelectItem.onCheckBoxChange(false);
        }
        // A full redraw makes every row recompute its staff strings and highlight, including rows
        // whose maps were just cleared.
        notifyDataSetChanged();
    }

    private void radioSelectedItem(OrderProductBean orderProductBean) {
        // Resets both the shared code list and every bean flag before marking the tapped row, so
        // exactly one code remains.
        picode.clear();
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
        orderProductBean.setSelect(true);
        picode.add(orderProductBean.getPicode());

        for (String pic : picode) {
            if (!pic.equals(orderProductBean.getPicode())) {
                picode.remove(pic);
            }
        }
        if (mOnSelectItem != null) {
            // onCheckBoxChange(true) follows only when the list has a single row.
            mOnSelectItem.onRadioCheck(orderProductBean.getPicode());
            if (picode.size() == getData().size()) {
                mOnSelectItem.onCheckBoxChange(true);
            } else
                mOnSelectItem.onCheckBoxChange(false);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null when no map was supplied or the code has no entry; callers check for both null
     * and empty.
     */
    private Map<Integer, EmployeeBean> getTechnicianArr(String id) {
        return chooseEmployee == null ? null : chooseEmployee.get(id);
    }

    private Map<Integer, EmployeeBean> getSalesStaff(String id) {
        return chooseSalesStaff == null ? null : chooseSalesStaff.get(id);
    }

    /**
     * The checkbox's selected state mirrors the highlight because checkSelectedItem reads it back
     * to decide the toggle.
     */
    private void setSelectedView(boolean isSelected, BaseViewHolder baseViewHolder) {
        if (isSelected)
            baseViewHolder.getConvertView().setBackgroundColor(Color.parseColor("#E5E5E5"));
        else
            baseViewHolder.getConvertView().setBackgroundColor(Color.WHITE);
        baseViewHolder.getView(R.id.cbItem).setSelected(isSelected);
    }

    /**
     * Implemented by the host screen: whole-list checkbox state, single-row choice, row deletion
     * by position, and staff-mismatch notice with the selected codes.
     */
    public interface OnSelectItem {
        void onCheckBoxChange(boolean selected);

        void onRadioCheck(String pic);

        void onDelectBoxChange(int position);

        void onCheckSelect(List<String> selectPicode);
    }

}
