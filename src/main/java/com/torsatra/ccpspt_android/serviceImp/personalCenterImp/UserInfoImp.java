/*
 * Implements five user-info requests that share one pattern. Each builds a caret-delimited request
 * string from the fixed credential constants in SystemConstent, a per-method code and the caller's
 * pipe-separated arguments, sends it through WebServiceUtil under the name arg0, and parses the
 * JSON reply with JsonUtil into a DataInfo. Every method returns a new HashMap with the same three
 * keys: F001 is the success flag, F002 a message, and F003 either the first element of the reply's
 * data list or a fixed message string. The class has no fields, so nothing here ties the calls to
 * an order.
 */
package com.torsatra.ccpspt_android.serviceImp.personalCenterImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.personalCenter.UserInfo;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoImp implements UserInfo {
	@Override
	public Map<String, Object> userInfo01(String data) {
		// Every path below, including the catch block, ends with all three keys F001, F002 and
		// F003 set, so callers can read them without checking for absence.
		Map<String, Object> rM = new HashMap<String, Object>();
		try {
			WebServiceUtil wsu = new WebServiceUtil();
			// Fields are joined by ^: serial, encoded IP, user name, encoded password, two empty
			// fields, the request code, three empty fields, then the arguments each followed by |
			// and a closing ^. For example, data "x" makes the string end in ^^^1215001^^^^x|^.
			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);
			param.append("^^^");
			param.append("1215001");
			param.append("^^^^");
			param.append(data);
			param.append("|^");
			// Any exception thrown by this call, by the JSON parsing or by the casts below ends in
			// the catch block, which reports the exception messages rather than the failure
			// messages.
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			// Only a null DataInfo leads to the failure texts here; a non-null one is expected to
			// carry business info and a data list.
			if (di != null) {
				// Only business code 0000 sets F001 true; any other code, including null, sets it
				// false but still copies the server message and data.
				if ("0000".equals((di.getBusinessInfo().getBusinessCode()))) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "用户信息查询失败！");
				rM.put("F003", "用户信息查询失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "用户信息查询异常！");
			rM.put("F003", "用户信息查询异常！");
		}
		// Never returns null; failures are reported through F001 false instead of being thrown.
		return rM;
	}
	
	@Override
	public Map<String, Object> userInfo02(String data, String value1, String value2) {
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
			param.append("1215002");
			param.append("^^^^");
			// StringBuffer appends a null argument as the text null, so it is sent rather than
			// rejected.
			param.append(data);
			param.append("|");
			param.append(value1);
			param.append("|");
			param.append(value2);
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals((di.getBusinessInfo().getBusinessCode()))) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "用户参保城市变更失败！");
				rM.put("F003", "用户参保城市变更失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "用户参保城市变更异常！");
			rM.put("F003", "用户参保城市变更异常！");
		}
		return rM;
	}
	
	@Override
	public Map<String, Object> userInfo03(String data) {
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
			param.append("1215003");
			param.append("^^^^");
			param.append(data);
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals((di.getBusinessInfo().getBusinessCode()))) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "手机号唯一性 验证失败！");
				rM.put("F003", "手机号唯一性 验证失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "手机号唯一性 验证异常！");
			rM.put("F003", "手机号唯一性 验证异常！");
		}
		return rM;
	}

	@Override
	public Map<String, Object> userInfo04(String data) {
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
			param.append("1215004");
			param.append("^^^^");
			param.append(data);
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals((di.getBusinessInfo().getBusinessCode()))) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "发手机校验码失败！");
				rM.put("F003", "发手机校验码失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "发手机校验码异常！");
			rM.put("F003", "发手机校验码异常！");
		}
		return rM;
	}

	@Override
	public Map<String, Object> userInfo05(String data, String value1) {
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
			param.append("1215005");
			param.append("^^^^");
			param.append(data);
			param.append("|");
			param.append(value1);
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals((di.getBusinessInfo().getBusinessCode()))) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "更换绑定手机号失败！");
				rM.put("F003", "更换绑定手机号失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "更换绑定手机号异常！");
			rM.put("F003", "更换绑定手机号异常！");
		}
		return rM;
	}
}
