/*
 * Runs three user-account calls against the remote web service and returns each outcome as a map.
 * F001 holds the success flag, F002 the message and F003 the first data row or fixed error text.
 * Every method builds the same caret-separated header from SystemConstent account fields, then
 * adds a service code (1213001, 1213002 or 1213003) and a '|'-separated payload. It sends the
 * request through WebServiceUtil as "arg0" and parses the JSON reply into a DataInfo with
 * JsonUtil. Only changePassword01 transforms its inputs, running both passwords through DesUtil
 * with SYS_A_SK. The class keeps no fields, so the calls are independent.
 */
package com.torsatra.ccpspt_android.serviceImp.personalCenterImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.personalCenter.ChangePassword;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.DesUtil;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangePasswordImp implements ChangePassword {

	/**
	 * F001 is true only for business code "0000". On a null parse result or any exception,
	 * including an encryption failure before the request is built, F002 and F003 both hold fixed
	 * failure text.
	 */
	@Override
	public Map<String, Object> changePassword01(String args0, String args1,
			String args2) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try {

			// Encryption runs before the request is built, so a DesUtil exception skips the web
			// service call and goes straight to the catch block.
			String oldPw = DesUtil.encrypt(args1, SystemConstent.SYS_A_SK);// 老密码
			String newPw = DesUtil.encrypt(args2, SystemConstent.SYS_A_SK);// 新密码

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
			param.append("1213001");
			param.append("^^^^");
			param.append(args0);// 用户ID
			param.append("|");			
			param.append(oldPw);// 老密码
			param.append("|");			
			param.append(newPw);// 新密码
			param.append("|");
			// Appending the empty string leaves a blank fourth field. For user u the payload reads
			// "u|<old>|<new>||^", with two separators side by side.
			param.append("");
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					// The first element of the data list is cast to a map. A missing list, an
					// empty list or another element type throws and ends in the exception result.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData())
							.get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData())
							.get(0);
					rM.put("F003", ttM);
				}

			} else {
				rM.put("F001", false);
				rM.put("F002", "密码修改失败！");
				rM.put("F003", "密码修改失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "密码修改异常！");
			rM.put("F003", "密码修改异常！");
		}

		return rM;
	}

	/**
	 * Sends code 1213002 with one identifier as the only payload field, for example "^^^^u|^" for
	 * u. The result map has the same shape as in the other methods.
	 */
	@Override
	public Map<String, Object> changePassword02(String args0) {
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
			param.append("1213002");
			param.append("^^^^");
			param.append(args0);//用户ID/用户名
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {//返回编号==0000是成功标志
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData())
							.get(0);
					rM.put("F003", ttM);
				} else {
					// A code other than "0000" still reads the data list, so a rejected check
					// returns the service's row in F003 rather than fixed text.
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData())
							.get(0);
					rM.put("F003", ttM);
				}

			} else {
				rM.put("F001", false);
				rM.put("F002", "用户名是否存在验证失败！");
				rM.put("F003", "用户名是否存在验证失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "用户名是否存在验证异常！");
			rM.put("F003", "用户名是否存在验证异常！");
		}
		return rM;
	}

	/**
	 * 用户信息查询接口
	 * 1213003
	 */
	@Override
	public Map<String, Object> changePassword03(String args0) {
		// The request matches changePassword02 except for the service code. Only 1213002 versus
		// 1213003 tells the two calls apart.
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
			param.append("1213003");
			param.append("^^^^");
			param.append(args0);//用户ID/用户名
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData())
							.get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData())
							.get(0);
					rM.put("F003", ttM);
				}
				
			} else {
				rM.put("F001", false);
				rM.put("F002", "用户信息查询失败！");
				rM.put("F003", "用户信息查询失败！");
			}
		} catch (Exception e) {
			// F003 is a String on this path but a Map on the success and rejection paths, so
			// callers must check its type before casting it.
			rM.put("F001", false);
			rM.put("F002", "用户信息查询异常！");
			rM.put("F003", "用户信息查询异常！");
		}
		return rM;
	}
}
