/*
 * Declares lookups that take string inputs and return their results as Map<String, Object>.
 */
package com.torsatra.ccpspt_android.service.serviceAgencies;

import java.util.Map;

/*=======================================================
 * 服务机构信息查询接口
 =======================================================*/
public interface ServiceAgencies {
	/**
	 * ---信息查询
	 * @return
	 */
	Map<String, Object> serviceAgencies001(String jsonInfo,String owj,String area,String list);

	/**
	 * Takes one string, unlike serviceAgencies001, which takes four.
	 */
	Map<String, Object> serviceAgencies002(String jsonInfo);
}
