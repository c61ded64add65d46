/*
 * Response holding a public list of MemberTagChildVo entries, one per tag. The list is null until
 * set, and this class has no accessor or element-type override.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class MemberTagVo extends BaseVo {

    /**
     * data : [{"tagid":142,"updatedtime":"2017-05-22 15:33:57","isSelected":false},{"tagid":143,"updatedtime":"2017-05-22 15:33:50","isSelected":false},{"tagid":148,"updatedtime":"2017-05-22 15:34:01","isSelected":false},{"tagid":149,"updatedtime":"2017-05-22 15:34:05","isSelected":false}]
     */
    public List<MemberTagChildVo> data;
}
