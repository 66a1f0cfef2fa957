package com.torsatra.ccpspt_android.service.personalCenter;

import java.util.Map;

/*=======================================================
 * 人员退出接口
 =======================================================*/
public interface UserLogout {
	/**
	 * >>>人员退出接口
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> userLogout01(String fieldValues);
}
