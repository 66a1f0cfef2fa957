/*
 * Part of the stand-in for the city platform's server: the resume codes of job recruitment (create,
 * edit, preview and set up a resume), computed from the request and the records resumes,
 * resumeEducation, resumeWork (one row per resume and its entries, the keys as resumes.json tells)
 * and resumeDictionaries (the parameter lists of 2411098).
 */
package platform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 简历的服务编码：2411098 参数信息，2411111-2411120 创建简历，2411153-2411159 修改简历，2411191 预览，2411193 公开设置。
 */
final class ResumeCodes {
	/** 个人信息、求职意向、自我评价在简历行中的键（2411191 的键；2411154/156/158 去掉首位数字，如 F203 → F003） */
	private static final String[] GRXX = { "F202", "F203", "F204", "F205", "F206", "F207", "F208", "F209", "F210" };
	private static final String[] QZYX = { "F302", "F303", "F304", "F306", "F307", "F311", "F316", "F321" };
	private static final String[] ZWPJ = { "F402", "F403", "F405" };
	/** 教育背景、工作经验条目的键（2411115/2411119 的键），依次对应保存编码的参数位置 */
	private static final String[] JYBJ = { "F002", "F003", "F004", "F005", "F006", "F011" };
	private static final int[] JYBJ_ARGS = { 2, 3, 4, 5, 6, 7 };
	private static final String[] GZJY = { "F002", "F003", "F005", "F006", "F011", "F012", "F016", "F017", "F018", "F021" };
	private static final int[] GZJY_ARGS = { 2, 3, 5, 6, 7, 8, 10, 11, 12, 13 };

