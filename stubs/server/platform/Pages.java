/*
 * Part of the stand-in for the city platform's server: the pages that the app's WebViews load
 * (SYS_PAGE_NETWORK_PATH + a path from a row), made from the records. A path that no record names
 * falls back to a file under files/CCPSPT_MOBILE_PAGE/.
 */
package platform;

import java.util.Map;

/**
 * 按路径生成的页面：消息详细页（消息记录的 page 字段）、政策法规详细页（政策法规记录的 page 字段）、服务机构页面、招聘会·职位·企业页面。
 */
final class Pages {
	private Pages() {
	}

	/** 路径 path（页面根之后的部分）的页面，没有记录对应时为 null */
	static String page(Records records, String path) {
		Map<String, String> m = records.find("messages", "page", path);
		if (m == null) {
			m = records.find("policies", "page", path);
		}
		if (m == null) {
			String page = AgencyCodes.page(records, path);
			return page != null ? page : JobCodes.page(records, path);
		}
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + html(m.get("title")) + "</title></head>\n"
				+ "<body><h3>" + html(m.get("title")) + "</h3>\n<p>" + html(m.get("date")) + "</p>\n"
				+ "<p>" + html(m.get("summary")) + "</p>\n<p>" + html(m.get("detail")) + "</p></body></html>\n";
	}

	private static String html(String s) {
		return PlatformServer.xmlEscape(s);
	}
}
