package com.torsatra.ccpspt_android.service.socialSecurityCard;

import java.util.Map;

/*=======================================================
 * 社保卡接口
 =======================================================*/
public interface SsCard {
	/**
	 * 信息查询  ---现场
	 * @return
	 */
	Map<String, Object> ssCard001(String param1,String param2,String param3,String param4,String param5);

	/**
	 * 信息查询  ---电子邮寄
	 * @return
	 */
	Map<String, Object> ssCard001_ay(String param1,String param2,String param3,String param4,String param5);

	/**
	 * 卡信息明细查询 ---现场
	 */
	Map<String, Object> ssCard002(String param1,String param2,String param3,String param4,String param5);
	/**
	 * 卡信息明细查询 ---电子邮寄
	 */
	Map<String, Object> ssCard002_ay(String param1,String param2,String param3,String param4,String param5);
	
	/**
	 * 卡片数量查询  ---现场
	 * @return
	 */
	Map<String, Object> ssCard003(String param1,String param2,String param3,String param4,String param5);
	/**
	 * 卡片数量查询  ---电子邮寄
	 * @return
	 */
	Map<String, Object> ssCard003_ay(String param1,String param2,String param3,String param4,String param5);
	/**
	 * 卡片制作信息查询  ---现场
	 * @return
	 */
	Map<String, Object> ssCard004(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 卡片制作信息查询  ---电子邮寄
	 * @return
	 */
	Map<String, Object> ssCard004_ay(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 卡片电子邮寄查询  ---现场
	 * @return
	 */
	Map<String, Object> ssCard005(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 卡片电子邮寄查询  ---电子邮寄
	 * @return
	 */
	Map<String, Object> ssCard005_ay(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 新卡信息查询  ---现场
	 * @return
	 */
	Map<String, Object> ssCard006(String param1,String param2,String param3,String param4,String param5,String param6,String param7);
	/**
	 * 新卡信息查询  ---电子邮寄
	 * @return
	 */
	Map<String, Object> ssCard006_ay(String param1,String param2,String param3,String param4,String param5,String param6,String param7);
}
