/*
 * Three independent photo helpers: the external storage root or null, a 32-hex-character random
 * identifier, and a shrink-and-recompress step. dealImage decodes twice. The first pass reads only
 * the dimensions to pick a power-of-two sample size. The second pass decodes at that size, scales
 * exactly to the 1024-pixel limit if still needed, and writes a JPEG. Every failure path returns
 * silently, so callers cannot tell whether targetPath was written.
 */
package com.torsatra.ccpspt_android.util.carema;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/**
 * 拍照相关工具类
 * @category com.torsatra.ccpspt_android.util.carema
 *
 */
public class CommonUtil {
	/** 处理后图片长边的最大像素 */
	private static final int MAX_SIDE = 1024;
	/** 处理后图片的JPEG压缩质量 */
	private static final int JPEG_QUALITY = 85;

	/**
	 * 获取SD卡根目录，SD卡不可用时返回null
	 * @return String
	 */
	public static String getSDPath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 获取32位UUID（不含“-”）
	 * @return String
	 */
	public static String getUUID32() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 处理照片：读取srcPath的照片，长边缩至不超过MAX_SIDE像素，以JPEG写入targetPath
	 * @param srcPath 原照片路径
	 * @param targetPath 处理后照片路径
	 */
	public static void dealImage(String srcPath, String targetPath) {
		//只读尺寸，计算采样率
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return;
		}
		int longSide = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		// Doubles while halving again would still leave at least MAX_SIDE. For a 4000x3000 photo:
		// 4000/2 = 2000 is at least 1024, so the size becomes 2; 4000/4 = 1000 is below 1024, so
		// it stops at 2.
		while (longSide / (sampleSize * 2) >= MAX_SIDE) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return;
		}
		//采样后仍超出时按比例缩放
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side > MAX_SIDE) {
			// Continuing the 4000x3000 example, a decode of about 2000x1500 scales to 1024 by
			// 1500*1024/2000 = 768. Math.max keeps very thin images at least one pixel wide.
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
					Math.max(1, bitmap.getWidth() * MAX_SIDE / side),
					Math.max(1, bitmap.getHeight() * MAX_SIDE / side), true);
			// createScaledBitmap may return the same bitmap when no scaling is needed; recycling
			// it then would destroy the result.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(targetPath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		} catch (IOException e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			// The bitmap is recycled after compress, including when opening the file fails.
			bitmap.recycle();
		}
	}
}
