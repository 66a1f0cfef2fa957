/*
 * Runs social-security queries against a web service, one request per call, and turns each JSON
 * reply into a result map. Each method joins four SystemConstent fields and its own code literal
 * into a caret-delimited header, appends its caller values each followed by '|', sends the string
 * through WebServiceUtil.getWebServiceInfo, and parses the reply with JsonUtil as a DataInfo or a
 * paged DataInfoPage. Every method returns a new HashMap keyed F001 (success flag), F002 (message)
 * and F003 (records or message text), plus F004 (PageInfo) on paged successes. The class has no
 * fields, so calls share no state and need no order.
 */
package com.torsatra.ccpspt_android.serviceImp.socialSecurityImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.bean.DataInfoPage;
import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SsInfoQueryImp implements SsInfoQuery {

	/*
	 * 个人基本信息查询（只能查询到一条信息或一个个人编号）
	 * */
	@Override
	public Map<String, Object> ssInfoQuery001(String value1, String value2) {
		// Every path fills and returns this map. On a "0000" reply, F001 is true and F003 is the
		// first record. Any other outcome sets F001 false, so callers should test F001 before
		// casting F003.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			// The full request reads
			// <SYS_A_SN>^<SYS_A_IP_DES_BASE64>^<SYS_A_UN>^<SYS_A_PW_DES_BASE64>^^^2121001^^^^A|B|^
			// for value1 "A" and value2 "B". The four SystemConstent values are inserted as they
			// stand, with no further encoding.
			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			// The code literal sits between three carets and four carets. Across this class it is
			// the only header part that changes, and the caret counts around it are the same in
			// every method.
			param.append("^^^");
			param.append("2121001");
			param.append("^^^^");
			// Values are appended unescaped, so a '|' or '^' inside one would read as an extra
			// separator. StringBuffer appends a null String as the four letters null.
			param.append(value1);// 身份证
			param.append("|");
			param.append(value2);// 姓名
			param.append("|");
			param.append("^");

			// The reply comes back as one String, which JsonUtil parses next. Any Exception thrown
			// by the call or the parse goes straight to the catch, and nothing later in the try
			// runs.
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// getDataInfo exposes a business code, a message and a data payload. A null result
			// skips both business branches and takes the fixed-text branch below.
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				// Only the exact string "0000" counts as success. Because the literal's equals is
				// called, a null business code goes to the failure branch without throwing.
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// The payload is cast to a List and only element 0 is kept, as a Map. An empty
					// list throws IndexOutOfBoundsException and a non-map element throws
					// ClassCastException; both land in the catch, which overwrites F001 to F003.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// The failure branch returns the first record as a Map when the data list has
					// one. An empty list leaves F003 unset, and F002 keeps the server's message.
					List<Object> ttL = (List<Object>) di.getData();
					if (!ttL.isEmpty()) {
						Map<String, Object> ttM = (Map<String, Object>) ttL.get(0);
						rM.put("F003", ttM);
					}
				}
			} else {
				// With no parsed reply, F002 and F003 carry the same fixed failure text. F003 is
				// then a String, not the Map the success path gives.
				rM.put("F001", false);
				rM.put("F002", "个人基本信息查询（只能查询到一条信息或一个个人编号）失败！");
				rM.put("F003", "个人基本信息查询（只能查询到一条信息或一个个人编号）失败！");
			}
		} catch (Exception e) {
			// Every Exception inside the try ends here. The exception object is not put in the
			// result, so the caller sees only F001 false and the fixed exception text under F002
			// and F003.
			rM.put("F001", false);
			rM.put("F002", "个人基本信息查询（只能查询到一条信息或一个个人编号）异常！");
			rM.put("F003", "个人基本信息查询（只能查询到一条信息或一个个人编号）异常");
		}
		return rM;
	}

	/*
	 * 个人基本信息查询（能查询到多条信息或多个个人编号）
	 * */
	@Override
	public Map<String, Object> ssInfoQuery002(String value1, String value2) {
		// This uses the same two-value request as the single-record query. On success, though,
		// F003 holds the whole parsed list, so callers get every matching record instead of the
		// first.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// Only this code literal differs from the single-record request. The ID number and
			// then the name follow in the same slots with the same separators.
			param.append("2121002");
			param.append("^^^^");
			param.append(value1);// 身份证
			param.append("|");
			param.append(value2);// 姓名
			param.append("|");
			param.append("^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// The reply is parsed with getDataInfo, so no PageInfo is read and F004 is never set
			// by this method.
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// This cast is unchecked because of generic erasure, so any List passes. An
					// element that is not a Map only fails later, where a caller reads it as one.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) di.getData());
					rM.put("F003", ttLLI);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// An empty data list makes get(0) throw here. The catch then replaces the
					// server message already in F002 with the fixed exception text.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				// F003 repeats the failure text, so on this path both message keys hold the same
				// String.
				rM.put("F001", false);
				rM.put("F002", "个人基本信息查询（能查询到多条信息或多个个人编号）失败！");
				rM.put("F003", "个人基本信息查询（能查询到多条信息或多个个人编号）失败！");
			}
		} catch (Exception e) {
			// The fixed text here names the multi-record query, so callers can tell which of the
			// two personal-info queries failed.
			rM.put("F001", false);
			rM.put("F002", "个人基本信息查询（能查询到多条信息或多个个人编号）异常！");
			rM.put("F003", "个人基本信息查询（能查询到多条信息或多个个人编号）异常");
		}
		return rM;
	}

	/*
	 * 个人基本信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery005(String value1, String value2) {
		// This returns the same key layout as the single-record query. On success, F003 holds
		// element 0 only, even when the reply carries more rows.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The argument part is ID number, name, each closed by '|', and then a final '^'. For
			// "X" and "Y" it reads X|Y|^.
			param.append("2121005");
			param.append("^^^^");

			param.append(value1);// 身份证号
			param.append("|");
			param.append(value2);// 姓名
			param.append("|");
			param.append("^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null from getDataInfo leads to the fixed failure texts and not to an exception.
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// Both business branches read element 0, so on success and on business failure
					// F003 is a Map. The two cases differ only in F001 and the server message in
					// F002.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				// On this path F003 is a String and not a Map, so a cast without first checking
				// F001 would fail in the caller.
				rM.put("F001", false);
				rM.put("F002", "个人基本信息查询 失败！");
				rM.put("F003", "个人基本信息查询 失败！");
			}
		} catch (Exception e) {
			// On the exception path both message keys get fixed text, and this method never sets
			// F004 on any path.
			rM.put("F001", false);
			rM.put("F002", "个人基本信息查询 异常！");
			rM.put("F003", "个人基本信息查询 异常");
		}
		return rM;
	}

	/*
	 * 个人变更信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery006(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query takes six caller values. On success, F003 gets the record list and F004
		// gets the reply's PageInfo, a key the unpaged queries in this class do not set.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121006");
			param.append("^^^^");

			// Each of the six values is closed by '|', and the list ends with '^'. The combined
			// '|^' append produces the same text as the separate '|' and '^' appends of the
			// two-value queries.
			param.append(value1);// 社会保障号
			param.append("|");
			param.append(value2);// 身份证号
			param.append("|");
			param.append(value3);// 个人姓名
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// getDataInfoPage parses a reply that also carries a PageInfo, read only on success. A
			// null result goes to the fixed-text branch.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The list and the PageInfo are stored as returned, with no filtering or
					// recounting. Row and page numbers in F004 therefore come entirely from the
					// reply.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure only element 0 is kept and F004 stays unset, so
					// callers must not read paging data unless F001 is true.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				// Only F001 to F003 are set here. A caller that reads F004 from this map gets
				// null.
				rM.put("F001", false);
				rM.put("F002", "个人变更信息查询 失败！");
				rM.put("F003", "个人变更信息查询 失败！");
			}
		} catch (Exception e) {
			// Any Exception inside the try, including a failed cast or an empty list on the
			// failure branch, ends here with fixed text.
			rM.put("F001", false);
			rM.put("F002", "个人变更信息查询 异常！");
			rM.put("F003", "个人变更信息查询 异常");
		}
		return rM;
	}

	/*
	 * 个人参保信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery007(String value1, String value2) {
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121007");
			param.append("^^^^");

			param.append(value1);// 身份证号
			param.append("|");
			param.append(value2);// 姓名
			param.append("|");
			param.append("^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) di.getData());
					rM.put("F003", ttLLI);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "个人参保信息查询 失败！");
				rM.put("F003", "个人参保信息查询 失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "个人参保信息查询 异常！");
			rM.put("F003", "个人参保信息查询 异常");
		}
		return rM;
	}

	/*
	 * 个人缴费基数信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery008(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query puts a personal number in the first slot and the social security number
		// second. Its result follows the same F001 to F004 layout as the other paged queries.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121008");
			param.append("^^^^");

			// Each value goes into a fixed slot, and nothing here checks its content. Swapping
			// value1 and value2 just swaps which slot each lands in.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// The reply is parsed as a DataInfoPage, so a successful result carries the server's
			// PageInfo in F004.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// An empty list on success is stored as it is, with F001 still true. Callers
					// need to handle zero rows.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, the first element is cast to Map. An empty list here
					// ends in the catch and replaces the server message.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				// The fixed failure text names this query, so it can be told apart from the other
				// paged queries' messages.
				rM.put("F001", false);
				rM.put("F002", "个人缴费基数信息查询 失败！");
				rM.put("F003", "个人缴费基数信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here with fixed text, and F004 is never set on this path.
			rM.put("F001", false);
			rM.put("F002", "个人缴费基数信息查询 异常！");
			rM.put("F003", "个人缴费基数信息查询 异常");
		}
		return rM;
	}

	/*
	 * 养老保险缴费信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery011(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This uses the same six-slot layout as the previous paged query: personal number, social
		// security number, ID number, continue flag, start date, end date. Only the code literal
		// changes.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The code literal is the only change in the header. The four SystemConstent values
			// and the caret runs around the literal stay identical.
			param.append("2121011");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			// Every call builds a new WebServiceUtil and a new JsonUtil, so no connection or
			// parser state carries over between calls.
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 is the list as parsed and F004 is the reply's PageInfo,
					// stored as the object returned.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On the business-failure branch, F003 gets a single Map rather than a list.
					// Callers that read F003 as a list must first check F001.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// When no reply was parsed, F002 and F003 carry the same fixed text.
				rM.put("F002", "养老保险缴费信息查询 失败！");
				rM.put("F003", "养老保险缴费信息查询 失败！");
			}
		} catch (Exception e) {
			// Both message keys get fixed exception text, and the cause is not put in the result.
			rM.put("F001", false);
			rM.put("F002", "养老保险缴费信息查询 异常！");
			rM.put("F003", "养老保险缴费信息查询 异常");
		}
		return rM;
	}

	/*
	 * 养老保险缴费信息统计查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery012(String value1, String value2, String value3,
			String value4) {
		// This unpaged four-value query returns only the first data element as a Map in F003 on
		// success, and it never sets F004.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121012");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 缴费起始年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// getDataInfo is used, not the paged parser, which is why this query has no PageInfo
			// to pass on.
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// Element 0 is taken on success too, so if the reply holds several rows only
					// the first reaches the caller.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// The business-failure branch also reads element 0. With an empty payload, the
					// catch's text replaces the server message.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// On this path F003 is a String, unlike the Map on the two business branches.
				rM.put("F002", "养老保险缴费信息统计信息查询 失败！");
				rM.put("F003", "养老保险缴费信息统计信息查询 失败！");
			}
		} catch (Exception e) {
			// This catch handles network, parse, cast and index failures alike, with one fixed
			// text.
			rM.put("F001", false);
			rM.put("F002", "养老保险缴费信息统计信息查询 异常！");
			rM.put("F003", "养老保险缴费信息统计信息查询 异常");
		}
		return rM;
	}

	/*
	 * 养老保险缴费基数信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery013(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query uses the standard six slots, with the continue flag fourth and the
		// start and end dates after it.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// Only this literal separates the request from the other six-value paged queries. The
			// argument slots and separators match theirs.
			param.append("2121013");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A DataInfoPage reply is expected. If the parser returns null, the fixed failure
			// texts are used instead.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The list goes into F003 and the PageInfo into F004 on success only. Both are
					// passed through without checks on their contents.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 becomes the first record as a Map and F004 is
					// left unset.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F002 and F003 hold the same fixed text when nothing was parsed.
				rM.put("F002", "养老保险缴费基数信息查询 失败！");
				rM.put("F003", "养老保险缴费基数信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions thrown anywhere in the try end here, and the caller gets fixed text.
			rM.put("F001", false);
			rM.put("F002", "养老保险缴费基数信息查询 异常！");
			rM.put("F003", "养老保险缴费基数信息查询 异常");
		}
		return rM;
	}

	/*
	 * 医疗保险缴费信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery014(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query uses the same argument slots as the other six-value queries and differs
		// only in its code literal.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121014");
			param.append("^^^^");

			// Six values are each closed by '|', and the last bar is joined to the final '^'. For
			// A to F the arguments read A|B|C|D|E|F|^.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// The reply is parsed as a DataInfoPage. A null result takes the fixed-failure branch,
			// where F004 stays absent.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a "0000" reply, F003 is the parsed list and F004 is the PageInfo exactly
					// as the reply gave them.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// A failure reply gives one Map in F003. An empty data list throws here and
					// the catch reports the exception text instead.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 repeats the failure text as a String.
				rM.put("F002", "医疗保险缴费信息查询 失败！");
				rM.put("F003", "医疗保险缴费信息查询 失败！");
			}
		} catch (Exception e) {
			// A thrown Exception is caught here. The method returns normally with F001 false.
			rM.put("F001", false);
			rM.put("F002", "医疗保险缴费信息查询 异常！");
			rM.put("F003", "医疗保险缴费信息查询 异常");
		}
		return rM;
	}

	/*
	 * 医疗保险缴费信息统计信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery015(String value1, String value2, String value3,
			String value4) {
		// This unpaged four-value query has the same shape as the other statistics queries. F003
		// is the first data element as a Map on success.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121015");
			param.append("^^^^");

			// Three identifiers and a start year-month fill the four slots. The trailing '|^' ends
			// the argument list.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 缴费起始年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// This uses getDataInfo, so there is no paging and no F004.
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// Only element 0 is kept on success. An empty list sends control to the catch
					// even though the business code was "0000".
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// The failure branch reads element 0 as well. If that fails, the catch
					// replaces the server message.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Without a parsed reply, both message keys get the fixed failure text.
				rM.put("F002", "医疗保险缴费信息统计信息查询 失败！");
				rM.put("F003", "医疗保险缴费信息统计信息查询 失败！");
			}
		} catch (Exception e) {
			// This is the exception path, with fixed text in F002 and F003.
			rM.put("F001", false);
			rM.put("F002", "医疗保险缴费信息统计信息查询 异常！");
			rM.put("F003", "医疗保险缴费信息统计信息查询 异常");
		}
		return rM;
	}

	/*
	 * 医疗保险缴费基数信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery016(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query follows the same contract: list and PageInfo on success, a
		// single Map on a business failure.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121016");
			param.append("^^^^");

			// The slots are personal number, social security number, ID number, continue flag,
			// start date and end date. Each is appended without a check.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null DataInfoPage selects the fixed failure texts.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The unchecked list cast passes any List. Element types are only checked
					// where callers read them.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// Business failure keeps element 0 as a Map. F004 stays unset.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 holds text, not records, on this path.
				rM.put("F002", "医疗保险缴费基数信息查询 失败！");
				rM.put("F003", "医疗保险缴费基数信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here and are turned into fixed text.
			rM.put("F001", false);
			rM.put("F002", "医疗保险缴费基数信息查询 异常！");
			rM.put("F003", "医疗保险缴费基数信息查询 异常");
		}
		return rM;
	}

	/*
	 * 工伤保险缴费信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery017(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query takes the usual six values and gives F004 only when the business code
		// is "0000".
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The literal here is the only header difference from the other paged queries.
			param.append("2121017");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// Each call creates its own parser, so concurrent calls share no JsonUtil instance.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The record list and the reply's PageInfo go into F003 and F004 together on
					// success.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On failure, F003 is the first record as a Map. An empty list ends in the
					// catch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// The fixed failure text names this query.
				rM.put("F002", "工伤保险缴费信息查询 失败！");
				rM.put("F003", "工伤保险缴费信息查询 失败！");
			}
		} catch (Exception e) {
			// The exception path sets no F004.
			rM.put("F001", false);
			rM.put("F002", "工伤保险缴费信息查询 异常！");
			rM.put("F003", "工伤保险缴费信息查询 异常");
		}
		return rM;
	}

	/*
	 * 工伤保险缴费信息统计信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery018(String value1, String value2, String value3,
			String value4) {
		// This unpaged four-value query returns the first record as a Map in F003 on success, like
		// the other statistics queries.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121018");
			param.append("^^^^");

			// The fourth slot holds a start year-month. All four values are closed by '|' before
			// the final '^'.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 缴费起始年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// Rows after the first are dropped on success, because only element 0 is
					// stored.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// The business-failure branch also takes element 0. An empty list moves
					// control to the catch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F002 and F003 share the fixed failure text.
				rM.put("F002", "工伤保险缴费信息统计信息查询 失败！");
				rM.put("F003", "工伤保险缴费信息统计信息查询 失败！");
			}
		} catch (Exception e) {
			// Fixed exception text is set, and the cause is not kept.
			rM.put("F001", false);
			rM.put("F002", "工伤保险缴费信息统计信息查询 异常！");
			rM.put("F003", "工伤保险缴费信息统计信息查询 异常");
		}
		return rM;
	}

	/*
	 * 工伤保险缴费基数信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery019(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query is labelled in year-months for its last two slots. The code
		// appends them as given, with no format check.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// Only the code literal changes, and all other header parts match the sibling queries.
			param.append("2121019");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始年月
			param.append("|");
			param.append(value6);// 结束年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null DataInfoPage leads to the fixed-failure branch.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 gets the list and F004 gets the PageInfo. An empty list
					// still counts as success.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, one Map goes into F003. An empty list is reported
					// through the catch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// On this path the fixed text appears in both message keys.
				rM.put("F002", "工伤保险缴费基数信息查询 失败！");
				rM.put("F003", "工伤保险缴费基数信息查询 失败！");
			}
		} catch (Exception e) {
			// The exception path leaves F004 unset.
			rM.put("F001", false);
			rM.put("F002", "工伤保险缴费基数信息查询 异常！");
			rM.put("F003", "工伤保险缴费基数信息查询 异常");
		}
		return rM;
	}

	/*
	 * 失业保险缴费信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery020(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query takes six values; its last two slots are labelled start and end time.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121020");
			param.append("^^^^");

			// The slot order matches the other paged queries. Swapping values would only move them
			// between slots, because nothing checks them.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 缴费起始时间
			param.append("|");
			param.append(value6);// 缴费终止时间
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// The reply is parsed with getDataInfoPage. On a "0000" code its PageInfo is returned
			// in F004.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The list and PageInfo are passed through together. A PageInfo that is absent
					// from the reply would be stored as whatever the parser returned.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// Element 0 becomes F003 on a business failure.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 holds the same text as F002 when nothing was parsed.
				rM.put("F002", "失业保险缴费信息查询 失败！");
				rM.put("F003", "失业保险缴费信息查询 失败！");
			}
		} catch (Exception e) {
			// All exceptions inside the try end here.
			rM.put("F001", false);
			rM.put("F002", "失业保险缴费信息查询 异常！");
			rM.put("F003", "失业保险缴费信息查询 异常");
		}
		return rM;
	}

	/*
	 * 失业保险缴费信息统计信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery021(String value1, String value2, String value3,
			String value4) {
		// This unpaged four-value query has a reference year as its fourth slot, where the other
		// statistics queries carry a start year-month.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121021");
			param.append("^^^^");

			// The argument part reads personal number, social security number, ID number and
			// reference year, each closed by '|', then '^'.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 参考年度
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// On success, only the first record is kept as a Map. F004 is never set.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 gets the first record as well. An empty list
					// ends in the catch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// The fixed failure text repeats in F003.
				rM.put("F002", "失业保险缴费信息统计信息查询 失败！");
				rM.put("F003", "失业保险缴费信息统计信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions are reduced to fixed text in both message keys.
			rM.put("F001", false);
			rM.put("F002", "失业保险缴费信息统计信息查询 异常！");
			rM.put("F003", "失业保险缴费信息统计信息查询 异常");
		}
		return rM;
	}

	/*
	 * 失业保险缴费基数信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery022(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query has start and end year-months in its last two slots.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The code literal is the only header field that differs from the sibling paged
			// queries.
			param.append("2121022");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 起始年月
			param.append("|");
			param.append(value6);// 结束年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// If the parser returns null, the fixed texts are used and F004 stays absent.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 gets the list and F004 gets the PageInfo, both as returned.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// One Map goes into F003 on a business failure. If get(0) fails, the catch
					// applies.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 is a String on this path.
				rM.put("F002", "失业保险缴费基数信息查询 失败！");
				rM.put("F003", "失业保险缴费基数信息查询 失败！");
			}
		} catch (Exception e) {
			// Any thrown Exception ends here.
			rM.put("F001", false);
			rM.put("F002", "失业保险缴费基数信息查询 异常！");
			rM.put("F003", "失业保险缴费基数信息查询 异常");
		}
		return rM;
	}

	/*
	 * 生育保险缴费信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery023(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query takes six values, with start and end times in the last two slots, and
		// uses the shared result layout.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// Only the literal changes, and the header and argument separators are identical to
			// the other paged queries.
			param.append("2121023");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始时间
			param.append("|");
			param.append(value6);// 结束时间
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A DataInfoPage reply is parsed. A null result gives the fixed failure texts.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 is the list and F004 is the PageInfo. Zero rows still give
					// F001 true.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The first record goes into F003 on a business failure, and there is no F004.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Both message keys hold the fixed failure text.
				rM.put("F002", "生育保险缴费信息查询 失败！");
				rM.put("F003", "生育保险缴费信息查询 失败！");
			}
		} catch (Exception e) {
			// The exception path gives fixed text, with no cause recorded.
			rM.put("F001", false);
			rM.put("F002", "生育保险缴费信息查询 异常！");
			rM.put("F003", "生育保险缴费信息查询 异常");
		}
		return rM;
	}

	/*
	 * 生育保险缴费信息统计信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery024(String value1, String value2, String value3,
			String value4) {
		// This unpaged four-value query returns the first record as a Map in F003 on success.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121024");
			param.append("^^^^");

			// Three identifiers and a start year-month are each closed by '|', and '^' follows.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 缴费起始年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// Only element 0 is kept. An empty list leads to the catch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// The failure branch also reads element 0 into F003.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 repeats the fixed failure text.
				rM.put("F002", "生育保险缴费信息统计信息查询 失败！");
				rM.put("F003", "生育保险缴费信息统计信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end in fixed text.
			rM.put("F001", false);
			rM.put("F002", "生育保险缴费信息统计信息查询 异常！");
			rM.put("F003", "生育保险缴费信息统计信息查询 异常");
		}
		return rM;
	}

	/*
	 * 生育保险缴费基数信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery025(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query has start and end year-months last.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The code literal is the only header difference.
			param.append("2121025");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始年月
			param.append("|");
			param.append(value6);// 结束年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null DataInfoPage takes the fixed-failure branch.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, the list and PageInfo go into F003 and F004.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 gets one Map and F004 is unset.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Both message keys get the failure text.
				rM.put("F002", "生育保险缴费基数信息查询 失败！");
				rM.put("F003", "生育保险缴费基数信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here with fixed text.
			rM.put("F001", false);
			rM.put("F002", "生育保险缴费基数信息查询 异常！");
			rM.put("F003", "生育保险缴费基数信息查询 异常");
		}
		return rM;
	}

	/*
	 * 居民医疗保险缴费信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery026(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged query orders its slots differently from its siblings. The fourth value is the
		// start time, the fifth is the continue flag, and the sixth is the end time, so callers
		// must pass arguments in that order.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121026");
			param.append("^^^^");

			// For values P, S, I, T1, C and T2, the argument part reads P|S|I|T1|C|T2|^, with the
			// continue flag in the fifth slot, not the fourth.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 缴费起始时间
			param.append("|");
			param.append(value5);// 继续标志
			param.append("|");
			param.append(value6);// 缴费终止时间
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			// The reply is parsed as a DataInfoPage, so PageInfo is available on success.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 gets the list and F004 gets the PageInfo, both stored as
					// the parser returned them.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// A business failure gives element 0 as a Map. An empty list ends in the
					// catch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 is text here, not records.
				rM.put("F002", "居民医疗保险缴费信息查询 失败！");
				rM.put("F003", "居民医疗保险缴费信息查询 失败！");
			}
		} catch (Exception e) {
			// All exceptions end here.
			rM.put("F001", false);
			rM.put("F002", "居民医疗保险缴费信息查询 异常！");
			rM.put("F003", "居民医疗保险缴费信息查询 异常");
		}
		return rM;
	}

	/*
	 * 居民医疗保险缴费信息统计信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery027(String value1, String value2, String value3,
			String value4) {
		// This unpaged four-value query puts the first record into F003 on success and sets no
		// F004.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			param.append("2121027");
			param.append("^^^^");

			// The fourth slot is a start year-month. Values are appended as given.
			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 缴费起始年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// Rows after the first are not returned.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// The failure branch keeps the first record as a Map.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Both keys get the fixed failure text.
				rM.put("F002", "居民医疗保险缴费信息统计信息查询 失败！");
				rM.put("F003", "居民医疗保险缴费信息统计信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end in fixed text.
			rM.put("F001", false);
			rM.put("F002", "居民医疗保险缴费信息统计信息查询 异常！");
			rM.put("F003", "居民医疗保险缴费信息统计信息查询 异常");
		}
		return rM;
	}

	/*
	 * 居民医疗保险缴费基数信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery028(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query ends with start and end year-months.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// Only the literal differs from the other paged requests.
			param.append("2121028");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始年月
			param.append("|");
			param.append(value6);// 结束年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null DataInfoPage gives the fixed failure texts.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 is the list and F004 is the PageInfo.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, element 0 goes into F003.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 repeats the failure text.
				rM.put("F002", "居民医疗保险缴费基数信息查询 失败！");
				rM.put("F003", "居民医疗保险缴费基数信息查询 失败！");
			}
		} catch (Exception e) {
			// The exception path sets no F004.
			rM.put("F001", false);
			rM.put("F002", "居民医疗保险缴费基数信息查询 异常！");
			rM.put("F003", "居民医疗保险缴费基数信息查询 异常");
		}
		return rM;
	}

	/*
	 * 医疗帐户信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery031(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query uses the standard slot order and returns list and PageInfo on
		// success.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The code literal is the only header change.
			param.append("2121031");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// The reply is parsed as a DataInfoPage. A null result takes the fixed-text branch.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The list and PageInfo go into F003 and F004 together.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// A business failure stores the first record as a Map.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// The fixed failure text is repeated in F003.
				rM.put("F002", "医疗账户信息查询 失败！");
				rM.put("F003", "医疗账户信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here.
			rM.put("F001", false);
			rM.put("F002", "医疗账户信息查询 异常！");
			rM.put("F003", "医疗账户信息查询 异常");
		}
		return rM;
	}

	/*
	 * 医疗账户信息查询--按月份查
	 * */
	@Override
	public Map<String, Object> ssInfoQuery031_ay(String value1, String value2, String value3) {
		// This three-value query parses an unpaged DataInfo reply. On success it still fills F004,
		// with a PageInfo built in code, so callers that read F004 after a paged query can read it
		// here too.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The code literal carries a suffix after the digits. It is appended like the others,
			// between the caret runs.
			param.append("2121031_ay");
			param.append("^^^^");

			// The slots are month, institution code and start date. With three values the argument
			// part reads M|B|D|^.
			param.append(value1);// 月份
			param.append("|");
			param.append(value2);// 业务机构编码
			param.append("|");
			param.append(value3);// 开始日期
			param.append("|");
			param.append("^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();

			// This uses getDataInfo, so the reply supplies no PageInfo; the one stored in F004 is
			// built below instead.
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// On success, F003 gets the whole list, not just element 0.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) di.getData());
					rM.put("F003", ttLLI);

					// The built PageInfo holds fixed numbers: page 1, size 10, rows 1 to 1, 1
					// total row and 1 total page. They do not change with how many records F003
					// holds, so a list of 7 rows still reports 1 total row.
					PageInfo pi = new PageInfo();
					pi.setPageNum(1);
					pi.setPageSize(10);
					pi.setStartRowNum(1);
					pi.setEndRowNum(1);
					pi.setTotalRowNum(1);
					pi.setTotalPageNum(1);

					rM.put("F004", pi);// 为中间件返回的结果无分页信息，给个假的
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 is one Map and no PageInfo is built.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// The fixed failure text fills both message keys.
				rM.put("F002", "医疗帐户信息查询 失败！");
				rM.put("F003", "医疗帐户信息查询 失败！");
			}
		} catch (Exception e) {
			// The exception path sets no F004.
			rM.put("F001", false);
			rM.put("F002", "医疗帐户信息查询 异常！");
			rM.put("F003", "医疗帐户信息查询 异常");
		}
		return rM;
	}

	/*
	 * 医疗账户变化明细信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery032(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query has start and end times in its last two slots, with list and
		// PageInfo returned on success.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The literal is the only header change.
			param.append("2121032");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始时间
			param.append("|");
			param.append(value6);// 结束时间
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null DataInfoPage leads to the fixed texts.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 is the list and F004 is the PageInfo.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On failure, element 0 becomes F003. An empty list ends in the catch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 repeats the failure text.
				rM.put("F002", "医疗账户变化明细信息查询 失败！");
				rM.put("F003", "医疗账户变化明细信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end in fixed text.
			rM.put("F001", false);
			rM.put("F002", "医疗账户变化明细信息查询 异常！");
			rM.put("F003", "医疗账户变化明细信息查询 异常");
		}
		return rM;
	}

	/*
	 * 医疗账户变化明细信息查询--按月份查
	 * */
	@Override
	public Map<String, Object> ssInfoQuery032_ay(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged variant keyed by month takes six values in its own order: month, institution
		// code, start date, continue flag, personal number and income flag.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The suffixed literal is appended like the numeric ones.
			param.append("2121032_ay");
			param.append("^^^^");

			// The personal number is fifth here, while the non-month queries put it first, so
			// arguments cannot be passed along between the two unchanged.
			param.append(value1);// 月份
			param.append("|");
			param.append(value2);// 业务机构编码
			param.append("|");
			param.append(value3);// 开始日期
			param.append("|");
			param.append(value4);// 是否继续标志
			param.append("|");
			param.append(value5);// 个人编号
			param.append("|");
			param.append(value6);//收入标志
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// Unlike the three-value month query, this one parses a DataInfoPage and takes its
			// PageInfo from the reply.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 is the list and F004 is the reply's PageInfo.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 is a single Map.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Both message keys share the failure text.
				rM.put("F002", "医疗账户变化明细信息查询 失败！");
				rM.put("F003", "医疗账户变化明细信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here.
			rM.put("F001", false);
			rM.put("F002", "医疗账户变化明细信息查询 异常！");
			rM.put("F003", "医疗账户变化明细信息查询 异常");
		}
		return rM;
	}

	/*
	 * 养老月帐户信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery033(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query uses the standard slot order.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// Only the literal changes in the header.
			param.append("2121033");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);//结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null reply takes the fixed-failure branch.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The list and PageInfo are returned as parsed.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The first record goes into F003 on a business failure.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 holds the failure text.
				rM.put("F002", "养老月帐户信息查询 失败！");
				rM.put("F003", "养老月帐户信息查询 失败！");
			}
		} catch (Exception e) {
			// The exception path gives fixed text and no F004.
			rM.put("F001", false);
			rM.put("F002", "养老月帐户信息查询 异常！");
			rM.put("F003", "养老月帐户信息查询 异常");
		}
		return rM;
	}

	/*
	 * 退休金信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery035(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query has start and end year-months last.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The literal is the only header change.
			param.append("2121035");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始离退休年月
			param.append("|");
			param.append(value6);// 结束离退休年月
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// The reply is parsed as a DataInfoPage.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 is the list and F004 is the PageInfo.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 is element 0 as a Map.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Both keys get the failure text.
				rM.put("F002", "退休金信息查询 失败！");
				rM.put("F003", "退休金信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here.
			rM.put("F001", false);
			rM.put("F002", "退休金信息查询 异常！");
			rM.put("F003", "退休金信息查询 异常");
		}
		return rM;
	}

	/*
	 * 住院信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery041(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query uses the standard slot order and the shared result layout.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The literal is the only header change.
			param.append("2121041");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null DataInfoPage gives the fixed texts.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 gets the list and F004 the PageInfo.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// A business failure keeps the first record.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// F003 repeats the failure text.
				rM.put("F002", "住院信息查询 失败！");
				rM.put("F003", "住院信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here.
			rM.put("F001", false);
			rM.put("F002", "住院信息查询 异常！");
			rM.put("F003", "住院信息查询 异常");
		}
		return rM;
	}

	/*
	 * 住院信息查询--按月份查
	 * */
	@Override
	public Map<String, Object> ssInfoQuery041_ay(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This month-keyed paged query takes its slots as month, institution code, card number,
		// continue flag, personal number and hospitalization type.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The suffixed literal is appended as given.
			param.append("2121041_ay");
			param.append("^^^^");

			// This slot order differs from both the standard layout and the other month queries,
			// so each caller must match it exactly.
			param.append(value1);// 月份
			param.append("|");
			param.append(value2);// 业务机构编码
			param.append("|");
			param.append(value3);// 社保卡号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 个人编号
			param.append("|");
			param.append(value6);// 住院类型
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// It parses a DataInfoPage and returns the reply's PageInfo on success.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The list and PageInfo go into F003 and F004.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 is a single Map.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Its failure text is the same as the non-month hospitalization query's, so the
				// message alone does not tell the two apart.
				rM.put("F002", "住院信息查询 失败！");
				rM.put("F003", "住院信息查询 失败！");
			}
		} catch (Exception e) {
			// The exception text is also shared with that query.
			rM.put("F001", false);
			rM.put("F002", "住院信息查询 异常！");
			rM.put("F003", "住院信息查询 异常");
		}
		return rM;
	}

	/*
	 * 门诊信息查询
	 * */
	@Override
	public Map<String, Object> ssInfoQuery046(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This paged six-value query uses the standard slot order.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The literal is the only header change.
			param.append("2121046");
			param.append("^^^^");

			param.append(value1);// 个人编号
			param.append("|");
			param.append(value2);// 社会保障号
			param.append("|");
			param.append(value3);// 身份证号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);// 开始日期
			param.append("|");
			param.append(value6);// 结束日期
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// A null reply takes the fixed-failure branch.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On success, F003 is the list and F004 is the PageInfo.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On failure, element 0 goes into F003.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// Both keys get the failure text.
				rM.put("F002", "门诊信息查询 失败！");
				rM.put("F003", "门诊信息查询 失败！");
			}
		} catch (Exception e) {
			// Exceptions end here.
			rM.put("F001", false);
			rM.put("F002", "门诊信息查询 异常！");
			rM.put("F003", "门诊信息查询 异常");
		}
		return rM;
	}

	/*
	 * 门诊信息查询--按月份查
	 * */
	@Override
	public Map<String, Object> ssInfoQuery046_ay(String value1, String value2, String value3,
			String value4, String value5, String value6) {
		// This month-keyed paged query orders its slots as month, personal number, card number,
		// continue flag, start date and outpatient type.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			WebServiceUtil wsu = new WebServiceUtil();

			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);

			param.append("^^^");
			// The suffixed literal is appended like the others.
			param.append("2121046_ay");
			param.append("^^^^");

			// The personal number is second here but fifth in the hospitalization month query, so
			// the two argument lists are not interchangeable.
			param.append(value1);// 月份
			param.append("|");
			param.append(value2);// 个人编号
			param.append("|");
			param.append(value3);// 社保卡号
			param.append("|");
			param.append(value4);// 继续标志
			param.append("|");
			param.append(value5);//开始日期
			param.append("|");
			param.append(value6);//门诊类型
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();


			// The reply is parsed as a DataInfoPage, and its PageInfo reaches F004 on success.
			DataInfoPage dip = ju.getDataInfoPage(rjson);

			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {

					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// The list and PageInfo are stored together only when the code is "0000".
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) ((List<?>) dip.getData());
					PageInfo pi = dip.getPageInfo();

					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());

					// On a business failure, F003 holds one Map and F004 is unset.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) dip.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				// This text is shared with the non-month outpatient query.
				rM.put("F002", "门诊信息查询 失败！");
				rM.put("F003", "门诊信息查询 失败！");
			}
		}
		catch (
		Exception e) {
			// Any Exception in the try ends here with fixed text, and the map is still returned
			// normally.
			rM.put("F001", false);
			rM.put("F002", "门诊信息查询 异常！");
			rM.put("F003", "门诊信息查询 异常");
		}
		return rM;
	}

}
