/*
 * Keeps recent bitmaps in memory in an LruCache whose limit is measured in bytes of pixel data
 * rather than entry count.
 */
package com.torsatra.ccpspt_android.util.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存（以图片地址为键，按最近使用淘汰）
 * @category com.torsatra.ccpspt_android.util.image
 *
 */
public class ImageMemoryCache {
	private LruCache<String, Bitmap> cache;

	/**
	 * 缓存容量为应用可用内存的八分之一
	 * @param context
	 */
	public ImageMemoryCache(Context context) {
		int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// The limit is memClass megabytes divided by 8: a 64 MB memory class gives 1024*1024*64/8
		// = 8388608 bytes.
		cache = new LruCache<String, Bitmap>(1024 * 1024 * memClass / 8) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counting row bytes times height makes each entry weigh its pixel memory, so
				// large images evict more entries.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * 从内存缓存中获取图片，没有时返回null
	 * @param url 图片地址
	 * @return Bitmap
	 */
	public Bitmap getBitmapFromCache(String url) {
		if (url == null || "".equals(url)) {
			return null;
		}
		return cache.get(url);
	}

	/**
	 * 添加图片到内存缓存
	 * @param url 图片地址
	 * @param bitmap 图片
	 */
	public void addBitmapToCache(String url, Bitmap bitmap) {
		if (url == null || "".equals(url) || bitmap == null) {
			return;
		}
		// Putting an existing URL replaces the old bitmap and moves it to most-recent.
		cache.put(url, bitmap);
	}
}
