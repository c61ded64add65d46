/*
 * Holds version-check data as strings only, including the flags isexistupdate and forceupdate, so
 * callers compare their text rather than testing booleans.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;

public class VersionUpdateVo extends BaseVo implements Serializable {

    public String isexistupdate;
    public String updateurl;
    public String device;
    public String forceupdate;
    public String currentverion;
    public String excludeversion;
    public String size;
    public String remark;

    public String gmtCreate;
    public String gmtModified;
}
