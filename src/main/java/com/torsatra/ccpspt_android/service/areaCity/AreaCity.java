package com.torsatra.ccpspt_android.service.areaCity;

import java.util.Map;

/*=======================================================
 * 地区信息
 =======================================================*/
public interface AreaCity {
	/**
	 * 地址信息查询
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> areaCity001(String fieldValues);
	/**
	 * AreaA信息查询
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> areaCity002(String fieldValues);
	/**
	 * 获得地市信息
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> areaCity003(String fieldValues);
}
