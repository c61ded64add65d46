package com.valrabex.meiyi.jpush;

/**
 * des:极光返回消息
 */

public class PushMessage {
    /**
     * Filled by fastjson from the notification extras, so the field names must match the JSON
     * keys.
     */
    public String jumppage;//跳转页
    public String jumpParam;//参数
}
