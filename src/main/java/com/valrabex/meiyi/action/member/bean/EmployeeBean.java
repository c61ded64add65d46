package com.valrabex.meiyi.action.member.bean;

/**
 * 员工。Field names are the server's JSON keys (login.ed "employee", getemployeebysid.ed and
 * findspanemp.ed "data"), the same as in TechnicianVo. selected is only a UI flag.
 */
public class EmployeeBean implements Cloneable {

    private int empno;
    private String empname;
    private String tel;
    private int deptcode;
    private String deptname;
    private boolean selected;

    public int getEmpno() {
        return empno;
    }

    public void setEmpno(int empno) {
        this.empno = empno;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(int deptcode) {
        this.deptcode = deptcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A shallow copy, so the copy can be selected apart from the original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen: this class implements Cloneable.
            throw new RuntimeException(e);
        }
    }
}
