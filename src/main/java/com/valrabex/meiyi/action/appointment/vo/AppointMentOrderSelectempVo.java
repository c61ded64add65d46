/*
 * Holds a total count and a list of employee records as plain public fields on a BaseVo subclass
 * with no logic of its own. EmployeesBean has the same field names as BeanBeans plus shoprole. It
 * matches TechnicianVo except that shareholderrate is an int here and a double there.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class AppointMentOrderSelectempVo extends BaseVo {

    public int total;
    public List<EmployeesBean> employees;

    public static class EmployeesBean {

        public String shoprole;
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
         * Holds whole numbers only, so copying TechnicianVo's double rate into it needs an
         * explicit cast, which drops the fraction.
         */
        public int shareholderrate;
        public int workexperience;
        public int issingleshop;
        /**
         * Declared as Object, so readers must check and cast the runtime type themselves.
         */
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
        public String shortcode;
        public int score;
        public int oldShareinvestment;
        public int shareinvestment;
        public int isappointment;

    }

}
