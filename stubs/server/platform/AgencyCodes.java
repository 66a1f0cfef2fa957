/*
 * Part of the stand-in for the city platform's server: the service-agency queries
 * (ServiceAgenciesImp), computed from the request and the records agencies, agencyTypes and areas;
 * and each agency's page.
 */
package platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 服务机构的服务编码：2211001 机构列表（分页），2211002 机构详细；机构页面 /agency/编号.html。
 */
final class AgencyCodes {
	private static final String PAGE_PREFIX = "/agency/";

	private AgencyCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("2211001", AgencyCodes::agencies);
		codes.put("2211002", AgencyCodes::agency);
	}

	/**
	 * 2211001 机构列表（分页）：参数 区域编码（城市或区县）、机构类型、页号、每页行数；
	 * 城市编码时列出其下各区县的机构；F001 编号、F003 名称、F004 地址、F005 电话
	 */
	static Map<String, Object> agencies(Request rq) {
		String area = rq.arg(1);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> a : rq.records.where("agencies", "type", rq.arg(2))) {
			Map<String, String> district = rq.records.find("areas", "code", a.get("district"));
			if (area.equals(a.get("district")) || district != null && area.equals(district.get("parent"))) {
				rows.add(Codes.row("F001", a.get("id"), "F003", a.get("name"), "F004", a.get("address"), "F005", a.get("phone")));
			}
		}
		return Codes.page(rows, rq.arg(3), rq.arg(4));
	}

	/** 2211002 机构详细：参数 1 机构编号；F003 名称、F004 地址、F005 电话、F016 机构页面路径 */
	static Map<String, Object> agency(Request rq) {
		Map<String, String> a = rq.records.find("agencies", "id", rq.arg(1));
		if (a == null) {
			return Codes.fail("未查询到该服务机构！");
		}
		return Codes.ok(Collections.singletonList(Codes.row("F001", a.get("id"), "F003", a.get("name"),
				"F004", a.get("address"), "F005", a.get("phone"), "F016", PAGE_PREFIX + a.get("id") + ".html")));
	}

	/** 机构页面（路径 /agency/编号.html）：名称、类型与业务范围、地址、电话；不是机构页面时为 null */
	static String page(Records records, String path) {
		if (!path.startsWith(PAGE_PREFIX) || !path.endsWith(".html")) {
			return null;
		}
		Map<String, String> a = records.find("agencies", "id", path.substring(PAGE_PREFIX.length(), path.length() - 5));
		if (a == null) {
			return null;
		}
		Map<String, String> type = records.find("agencyTypes", "type", a.get("type"));
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + html(a.get("name")) + "</title></head>\n"
				+ "<body><h3>" + html(a.get("name")) + "</h3>\n<p>" + html(type == null ? "" : type.get("name")) + "</p>\n"
				+ "<p>" + html(type == null ? "" : type.get("intro")) + "</p>\n"
				+ "<p>地址：" + html(a.get("address")) + "</p>\n<p>电话：" + html(a.get("phone")) + "</p></body></html>\n";
	}

	private static String html(String s) {
		return PlatformServer.xmlEscape(s);
	}
}
