package com.torsatra.ccpspt_android.service.personalCenter;

import java.util.Map;

/*=======================================================
 * 自助认证
 =======================================================*/
public interface Certification {
	/**
	 * 获取人员认证信息
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> certification01(String fieldValues);
	/**
	 * 认证新增信息
	 * @param fieldValues
	 * @param fieldValues2
	 * @param fieldValues3
	 * @param fieldValues4
	 * @param fieldValues5
	 * @return
	 */
	Map<String, Object> certification02(String fieldValues, String fieldValues2, String fieldValues3, String fieldValues4, String fieldValues5);
}
