/*
 * Reads sysInfo.xml into a two-level map keyed purely by element depth. Each element directly
 * under the root opens a new group. Each element under a group stores its trimmed text under its
 * own name. Deeper elements are skipped by the loop.
 */
package com.torsatra.ccpspt_android.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

/**
 * XML工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class XmlUtil {
	/**
	 * 解析系统信息文件 sysInfo.xml
	 * 格式：&lt;sysInfo&gt;&lt;initInfo&gt;&lt;sysInfoFilePath&gt;…&lt;/sysInfoFilePath&gt;…&lt;/initInfo&gt;&lt;updateInfo&gt;…&lt;/updateInfo&gt;&lt;imageInfo&gt;…&lt;/imageInfo&gt;&lt;/sysInfo&gt;
	 * 根节点下的每个节点为一组（组名 → 该组子节点名 → 子节点文本）
	 * @param inStream 文件输入流，为空时抛出异常
	 * @return HashMap<String,HashMap<String,String>>
	 */
	public HashMap<String, HashMap<String, String>> parseSysInfoXml(InputStream inStream)
			throws XmlPullParserException, IOException {
		if (inStream == null) {
			throw new IOException("sysInfo.xml 输入流为空");
		}
		HashMap<String, HashMap<String, String>> groups = new HashMap<String, HashMap<String, String>>();
		HashMap<String, String> group = null;
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect it from the XML declaration or content.
		parser.setInput(inStream, null);
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				// The root element is at depth 1, so depth 2 is a group. A repeated group name
				// replaces the earlier group's map.
				if (parser.getDepth() == 2) {
					//分组节点：initInfo、updateInfo、imageInfo
					group = new HashMap<String, String>();
					groups.put(parser.getName(), group);
				} else if (parser.getDepth() == 3 && group != null) {
					//组内配置项
					group.put(parser.getName(), parser.nextText().trim());
				}
			}
			// After nextText the parser sits on the item's end tag, so next() moves to whatever
			// follows it.
			eventType = parser.next();
		}
		return groups;
	}
}
