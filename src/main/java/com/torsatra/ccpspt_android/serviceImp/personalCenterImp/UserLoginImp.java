/*
 * Logs a user in by encrypting the password with DesUtil under SYS_A_SK and sending it with the
 * user name as request 1212001 through WebServiceUtil. The JSON reply becomes a result map: F001
 * is the flag, F002 the message, and F003 the reply data or a fixed text, as in the other
 * personal-center calls.
 */
package com.torsatra.ccpspt_android.serviceImp.personalCenterImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.personalCenter.UserLogin;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.DesUtil;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLoginImp implements UserLogin {
	@Override
	public Map<String, Object> userLogin01(String userName, String password) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try {
			// Encryption runs inside the try, so a failure here also produces the exception
			// result; only the encrypted form goes into the request.
			String pd = DesUtil.encrypt(password, SystemConstent.SYS_A_SK);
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
			param.append("1212001");
			param.append("^^^^");
			param.append(userName);
			param.append("|");
			param.append(pd);
			param.append("|");
			// The third argument slot is sent empty, so the request ends in ^^^^name|encrypted||^.
			param.append("");
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				// Business code 0000 sets F001 true; other codes set it false. In both cases F003
				// takes the first map of the reply data, and an empty data list falls to the catch
				// block.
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
				rM.put("F002", "登录失败！");
				rM.put("F003", "登录失败！");
			}
		} catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "登录异常！");
			rM.put("F003", "登录异常");
		}
		return rM;
	}
}
