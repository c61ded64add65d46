/*
 * Wraps one PrintTicket behind a getter and setter that store and return the same object without
 * copying it.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.meiyi.action.print.PrintTicket;
import com.valrabex.mvp.model.BaseVo;

public class PrintTicketVo extends BaseVo {
    private PrintTicket data;

    public PrintTicket getData() {
        return data;
    }

    public void setData(PrintTicket data) {
        this.data = data;
    }
}
