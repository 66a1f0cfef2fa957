/*
 * Timer task that, while SystemConstent.USER_NUMBER is non-empty, calls message service 001 for
 * that user and copies a count from the reply into the shared SystemConstent.MESSAGE_TOTAL_NUMBER.
 * The reply map's F001 is a boolean flag, and F003 is a nested map whose own F001 holds the int.
 */
package com.torsatra.ccpspt_android.backgroundService;

import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.system.SystemConstent;

import java.util.Map;
import java.util.TimerTask;

public class CssMessageWork extends TimerTask {

    @Override
    public void run() {

        if (SystemConstent.USER_NUMBER != null && !"".equals(SystemConstent.USER_NUMBER)) {

            CssMessage cssMessage = new CssMessageImp();

            Map<String, Object> mapData = cssMessage.cssMessage001(SystemConstent.USER_NUMBER);
            if (mapData != null && mapData.size() > 0) {
                // The casts unbox directly, so a missing key throws NullPointerException and a
                // value of another type throws ClassCastException, ending this run.
                boolean flag = (boolean) mapData.get("F001");
                if (flag) {
                    Map<String, Object> mapInfo = (Map<String, Object>) mapData.get("F003");
                    int intTotalMsgNumber = (int) mapInfo.get("F001");
                    // A null or empty reply, or a false flag, leaves the previous total unchanged.
                    SystemConstent.MESSAGE_TOTAL_NUMBER = intTotalMsgNumber;
                }
            }
        }
    }
}
