/*
 * Response with one public boolean flag, which holds the Java default false until it is set.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

public class ChangePasswordConfigVo extends BaseVo {

    /**
     * validateStatus : false
     */
    public boolean validateStatus;     //校验状态(true启用,false不启用)
}
