/*
 * Feeds a ScrollablePanel grid of appointments. Row 0 holds employee names, column 0 holds time
 * labels, the corner cell is left blank, and every other cell shows the order state and customer
 * name for that time and employee. The data comes from three setters, and the time and employee
 * lists must be set before the panel asks for counts, because getRowCount and getColumnCount use
 * them without a null check. The cell matrix is read as [row-1][column-1], so it needs one inner
 * list per time and one entry per employee in each.
 */
package com.valrabex.meiyi.action.appointment.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.vo.TableDataVo;
import com.valrabex.meiyi.action.appointment.vo.TimeVo;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.List;

public class TableAdapter extends PanelAdapter {
    /**
     * Row r of the grid shows element r-1, so row 0 is left free for the name header.
     */
    private List<TimeVo> timeVoList;
    private List<EmployeeBean> titleVoList;
    /**
     * The outer index is the time row minus one and the inner index is the employee column minus
     * one.
     */
    private List<List<TableDataVo>> dataList;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_NAME = 2;
    private static final int TYPE_TIME = 3;
    private static final int TYPE_DATA = 4;

    @Override
    public int getItemViewType(int row, int column) {
        // Examples: (0,0) is the blank corner, (0,3) is the third employee's name, (2,0) is the
        // second time label and (2,3) is a data cell.
        if (row == 0 && column == 0) {
            return TYPE_EMPTY;
        } else if (row == 0) {
            return TYPE_NAME;
        } else if (column == 0) {
            return TYPE_TIME;
        } else {
            return TYPE_DATA;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_EMPTY:
                viewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_empty, parent, false));
                break;
            case TYPE_NAME:
                viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_title, parent, false));
                break;
            case TYPE_TIME:
                viewHolder = new TimeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_time, parent, false));
                break;
            case TYPE_DATA:
                viewHolder = new DataViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_data, parent, false));
                break;
            // getItemViewType only returns the four types above, so this branch is not reached
            // from the panel's own calls.
            default:
                viewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_data, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getRowCount() {
        // The extra row is the name header, so 12 times give 13 rows.
        return timeVoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The extra column is the time labels, so 5 employees give 6 columns.
        return titleVoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type is worked out again from the position, so each cast below matches the holder
        // that onCreateViewHolder made for that position. The blank corner binds nothing.
        int type = getItemViewType(row, column);
        switch (type) {
            case TYPE_NAME:
                setTitleView(column, (TitleViewHolder) holder);
                break;
            case TYPE_TIME:
                setTimeView(row, (TimeViewHolder) holder);
                break;
            case TYPE_DATA:
                setDataView(column, row, (DataViewHolder) holder);
                break;
        }
    }

    private void setTimeView(int row, TimeViewHolder viewHolder) {

        if (timeVoList != null && row > 0) {
            TimeVo timeVo = timeVoList.get(row - 1);
            // Only times containing "40" get a label, with each "40" replaced by "00", so "9:40"
            // shows as "9:00". Every other row gets a blank label, which also clears any text left
            // in a recycled view.
            if (timeVo.time.contains("40")) {
                String time = timeVo.time.replace("40", "00");
                viewHolder.titleTextView.setText(time);
            } else {
                viewHolder.titleTextView.setText("");
            }
            // The bottom line shows only when the time text contains "60" and is otherwise hidden,
            // so a recycled cell does not keep it.
            if (timeVo.time.contains("60")
                    ) {
                viewHolder.viewBottomLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewBottomLine.setVisibility(View.GONE);
            }
        }
    }

    public void setTimeVoList(List<TimeVo> timeVoList) {
        this.timeVoList = timeVoList;
    }

    private void setTitleView(int column, TitleViewHolder viewHolder) {
        // Column 0 is the time column, so headers start at index column-1 in the employee list.
        if (titleVoList != null && column > 0) {
            EmployeeBean titleVo = titleVoList.get(column - 1);
            viewHolder.titleTextView.setText(titleVo.getEmpname());
        }
    }


    public void setTitleVoList(List<EmployeeBean> titleVoList) {
        this.titleVoList = titleVoList;
    }

    public List<EmployeeBean> getTitleVoList() {
        return titleVoList;
    }

    private void setDataView(int column, int row, DataViewHolder viewHolder) {
        // A null or empty matrix leaves the cell as it was last bound. The row-1 and column-1
        // indices are safe here because TYPE_DATA is only given for row and column of at least 1.
        if (dataList != null && dataList.size() > 0) {
            TableDataVo dataVo = dataList.get(row - 1).get(column - 1);
            // A cell with a customer name shows its status above the name and is marked selected,
            // while an empty cell clears both its text and its selection.
            if (!TextUtils.isEmpty(dataVo.customername)) {
                viewHolder.titleTextView.setText(getStatus(dataVo.orderstate) + "\n" + dataVo.customername);
                viewHolder.data_container.setSelected(true);
            } else {
                viewHolder.titleTextView.setText("");
                viewHolder.data_container.setSelected(false);
            }
        }
    }

    public void setDataVoList(List<List<TableDataVo>> dataVoList) {
        dataList = dataVoList;
    }

    public List<List<TableDataVo>> getDataList() {
        return dataList;
    }

    /**
     * Uses the same 1 to 4 mapping as the member list but with 已超时 for 4. Any other value gives an
     * empty string, so the cell text then starts with a bare newline.
     */
    private String getStatus(int orderstate) {
        String state = "";
        if (orderstate == 3) {
            state = "已完成";
        } else if (orderstate == 4) {
            state = "已超时";
        } else if (orderstate == 2) {
            state = "已取消";
        } else if (orderstate == 1) {
            state = "待服务";
        } else {
            state = "";
        }
        return state;
    }

    /**
     * The blank corner uses this holder, but its title view is looked up and never written to by
     * onBindViewHolder.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * tvStatus holds the two-line status and name text, and data_container carries the selected
     * state.
     */
    private static class DataViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public LinearLayout data_container;

        public DataViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.tvStatus);
            data_container = (LinearLayout) itemView.findViewById(R.id.data_container);

        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds the time label and the bottom line that setTimeView shows or hides.
     */
    private static class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public View viewBottomLine;

        public TimeViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }

}
