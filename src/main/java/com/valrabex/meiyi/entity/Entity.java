package com.valrabex.meiyi.entity;

import java.io.Serializable;

/**
 *<p> 标记数据实体
*/
public interface Entity extends Serializable {
}
