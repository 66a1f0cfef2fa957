/*
 * Sends the forgot-password requests to a remote web service and turns each reply into a small
 * result map. Each method builds a caret-delimited request: four system fields from
 * SystemConstent, a seven-digit service code in the 12140xx range, then the method's own arguments
 * joined by pipes. The string goes to WebServiceUtil under the parameter name "arg0", and the JSON
 * reply is parsed into a DataInfo by JsonUtil. The class holds no fields, so no state carries from
 * one call to the next. The methods can be called in any order.
 */
package com.torsatra.ccpspt_android.serviceImp.personalCenterImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.personalCenter.ForgetPassword;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.DesUtil;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method has the same shape and differs only in service code, body fields and fallback
 * messages. A change to the reply handling has to be repeated in all seven.
 */
public class ForgetPasswordImp implements ForgetPassword {

	/**
	 * Uses service code 1214001, with a body of the user name, the encrypted password and an empty
	 * third field.
	 */
	@Override
	public Map<String, Object> forgetPassword01(String userName, String password) {

		// Every path fills all three keys: F001 holds the success flag, F002 the message and F003
		// the payload. This covers success, business failure, a null parse and an exception.
		Map<String, Object> rM = new HashMap<String, Object>();

		try {
			// The password is DES-encrypted with the key SYS_A_SK before it enters the request, so
			// plain text never goes into the parameter string.
			String pw = DesUtil.encrypt(password, SystemConstent.SYS_A_SK);
			WebServiceUtil wsu = new WebServiceUtil();

			// Fields are found only by position, so the delimiter counts matter. The header is
			// four system values split by single carets, then "^^^", the code, and "^^^^". For
			// example, the body here becomes "bob|<encrypted>||^".
			StringBuffer param = new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);
			param.append("^^^");
			param.append("1214001");
			param.append("^^^^");
			param.append(userName);
			param.append("|");
			param.append(pw);
			param.append("|");
			// Appending an empty string adds no characters, but the pipes on either side still
			// leave an empty third body field.
			param.append("");
			param.append("|^");

			// A failure while sending, such as a network error, throws into the catch block below.
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			// A null DataInfo takes the else branch further down, which uses this method's fixed
			// failure text.
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				// Only the exact code "0000" counts as success. A null code fails the equals check
				// and is handled as a business failure, with the server's message passed through.
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					// Both branches read element 0 of the data list as a map. If the list is
					// empty, or the data is not a list of maps, an exception is thrown. The catch
					// block then replaces the server's message with the fixed exception text.
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "密码重置失败！");
				rM.put("F003", "密码重置失败！");
			}
		} catch (Exception e) {
			// The catch spans everything in the try, including encryption, sending, parsing and
			// the casts. Any of these failing gives F001 false.
			rM.put("F001", false);
			rM.put("F002", "密码重置异常！");
			rM.put("F003", "密码重置异常！");
		}

		return rM;
	}

	/**
	 * Uses service code 1214002, with the user name as the single body field.
	 */
	@Override
	public Map<String, Object> forgetPassword02(String userName) {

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
			param.append("1214002");
			param.append("^^^^");
			// A null userName makes StringBuffer.append write the text "null", which the service
			// then receives as the name.
			param.append(userName);
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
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
	 * Uses service code 1214003, with the user name and ID card number as two body fields.
	 */
	@Override
	public Map<String, Object> forgetPassword03(String userName, String idCard) {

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
			param.append("1214003");
			param.append("^^^^");
			param.append(userName);
			param.append("|");
			// For user "u1" and ID "X", the body here is "u1|X|^".
			param.append(idCard);
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "身份证号验证失败！");
				rM.put("F003", "身份证号验证失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "身份证号验证异常！");
			rM.put("F003", "身份证号验证异常！");
		}

		return rM;
	}

	/**
	 * Uses service code 1214004, with three body fields in the order user name, ID card and name.
	 * Swapping arguments changes the meaning only by position.
	 */
	@Override
	public Map<String, Object> forgetPassword04(String userName, String idCard,
			String name) {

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
			param.append("1214004");
			param.append("^^^^");
			param.append(userName);
			param.append("|");
			param.append(idCard);
			param.append("|");
			// The trailing "|^" closes the body the same way as in the other methods, giving
			// "user|id|name|^".
			param.append(name);
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "身份证号、姓名验证失败！");
				rM.put("F003", "身份证号、姓名验证失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "身份证号、姓名验证异常！");
			rM.put("F003", "身份证号、姓名验证异常！");
		}

		return rM;
	}

	/**
	 * Uses service code 1214005, and the body carries only the mobile number.
	 */
	@Override
	public Map<String, Object> forgetPassword05(String mobile) {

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
			param.append("1214005");
			param.append("^^^^");
			// The mobile number is appended as given, with no format check before sending.
			param.append(mobile);
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "发送手机短信校验码失败！");
				rM.put("F003", "发送手机短信校验码失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "发送手机短信校验码异常！");
			rM.put("F003", "发送手机短信校验码异常！");
		}

		return rM;
	}

	/**
	 * Uses service code 1214006, and the body carries only the e-mail address.
	 */
	@Override
	public Map<String, Object> forgetPassword06(String email) {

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
			param.append("1214006");
			param.append("^^^^");
			// The address is sent unchanged, and any check on it is left to the service's reply
			// code.
			param.append(email);
			param.append("|^");

			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				}
			} else {
				rM.put("F001", false);
				rM.put("F002", "发送邮箱校验码失败！");
				rM.put("F003", "发送邮箱校验码失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "发送邮箱校验码异常！");
			rM.put("F003", "发送邮箱校验码异常！");
		}

		return rM;
	}

	/**
	 * Uses service code 1214007 with the user name alone. The request shape matches
	 * forgetPassword02, so the service code is what tells the server which operation is wanted.
	 */
	@Override
	public Map<String, Object> forgetPassword07(String userName) {
		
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
			param.append("1214007");
			param.append("^^^^");
			param.append(userName);
			param.append("|^");
			
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());

			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);

			// Success returns the first row of the reply data as a map in F003.
			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
					rM.put("F003", ttM);
				} else {
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					@SuppressWarnings("unchecked")
					Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di
							.getData()).get(0);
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

		// The returned map is a new HashMap on each call, so callers can change it without
		// affecting later calls.
		return rM;
	}

}
