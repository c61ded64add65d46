package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * One member tag. Missing numbers read 0 and isSelected reads false.
 */
public class MemberTagChildVo extends BaseVo {

    /**
     * tagid : 142
     * updatedtime : 2017-05-22 15:33:57
     * isSelected : false(是否选中)
     * customernum：884  客户数量
     * status：2   1 删除
     * tagname"：""
     */
    public int tagid;
    public int customernum;
    public String updatedtime;
    public String tagname;
    public boolean isSelected;
    public int status;
}
