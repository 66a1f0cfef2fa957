package com.torsatra.ccpspt_android.util;

/**
 * 数字工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class NumberUtil {

}
