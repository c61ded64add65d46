/*
 * Builds display strings: a label joined to a value, and the first entry of a semicolon-separated
 * image list.
 */
package com.valrabex.meiyi.action.common;

import com.valrabex.meiyi.action.utils.TextUtilsExpand;

public class StringUtils {
    /**
     * One builder reused by every appendMemberInfo call and cleared at its start; toString hands
     * back a separate String.
     */
    private static StringBuilder memberStr = new StringBuilder();

    public static String appendMemberInfo(Object info,Object content) {
        if(memberStr.length() > 0){
            memberStr.setLength(0);
        }
        memberStr.append(info);
        memberStr.append(getValue(content));
        return memberStr.toString();
    }

    private static String getValue(Object content) {
        if(content == null)
            return "";
        return content instanceof String ? TextUtilsExpand.getString((String)content) : content.toString();
    }

    public static String splitImageUrl(String str) {
        // E.g. "a.jpg;b.jpg" gives "a.jpg", a string with no semicolon comes back whole, and null
        // gives "".
        return str==null?"":str.split(";")[0];
    }


}
