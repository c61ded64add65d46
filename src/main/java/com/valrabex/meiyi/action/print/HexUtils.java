/*
 * Builds the printer command arrays that PrintUtil writes between pieces of text: alignment,
 * character size, line feed and paper cut.
 */
package com.valrabex.meiyi.action.print;

/**
 * 
* @ClassName HexUtils.java
* @Description 16进制工具类
 */
public class HexUtils {
    //居中对齐
    public static byte[] alignCenter(){
        return  new byte[]{0x1B , 0x61 , 0x01};
    }
    //居左对齐
    public static byte[] alignLeft(){
        return  new byte[]{0x1B , 0x61 , 0x00};
    }
    //居右对齐
    public static byte[] alignRight(){
        return  new byte[]{0x1B , 0x61 , 0x02};
    }

    /**
     * 文本放大
     * @param multiple 放大倍数（宽高同时放大，1为普通大小）
     */
    public static byte[] textSize(int multiple){
        // multiple-1 fills both hex digits, so 2 gives 0x11 and 1 gives 0x00; only values 1 to 10
        // fit one digit each.
        return new byte[]{0x1D , 0x21 , Integer.decode("0x"+(multiple-1)+(multiple-1)).byteValue()};
    }

    //普通大小
    public static byte[] textSizeNormal(){
        return new byte[]{0x1D , 0x21 , 0x00};
    }

    //打印并走纸，行数按十六进制数字解析
    public static byte[] advanceLine(int line){
        // Decimal digits are read as hex, so 3 feeds 3 lines but 12 feeds 18.
        return new byte[]{0x1B , 0x64 , Integer.decode("0x"+line).byteValue()};
    }

    /**
     * 切纸
     * @param isAllCut true:全切,false:半切
     */
    public static byte[] paperCut(boolean isAllCut){
        if (isAllCut){
            return new byte[]{0x1D,0x56,0x00};
        }else {
            return new byte[]{0x1D,0x56,0x01};
        }
    }


}
