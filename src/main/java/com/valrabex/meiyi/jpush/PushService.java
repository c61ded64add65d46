/*
 * JPush common service subclass that inherits all behaviour from JCommonService.
 */
package com.valrabex.meiyi.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
