/*
 * Fetches one image with a single GET, allowing five seconds to connect and ten to read. Only
 * status 200 is decoded. Every exception becomes null, and the finally block closes the stream and
 * disconnects on every path.
 */
package com.torsatra.ccpspt_android.util.image;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从网络下载图片
 * @category com.torsatra.ccpspt_android.util.image
 *
 */
public class ImageGetFromHttp {

	/**
	 * 下载图片，地址为空、请求失败或内容不是图片时返回null
	 * @param url 图片地址
	 * @return Bitmap
	 */
	public static Bitmap downloadBitmap(String url) {
		if (url == null || "".equals(url)) {
			return null;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = conn.getInputStream();
			// decodeStream yields null when the bytes are not a decodable image.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
