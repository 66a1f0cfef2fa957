/*
 * Part of the stand-in for the city platform's server: the job-recruitment codes (JobRecruitmentImp,
 * but for the resume sections of ResumeCodes), computed from the request and the records jobFairs,
 * enterprises, postedJobs, applications, interviews, the resume store resumes (with resumeEducation
 * and resumeWork), users and areas; and the pages of fairs, postings and enterprises.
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

import com.torsatra.ccpspt_android.system.SystemConstent;

/**
 * 就业招聘的服务编码：2411001/002 招聘会，2411011/013 招聘企业，2411021/022/023 发布职位，2411031/032 职位匹配，
 * 2411101/192 简历列表与删除，2411102/103/104 简历投递，2411201/202 在线面试。
 */
final class JobCodes {
	private JobCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("2411001", JobCodes::fairs);
		codes.put("2411002", JobCodes::fair);
		codes.put("2411011", JobCodes::enterprises);
		codes.put("2411013", JobCodes::enterpriseJobs);
		codes.put("2411021", JobCodes::jobs);
		codes.put("2411022", JobCodes::job);
		codes.put("2411023", JobCodes::enterprise);
		codes.put("2411031", JobCodes::matchCounts);
		codes.put("2411032", JobCodes::matches);
		codes.put("2411101", JobCodes::resumes);
		codes.put("2411102", JobCodes::applications);
		codes.put("2411103", JobCodes::apply);
		codes.put("2411104", JobCodes::resumesToApply);
		codes.put("2411192", JobCodes::deleteResume);
		codes.put("2411201", JobCodes::interviews);
		codes.put("2411202", JobCodes::cancelInterview);
	}

	/** 2411001 招聘会（分页）：参数 区域编码、（空）、起始日期、截止日期、页号、每页行数；区域为该区域或其下级，时间与期间相交 */
	static Map<String, Object> fairs(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> f : rq.records.table("jobFairs")) {
			if (inArea(rq.records, f.get("areaCode"), rq.arg(1))
					&& (rq.arg(3).isEmpty() || f.get("endDate").compareTo(rq.arg(3)) >= 0)
					&& (rq.arg(4).isEmpty() || f.get("startDate").compareTo(rq.arg(4)) <= 0)) {
				rows.add(fairRow(f));
			}
		}
		Collections.sort(rows, by("F004", false));
		return Codes.page(rows, rq.arg(5), rq.arg(6));
	}

	/** 2411002 招聘会详细：参数 招聘会编号；F016 页面路径 */
	static Map<String, Object> fair(Request rq) {
		Map<String, String> f = rq.records.find("jobFairs", "zphbh", rq.arg(1));
		if (f == null) {
			return Codes.fail("招聘会不存在！");
		}
		Map<String, Object> row = fairRow(f);
		row.put("F016", "/jobfair/" + f.get("zphbh") + ".html");
		return Codes.ok(Collections.singletonList(row));
	}

	private static Map<String, Object> fairRow(Map<String, String> f) {
		String days = f.get("startDate").equals(f.get("endDate")) ? f.get("startDate") : f.get("startDate") + " 至 " + f.get("endDate");
		return Codes.row("F001", f.get("zphbh"), "F003", f.get("name"), "F007", f.get("address"),
				"F004", f.get("startDate"), "F005", f.get("endDate"), "F004_5", days + " " + f.get("hours"));
	}

	/** 2411011 招聘企业（分页）：参数 城市编码、关键字、页号、每页行数；F007 发布的职位数、F006 最近发布日期 */
	static Map<String, Object> enterprises(Request rq) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> e : rq.records.table("enterprises")) {
			if (inArea(rq.records, e.get("areaCode"), rq.arg(1)) && e.get("name").contains(rq.arg(2))) {
				List<Map<String, String>> posted = rq.records.where("postedJobs", "zpqybh", e.get("zpqybh"));
				String latest = "";
				for (Map<String, String> j : posted) {
					latest = j.get("published").compareTo(latest) > 0 ? j.get("published") : latest;
				}
				rows.add(Codes.row("F001", e.get("zpqybh"), "F004", e.get("name"), "F031", e.get("address"),
						"F007", String.valueOf(posted.size()), "F006", latest));
			}
		}
		Collections.sort(rows, by("F006", true));
		return Codes.page(rows, rq.arg(3), rq.arg(4));
	}

	/** 2411013 招聘企业发布的职位：参数 企业编号；行同 2411021 */
	static Map<String, Object> enterpriseJobs(Request rq) {
		if (rq.records.find("enterprises", "zpqybh", rq.arg(1)) == null) {
			return Codes.fail("招聘企业不存在！");
		}
		return Codes.ok(jobRows(rq.records, rq.records.where("postedJobs", "zpqybh", rq.arg(1))));
	}

	/** 2411021 发布职位（分页）：参数 城市编码、关键字（职位或公司名称中含有）、页号、每页行数 */
	static Map<String, Object> jobs(Request rq) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> j : rq.records.table("postedJobs")) {
			Map<String, String> e = rq.records.find("enterprises", "zpqybh", j.get("zpqybh"));
			if (inArea(rq.records, j.get("areaCode"), rq.arg(1))
					&& (j.get("name").contains(rq.arg(2)) || e.get("name").contains(rq.arg(2)))) {
				found.add(j);
			}
		}
		return Codes.page(jobRows(rq.records, found), rq.arg(3), rq.arg(4));
	}

	/** 发布职位的列表行，新发布的在前：F001 企业编号、F002 发布职位编号、F003 职位编号、F004 职位、F005 公司、F006 发布日期、F007ZH 工作地点、F008 薪水 */
	private static List<Map<String, Object>> jobRows(Records records, List<Map<String, String>> jobs) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> j : jobs) {
			rows.add(Codes.row("F001", j.get("zpqybh"), "F002", j.get("fbzwbh"), "F003", j.get("zpzwbh"), "F004", j.get("name"),
					"F005", records.find("enterprises", "zpqybh", j.get("zpqybh")).get("name"), "F006", j.get("published"),
					"F007ZH", place(records, j.get("areaCode")), "F008", j.get("salary")));
		}
		Collections.sort(rows, by("F006", true));
		return rows;
	}

	/** 2411022 职位详细：参数 职位编号；F012 页面路径 */
	static Map<String, Object> job(Request rq) {
		Map<String, String> j = rq.records.find("postedJobs", "zpzwbh", rq.arg(1));
		if (j == null) {
			return Codes.fail("职位不存在！");
		}
		return Codes.ok(Collections.singletonList(Codes.row("F004", j.get("name"), "F005", j.get("salary"),
				"F006", rq.records.find("enterprises", "zpqybh", j.get("zpqybh")).get("name"),
				"F007ZH", place(rq.records, j.get("areaCode")), "F008", j.get("published"), "F009", j.get("experience"),
				"F010", j.get("openings"), "F011", j.get("type"), "F012", "/job/" + j.get("fbzwbh") + ".html")));
	}

	/** 2411023 企业详细：参数 企业编号；F042 为页面的完整地址（页面根之下） */
	static Map<String, Object> enterprise(Request rq) {
		Map<String, String> e = rq.records.find("enterprises", "zpqybh", rq.arg(1));
		if (e == null) {
			return Codes.fail("招聘企业不存在！");
		}
		return Codes.ok(Collections.singletonList(Codes.row("F004", e.get("name"), "F022", e.get("scale"),
				"F021", e.get("nature"), "F031", e.get("address"),
				"F042", SystemConstent.SYS_PAGE_NETWORK_PATH + "/enterprise/" + e.get("zpqybh") + ".html")));
	}

	/** 2411031 职位匹配：参数 城市编码（简历未填工作地点时的城市）、用户 id；每份简历 F007 匹配的职位数 */
	static Map<String, Object> matchCounts(Request rq) {
		if (user(rq.records, rq.arg(2)) == null) {
			return Codes.fail("请先登录！");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> r : rq.records.where("resumes", "owner", rq.arg(2))) {
			rows.add(Codes.row("F002", r.get("jlbh"), "F003", r.get("F006"), "F006", r.get("F304"), "F004", r.get("F048"),
					"F005", r.get("F045"), "F007", String.valueOf(matched(rq.records, r, rq.arg(1)).size())));
		}
		return Codes.ok(rows);
	}

	/** 2411032 简历匹配的职位（分页）：参数 用户 id、简历编号、页号、每页行数；未填工作地点时取用户所在城市 */
	static Map<String, Object> matches(Request rq) {
		Map<String, String> u = user(rq.records, rq.arg(1));
		Map<String, String> r = rq.records.find("resumes", "jlbh", rq.arg(2));
		if (u == null || r == null || !u.get("id").equals(r.get("owner"))) {
			return Codes.fail("简历不存在！");
		}
		return Codes.page(jobRows(rq.records, matched(rq.records, r, u.get("cityCode"))), rq.arg(3), rq.arg(4));
	}

	/** 与简历求职意向相配的发布职位：职位类别同 F306，工作地点在 F304（城市名称）或 city 之内 */
	private static List<Map<String, String>> matched(Records records, Map<String, String> resume, String city) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		Map<String, String> place = records.find("areas", "name", resume.get("F304"));
		String area = place == null ? city : place.get("code");
		for (Map<String, String> j : records.table("postedJobs")) {
			if (!resume.get("F306").isEmpty() && resume.get("F306").equals(j.get("category")) && inArea(records, j.get("areaCode"), area)) {
				found.add(j);
			}
		}
		return found;
	}

	/** 2411101 我的简历：参数 用户 id；F001 个人编号（用户编号）及简历的各项 */
	static Map<String, Object> resumes(Request rq) {
		Map<String, String> u = user(rq.records, rq.arg(1));
		if (u == null) {
			return Codes.fail("请先登录！");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> r : rq.records.where("resumes", "owner", u.get("id"))) {
			Map<String, Object> row = Codes.row("F001", u.get("number"), "F002", r.get("jlbh"));
			for (String key : new String[] { "F006", "F021", "F041", "F045", "F048", "F304", "F299", "F399", "F499", "F599", "F799" }) {
				row.put(key, r.get(key) == null ? "" : r.get(key));
			}
			rows.add(row);
		}
		return Codes.ok(rows);
	}

	/** 2411104 可投递的简历：参数 用户 id；F304_11 期望工作地点与薪金 */
	static Map<String, Object> resumesToApply(Request rq) {
		Map<String, String> u = user(rq.records, rq.arg(1));
		if (u == null) {
			return Codes.fail("请先登录！");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> r : rq.records.where("resumes", "owner", u.get("id"))) {
			rows.add(Codes.row("F101", u.get("number"), "F102", r.get("jlbh"), "F106", r.get("F006"), "F307", r.get("F307"),
					"F304_11", (r.get("F304") + " " + r.get("F311")).trim()));
		}
		return Codes.ok(rows);
	}

	/** 2411192 删除简历：参数 简历编号；连同其教育背景与工作经验 */
	static Map<String, Object> deleteResume(Request rq) {
		Map<String, String> r = rq.records.find("resumes", "jlbh", rq.arg(1));
		if (r == null) {
			return Codes.fail("简历不存在！");
		}
		rq.records.table("resumes").remove(r);
		rq.records.table("resumeEducation").removeAll(rq.records.where("resumeEducation", "jlbh", rq.arg(1)));
		rq.records.table("resumeWork").removeAll(rq.records.where("resumeWork", "jlbh", rq.arg(1)));
		return Codes.ok(Collections.singletonList(Codes.row("F001", rq.arg(1))));
	}

	/** 2411103 投递简历：参数 简历编号、用户 id、用户编号、…、企业编号、职位编号、发布职位编号；同一职位只能申请一次 */
	static Map<String, Object> apply(Request rq) {
		Map<String, String> u = user(rq.records, rq.arg(2));
		Map<String, String> r = rq.records.find("resumes", "jlbh", rq.arg(1));
		Map<String, String> j = rq.records.find("postedJobs", "fbzwbh", rq.arg(9));
		if (u == null) {
			return Codes.fail("请先登录！");
		}
		if (r == null || !u.get("id").equals(r.get("owner"))) {
			return Codes.fail("简历不存在！");
		}
		if (j == null) {
			return Codes.fail("职位不存在！");
		}
		for (Map<String, String> a : rq.records.where("applications", "owner", u.get("id"))) {
			if (j.get("fbzwbh").equals(a.get("fbzwbh"))) {
				return Codes.fail("您已申请过该职位！");
			}
		}
		Map<String, String> a = new LinkedHashMap<String, String>();
		a.put("sqbh", rq.records.nextNumber("applications", "sqbh"));
		a.put("owner", u.get("id"));
		a.put("jlbh", r.get("jlbh"));
		a.put("fbzwbh", j.get("fbzwbh"));
		a.put("applied", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		rq.records.table("applications").add(a);
		return Codes.ok(Collections.singletonList(Codes.row("F001", a.get("sqbh"))));
	}

	/** 2411102 我的申请记录（分页）：参数 用户 id、页号、每页行数；新的在前 */
	static Map<String, Object> applications(Request rq) {
		Map<String, String> u = user(rq.records, rq.arg(1));
		if (u == null) {
			return Codes.fail("请先登录！");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> a : rq.records.where("applications", "owner", u.get("id"))) {
			Map<String, String> j = rq.records.find("postedJobs", "fbzwbh", a.get("fbzwbh"));
			rows.add(Codes.row("F001", a.get("sqbh"), "F002", j.get("name"),
					"F003", rq.records.find("enterprises", "zpqybh", j.get("zpqybh")).get("name"), "F004", j.get("published"),
					"F005", a.get("applied"), "F006ZH", place(rq.records, j.get("areaCode")), "F007", j.get("salary"),
					"F008ZH", j.get("major")));
		}
		Collections.sort(rows, by("F005", true));
		return Codes.page(rows, rq.arg(2), rq.arg(3));
	}

	/** 2411201 我的在线面试（分页）：参数 用户 id、页号、每页行数；已取消的不列出 */
	static Map<String, Object> interviews(Request rq) {
		Map<String, String> u = user(rq.records, rq.arg(1));
		if (u == null) {
			return Codes.fail("请先登录！");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> i : rq.records.where("interviews", "state", "1")) {
			Map<String, String> a = rq.records.find("applications", "sqbh", i.get("sqbh"));
			if (!u.get("id").equals(a.get("owner"))) {
				continue;
			}
			Map<String, String> j = rq.records.find("postedJobs", "fbzwbh", a.get("fbzwbh"));
			Map<String, String> e = rq.records.find("enterprises", "zpqybh", j.get("zpqybh"));
			Map<String, String> district = rq.records.find("areas", "code", j.get("areaCode"));
			Map<String, String> city = rq.records.find("areas", "code", district.get("parent"));
			rows.add(Codes.row("F001", e.get("zpqybh"), "F002", j.get("zpzwbh"), "F003", u.get("number"), "F004", a.get("jlbh"),
					"F005", a.get("sqbh"), "F006", i.get("yymsbh"), "F103", e.get("name"), "F203", j.get("name"),
					"F221", j.get("summary"), "F253ZH", city == null ? "" : city.get("name"), "F254ZH", district.get("name"),
					"F011ZH", i.get("start"), "F012ZH", i.get("end"), "F021", i.get("roomId"), "F022", e.get("videoId"),
					"F023", u.get("id")));
		}
		Collections.sort(rows, by("F011ZH", false));
		return Codes.page(rows, rq.arg(2), rq.arg(3));
	}

	/** 2411202 取消在线面试：参数 预约面试编号 */
	static Map<String, Object> cancelInterview(Request rq) {
		Map<String, String> i = rq.records.find("interviews", "yymsbh", rq.arg(1));
		if (i == null || !"1".equals(i.get("state"))) {
			return Codes.fail("该面试已取消或不存在！");
		}
		i.put("state", "0");
		return Codes.ok(Collections.singletonList(Codes.row("F001", i.get("yymsbh"))));
	}

	/** 招聘会、职位、企业的页面（/jobfair/、/job/、/enterprise/ 下的 编号.html），没有时为 null */
	static String page(Records records, String path) {
		String[] parts = path.split("/");
		if (parts.length != 3 || !parts[2].endsWith(".html")) {
			return null;
		}
		String no = parts[2].substring(0, parts[2].length() - 5);
		Map<String, String> m = null;
		String title = null;
		String text = null;
		if ("jobfair".equals(parts[1]) && (m = records.find("jobFairs", "zphbh", no)) != null) {
			title = m.get("name");
			text = m.get("detail");
		} else if ("job".equals(parts[1]) && (m = records.find("postedJobs", "fbzwbh", no)) != null) {
			title = m.get("name");
			text = m.get("detail");
		} else if ("enterprise".equals(parts[1]) && (m = records.find("enterprises", "zpqybh", no)) != null) {
			title = m.get("name");
			text = m.get("intro");
		}
		if (m == null) {
			return null;
		}
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + PlatformServer.xmlEscape(title)
				+ "</title></head>\n<body><h3>" + PlatformServer.xmlEscape(title) + "</h3>\n<p>" + PlatformServer.xmlEscape(text)
				+ "</p></body></html>\n";
	}

	/** 区域 code 是 area 本身或其下的任一级 */
	private static boolean inArea(Records records, String code, String area) {
		if (code.equals(area)) {
			return true;
		}
		Map<String, String> a = records.find("areas", "code", code);
		return a != null && inArea(records, a.get("parent"), area);
	}

	/** 工作地点的名称：区县前加上所属城市 */
	private static String place(Records records, String code) {
		Map<String, String> a = records.find("areas", "code", code);
		if (a == null) {
			return "";
		}
		Map<String, String> parent = records.find("areas", "code", a.get("parent"));
		return parent == null || "0086".equals(parent.get("parent")) ? a.get("name") : parent.get("name") + a.get("name");
	}

	private static Map<String, String> user(Records records, String id) {
		return id.isEmpty() ? null : records.find("users", "id", id);
	}

	/** 按字段 key 排序（文本比较），newestFirst 为倒序 */
	private static Comparator<Map<String, Object>> by(final String key, final boolean newestFirst) {
		return new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				int c = String.valueOf(a.get(key)).compareTo(String.valueOf(b.get(key)));
				return newestFirst ? -c : c;
			}
		};
	}
}
