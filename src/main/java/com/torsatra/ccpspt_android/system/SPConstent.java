package com.torsatra.ccpspt_android.system;

/**
 * SP
 * @category com.torsatra.ccpspt_android.system
 *
 */
public class SPConstent {
	/**
	 * SP名称
	 */
	private static String SP_NAME = "HNZH_MOBILE_ANDROID_PHONE_SP";
	/**
	 * 水印图片在SD卡上的路径
	 */
	private static String SP_WIPATH = "WIPATH";
	/**
	 * 操作提示图片1在SD卡上的路径
	 */
	private static String SP_AI1PATH = "AI1PATH";
	/**
	 * 操作提示图片2在SD卡上的路径
	 */
	private static String SP_AI2PATH = "AI2PATH";
	/**
	 * 操作提示图片3在SD卡上的路径
	 */
	private static String SP_AI3PATH = "AI3PATH";
	/**
	 * 操作提示图片4在SD卡上的路径
	 */
	private static String SP_AI4PATH = "AI4PATH";
	/**
	 * 操作提示图片5在SD卡上的路径
	 */
	private static String SP_AI5PATH = "AI5PATH";
	/**
	 * 是否显示了引导页
	 */
	private static String SP_SHOW_INTRODUCTION_UI = "SHOW_INTRODUCTION_UI";
	/**
	 * 设备标识
	 */
	private static String SP_IMEI = "IMEI";
	/**
	 * 用户名
	 */
	private static String SP_USERNAME = "USERNAME";
	/**
	 * 密码
	 */
	private static String SP_PASSWORD = "PASSWORD";
	/**
	 * 静默登录信息
	 */
	private static String SP_JZ_DLXX = "JZ_DLXX";
	/**
	 * 自动登录
	 */
	private static String SP_ZDDL = "ZDDL";
}
