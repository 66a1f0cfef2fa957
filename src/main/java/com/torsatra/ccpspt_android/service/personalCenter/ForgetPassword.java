package com.torsatra.ccpspt_android.service.personalCenter;

import java.util.Map;

/*=======================================================
 * 忘记密码
 =======================================================*/
public interface ForgetPassword {
	/**
	 * 重置密码
	 * @param fieldValues
	 * @param fieldValues2
	 */
	Map<String, Object> forgetPassword01(String fieldValues, String fieldValues2);
	/**
	 * 找回账户
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> forgetPassword02(String fieldValues);
	/**
	 * 提交认证
	 * @param fieldValues
	 * @param psworld
	 * @return
	 */
	Map<String, Object> forgetPassword03(String fieldValues, String psworld);
	/**
	 * 找回账户
	 * @param fieldValues
	 * @param fieldValues2
	 * @param fieldValues3
	 * @return
	 */
	Map<String, Object> forgetPassword04(String fieldValues, String fieldValues2, String fieldValues3);
	/**
	 * 查询是否绑定微信
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> forgetPassword05(String fieldValues);
	/**
	 * 密码重置
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> forgetPassword06(String fieldValues);
	/**
	 * 微信密码重置
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> forgetPassword07(String fieldValues);
}
