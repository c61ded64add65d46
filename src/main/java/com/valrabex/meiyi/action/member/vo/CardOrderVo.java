/*
 * Response holding one public int state and nothing else beyond what BaseVo provides.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

public class CardOrderVo extends BaseVo {
    /**
     * state : 1
     */
    public int state;
}
