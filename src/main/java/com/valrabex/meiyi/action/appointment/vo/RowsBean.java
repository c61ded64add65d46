/*
 * A plain item record of public fields that serves as the element type of AppointmentItemVo's
 * list. Nested classes named RowsBean in other files of this package shadow it.
 */
package com.valrabex.meiyi.action.appointment.vo;

import java.util.List;

public class RowsBean {

    public int itemcode;
    public String itemname;
    public int groupcode;
    public String groupname;
    public int marketprice;
    public int timelong;
    public int deptcode;
    public String addemp;
    public String adddatetime;
    public String modifyemp;
    public String modifydatetime;
    public int olditemcode;
    public int state;
    public String masterid;
    public int smallstate;
    public int notdiscount;
    public String recommencode;
    /**
     * itemprice is a double while marketprice is an int, so arithmetic that mixes the two widens
     * to double.
     */
    public double itemprice;
    public String imgurl;
    public String effectiverange;
    public String effectiverangename;
    public String describes;
    public int salenum;
    public String gradeextract;
    public int delflag;
    public int appointment;
    public String commisstype;
    public int commissionmoney;
    public int iscollection;
    public int collectionId;
    /**
     * Defaults to false on a new instance.
     */
    public boolean chec;
    public Object itemComment;
    public List<?> itemservetimelist;
    public Object packageGroup;
    public Object timeLimitActivity;
}
