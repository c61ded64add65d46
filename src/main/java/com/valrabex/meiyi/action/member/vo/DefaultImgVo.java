/*
 * Response holding four image location strings as public fields with no accessors. Each one is
 * null until it is set.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

public class DefaultImgVo extends BaseVo {

    /**
     * backstageimage : /home/project/uploadimge/jpg
     * logoimage : /home/project/logoimage/logo.png
     * productimage : /home/project/uploadimge/jpg
     * programimage : /home/project/uploadimge/jpg
     */
    public String backstageimage;
    public String logoimage;
    public String productimage;
    public String programimage;
}
