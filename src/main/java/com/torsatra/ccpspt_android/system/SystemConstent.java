/*
 * Holds the app's fixed configuration and its shared runtime state as public static fields: server
 * and update addresses, version strings, web-service call parameters, media-server settings, and
 * per-user and per-query values that start empty or at default codes. None of the fields is final,
 * so any class can reassign them and every reader in the process sees the change. Static
 * initializers run in declaration order, so the two DES/Base64 fields are computed once at class
 * load from SYS_A_IP and SYS_A_SK, which are declared above them. Reassigning either of those
 * later does not refresh the encrypted values, and because DesUtil.encrypt returns null on
 * failure, those fields can be null.
 */
package com.torsatra.ccpspt_android.system;

import com.torsatra.ccpspt_android.util.DesUtil;

/**
 * 系统启动所需常量
 * @category com.torsatra.ccpspt_android.system
 *
 */
public class SystemConstent {
	/**
	 * 周口市 本地信息文件路径
	 */
	public static String SYS_INFOFILE_PATH = "http://update.platform.example:10011/CCPSPT_MOBILE_UPDATE/updateFile/henansheng/zhoukoushi/android/phone/sysInfo.xml";
	/**
	 * 周口市 接口地址全称
	 */
	public static String SYS_INTERFACE_FULL_ADDRESS = "http://api.platform.example:10100/CCPSPT_MOBILE_SI/services/WsCCPSPT_MOBILE_SIService";
	/**
	 * 周口市 接口地址
	 */
	public static String SYS_INTERFACE_ADDRESS = "http://api.platform.example:10100";
	/**
	 * 周口市 更新文件目录地址
	 */
	public static String SYS_UPDATE_NETWORK_PATH = "http://update.platform.example:10011/CCPSPT_MOBILE_UPDATE";
	/**
	 * 周口市 接口目录地址
	 */
	public static String SYS_INTERFACE_NETWORK_PATH = "http://api.platform.example:10100/CCPSPT_MOBILE_SI";
	/**
	 * 周口市 页面目录地址
	 */
	public static String SYS_PAGE_NETWORK_PATH = "http://page.platform.example:10013/CCPSPT_MOBILE_PAGE";
	/**
	 * 周口市 图片目录地址
	 */
	public static String SYS_IMAGE_NETWORK_PATH = "http://image.platform.example:10014/CCPSPT_MOBILE_IMAGE";
	/**
	 * 周口市 音视频目录地址
	 */
	public static String SYS_VIDEO_NETWORK_PATH = "http://video.platform.example:10015/CCPSPT_MOBILE_VIDEO";
	/**
	 * 周口市 文件目录地址
	 */
	public static String SYS_FILE_NETWORK_PATH = "http://file.platform.example:10016/CCPSPT_MOBILE_FILE";
	
	/**
	 * 版本号
	 */
	public static String VERSION_CODE = "54";
	/**
	 * 版本名称(当前版本)
	 */
	public static String VERSION_NAME = "ccpspt_android_1.0.54";
	/**
	 * 更新文件地址
	 */
	public static String UPDATE_FILE_URL = "http://update.platform.example:10011/CCPSPT_MOBILE_UPDATE/updateFile/henansheng/zhoukoushi/android/phone/updateInfo.xml";
	/**
	 * 更新文件下载地址
	 */
	public static String UPDATE_FILE_DOWNLOAD_URL = "http://update.platform.example:10011/CCPSPT_MOBILE_UPDATE/updateFile/henansheng/zhoukoushi/android/phone/ccpspt_android.apk";
	/**
	 * 更新信息简介
	 */
	public static String UPDATE_INFORMATION_INTRODUCE = "发现新版本(1.0.54)\n1.登录界面提示信息更新."; 
	/**
	 * 系统缓存更新文件路径
	 */
	public static String UPDATEFILE_CACHE_FILE_PATH = "hnzh/moblie/android/phone/updateFile";
	/**
	 * 系统缓存图片文件路径
	 */
	public static String IMAGE_CACHE_FILE_PATH = "hnzh/moblie/android/phone/ImgCach";
	
	/**
	 * 接口配置参数
	 */
	public static String ENDPOINT = "http://api.platform.example:10100/CCPSPT_MOBILE_SI/services/WsCCPSPT_MOBILE_SIService";
	/**
	 * Namespace of the SOAP web service. SOAPACTION below is this string with METHODNAME appended,
	 * but it is a separate literal, so a change here does not carry over to it.
	 */
	public static String NAMESPACE = "http://webservice.ccpspt_mobile_si.vendor.example/";
	/**
	 * Operation name, which also forms the tail of SOAPACTION; editing one leaves the other
	 * unchanged.
	 */
	public static String METHODNAME = "wsCCPSPT_MOBILE_SI999";
	/**
	 * SOAP action value, written out as NAMESPACE plus METHODNAME. ENDPOINT above repeats
	 * SYS_INTERFACE_FULL_ADDRESS in the same way, as its own literal.
	 */
	public static String SOAPACTION = "http://webservice.ccpspt_mobile_si.vendor.example/wsCCPSPT_MOBILE_SI999";
	/**
	 * 统一接口入参
	 */
	public static String SYSINTERFACEPARAM = "11111-22222-33333-44444^127.0.0.1^demo^123456^^^1011002^^^^具体入参|^";
	/**
	 * 账号系统 A机器号
	 */
	public static String SYS_A_SN = "11111-11111-11111-11111";
	/**
	 * 账号系统 A机器ip地址
	 */
	public static String SYS_A_IP = "127.0.0.1";
	/**
	 * 账号系统 A用户名
	 */
	public static String SYS_A_UN = "CCPSPT_MOBILE_KHD";
	/**
	 * 账号系统 A密码
	 */
	public static String SYS_A_PW = "<PASSWORD>";
	/**
	 * 加密密钥
	 */
	public static String SYS_A_SK = "CHANGEME";
	/**
	 * 账号系统 加密A机器ip
	 */
	public static String SYS_A_IP_DES_BASE64 = DesUtil.encrypt(SYS_A_IP, SYS_A_SK);
	/**
	 * 账号系统 加密A密码
	 */
	public static String SYS_A_PW_DES_BASE64 = DesUtil.encrypt(SYS_A_PW, SYS_A_SK);
	
