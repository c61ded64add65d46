/*
 * Empty class with no fields or methods.
 */
package com.valrabex.mvp.manager;

public class UserInfoManager {
}
