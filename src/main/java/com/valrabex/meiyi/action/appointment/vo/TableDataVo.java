/*
 * A mutable cell record that holds a grid position and optional booking details.
 */
package com.valrabex.meiyi.action.appointment.vo;

public class TableDataVo {
    public boolean isBegin;
    public boolean isBlank;
    public int row;
    public int column;
    public int servicetimelong;
    public int customercode;
    public String customername;
    public String itemcodes;
    public int orderstate;

    /**
     * Sets only the grid position; the flags stay false, the numbers 0 and the strings null.
     */
    public TableDataVo(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public TableDataVo(String customername) {
        this.customername = customername;
    }

    public TableDataVo() {

    }


}