	/**
	 * 音视频服务器IP
	 */
	public static String ANYCHAT_SERVER_IP = "media.platform.example";
	/**
	 * 音视频服务器PORT
	 */
	public static String ANYCHAT_SERVER_PORT = "18906";
	/**
	 * 音视频服务器用户名
	 */
	public static String ANYCHAT_SERVER_USERNAME = "";
	/**
	 * 音视频服务器密码
	 */
	public static String ANYCHAT_SERVER_PASSWORD = "";
	
	
	/**
	 * 临时信息标记
	 */
	public static String TEMP_FLAG_1 = "";
	/**
	 * Flags 2 to 5 follow TEMP_FLAG_1: they are empty at class load and any code can reassign
	 * them. Nothing in this class pairs a flag with a data slot.
	 */
	public static String TEMP_FLAG_2 = "";
	public static String TEMP_FLAG_3 = "";
	public static String TEMP_FLAG_4 = "";
	public static String TEMP_FLAG_5 = "";
	
	/**
	 * 临时信息数据
	 */
	public static String TEMP_DATA_1 = "";
	/**
	 * Data slots 2 to 5 follow TEMP_DATA_1 and likewise start as empty strings rather than null,
	 * so readers can call string methods on them before anything is stored.
	 */
	public static String TEMP_DATA_2 = "";
	public static String TEMP_DATA_3 = "";
	public static String TEMP_DATA_4 = "";
	public static String TEMP_DATA_5 = "";
	
	/**
	 * 用户唯一标识(序号)
	 */
	public static String USER_ID = "";
	/**
	 * 用户编号
	 */
	public static String USER_NUMBER = "";
	/**
	 * 用户名
	 */
	public static String USERNAME = "";
	/**
	 * 密码
	 */
	public static String PASSWORD = "";
	/**
	 * 密码校验码
	 */
	public static String PASSWORD_CHECKCODE = "";
	/**
	 * 昵称
	 */
	public static String USER_MONICKER = "";
	/**
	 * 邮箱
	 */
	public static String USER_EMAIL = "";
	/**
	 * 手机号
	 */
	public static String PHONE_NUMBER = "";
	/**
	 * 身份证号
	 */
	public static String CARD_NUMBER = "";
	/**
	 * 姓名(实名制)
	 */
	public static String NAME = "";
	/**
	 * 城市代码
	 */
	public static String CITY_CODE = "411600";
	/**
	 * 城市名称
	 */
	public static String CITY_NAME = "周口市";
	/**
	 * 城市区号
	 */
	public static String CITY_AREA_NUMBER = "0394";
	/**
	 * 实名认证标志
	 */
	public static String CERTIFICATION = "0";
	/**
	 * 设备标识IMEI
	 */
	public static String IMEI = "";
	/**
	 * 静默登录信息
	 */
	public static String JZ_DLXX = "0";
	/**
	 * 自动登录
	 */
	public static String ZDDL = "0";
	/**
	 * 登录状态
	 */
	public static String DLZT = "0";
	/**
	 * 注销标识
	 */
	public static String ZXBS = "0";
	/**
	 * 失业认证标识
	 */
	public static String SYBS = "0";
	/**
	 * 消息总数
	 */
	public static int MESSAGE_TOTAL_NUMBER = 0;

	/**
	 * 保险查询时保险人个人编号
	 */
	public static String PERSONAL_NO_SS = "";
	/**
	 * 保险查询时保险人身份证号
	 */
	public static String CARD_NUMBER_SS = "";
	/**
	 * 保险查询时保险人姓名(实名制)
	 */
	public static String NAME_SS = "";
	/**
	 * 保险查询时当前城市代码
	 */
	public static String CURRENT_CITY_CODE = "411600";
	/**
	 * 保险查询时当前城市名称
	 */
	public static String CURRENT_CITY_NAME = "周口市";
	/**
	 * 保险查询时当前城市区号
	 */
	public static String CURRENT_CITY_AREA_NUMBER = "0394";
	/**
	 * 保险查询时当前省份代码
	 */
	public static String CURRENT_PROVINCE_CODE = "411600";
	/**
	 * 保险查询时当前省份名称
	 */
	public static String CURRENT_PROVINCE_NAME = "周口市";
	/**
	 * 保险查询时当前省份区号
	 */
	public static String CURRENT_PROVINCE_AREA_NUMBER = "0394";

}
