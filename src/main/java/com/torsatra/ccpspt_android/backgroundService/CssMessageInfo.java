/*
 * Timer task that, on each run, calls message service 101 with the city code, user ID, user
 * number, card number and name read from static SystemConstent fields, but only while USER_NUMBER
 * is non-null and non-empty; otherwise the run does nothing.
 */
package com.torsatra.ccpspt_android.backgroundService;

import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.system.SystemConstent;

import java.util.TimerTask;

/**
 * 定时任务：已登录时调用消息接口 101
 */
public class CssMessageInfo extends TimerTask {

    @Override
    public void run() {

        if (SystemConstent.USER_NUMBER != null && !"".equals(SystemConstent.USER_NUMBER)) {

            CssMessage cssMessage = new CssMessageImp();

            cssMessage.cssMessage101(SystemConstent.CITY_CODE, SystemConstent.USER_ID, SystemConstent.USER_NUMBER, SystemConstent.CARD_NUMBER, SystemConstent.NAME);
        }
    }
}
