package com.torsatra.ccpspt_android.service.log;

import java.util.Map;

/*=======================================================
 * 日志
 =======================================================*/
public interface Log {
	/**
	 * 日志记录
	 * @return
	 */
	Map<String, Object> log001(String logId, String userId, String idCardNo, String phoneNo,
			String targetSystem, String requestInterface, String interfaceDesc, String requestDate, String requestTime, String platformRequestStatus, String targetRequestStatus, String platformResponseStatus, String platformResponseMsg, String thirdPartyResponseMsg, String responseDate, String responseTime, String responseDuration, String appVersion, String systemVersion, String phoneType);
}
