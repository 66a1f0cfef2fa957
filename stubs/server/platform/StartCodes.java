/*
 * Part of the stand-in for the city platform's server: the service codes that the app's start
 * uses (login, messages, areas), computed from the request and the records users, messages,
 * messageCategories, messageTemplates and areas.
 */
package platform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动部分的服务编码：1212001 登录，1311001/1311002/1311003/1311004/1311101 消息，1011001/1011003 区域。
 */
final class StartCodes {
	private StartCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("1212001", StartCodes::login);
		codes.put("1311001", StartCodes::unreadCount);
		codes.put("1311002", StartCodes::categories);
		codes.put("1311003", StartCodes::messages);
		codes.put("1311004", StartCodes::messageDetail);
		codes.put("1311101", StartCodes::initMessages);
		codes.put("1011001", StartCodes::areas);
		codes.put("1011003", StartCodes::cityByName);
	}

	/** 1212001 登录：参数 1 用户名、手机号或身份证号，参数 2 DES 密码 */
	static Map<String, Object> login(Request rq) {
		Map<String, String> user = user(rq.records, rq.arg(1));
		if (user == null) {
			return Codes.fail("用户不存在！");
		}
		if (!rq.arg(2).equals(user.get("password"))) {
			return Codes.fail("密码错误！");
		}
		return Codes.ok(Collections.singletonList(userRow(rq.records, user)));
	}

	/** 用户名、手机号或身份证号(末位 X 不分大小写)为 account 的用户，没有时为 null */
	static Map<String, String> user(Records records, String account) {
		for (Map<String, String> u : records.table("users")) {
			if (!account.isEmpty() && (account.equals(u.get("userName")) || account.equals(u.get("phone"))
					|| account.equalsIgnoreCase(u.get("idNumber")))) {
				return u;
			}
		}
		return null;
	}

	/** 登录应答的用户行；城市名称与区号取自区域表 */
	static Map<String, Object> userRow(Records records, Map<String, String> user) {
		Map<String, String> city = records.find("areas", "code", user.get("cityCode"));
		return Codes.row("F001", user.get("id"), "F002", user.get("number"), "F003", user.get("userName"),
				"F005", user.get("checkCode"), "F006", user.get("phone"), "F007", user.get("email"),
				"F008", user.get("idNumber"), "F009", user.get("name"), "F041", user.get("certification"),
				"F031", user.get("cityCode"), "F202", city == null ? "" : city.get("name"),
				"F203", city == null ? "" : city.get("areaNumber"));
	}

	/** 1311001 未读消息数：参数 1 用户编号；F001 为数字 */
	static Map<String, Object> unreadCount(Request rq) {
		return Codes.ok(Collections.singletonList(Codes.row("F001", unread(rq.records.where("messages", "userNumber", rq.arg(1))))));
	}

	/** 1311002 消息分类：参数 1 用户编号；每类 F001 分类编码、F002 名称、F003/F004 最新一条的标题与日期、F005 未读数 */
	static Map<String, Object> categories(Request rq) {
		List<Map<String, String>> mine = rq.records.where("messages", "userNumber", rq.arg(1));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> c : rq.records.table("messageCategories")) {
			List<Map<String, String>> ofType = newestFirst(select(mine, "type", c.get("code")));
			Map<String, String> latest = ofType.isEmpty() ? null : ofType.get(0);
			rows.add(Codes.row("F001", c.get("code"), "F002", c.get("name"), "F003", latest == null ? "" : latest.get("title"),
					"F004", latest == null ? "" : latest.get("date"), "F005", unread(ofType)));
		}
		return Codes.ok(rows);
	}

	/** 1311003 消息列表（分页）：参数 城市编码、分类、用户编号、页号、每页行数（只列出，读了详细才记为已读） */
	static Map<String, Object> messages(Request rq) {
		List<Map<String, String>> found = newestFirst(select(select(
				rq.records.where("messages", "userNumber", rq.arg(3)), "cityCode", rq.arg(1)), "type", rq.arg(2)));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> m : found) {
			rows.add(Codes.row("F002", m.get("number"), "F003", m.get("type"), "F004", m.get("title"),
					"F032", m.get("date"), "F012", m.get("image"), "F005", m.get("summary"), "F006", m.get("detail"),
					"F101", Integer.valueOf(m.get("detailFlag"))));
		}
		return Codes.page(rows, rq.arg(4), rq.arg(5));
	}

	/** 1311004 消息详细：参数 1 消息编号；F011 详细页路径；记为已读 */
	static Map<String, Object> messageDetail(Request rq) {
		Map<String, String> m = rq.records.find("messages", "number", rq.arg(1));
		if (m == null) {
			return Codes.fail("消息不存在！");
		}
		m.put("read", "1");
		return Codes.ok(Collections.singletonList(Codes.row("F002", m.get("number"), "F004", m.get("title"),
				"F032", m.get("date"), "F011", m.get("page"))));
	}

	/**
	 * 1311101 社保消息初始化：参数 城市编码、用户 id、用户编号、身份证号、姓名；
	 * 该用户还没有消息时按 messageTemplates 写入他的消息；F001 为写入的条数
	 */
	static Map<String, Object> initMessages(Request rq) {
		String number = rq.arg(3);
		if (rq.records.find("users", "number", number) == null) {
			return Codes.fail("用户不存在！");
		}
		int written = 0;
		if (rq.records.where("messages", "userNumber", number).isEmpty()) {
			Map<String, String> city = rq.records.find("areas", "code", rq.arg(1));
			String card = rq.arg(4);
			String[] fill = { "{name}", rq.arg(5), "{city}", city == null ? "" : city.get("name"),
					"{card}", card.length() > 10 ? card.substring(0, 6) + "********" + card.substring(card.length() - 4) : card };
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			for (Map<String, String> t : rq.records.table("messageTemplates")) {
				String no = rq.records.nextNumber("messages", "number");
				Map<String, String> m = new LinkedHashMap<String, String>();
				m.put("number", no);
				m.put("userNumber", number);
				m.put("cityCode", rq.arg(1));
				m.put("type", t.get("type"));
				m.put("title", fill(t.get("title"), fill));
				m.put("date", today);
				m.put("image", t.get("image"));
				m.put("summary", fill(t.get("summary"), fill));
				m.put("detail", fill(t.get("detail"), fill));
				m.put("detailFlag", t.get("detailFlag"));
				m.put("page", "0".equals(t.get("detailFlag")) ? "" : "/message/" + no + ".html");
				m.put("read", "0");
				rq.records.table("messages").add(m);
				written++;
			}
		}
		return Codes.ok(Collections.singletonList(Codes.row("F001", written)));
	}

	/** 1011001 区域列表：参数 1 上级区域编码（"0086" 为省级）；F003 名称、F004 编码、F006 电话区号 */
	static Map<String, Object> areas(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> a : rq.records.where("areas", "parent", rq.arg(1))) {
			rows.add(Codes.row("F003", a.get("name"), "F004", a.get("code"), "F006", a.get("areaNumber")));
		}
		return Codes.ok(rows);
	}

	/** 1011003 按名称查城市：F003 名称、F004 编码、F006 电话区号、F021 所属省编码 */
	static Map<String, Object> cityByName(Request rq) {
		Map<String, String> a = rq.records.find("areas", "name", rq.arg(1));
		if (a == null) {
			return Codes.fail("未找到城市：" + rq.arg(1));
		}
		return Codes.ok(Collections.singletonList(Codes.row("F003", a.get("name"), "F004", a.get("code"),
				"F006", a.get("areaNumber"), "F021", a.get("parent"))));
	}

	private static int unread(List<Map<String, String>> messages) {
		int n = 0;
		for (Map<String, String> m : messages) {
			if (!"1".equals(m.get("read"))) {
				n++;
			}
		}
		return n;
	}

	private static List<Map<String, String>> select(List<Map<String, String>> rows, String field, String value) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			if (value.equals(row.get(field))) {
				found.add(row);
			}
		}
		return found;
	}

	/** 按日期、再按编号从新到旧 */
	private static List<Map<String, String>> newestFirst(List<Map<String, String>> messages) {
		Collections.sort(messages, new Comparator<Map<String, String>>() {
			@Override
			public int compare(Map<String, String> a, Map<String, String> b) {
				int byDate = b.get("date").compareTo(a.get("date"));
				return byDate != 0 ? byDate : Long.compare(Long.parseLong(b.get("number")), Long.parseLong(a.get("number")));
			}
		});
		return messages;
	}

	private static String fill(String template, String[] placesAndTexts) {
		String s = template == null ? "" : template;
		for (int i = 0; i < placesAndTexts.length; i += 2) {
			s = s.replace(placesAndTexts[i], placesAndTexts[i + 1]);
		}
		return s;
	}
}
