package com.torsatra.ccpspt_android.service.socialSecurity;

import java.util.Map;

/*=======================================================
 * 社保查询
 =======================================================*/
public interface SsInfoQuery {
	/**
	 * 参保信息查询
	 * @param param1
	 * @return
	 */
	Map<String, Object> ssInfoQuery001(String param1,String param2);
	/**
	 * 参保信息明细查询
	 * @param param1
	 * @param param2
	 * @return
	 */
	Map<String, Object> ssInfoQuery002(String param1,String param2);
	/**
	 * 参保信息查询(公共)
	 * @param param1
	 * @param param2
	 * @return
	 */
	Map<String, Object> ssInfoQuery005(String param1,String param2);
	/**
	 * 交费信息查询接口（城镇职工养老、失业）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery006(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 待遇信息查询接口（城镇职工养老）
	 * @param param1
	 * @param param2
	 * @return
	 */
	Map<String, Object> ssInfoQuery007(String param1,String param2);

	/**
	 * 城镇职工养老缴费信息查询接口
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery008(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 交费信息分段查询（城镇职工养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery011(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 基本待遇信息查询（城镇职工养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @return
	 */
	Map<String, Object> ssInfoQuery012(String param1,String param2,String param3,String param4);
	/**
	 * 补贴待遇信息查询（城镇职工养老、失业）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery013(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 转移缴费明细查询（城镇职工养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery014(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 个人账户计息信息查询接口（城镇职工养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @return
	 */
	Map<String, Object> ssInfoQuery015(String param1,String param2,String param3,String param4);
	/**
	 * 记账信息查询	（城镇职工养老/城镇职工生育）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery016(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 记账汇总查询	（城镇职工养老/城镇职工生育）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery017(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 连续计算工龄信息（城镇职工养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @return
	 */
	Map<String, Object> ssInfoQuery018(String param1,String param2,String param3,String param4);
	/**
	 * 上年度缴费基数信息（城镇职工养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery019(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 个人一次性待遇信息查询（城镇居民养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery020(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 连续缴费年限查询（城镇居民养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @return
	 */
	Map<String, Object> ssInfoQuery021(String param1,String param2,String param3,String param4);

	/**
	 * 缴费分段信息查询（城镇居民养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery022(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 个人账户记账信息查询（城镇居民养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery023(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 个人账户指定交费周期计息信息查询接口（城镇居民养老）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @return
	 */
	Map<String, Object> ssInfoQuery024(String param1,String param2,String param3,String param4);
	/**
	 * 基本信息查询接口（城镇职工医疗/失业）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery025(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 缴费分段信息查询接口（城镇职工医疗/失业）
	 * @return
	 */
	Map<String, Object> ssInfoQuery026(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 个人账户记账信息查询（城镇职工医疗）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @return
	 */
	Map<String, Object> ssInfoQuery027(String param1,String param2,String param3,String param4);
	/**
	 * 个人账户计息信息查询（城镇职工医疗）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery028(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 单位关系转移接口（职工社保数据）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery031(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 单位关系转移接口（职工社保数据）
	 * @return
	 */
	Map<String, Object> ssInfoQuery031_ay(String param1,String param2,String param3);
	/**
	 * 个人账户转移接口（职工社保数据）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery032(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 个人账户转移接口（职工社保数据）
	 * @return
	 */
	Map<String, Object> ssInfoQuery032_ay(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 个人信息查询接口（城镇居民社保数据）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery033(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 转移申办接口（城镇居民社保数据）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery035(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 个人业务经办接口（城乡居民）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery041(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 个人业务经办接口（城乡居民）
	 * @return
	 */
	Map<String, Object> ssInfoQuery041_ay(String param1,String param2,String param3,String param4,String param5,String param6);
	/**
	 * 单位业务经办接口（城乡居民）
	 * @param param1
	 * @param param2
	 * @param param3
	 * @param param4
	 * @param param5
	 * @param param6
	 * @return
	 */
	Map<String, Object> ssInfoQuery046(String param1,String param2,String param3,String param4,String param5,String param6);

	/**
	 * 个人业务经办接口（城乡居民）
	 * @return
	 */
	Map<String, Object> ssInfoQuery046_ay(String param1,String param2,String param3,String param4,String param5,String param6);
}
