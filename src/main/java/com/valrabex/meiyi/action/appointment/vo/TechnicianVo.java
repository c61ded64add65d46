/*
 * A plain employee record implementing Entity and Serializable, with public fields and no logic.
 * Its fields match AppointMentOrderSelectempVo.EmployeesBean except that shareholderrate is a
 * double. Copying a rate of 12.5 from here into the int fields of EmployeesBean or BeanBeans
 * therefore needs a cast and yields 12.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.meiyi.entity.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and any change to
 * the fields alters it.
 */
public class TechnicianVo implements Entity,Serializable {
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
        public double shareholderrate;
        public int workexperience;
        public int issingleshop;
        /**
         * Declared as Object, and Java serialization fails if the value stored here is not
         * serializable.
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
        public int isappointment;
        public String shortcode;
        public int score;

        public int shareinvestment;
        public int oldShareinvestment;
}
