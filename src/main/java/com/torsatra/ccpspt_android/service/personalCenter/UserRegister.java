package com.torsatra.ccpspt_android.service.personalCenter;

import java.util.Map;

/*=======================================================
 * 用户注册
 =======================================================*/
public interface UserRegister {
	/**
	 * >>>人员注册接口
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> userRegister01(String fieldValues,String fieldValues2,String fieldValues3,String fieldValues4,String fieldValues5,String fieldValues6,String fieldValues7,String fieldValues8,String fieldValues9,String fieldValues10);
	/**
	 * 信息验证接口
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> userRegister02(String fieldValues);
	/**
	 * 获取省份信息
	 * @return
	 */
	Map<String, Object> userRegister03(String fieldValues);
	/**
	 * 获取省份下地市信息
	 * @return
	 */
	Map<String, Object> userRegister04(String fieldValues);
	/**
	 * 获取地市下区县信息
	 * @return
	 */
	Map<String, Object> userRegister05(String fieldValues);
	/**
	 * 获取街道社区信息
	 * @param fieldValues
	 * @param fieldValues2
	 * @return
	 */
	Map<String, Object> userRegister06(String fieldValues, String fieldValues2);
	/**
	 * 获取街道社区基础信息
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> userRegister07(String fieldValues);
	/**
	 * 获取AAB004
	 */
	Map<String, Object> userRegister08(String fieldValues);
	
}
