package com.torsatra.ccpspt_android.util;

/**
 * 日期工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class DateUtil {

}