	private ResumeCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("2411098", ResumeCodes::dictionary);
		codes.put("2411111", rq -> name(rq, rq.arg(2), rq.arg(3)));
		codes.put("2411153", rq -> name(rq, rq.arg(1), rq.arg(2)));
		codes.put("2411112", rq -> saveSection(rq, 2, GRXX));
		codes.put("2411155", rq -> saveSection(rq, 1, GRXX));
		codes.put("2411113", rq -> saveSection(rq, 1, QZYX));
		codes.put("2411157", rq -> saveSection(rq, 1, QZYX));
		codes.put("2411114", ResumeCodes::saveEvaluation);
		codes.put("2411159", ResumeCodes::saveEvaluation);
		codes.put("2411154", rq -> section(rq, GRXX));
		codes.put("2411156", rq -> section(rq, QZYX));
		codes.put("2411158", rq -> section(rq, ZWPJ));
		codes.put("2411115", rq -> entries(rq, "resumeEducation"));
		codes.put("2411119", rq -> entries(rq, "resumeWork"));
		codes.put("2411116", rq -> saveEntry(rq, "resumeEducation", JYBJ, JYBJ_ARGS));
		codes.put("2411120", rq -> saveEntry(rq, "resumeWork", GZJY, GZJY_ARGS));
		codes.put("2411191", ResumeCodes::preview);
		codes.put("2411193", ResumeCodes::setup);
	}

	/** 2411098 参数信息：参数 1 参数类别，参数 3 上级编码（二级列表）；每项 F002 编码、F005 名称 */
	static Map<String, Object> dictionary(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> d : rq.records.where("resumeDictionaries", "type", rq.arg(1))) {
			if (rq.arg(3).isEmpty() || rq.arg(3).equals(d.get("parent"))) {
				rows.add(Codes.row("F002", d.get("code"), "F005", d.get("name")));
			}
		}
		return Codes.ok(rows);
	}

	/** 2411111 简历命名（参数 1 用户编号、2 简历编号，空时新建、3 名称）/ 2411153 改名（参数 1 简历编号、2 名称）；F001 简历编号 */
	static Map<String, Object> name(Request rq, String jlbh, String jlmc) {
		Map<String, String> resume = jlbh.isEmpty() ? create(rq) : rq.records.find("resumes", "jlbh", jlbh);
		if (resume == null) {
			return Codes.fail("简历不存在！");
		}
		resume.put("F006", jlmc);
		return saved(rq, resume, "");
	}

	/**
	 * 个人信息（2411112/2411155）、求职意向（2411113/2411157）的保存：参数 at 为简历编号（2411112 空时新建简历），其后
	 * 为本部分编号（空时新编）与各项，依次存入 keys；F001 简历编号、F002 本部分编号
	 */
	static Map<String, Object> saveSection(Request rq, int at, String[] keys) {
		String jlbh = rq.arg(at);
		Map<String, String> resume = jlbh.isEmpty() && at == 2 ? create(rq) : rq.records.find("resumes", "jlbh", jlbh);
		if (resume == null) {
			return Codes.fail("简历不存在！");
		}
		for (int i = 1; i < keys.length; i++) {
			resume.put(keys[i], rq.arg(at + 1 + i));
		}
		return saved(rq, resume, number(rq, resume, keys[0], rq.arg(at + 1)));
	}

	/** 2411114/2411159 自我评价：参数 1 简历编号、2 编号（空时新编）、3 标题、5 内容；F001 简历编号、F002 编号 */
	static Map<String, Object> saveEvaluation(Request rq) {
		Map<String, String> resume = rq.records.find("resumes", "jlbh", rq.arg(1));
		if (resume == null) {
			return Codes.fail("简历不存在！");
		}
		resume.put("F403", rq.arg(3));
		resume.put("F405", rq.arg(5));
		return saved(rq, resume, number(rq, resume, "F402", rq.arg(2)));
	}

	/** 2411154/2411156/2411158 读出简历的一部分：参数 1 简历编号；键去掉首位数字（F203 → F003），F001 简历编号 */
	static Map<String, Object> section(Request rq, String[] keys) {
		Map<String, String> resume = rq.records.find("resumes", "jlbh", rq.arg(1));
		if (resume == null) {
			return Codes.fail("简历不存在！");
		}
		Map<String, Object> row = Codes.row("F001", resume.get("jlbh"));
		for (String key : keys) {
			row.put("F0" + key.substring(2), value(resume, key));
		}
		return Codes.ok(Collections.singletonList(row));
	}

	/** 2411115 教育背景 / 2411119 工作经验：参数 1 简历编号；每条 F001 简历编号及条目的键 */
	static Map<String, Object> entries(Request rq, String table) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> e : rq.records.where(table, "jlbh", rq.arg(1))) {
			Map<String, Object> row = Codes.row("F001", e.get("jlbh"));
			row.putAll(e);
			row.remove("jlbh");
			rows.add(row);
		}
		return Codes.ok(rows);
	}

	/** 2411116 教育背景 / 2411120 工作经验的保存：参数 1 简历编号、2 条目编号（空时新增），其余依 args 存入 keys；F001 简历编号、F002 条目编号 */
	static Map<String, Object> saveEntry(Request rq, String table, String[] keys, int[] args) {
		Map<String, String> resume = rq.records.find("resumes", "jlbh", rq.arg(1));
		if (resume == null) {
			return Codes.fail("简历不存在！");
		}
		Map<String, String> entry = null;
		for (Map<String, String> e : rq.records.where(table, "jlbh", resume.get("jlbh"))) {
			if (e.get("F002").equals(rq.arg(2))) {
				entry = e;
			}
		}
		if (entry == null) {
			entry = new LinkedHashMap<String, String>();
			entry.put("jlbh", resume.get("jlbh"));
			entry.put("F002", rq.records.nextNumber(table, "F002"));
			rq.records.table(table).add(entry);
		}
		for (int i = 1; i < keys.length; i++) {
			entry.put(keys[i], rq.arg(args[i]));
		}
		return saved(rq, resume, entry.get("F002"));
	}

	/** 2411191 简历预览：参数 1 简历编号；个人信息 F2xx、求职意向 F3xx、自我评价 F4xx 及 F006 名称 */
	static Map<String, Object> preview(Request rq) {
		Map<String, String> resume = rq.records.find("resumes", "jlbh", rq.arg(1));
		if (resume == null) {
			return Codes.fail("简历不存在！");
		}
		Map<String, Object> row = Codes.row("F001", resume.get("jlbh"), "F006", resume.get("F006"));
		for (String[] keys : new String[][] { GRXX, QZYX, ZWPJ }) {
			for (String key : keys) {
				row.put(key, value(resume, key));
			}
		}
		return Codes.ok(Collections.singletonList(row));
	}

	/** 2411193 公开设置：参数 1 简历编号、2 "1" 公开 / "2" 不公开 */
	static Map<String, Object> setup(Request rq) {
		Map<String, String> resume = rq.records.find("resumes", "jlbh", rq.arg(1));
		if (resume == null) {
			return Codes.fail("简历不存在！");
		}
		resume.put("F021", rq.arg(2));
		return saved(rq, resume, "");
	}

	/** 用户（参数 1）的新简历：未命名、公开，各部分空 */
	private static Map<String, String> create(Request rq) {
		String today = today();
		Map<String, String> resume = new LinkedHashMap<String, String>();
		resume.put("jlbh", rq.records.nextNumber("resumes", "jlbh"));
		resume.put("owner", rq.arg(1));
		resume.put("F006", "未命名简历");
		resume.put("F021", "1");
		resume.put("F045", today);
		resume.put("F048", today);
		for (String[] keys : new String[][] { GRXX, QZYX, ZWPJ }) {
			for (String key : keys) {
				resume.put(key, "");
			}
		}
		rq.records.table("resumes").add(resume);
		return resume;
	}

	/** 部分编号：已有的保留，否则用 given，再否则新编（各简历中该键的最大值加一） */
	private static String number(Request rq, Map<String, String> resume, String key, String given) {
		if (value(resume, key).isEmpty()) {
			resume.put(key, given.isEmpty() ? rq.records.nextNumber("resumes", key) : given);
		}
		return resume.get(key);
	}

	/** 写后：更新日期与各部分完整度（有内容 "20"，否则 "0"；F041 为其和），应答 F001 简历编号、F002 编号 */
	private static Map<String, Object> saved(Request rq, Map<String, String> resume, String number) {
		String jlbh = resume.get("jlbh");
		int total = 0;
		String[][] parts = { { "F299", value(resume, "F202") }, { "F399", value(resume, "F302") }, { "F499", value(resume, "F405") },
				{ "F599", rq.records.where("resumeEducation", "jlbh", jlbh).isEmpty() ? "" : "1" },
				{ "F799", rq.records.where("resumeWork", "jlbh", jlbh).isEmpty() ? "" : "1" } };
		for (String[] part : parts) {
			resume.put(part[0], part[1].isEmpty() ? "0" : "20");
			total += part[1].isEmpty() ? 0 : 20;
		}
		resume.put("F041", String.valueOf(total));
		resume.put("F048", today());
		return Codes.ok(Collections.singletonList(Codes.row("F001", jlbh, "F002", number)));
	}

	private static String value(Map<String, String> row, String key) {
		String v = row.get(key);
		return v == null ? "" : v;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
