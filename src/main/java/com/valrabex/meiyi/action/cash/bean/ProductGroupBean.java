package com.valrabex.meiyi.action.cash.bean;

/**
 * 项目/产品分组。groupcode and groupname are the server's JSON keys; searchKey is set only on the
 * local search tab.
 */
public class ProductGroupBean {

    private int groupcode;
    private String groupname;
    private String searchKey;

    public int getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(int groupcode) {
        this.groupcode = groupcode;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
