/*
 * Part of the stand-in for the city platform's server: the social-insurance queries
 * (SsInfoQueryImp), computed from the request and the records insuredPersons and the part's other
 * tables (ssPersonDetails, ssEnrolments, ssChanges, ssBases, ssPayments, ssMedicalAccounts,
 * ssMedicalAccountChanges, ssRetirementPay, ssInpatient, ssOutpatient). Most codes take the city
 * (argument 1) and the person number (argument 2), and paged ones the page and its size
 * (arguments 5 and 6); the _ay codes of 410500 answer with that city's own keys and raw forms.
 */
package platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 社会保险查询的服务编码：2121001/2121002 参保人员，2121005 ~ 2121046 个人的各项查询（含 410500 的 _ay 编码）。
 */
final class SocialSecurityCodes {
	private SocialSecurityCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("2121001", SocialSecurityCodes::person);
		codes.put("2121002", SocialSecurityCodes::persons);
		codes.put("2121005", SocialSecurityCodes::details);
		codes.put("2121006", SocialSecurityCodes::changes);
		codes.put("2121007", rq -> Codes.ok(keyed(rowsOf(rq, "ssEnrolments"), "F003ZH", "typeName", "F004", "startMonth",
				"F005", "endMonth", "F001ZH", "unit", "F006ZH", "status", "F008", "firstDate")));
		codes.put("2121008", paged("ssBases", "F002", "startMonth", "F003", "endMonth", "F004ZH", "unit", "F005", "wage",
				"F006", "pension", "F007", "medical", "F008", "unemployment", "F009", "injury", "F010", "maternity"));
		// 各险种三个编码：缴费信息、缴费统计、缴费基数；险种代码、ssBases 中该险种基数的字段、该编码放基数的键
		String[][] types = { { "110", "pension", "F006" }, { "310", "medical", "F007" }, { "410", "injury", "F008" },
				{ "210", "unemployment", "F008" }, { "510", "maternity", "F010" }, { "390", "residentMedical", "F006" } };
		for (int i = 0; i < types.length; i++) {
			final String[] t = types[i];
			codes.put(String.valueOf(2121011 + 3 * i), rq -> Codes.page(keyed(payments(rq, t[0]), "F003", "planMonth",
					"F004", "collectMonth", "F006", "base", "F008", "unitPaid", "F009", "personalPaid", "F001ZH", "unit",
					"F005ZH", "status"), rq.arg(5), rq.arg(6)));
			codes.put(String.valueOf(2121012 + 3 * i), rq -> totals(payments(rq, t[0])));
			codes.put(String.valueOf(2121013 + 3 * i), rq -> {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> b : rowsOf(rq, "ssBases")) {
					if (!b.get(t[1]).isEmpty()) {
						rows.add(b);
					}
				}
				return Codes.page(keyed(rows, "F002", "startMonth", "F003", "endMonth", "F004ZH", "unit", "F005", "wage",
						t[2], t[1]), rq.arg(5), rq.arg(6));
			});
		}
		codes.put("2121031", paged("ssMedicalAccounts", "F002", "year", "F006", "carried", "F011", "deposited",
				"F012", "interest", "F015", "balance"));
		codes.put("2121031_ay", SocialSecurityCodes::balances);
		codes.put("2121032", paged("ssMedicalAccountChanges", "F004", "date", "F005", "before", "F006", "after",
				"F011", "amount", "F009", "reason"));
		codes.put("2121032_ay", SocialSecurityCodes::accountChangesAy);
		codes.put("2121033", SocialSecurityCodes::pensionAccount);
		codes.put("2121035", paged("ssRetirementPay", "F002", "planMonth", "F004", "paidMonth", "F038", "amount",
				"F039ZH", "status", "F046", "unit"));
		codes.put("2121041", paged("ssInpatient", "F009", "admitDate", "F010", "days", "F013", "total", "F014", "selfPaid",
				"F017", "reimbursed", "F015", "accountPaid", "F016", "cashPaid", "F001ZH", "hospital"));
		codes.put("2121041_ay", SocialSecurityCodes::inpatientAy);
		codes.put("2121046", paged("ssOutpatient", "F009", "date", "F013", "total", "F015", "accountPaid",
				"F016", "cashPaid", "F001ZH", "hospital"));
		codes.put("2121046_ay", SocialSecurityCodes::outpatientAy);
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

	/** 城市(参数 1)中个人编号(参数 2)的记录在表 table 中的行；个人编号不属于该城市时没有 */
	static List<Map<String, String>> rowsOf(Request rq, String table) {
		Map<String, String> p = rq.records.find("insuredPersons", "personNo", rq.arg(2));
		if (p == null || !p.get("cityCode").equals(rq.arg(1))) {
			return new ArrayList<Map<String, String>>();
		}
		return rq.records.where(table, "personNo", rq.arg(2));
	}

	/** 各行按 "键, 字段" 对取值成应答行 */
	static List<Map<String, Object>> keyed(List<Map<String, String>> rows, String... keysAndFields) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, String> r : rows) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 0; i < keysAndFields.length; i += 2) {
				String value = r.get(keysAndFields[i + 1]);
				row.put(keysAndFields[i], value == null ? "" : value);
			}
			out.add(row);
		}
		return out;
	}

	/** 分页查询：个人在表 table 中的行，参数 5、6 为页号与每页行数 */
	static Codes.Handler paged(final String table, final String... keysAndFields) {
		return rq -> Codes.page(keyed(rowsOf(rq, table), keysAndFields), rq.arg(5), rq.arg(6));
	}

	/** 个人某险种(险种代码)的缴费行 */
	static List<Map<String, String>> payments(Request rq, String type) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rowsOf(rq, "ssPayments")) {
			if (type.equals(r.get("type"))) {
				rows.add(r);
			}
		}
		return rows;
	}

	/**
	 * 缴费统计(一行)：F001/F002/F003/F004 应缴月数、总额、单位、个人，F005~F008 实缴(已实缴)，
	 * F009~F012 欠费(欠缴)
	 */
	static Map<String, Object> totals(List<Map<String, String>> rows) {
		Object[] due = sums(rows, null);
		Object[] paid = sums(rows, "已实缴");
		Object[] owed = sums(rows, "欠缴");
		return Codes.ok(Collections.singletonList(Codes.row("F001", due[0], "F002", due[1], "F003", due[2], "F004", due[3],
				"F005", paid[0], "F006", paid[1], "F007", paid[2], "F008", paid[3],
				"F009", owed[0], "F010", owed[1], "F011", owed[2], "F012", owed[3])));
	}

	/** 状态为 status(null 为全部)的缴费行：月数、总额、单位金额、个人金额 */
	private static Object[] sums(List<Map<String, String>> rows, String status) {
		int months = 0;
		double unit = 0;
		double personal = 0;
		for (Map<String, String> r : rows) {
			if (status == null || status.equals(r.get("status"))) {
				months++;
				unit += Double.parseDouble(r.get("unitPaid"));
				personal += Double.parseDouble(r.get("personalPaid"));
			}
		}
		return new Object[] { String.valueOf(months), money(unit + personal), money(unit), money(personal) };
	}

	private static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	/** 2121005 个人基本信息：参数 城市编码、个人编号；一行 */
	static Map<String, Object> details(Request rq) {
		List<Map<String, Object>> rows = keyed(rowsOf(rq, "ssPersonDetails"), "F007ZH", "sex", "F008ZH", "nation",
				"F009", "birthDate", "F010", "firstInsuredDate", "F011ZH", "identity", "F012ZH", "insuredStatus",
				"F013ZH", "migrantWorker", "F014", "stopDate", "F101", "contact", "F102", "phone", "F103", "address",
				"F104", "homeAddress", "F105", "postcode", "F106", "email");
		return rows.isEmpty() ? Codes.fail("未查询到个人基本信息！") : Codes.ok(rows);
	}

	/** 2121006 个人变更信息：参数 城市编码、个人编号、开始日期、结束日期(yyyy-MM-dd，含两端)、页号、每页行数 */
	static Map<String, Object> changes(Request rq) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : rowsOf(rq, "ssChanges")) {
			if (c.get("date").compareTo(rq.arg(3)) >= 0 && c.get("date").compareTo(rq.arg(4)) <= 0) {
				rows.add(c);
			}
		}
		return Codes.page(keyed(rows, "F004ZH", "type", "F005ZH", "reason", "F006", "date", "F007ZH", "unit"),
				rq.arg(5), rq.arg(6));
	}

	/** 2121033 养老月帐户：个人已实缴的养老保险(110)各月，F016 为划入个人账户的个人缴纳额，F006 为当期申报工资 */
	static Map<String, Object> pensionAccount(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> r : payments(rq, "110")) {
			if ("已实缴".equals(r.get("status"))) {
				String wage = "";
				for (Map<String, String> b : rowsOf(rq, "ssBases")) {
					if (b.get("startMonth").compareTo(r.get("planMonth")) <= 0 && b.get("endMonth").compareTo(r.get("planMonth")) >= 0) {
						wage = b.get("wage");
					}
				}
				rows.add(Codes.row("F004", r.get("planMonth"), "F002", r.get("collectMonth"), "F005", r.get("base"),
						"F006", wage, "F012", "1", "F016", r.get("personalPaid"), "F003ZH", r.get("unit")));
			}
		}
		return Codes.page(rows, rq.arg(5), rq.arg(6));
	}

	/** 410500 的原始格式：日期 yyyyMMdd；金额、天数带 8 位小数(屏幕截去末 6 位、9 位) */
	private static String day(String date) {
		return date.replace("-", "");
	}

	private static String raw(String number) {
		return number.contains(".") ? number + "000000" : number + ".00000000";
	}

	/** 2121031_ay 医疗账户余额(410500)：参数 城市编码、身份证号、姓名；每条参保记录一行，F001 为最新年度的余额 */
	static Map<String, Object> balances(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> p : recordsOf(rq)) {
			List<Map<String, String>> years = rq.records.where("ssMedicalAccounts", "personNo", p.get("personNo"));
			if (p.get("name").equals(rq.arg(3)) && !years.isEmpty()) {
				rows.add(Codes.row("F001", years.get(0).get("balance")));
			}
		}
		return rows.isEmpty() ? Codes.fail("未查询到医疗账户信息！") : Codes.ok(rows);
	}

	/** 2121032_ay 医疗账户变化明细(410500)：参数 城市编码、身份证号、-、-、页号、每页行数 */
	static Map<String, Object> accountChangesAy(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> p : recordsOf(rq)) {
			for (Map<String, String> c : rq.records.where("ssMedicalAccountChanges", "personNo", p.get("personNo"))) {
				rows.add(Codes.row("jysj", day(c.get("date")), "jyqye", raw(c.get("before")), "jyhye", raw(c.get("after")),
						"jye", raw(c.get("amount")), "jylb", c.get("reason")));
			}
		}
		return Codes.page(rows, rq.arg(5), rq.arg(6));
	}

	/** 2121041_ay 住院信息(410500)：参数同 2121041 */
	static Map<String, Object> inpatientAy(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> r : rowsOf(rq, "ssInpatient")) {
			rows.add(Codes.row("zyrq", day(r.get("admitDate")), "zyts", raw(r.get("days")), "ylfze", raw(r.get("total")),
					"zfje", raw(r.get("selfPaid")), "tczfje", raw(r.get("reimbursed")), "grzhzf", raw(r.get("accountPaid")),
					"grxjzf", raw(r.get("cashPaid")), "yymc", r.get("hospital")));
		}
		return Codes.page(rows, rq.arg(5), rq.arg(6));
	}

	/** 2121046_ay 门诊信息(410500)：参数同 2121046 */
	static Map<String, Object> outpatientAy(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> r : rowsOf(rq, "ssOutpatient")) {
			rows.add(Codes.row("zyrq", day(r.get("date")), "ylfze", raw(r.get("total")), "grzhzf", raw(r.get("accountPaid")),
					"grxjzf", raw(r.get("cashPaid")), "yymc", r.get("hospital")));
		}
		return Codes.page(rows, rq.arg(5), rq.arg(6));
	}
}
