/*
 * Plain holder for a payment type code, its name in typeNume, and an id. It does not extend
 * BaseVo.
 */
package com.valrabex.meiyi.action.cash.vo;

public class PayVo {
    public int type;
    public String typeNume;
    public int id;
}
