package com.torsatra.ccpspt_android.service.policyRegulation;

import java.util.Map;

/*=======================================================
 * ---政策法规
 =======================================================*/
public interface PolicyRegulation {
	/**
	 * ---信息查询
	 * @return
	 */
	Map<String, Object> policyRegulation001(String param1,String param2,String param3,String param4);
	/**
	 * ---信息明细查询
	 * @return
	 */
	Map<String, Object> policyRegulation002(String jsonInfo);
	/**
	 * ---信息查询
	 * @return
	 */
	Map<String, Object> policyRegulation003(String param1,String param2,String param3,String param4);
}
