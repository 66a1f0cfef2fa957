/*
 * Compresses a bitmap to JPEG at quality 100 and returns the bytes as Base64 text using Android's
 * default flags, which wrap the output with line breaks.
 */
package com.torsatra.ccpspt_android.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 文件工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class FileUtil {
	/**
	 * 将位图压缩为JPEG并转为Base64字符串
	 * @param bitmap
	 * @return String
	 */
	@SuppressLint("NewApi")
	public static String tbf(Bitmap bitmap){
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
		return Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
	}
}
