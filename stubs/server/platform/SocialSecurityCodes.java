/*
 * Part of the stand-in for the city platform's server: the social-insurance queries
 * (SsInfoQueryImp), computed from the request and the records insuredPersons and the part's other
 * tables.
 */
package platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社会保险查询的服务编码：2121001/2121002 参保人员。
 */
final class SocialSecurityCodes {
	private SocialSecurityCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("2121001", SocialSecurityCodes::person);
		codes.put("2121002", SocialSecurityCodes::persons);
	}

	/** 城市(参数 1)中身份证号(参数 2)的参保记录，主记录在前 */
	static List<Map<String, String>> recordsOf(Request rq) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> p : rq.records.where("insuredPersons", "cityCode", rq.arg(1))) {
			if (p.get("idNumber").equalsIgnoreCase(rq.arg(2))) {
				found.add("1".equals(p.get("main")) ? 0 : found.size(), p);
			}
		}
		return found;
	}

	/** 2121001 个人基本信息(一条)：参数 城市编码、身份证号；F002 个人编号、F003 身份证号、F004 姓名 */
	static Map<String, Object> person(Request rq) {
		List<Map<String, String>> found = recordsOf(rq);
		if (found.isEmpty()) {
			return Codes.fail("未查询到参保信息！");
		}
		Map<String, String> p = found.get(0);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		rows.add(Codes.row("F002", p.get("personNo"), "F003", p.get("idNumber"), "F004", p.get("name")));
		return Codes.ok(rows);
	}

	/** 2121002 个人基本信息(多条)：参数 城市编码、身份证号；每个个人编号一行，F001ZH 单位名称、F101ZH 险种 */
	static Map<String, Object> persons(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> p : recordsOf(rq)) {
			rows.add(Codes.row("F001ZH", p.get("unit"), "F002", p.get("personNo"), "F003", p.get("idNumber"),
					"F004", p.get("name"), "F101ZH", p.get("insuranceTypes")));
		}
		if (rows.isEmpty()) {
			return Codes.fail("未查询到参保信息！");
		}
		return Codes.ok(rows);
	}
}
