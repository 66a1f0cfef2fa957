/*
 * Sends six kinds of social-security message requests to a remote web service and repacks each
 * reply into a result map. Every method builds a caret-separated string of the four SystemConstent
 * values, three empty fields, a request code, four more empty fields and the pipe-joined
 * conditions. It then calls WebServiceUtil.getWebServiceInfo with "arg0". The JSON reply is parsed
 * with getDataInfoPage only for the paged message list and with getDataInfo everywhere else. There
 * are no fields, so calls share no state and need no order. Results use F001 for the success flag,
 * F002 for the message, F003 for the payload and, on the paged list only, F004 for the page info.
 */
package com.torsatra.ccpspt_android.serviceImp.messageImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.bean.DataInfoPage;
import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CssMessageImp implements CssMessage {
	// 社保消息（养老、医疗帐户变动）信息 初始化
	@Override
	public Map<String, Object> cssMessage101(String userType,
			String businessType, String branch_code, String corp_no,String address_code) {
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
			// 当前页数
			param.append("^");
			// 每页数量
			param.append("^");
			// 支持多字段排序
			param.append("^");
			// Apart from the conditions, this request code is the only field that differs between
			// the six methods.
			param.append("1311101");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			// 查询条件
			param.append(userType);
			// Each argument is followed by |, and the last one by "|^", which matches the
			// single-condition methods where the condition is followed by "|^".
			param.append("|");
			param.append(businessType);
			param.append("|");
			param.append(branch_code);
			param.append("|");
			param.append(corp_no);
			param.append("|");
			param.append(address_code);
			param.append("|^");
			String rjson = wsu
					.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				// "0000" marks success, but both branches here unpack the first data row, so F003
				// is a map either way.
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					// If a failure reply carries an empty data list, get(0) throws and the result
					// carries the exception text instead of the business message.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				// When parsing yields null, F003 holds the same failure text as F002.
				rM.put("F001", false);
				rM.put("F002", "社保消息（养老、医疗帐户变动）信息  初始化失败！");
				rM.put("F003", "社保消息（养老、医疗帐户变动）信息  初始化失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "社保消息（养老、医疗帐户变动）信息 初始化异常！");
			rM.put("F003", "社保消息（养老、医疗帐户变动）信息  初始化异常！");
		}
		return rM;
	}

	// 消息数量查询
	@Override
	public Map<String, Object> cssMessage001(String condition) {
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
			// 当前页数
			param.append("^");
			// 每页数量
			param.append("^");
			// 支持多字段排序
			param.append("^");
			param.append("1311001");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			// 查询条件
			param.append(condition);
			param.append("|^");
			String rjson = wsu
					.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					// Returns the first row on either branch; an empty list in the reply leads to
					// the exception branch.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "消息数量查询失败！");
				rM.put("F003", "消息数量查询失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "消息数量查询异常！");
			rM.put("F003", "消息数量查询异常！");
		}
		return rM;
	}

	// 消息 分类 列表 查询
	@Override
	public Map<String, Object> cssMessage002(String condition) {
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
			// 当前页数
			param.append("^");
			// 每页数量
			param.append("^");
			// 支持多字段排序
			param.append("^");
			param.append("1311002");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			// 查询条件
			param.append(condition);
			param.append("|^");
			String rjson = wsu
					.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) di
							.getData();
					rM.put("F003", ttLLI);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "消息 分类 列表 查询失败！");
				rM.put("F003", "消息 分类 列表 查询失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "消息 分类 列表 查询异常！");
			rM.put("F003", "消息 分类 列表 查询异常！");
		}
		return rM;
	}

	// 消息 列表 信息 查询
	@Override
	public Map<String, Object> cssMessage003(String condition001,
			String condition002, String condition003, String condition004,
			String condition005) {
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
			// 当前页数
			param.append("^");
			// 每页数量
			param.append("^");
			// 支持多字段排序
			param.append("^");
			param.append("1311003");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			// 查询条件
			param.append(condition001);
			param.append("|");
			param.append(condition002);
			param.append("|");
			param.append(condition003);
			param.append("|");
			param.append(condition004);
			param.append("|");
			param.append(condition005);
			param.append("|^");
			String rjson = wsu
					.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			// getDataInfoPage is used here so that the reply's PageInfo can be read together with
			// the rows.
			DataInfoPage dip = ju.getDataInfoPage(rjson);
			if (dip != null) {
				if ("0000".equals(dip.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) dip
							.getData();
					// PageInfo is stored under F004 only on success; failure and exception results
					// have no F004 key, so get("F004") returns null for them.
					PageInfo pi = dip.getPageInfo();
					rM.put("F003", ttLLI);
					rM.put("F004", pi);
				} else {
					rM.put("F001", false);
					rM.put("F002", dip.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) dip
							.getData();
					rM.put("F003", ttLLI);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "消息  列表 信息 查询失败！");
				rM.put("F003", "消息  列表 信息 查询失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "消息  列表 信息 查询异常！");
			rM.put("F003", "消息  列表 信息 查询异常！");
		}
		return rM;
	}

	// 消息 详细  信息 查询
	@Override
	public Map<String, Object> cssMessage004(String condition) {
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
			// 当前页数
			param.append("^");
			// 每页数量
			param.append("^");
			// 支持多字段排序
			param.append("^");
			param.append("1311004");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			// 查询条件
			param.append(condition);
			param.append("|^");
			String rjson = wsu
					.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "消息 详细  信息 查询失败！");
				rM.put("F003", "消息 详细  信息 查询失败！");
			}
		} catch (Exception e) {
			// Catches any Exception from the call, the parsing, the casts and the row access, and
			// reports failure with the same text in F002 and F003.
			rM.put("F001", false);
			rM.put("F002", "消息 详细  信息 查询异常！");
			rM.put("F003", "消息 详细  信息 查询异常！");
		}
		return rM;
	}

}
