/*
 * Part of the stand-in for the city platform's server: the service codes of the More tab
 * (feedback), written to the records feedback.
 */
package platform;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * “更多”部分的服务编码：1411001 意见反馈。
 */
final class MoreCodes {
	private MoreCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("1411001", MoreCodes::feedback);
	}

	/** 1411001 意见反馈：参数 1 意见内容；连同请求的用户与提交时间存入 feedback，空内容不收；F001 为反馈编号 */
	static Map<String, Object> feedback(Request rq) {
		String text = rq.arg(1).trim();
		if (text.isEmpty()) {
			return Codes.fail("意见内容不能为空！");
		}
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("number", rq.records.nextNumber("feedback", "number"));
		f.put("user", rq.user);
		f.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		f.put("text", rq.arg(1));
		rq.records.table("feedback").add(f);
		return Codes.ok(Collections.singletonList(Codes.row("F001", f.get("number"))));
	}
}
