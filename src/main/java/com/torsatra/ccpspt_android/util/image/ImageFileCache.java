/*
 * Disk cache for images, keyed by the MD5 hex of the URL and stored as PNG files under the
 * external-storage cache directory. getCacheFile is the single place that decides the path, and it
 * returns null for a null or empty URL or unmounted storage, so both public methods become no-ops
 * then. Saving creates the directory on demand and deletes a half-written file on IOException.
 */
package com.torsatra.ccpspt_android.util.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import com.torsatra.ccpspt_android.system.SystemConstent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/**
 * 图片文件缓存，文件保存在 SD卡/SystemConstent.IMAGE_CACHE_FILE_PATH 下（“更多”中的清理缓存会删除该目录）
 * @category com.torsatra.ccpspt_android.util.image
 *
 */
public class ImageFileCache {

	/**
	 * 从文件缓存中获取图片，没有时返回null
	 * @param url 图片地址
	 * @return Bitmap
	 */
	public Bitmap getImage(String url) {
		File file = getCacheFile(url);
		if (file == null || !file.isFile()) {
			return null;
		}
		// Returns null as well if the file exists but cannot be decoded.
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * 将图片保存到文件缓存
	 * @param bitmap 图片
	 * @param url 图片地址
	 */
	public void saveBitmap(Bitmap bitmap, String url) {
		File file = getCacheFile(url);
		if (bitmap == null || file == null) {
			return;
		}
		File dir = file.getParentFile();
		// mkdirs creates the whole cache path on first save; if that fails, nothing is written.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 图片地址对应的缓存文件（文件名为地址的MD5），SD卡不可用或地址为空时返回null
	 */
	private File getCacheFile(String url) {
		if (url == null || "".equals(url)
				|| !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), SystemConstent.IMAGE_CACHE_FILE_PATH);
		return new File(dir, md5(url) + ".png");
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes from sign-extending, so each byte gives
				// exactly two hex digits and the name is 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// The fallback name is the hex of the string hash, which is shorter and more likely to
			// collide.
			return Integer.toHexString(text.hashCode());
		}
	}
}
