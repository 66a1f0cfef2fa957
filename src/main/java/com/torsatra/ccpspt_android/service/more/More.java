package com.torsatra.ccpspt_android.service.more;

import java.util.Map;

/*=======================================================
 * 我的信息
 =======================================================*/
public interface More {
	/**
	 * 意见反馈
	 * @param fieldValues
	 * @return
	 */
	Map<String, Object> feedback01(String fieldValues);
}
