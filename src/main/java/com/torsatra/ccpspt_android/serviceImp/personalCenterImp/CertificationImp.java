/*
 * Calls the remote web service for two certification operations and returns each outcome as a map
 * keyed F001, F002 and F003. certification01 sends service code 1216001 with one argument, and
 * certification02 sends 1216002 with five arguments. Both put the same caret-separated
 * SystemConstent account header first, pass the string to WebServiceUtil as "arg0" and parse the
 * JSON reply with JsonUtil. The class keeps no fields, so the methods can be called in any order.
 */
package com.torsatra.ccpspt_android.serviceImp.personalCenterImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.personalCenter.Certification;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificationImp implements Certification{

	/**
	 * F001 is true only when the service reports business code "0000". F002 carries the service
	 * message and F003 the first map in the reply's data list. When parsing yields null or
	 * anything throws, both hold fixed failure text instead.
	 */
	@Override
	public Map<String, Object> certification01(String args0) {
		Map<String,Object> rM=new HashMap<String, Object>();
		try {	
			WebServiceUtil wsu=new WebServiceUtil();
			StringBuffer param=new StringBuffer();	
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);
			param.append("^^^");
			param.append("1216001");
			param.append("^^^^");
			param.append(args0);
			param.append("|^");			
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if (di!=null) {
				
				// The data list is read in both branches, so a rejected call still returns the
				// service's first data row. An empty list or a non-map element lands in the catch
				// block.
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001",true);
					rM.put("F002",di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM=(Map<String, Object>)((List<Object>)di.getData()).get(0);
					rM.put("F003",ttM);
				}else {
					rM.put("F001",false);
					rM.put("F002",di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM=(Map<String, Object>)((List<Object>)di.getData()).get(0);
					rM.put("F003",ttM);
				}
				
			}else {
				rM.put("F001",false);
				rM.put("F002","实名认证信息查询失败！");
				rM.put("F003","实名认证信息查询失败！");
			}
		} catch (Exception e) {
			rM.put("F001",false);
			rM.put("F002","实名认证信息查询异常！");
			rM.put("F003","实名认证信息查询异常！");
		}
		return rM;
	}

	/**
	 * The five arguments become '|'-separated payload fields in order, so arguments a, b, c, d, e
	 * give the payload "a|b|c|d|e|^". A null argument is written as the text "null" by
	 * StringBuffer.
	 */
	@Override
	public Map<String, Object> certification02(String args0,String args1,String args2,
			String args3,String args4) {
		Map<String,Object> rM=new HashMap<String, Object>();
		try {		
			WebServiceUtil wsu=new WebServiceUtil();
			StringBuffer param=new StringBuffer();	
			param.append(SystemConstent.SYS_A_SN);
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);
			param.append("^^^");
			param.append("1216002");
			param.append("^^^^");
			param.append(args0);
			param.append("|");
			param.append(args1);
			param.append("|");
			
			param.append(args2);
			param.append("|");
			param.append(args3);
			param.append("|");
			param.append(args4);
			param.append("|^");			
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			// A null DataInfo from JsonUtil gives F001 false with the same fixed text in F002 and
			// F003. On that path F003 is a String rather than a map.
			if (di!=null) {
				if ("0000".equals(di.getBusinessInfo().getBusinessCode())) {
					rM.put("F001",true);
					rM.put("F002",di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM=(Map<String, Object>)((List<Object>)di.getData()).get(0);
					rM.put("F003",ttM);
				}else {
					rM.put("F001",false);
					rM.put("F002",di.getBusinessInfo().getBusinessMsg());
					Map<String, Object> ttM=(Map<String, Object>)((List<Object>)di.getData()).get(0);
					rM.put("F003",ttM);
				}
				
			}else {
				rM.put("F001",false);
				rM.put("F002","实名认证信息 确定提交失败！");
				rM.put("F003","实名认证信息 确定提交失败！");
			}
		} catch (Exception e) {
			rM.put("F001",false);
			rM.put("F002","实名认证信息 确定提交异常！");
			rM.put("F003","实名认证信息 确定提交异常！");
		}
		
		return rM;
	}
}
