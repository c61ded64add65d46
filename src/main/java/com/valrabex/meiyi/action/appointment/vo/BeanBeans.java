/*
 * A plain employee record of public fields with no logic that does not extend BaseVo. Its fields
 * match AppointMentOrderSelectempVo.EmployeesBean except that shoprole is absent, so code copying
 * between the two must skip that field.
 */
package com.valrabex.meiyi.action.appointment.vo;

public class BeanBeans {
    /**
     * Primitive int fields default to 0 when never set, so an unset value reads the same as a real
     * 0.
     */
    public int empno;
    public String empname;
    public int postcode;
    public String postname;
    public int gradecode;
    public String gradename;
    public String recruitemp;
    public String tel;
    public int sex;
    public String headimg;
    public int deptcode;
    public String deptname;
    public int rolecode;
    public String rolename;
    public String type;
    public int usescore;
    public String logo;
    public String adddatetime;
    public String addemp;
    public String modifydatetime;
    public String modifyemp;
    public String password;
    public int blacklist;
    public int businesssec;
    public int socialsec;
    public int salary;
    public int shareholder;
    /**
     * An int here, as in EmployeesBean, while TechnicianVo declares the same field as a double.
     */
    public int shareholderrate;
    public int workexperience;
    public int issingleshop;
    public Object department;
    public String masterid;
    public String degrees;
    public int empstate;
    public String sid;
    public String birthday;
    public String address;
    public String idcard;
    public String inblacklistremark;
    public String inblacklisttime;
    public int isappointment;
    public String shortcode;
    public int score;
    public int shareinvestment;
    public int oldShareinvestment;
}
