/*
 * Declares three operations, each returning a Map<String, Object> result; the first takes three
 * string inputs, the other two take one each.
 */
package com.torsatra.ccpspt_android.service.personalCenter;

import java.util.Map;

/*=======================================================
 * 修改密码接口
 =======================================================*/
public interface ChangePassword {

	Map<String, Object> changePassword01(String fieldValues, String fieldValues2, String fieldValues3);
	Map<String, Object> changePassword02(String fieldValues);
	Map<String, Object> changePassword03(String encrypt);
	
}
