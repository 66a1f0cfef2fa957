/*
 * Part of the stand-in for the city platform's server: the one place that maps a service code to
 * its handler (each part of the app adds its own class of handlers below), and the shapes of the
 * replies that the app's util.JsonUtil parses.
 */
package platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务编码 → 处理；应答的公共写法 ok / fail / page / row。
 */
public final class Codes {
	/** 一个服务编码的处理：由请求与记录算出应答 */
	public interface Handler {
		Map<String, Object> answer(Request rq);
	}

	private static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();

	static {
		StartCodes.addTo(HANDLERS);
		SocialSecurityCodes.addTo(HANDLERS);
		MoreCodes.addTo(HANDLERS);
		AgencyCodes.addTo(HANDLERS);
		PersonalCodes.addTo(HANDLERS);
		CardCodes.addTo(HANDLERS);
		PolicyCodes.addTo(HANDLERS);
		JobCodes.addTo(HANDLERS);
		ResumeCodes.addTo(HANDLERS);
	}

	private Codes() {
	}

	static Map<String, Object> answer(Request rq) {
		Handler handler = HANDLERS.get(rq.code);
		if (handler == null) {
			return reply("9999", "服务编码不存在", "9999", "未知的服务编码：" + rq.code, messageRow("未知的服务编码：" + rq.code));
		}
		return handler.answer(rq);
	}

	/** 成功（业务编码 0000），data 为 rows */
	public static Map<String, Object> ok(List<Map<String, Object>> rows) {
		return reply("0000", "执行成功", "0000", "成功", rows);
	}

	/** 成功，businessMsg 为 message（屏幕显示的提示，或屏幕要取的值，如短信校验码） */
	public static Map<String, Object> ok(String message, List<Map<String, Object>> rows) {
		return reply("0000", "执行成功", "0000", message, rows);
	}

	/** 失败：businessMsg 为 message，data 带一行 {F002: message}（失败时也取第一行的 Imp 要它） */
	public static Map<String, Object> fail(String message) {
		return reply("0000", "执行成功", "9999", message, messageRow(message));
	}

	/** 分页成功：rows 的第 pageNum 页（每页 pageSize 行；非数字时为 1 / 10）及 pageInfo */
	public static Map<String, Object> page(List<Map<String, Object>> rows, String pageNum, String pageSize) {
		int size = number(pageSize, 10);
		int num = number(pageNum, 1);
		int total = rows.size();
		int from = Math.min((num - 1) * size, total);
		int to = Math.min(from + size, total);
		Map<String, Object> reply = ok(new ArrayList<Map<String, Object>>(rows.subList(from, to)));
		Map<String, Object> pageInfo = new LinkedHashMap<String, Object>();
		pageInfo.put("pageSize", size);
		pageInfo.put("pageNum", num);
		pageInfo.put("totalRowNum", total);
		pageInfo.put("totalPageNum", (total + size - 1) / size);
		pageInfo.put("startRowNum", from < to ? from + 1 : 0);
		pageInfo.put("endRowNum", from < to ? to : 0);
		reply.put("pageInfo", pageInfo);
		return reply;
	}

	/** 一行：键值交替给出，如 row("F001", id, "F002", number) */
	public static Map<String, Object> row(Object... keysAndValues) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
		}
		return row;
	}

	private static List<Map<String, Object>> messageRow(String message) {
		return Collections.singletonList(row("F002", message));
	}

	private static Map<String, Object> reply(String executeCode, String executeMsg, String businessCode,
			String businessMsg, List<Map<String, Object>> rows) {
		Map<String, Object> executionInfo = new LinkedHashMap<String, Object>();
		executionInfo.put("executeCode", executeCode);
		executionInfo.put("executeMsg", executeMsg);
		Map<String, Object> businessInfo = new LinkedHashMap<String, Object>();
		businessInfo.put("businessCode", businessCode);
		businessInfo.put("businessMsg", businessMsg);
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("executionInfo", executionInfo);
		reply.put("businessInfo", businessInfo);
		reply.put("data", rows);
		return reply;
	}

	private static int number(String text, int otherwise) {
		try {
			int n = Integer.parseInt(text.trim());
			return n > 0 ? n : otherwise;
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
