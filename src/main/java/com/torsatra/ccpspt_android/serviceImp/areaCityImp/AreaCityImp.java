/*
 * Runs three area and city lookups against a remote web service and turns each reply into a result
 * map. Each method builds one caret-separated request string from the four SystemConstent values,
 * a fixed request code and the caller's condition. It sends that string through
 * WebServiceUtil.getWebServiceInfo under the name "arg0" and parses the JSON reply with
 * JsonUtil.getDataInfo. The class has no fields and every call creates its own helpers, so the
 * methods share no state and can be called in any order. Callers read F001 for success, F002 for
 * the message and F003 for the payload.
 */
package com.torsatra.ccpspt_android.serviceImp.areaCityImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaCityImp implements AreaCity{
	//区域城市    列表 信息  查询
	@Override
	public Map<String, Object> areaCity001(String condition) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try {
			WebServiceUtil wsu = new WebServiceUtil();
			StringBuffer param = new StringBuffer();
			// The four leading fields are the same in every method; only the request code and the
			// condition change between requests.
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);
			//当前页数
			param.append("^");
			//每页数量
			param.append("^");
			//支持多字段排序
			param.append("^");
			// The request code follows three empty fields; for condition "12" the string ends
			// "^^^1011001^^^^12|^".
			param.append("1011001");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			//查询条件
			param.append(condition);
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				// Only the business code "0000" counts as success; a reply whose business info is
				// null throws here and ends in the exception branch.
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) di.getData();
					rM.put("F003", ttLLI);
				}
				else{
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) di.getData();
					rM.put("F003", ttLLI);
				}
			}
			else{
				// A null parse result stores the failure text in both F002 and F003, so F003 is a
				// String here rather than a list.
				rM.put("F001", false);
				rM.put("F002", "区域城市  列表 信息 查询失败！");
				rM.put("F003", "区域城市  列表 信息 查询失败！");
			}
		}
		catch (Exception e) {
			// Any Exception from the call, the parsing or the casts lands here, and F003 again
			// holds the message text.
			rM.put("F001", false);
			rM.put("F002", "区域城市  列表 信息 查询异常！");
			rM.put("F003", "区域城市  列表 信息 查询异常！");
		}
		return rM;
	}
	@Override
	public Map<String, Object> areaCity002(String condition) {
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
			//当前页数
			param.append("^");
			//每页数量
			param.append("^");
			//支持多字段排序
			param.append("^");
			param.append("1011002");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			//查询条件
			param.append(condition);
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					// An empty data list on success makes get(0) throw IndexOutOfBoundsException,
					// so the caller gets the exception message instead of a row.
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
				else{
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					// On a business failure F003 keeps the whole list, so its type depends on
					// F001.
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) di.getData();
					rM.put("F003", ttLLI);
				}
			}
			else{
				rM.put("F001", false);
				rM.put("F002", "区域城市  列表 信息 查询失败！");
				rM.put("F003", "区域城市  列表 信息 查询失败！");
			}
		}
		catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "区域城市  列表 信息 查询异常！");
			rM.put("F003", "区域城市  列表 信息 查询异常！");
		}
		return rM;
	}
	@Override
	public Map<String, Object> areaCity003(String condition) {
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
			//当前页数
			param.append("^");
			//每页数量
			param.append("^");
			//支持多字段排序
			param.append("^");
			param.append("1011003");
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			//查询条件
			param.append(condition);
			param.append("|^");
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			if (di != null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM = (Map<String, Object>) ((List<Map<String, Object>>) di.getData()).get(0);
					rM.put("F003", ttM);
				}
				else{
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI = (List<Map<String, Object>>) di.getData();
					rM.put("F003", ttLLI);
				}
			}
			else{
				rM.put("F001", false);
				rM.put("F002", "区域城市  列表 信息 查询失败！");
				rM.put("F003", "区域城市  列表 信息 查询失败！");
			}
		}
		catch (Exception e) {
			rM.put("F001", false);
			rM.put("F002", "区域城市  列表 信息 查询异常！");
			rM.put("F003", "区域城市  列表 信息 查询异常！");
		}
		return rM;
	}
	
	
	
	
}
