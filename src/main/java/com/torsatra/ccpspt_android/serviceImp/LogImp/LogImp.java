/*
 * Sends one log record to a web service and reports the outcome as a map. log001 joins fixed
 * connection values from SystemConstent and the caller's twenty fields into one string delimited
 * by ^ and |. It passes that string to WebServiceUtil.getWebServiceInfo and parses the JSON reply
 * with JsonUtil. The outcome goes under keys F001 (success flag), F002 (message) and F003 (first
 * data row or error text). Exceptions are caught and turned into a failure map rather than thrown
 * to the caller.
 */
package com.torsatra.ccpspt_android.serviceImp.LogImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.log.Log;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*=======================================================
 * 日志
 =======================================================*/
public class LogImp implements Log {
	@Override
	public Map<String, Object> log001(String logId, String userId, String idCardNo, String phoneNo,
			String targetSystem, String requestInterface,String interfaceDesc,String requestDate,String requestTime,String platformRequestStatus,String targetRequestStatus,String platformResponseStatus,String platformResponseMsg,String thirdPartyResponseMsg,String responseDate,String responseTime,String responseDuration,String appVersion,String systemVersion,String phoneType) {
		// Filled on every path, so callers can always read F001, F002 and F003.
		Map<String, Object> rM = new HashMap<String, Object>();
		try {
			//创建接入类
			WebServiceUtil wsu = new WebServiceUtil();
			//拼接入参
			StringBuffer param = new StringBuffer();
			// Header fields are separated by ^ and read by position, so empty fields stay as
			// consecutive ^ with nothing between them.
			param.append(SystemConstent.SYS_A_SN);//SYS_A_SN 流水号
			param.append("^");
			param.append(SystemConstent.SYS_A_IP_DES_BASE64);//SYS_A_IP_DES_BASE64 DES加密（出口）
			param.append("^");
			param.append(SystemConstent.SYS_A_UN);//SYS_A_UN 用户名
			param.append("^");
			param.append(SystemConstent.SYS_A_PW_DES_BASE64);//SYS_A_PW_DES_BASE64	密码
			param.append("^");
			param.append("^");
			param.append("^");
			// Fixed value in this header slot; keep the separators around it in place when
			// editing.
			param.append("1009001");
			
			param.append("^");
			param.append("^");
			param.append("^");
			param.append("^");
			// The body holds the twenty caller values joined by | in this fixed order; a null
			// argument is appended by StringBuffer as the text "null".
			param.append(logId);param.append("|");//日志ID（唯一性）
			param.append(userId);param.append("|");//userid
			param.append(idCardNo);param.append("|");//身份证号码
			param.append(phoneNo);param.append("|");//手机号码
			param.append(targetSystem);param.append("|");//目标系统（社保，公积金等）
			param.append(requestInterface);param.append("|");//请求接口
			param.append(interfaceDesc);param.append("|");//接口说明
			param.append(requestDate);param.append("|");//请求日期
			param.append(requestTime);param.append("|");//请求时间（时、分、秒、毫秒）
			param.append(platformRequestStatus);param.append("|");//方言平台请求状态
			param.append(targetRequestStatus);param.append("|");//目标系统请求状态（无时可空）
			param.append(platformResponseStatus);param.append("|");//方言平台响应状态
			param.append(platformResponseMsg);param.append("|");//方言平台响应信息
			param.append(thirdPartyResponseMsg);param.append("|");//第三方平台响应信息（无时可空）
			param.append(responseDate);param.append("|");//响应日期
			param.append(responseTime);param.append("|");//响应时间（时、分、秒、毫秒）
			param.append(responseDuration);param.append("|");//用时响应  响应时间
			param.append(appVersion);param.append("|");//当前手机APP版本
			param.append(systemVersion);param.append("|");//系统版本（手机型号）
			param.append(phoneType);//手机类型（Android | ios）
			// A trailing | and a final ^ close the body.
			param.append("|^");
			
			// The whole delimited string is sent as the value of arg0.
			String rjson = wsu.getWebServiceInfo("arg0", param.toString());
			
			JsonUtil ju = new JsonUtil();
			DataInfo di = ju.getDataInfo(rjson);
			
			// A null parse result is treated as failure.
			if(di!=null){
				// Only business code "0000" sets F001 true; any other code still copies the
				// message and the first data row.
				if("0000".equals(di.getBusinessInfo().getBusinessCode())){
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					
					//获取接口回传结果
					Map<String,Object> ttM = ((List<Map<String,Object>>)di.getData()).get(0);
					// F003 takes the first row of the data list; an empty list throws here and
					// ends in the catch block.
					rM.put("F003", ttM);
					
				}else{
					rM.put("F001", false);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					
					//获取接口回传结果
					Map<String,Object> ttM = ((List<Map<String,Object>>)di.getData()).get(0);
					rM.put("F003", ttM);
				}
			}else{
				rM.put("F001", false);
				rM.put("F002", "日志生成失败！");
				rM.put("F003", "日志生成失败！");
			}
			
		} catch (Exception e1) {
			// Reached when building, sending or parsing throws, including a data value that is not
			// a list or has no rows.
			rM.put("F001", false);
			rM.put("F002", "日志生成异常！");
			rM.put("F003", "日志生成异常！");
		}
		
		return rM;
	}
}
