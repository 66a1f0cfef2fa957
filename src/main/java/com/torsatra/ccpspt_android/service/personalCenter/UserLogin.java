package com.torsatra.ccpspt_android.service.personalCenter;

import java.util.Map;

/*=======================================================
 * ---人员登录接口
 =======================================================*/
public interface UserLogin {
	/**
	 * ---人员登录接口
	 * @return
	 */
	Map<String, Object> userLogin01(String account,String password);
}
