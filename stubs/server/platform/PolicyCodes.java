/*
 * Part of the stand-in for the city platform's server: the policy and regulation services
 * (PolicyRegulationImp), computed from the request and the records policies.
 */
package platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 政策法规的服务编码：2311001 按类型分页、2311003 按标题关键字分页、2311002 一条的详细页。
 */
final class PolicyCodes {
	private PolicyCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("2311001", PolicyCodes::byCategory);
		codes.put("2311002", PolicyCodes::details);
		codes.put("2311003", PolicyCodes::search);
	}

	/** 2311001 参数 城市编码、类型、页码、每页行数：该城市该类型的政策法规 */
	static Map<String, Object> byCategory(Request rq) {
		return page(rq, p -> p.get("category").equals(rq.arg(2)));
	}

	/** 2311003 参数 城市编码、关键字(空为全部)、页码、每页行数：该城市标题含关键字的政策法规 */
	static Map<String, Object> search(Request rq) {
		return page(rq, p -> p.get("title").contains(rq.arg(2)));
	}

	/** 城市(参数 1)中符合 wanted 的政策法规：第(参数 3)页，每页(参数 4)行 */
	private static Map<String, Object> page(Request rq, Predicate<Map<String, String>> wanted) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> p : rq.records.where("policies", "cityCode", rq.arg(1))) {
			if (wanted.test(p)) {
				rows.add(Codes.row("F001", p.get("id"), "F003", p.get("title"), "F032", p.get("date")));
			}
		}
		return Codes.page(rows, rq.arg(3), rq.arg(4));
	}

	/** 2311002 参数 编号：一行，F021 详细页路径(页面根之后) */
	static Map<String, Object> details(Request rq) {
		Map<String, String> p = rq.records.find("policies", "id", rq.arg(1));
		if (p == null) {
			return Codes.fail("未查询到该政策法规！");
		}
		return Codes.ok(Collections.singletonList(Codes.row("F001", p.get("id"), "F003", p.get("title"), "F021", p.get("page"))));
	}
}
