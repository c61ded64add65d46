/*
 * Key strings for the user name, password and last login time entries.
 */
package com.valrabex.meiyi.action.common;

public class SharedConstant {
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    public static final String LAST_LOGIN_TIME = "LAST_LOGIN_TIME";
}
