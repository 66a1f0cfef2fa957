package com.torsatra.ccpspt_android.service.personalCenter;

import java.util.Map;

/*=======================================================
 * 用户信息
 =======================================================*/
public interface UserInfo {
	/**
	 * 获取个人信息接口
	 * @param jsonInfo
	 * @return
	 */
	Map<String, Object> userInfo01(String jsonInfo);
	/**
	 * 获取个人账户信息接口
	 * @param jsonInfo
	 * @return
	 */
	Map<String, Object> userInfo02(String jsonInfo,String jsonInfo2,String jsonInfo3);
	/**
	 * 获取家庭结构信息
	 * @param jsonInfo
	 * @return
	 */
	Map<String, Object> userInfo03(String jsonInfo);
	/**
	 * 获取就业信息
	 * @param jsonInfo
	 * @return
	 */
	Map<String, Object> userInfo04(String jsonInfo);

	/**
	 * Both arguments are plain Strings, so swapping them at a call site compiles without error and
	 * is only noticed at runtime.
	 */
	Map<String, Object> userInfo05(String jsonInfo, String jsonInfo2);
}
