package com.torsatra.ccpspt_android.service.message;

import java.util.Map;

/*=======================================================
 * 社保消息
 =======================================================*/
public interface CssMessage {
	/**
	 * 获得系统消息
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> cssMessage001(String fieldValues);
	/**
	 * 获得系统消息对应内容
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> cssMessage002(String fieldValues);
	/**
	 * 获取个人待办信息
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> cssMessage003(String fieldValues,String fieldValues2,String fieldValues3,String fieldValues4,String fieldValues5);
	/**
	 * 获得个人通知信息
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> cssMessage004(String fieldValues);
	/**
	 * 获取个人待办信息
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> cssMessage101(String fieldValues,String fieldValues2,String fieldValues3,String fieldValues4,String fieldValues5);
}
