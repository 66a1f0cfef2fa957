/*
 * Wraps a remote service for twelve card operations, six plain and six with an _ay suffix, each
 * sending its own function ID and returning a small result map. Every method follows one path:
 * build a caret- and pipe-delimited request string, pass it to WebServiceUtil.getWebServiceInfo,
 * parse the reply with JsonUtil.getDataInfo, then map the business code and data rows into keys
 * F001, F002 and F003. The methods share no fields and keep no state between calls, so they can be
 * called in any order. Any Exception along the way is turned into a fixed failure result rather
 * than thrown.
 */
package com.torsatra.ccpspt_android.serviceImp.socialSecurityCardImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.socialSecurityCard.SsCard;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields; each method builds its own WebServiceUtil and JsonUtil, so one instance can serve
 * any number of calls.
 */
public class SsCardImp implements SsCard{

	/**
	 * 社会保障卡 办理进度 信息 查询
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		备注		F005
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard001(String F001,String F002,String F003,String F004,String F005)
	{
		// The result map is created fresh per call and is the only thing returned; its keys F001
		// to F003 are unrelated to the parameters that share those names.
		Map<String, Object> rM=new HashMap<String, Object>();
		try
		{
			// A new WebServiceUtil per call means no connection or state is reused across the
			// methods of this class.
			WebServiceUtil wsu=new WebServiceUtil();
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			StringBuffer param=new StringBuffer();
			// The header is four constants joined by ^, in a fixed order that every method repeats
			// identically; reordering them changes the position each value takes in the request.
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			// The three carets after the last constant leave two empty fields before the function
			// ID.
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511001");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			// Worked example: with arguments A, B, C, D and E, the tail of the request reads
			// ^^^2511001^^^^A|B|C|D|E|^, so every argument, the last included, is followed by a
			// pipe.
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			// A null argument is appended by StringBuffer as the text null, and an argument that
			// itself contains | or ^ adds extra separators to the request.
			param.append(F005);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			// A null DataInfo selects the fixed failure text further down instead of reading the
			// business fields.
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				// Writing the literal first means a null business code simply fails the test,
				// whereas a null getBusinessInfo() throws and lands in the catch.
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					// The raw cast to List is checked at run time, so a data object that is not a
					// List throws ClassCastException into the catch.
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Only the first row is returned; an empty list throws
					// IndexOutOfBoundsException, a null list throws NullPointerException, and
					// either way the caller gets the exception result instead of success.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					// The failure branch also reads the first data row. A failure reply with no
					// rows keeps the server's message, as text in F003 too.
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					// Callers must test the type of F003, since here it may be a Map row, a String
					// message or, if the first row is null, null.
					rM.put("F003", ttM);
				}
			}
			else
			{
				// F002 and F003 carry the same fixed text here, so the server message is
				// unavailable whenever parsing yields null.
				rM.put("F001", false);
				rM.put("F002", "社会保障卡 办理进度 信息 查询 失败！");
				rM.put("F003", "社会保障卡 办理进度 信息 查询 失败！");
			}
		}
		catch(Exception e)
		{
			// The exception object is dropped, so the result cannot tell a network failure from a
			// parse error or an empty data list.
			rM.put("F001", false);
			rM.put("F002", "社会保障卡 办理进度 信息 查询 异常！");
			rM.put("F003", "社会保障卡 办理进度 信息 查询 异常");
		}
		// Every path that returns sets all three keys, because the catch overwrites any keys the
		// try block had partly filled.
		return rM;
	}
	
	/**
	 * 社会保障卡 状态 信息 查询
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		备注		F005
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard002(String F001,String F002,String F003,String F004,String F005)
	{
		// Identical in flow to ssCard001; only the function ID 2511002 and the failure texts
		// differ, so a change to one method must be copied to its siblings.
		Map<String, Object> rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// The request layout matches ssCard001 exactly, with five arguments each followed by a
			// pipe.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511002");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			// F002 and the later arguments go in the order given; the receiving side sees them
			// only by position, not by name.
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			param.append(F005);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			// A null result here leads to the fixed failure text in both F002 and F003.
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				// Only the exact code 0000 gives F001 true; any other code, including null, takes
				// the failure branch.
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// An empty data list throws here, so the caller receives the exception message
					// rather than success with no row.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// On failure F003 is the first row when one exists, otherwise the business
					// message string.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "社会保障卡 状态 信息 查询 失败！");
				rM.put("F003", "社会保障卡 状态 信息 查询 失败！");
			}
		}
		catch(Exception e)
		{
			// Any Exception, including the cast and index errors above, ends here with the fixed
			// exception text.
			rM.put("F001", false);
			rM.put("F002", "社会保障卡 状态 信息 查询 异常！");
			rM.put("F003", "社会保障卡 状态 信息 查询 异常");
		}
		return rM;
	}
	
	/**
	 * 社会保障卡 卡信息 查询
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		备注		F005
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard003(String F001,String F002,String F003,String F004,String F005)
	{
		// Same flow as ssCard001 with function ID 2511003; the result holds only the first data
		// row.
		Map<String, Object> rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// Five arguments again, so the request ends with E|^ when the last argument is E.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511003");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			param.append(F005);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				// The success test depends solely on the business code; the message in F002 is
				// copied as returned, even if null.
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Rows after the first are discarded on success.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// F003 can be a row on failure too, so a Map in F003 does not by itself mean
					// the call succeeded; F001 must be checked.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "社会保障卡 卡信息 查询 失败！");
				rM.put("F003", "社会保障卡 卡信息 查询 失败！");
			}
		}
		catch(Exception e)
		{
			// The catch texts lack the trailing exclamation mark that F002 carries, so the two
			// keys differ slightly in this branch.
			rM.put("F001", false);
			rM.put("F002", "社会保障卡 卡信息 查询 异常！");
			rM.put("F003", "社会保障卡 卡信息 查询 异常");
		}
		return rM;
	}
	
	/**
	 * 社会保障卡 临时挂失
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		卡密码	F005
		备注		F006
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard004(String F001,String F002,String F003,String F004,String F005,String F006)
	{
		// Takes six arguments instead of five; F005 and F006 both go into the pipe-delimited block
		// before the closing ^.
		Map<String, Object>rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// Same header and function-ID layout as the five-argument methods, with ID 2511004.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511004");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			// The sixth argument adds one more pipe-separated field, so this request carries six
			// values after the four carets.
			param.append(F005);param.append("|");
			// With arguments A to F the tail reads A|B|C|D|E|F|^.
			param.append(F006);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// As in the other methods, an empty or null list leads to the exception result
					// here.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Same failure fallback as the earlier methods: first row if present,
					// otherwise the message string.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "社会保障卡 临时挂失 失败！");
				rM.put("F003", "社会保障卡 临时挂失 失败！");
			}
		}
		catch(Exception e)
		{
			// The argument values are never echoed into the result, whichever branch is taken.
			rM.put("F001", false);
			rM.put("F002", "社会保障卡 临时挂失 异常！");
			rM.put("F003", "社会保障卡 临时挂失 异常");
		}
		return rM;
	}
	
	/**
	 * 社会保障卡 挂失解除
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		卡密码	F005
		备注		F006
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object> ssCard005(String F001,String F002,String F003,String F004,String F005,String F006)
	{
		// Six-argument variant with function ID 2511005; apart from that ID and the texts it
		// matches ssCard004 line for line.
		Map<String, Object>rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// Request assembly repeats the shared header; a change to the header constants must be
			// mirrored in all twelve methods.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511005");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			// F005 and F006 are appended in order, each closed by its own pipe.
			param.append(F005);param.append("|");
			param.append(F006);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				// The success check is the same string comparison used throughout the class.
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Only the first row reaches the caller.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// On failure with rows, F003 holds row 0 even though F001 is false.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				// Parsing returned null, so no server message is available and the fixed text is
				// used.
				rM.put("F001", false);
				rM.put("F002", "社会保障卡 挂失解除 失败！");
				rM.put("F003", "社会保障卡 挂失解除 失败！");
			}
		}
		catch(Exception e)
		{
			rM.put("F001", false);
			rM.put("F002", "社会保障卡 挂失解除 异常！");
			rM.put("F003", "社会保障卡 挂失解除 异常");
		}
		return rM;
	}
	
	/**
	 * 社会保障卡 变更密码
	   参数 	 	字段号
		客户号			F001
		客户类型		F002
		手机号码		F003
		卡片编号		F004
		旧卡密码		F005
		新卡密码		F006
		备注		    F007
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard006(String F001,String F002,String F003,String F004,String F005,String F006,String F007)
	{
		// Seven arguments, the most of any method here, sent under function ID 2511006.
		Map<String, Object>rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// The header is identical; only the argument block grows.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511006");param.append("^^^^");
			//扩展方法（1-7）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			param.append(F005);param.append("|");
			// The sixth and seventh arguments follow in order, so with A to G the tail reads
			// A|B|C|D|E|F|G|^.
			param.append(F006);param.append("|");
			// The closing |^ after the last argument matches every other method.
			param.append(F007);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					Map<String, Object>ttM=ttLLI.get(0);
					// F003 holds a single row, as in the other non-_ay methods.
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				// F002's fixed text here contains a double space before the last word while F003's
				// does not, so the two are not equal strings.
				rM.put("F002", "社会保障卡 变更密码  失败！");
				rM.put("F003", "社会保障卡 变更密码 失败！");
			}
		}
		catch(Exception e)
		{
			// Exceptions give F001 false and the fixed exception text in F002 and F003.
			rM.put("F001", false);
			rM.put("F002", "社会保障卡 变更密码 异常！");
			rM.put("F003", "社会保障卡 变更密码 异常");
		}
		return rM;
	}
	
	/**
	 * 安阳社会保障卡 办理进度 信息 查询
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		备注		F005
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，成功时为List类型，失败时为Map类型
	 */
	@Override
	public Map<String, Object>ssCard001_ay(String F001,String F002,String F003,String F004,String F005)
	{
		// Unlike every other method, the success branch returns the whole data list in F003 rather
		// than its first row.
		Map<String, Object> rM=new HashMap<String, Object>();
		try
		{
			// The function ID carries the _ay suffix; the header and argument layout are the same
			// as ssCard001.
			WebServiceUtil wsu=new WebServiceUtil();
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511001_ay");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			// Five arguments again, closed by |^.
			param.append(F005);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			// Parsing and the null check follow the same pattern as the other methods.
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				// The same 0000 test decides which branch runs.
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Because no row is indexed, an empty list succeeds with an empty F003 and a
					// null list succeeds with F003 null, neither of which throws.
					rM.put("F003", ttLLI);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// The failure branch still takes row 0. A failure reply with no rows keeps the
					// server's message, as text in F003 too.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					// On failure F003 is a single row or a message string, while on success it is
					// a List, so callers must handle three shapes.
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "（安阳）社会保障卡 办理进度 信息 查询 失败！");
				rM.put("F003", "（安阳）社会保障卡 办理进度 信息 查询 失败！");
			}
		}
		catch(Exception e)
		{
			// Only exceptions from the request, the parse, the business fields or the List cast
			// can reach this catch, since success no longer indexes a row.
			rM.put("F001", false);
			rM.put("F002", "（安阳）社会保障卡 办理进度 信息 查询 异常！");
			rM.put("F003", "（安阳）社会保障卡 办理进度 信息 查询 异常");
		}
		return rM;
	}
	
	/**
	 * 安阳社会保障卡 状态 信息 查询
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		备注		F005
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard002_ay(String F001,String F002,String F003,String F004,String F005)
	{
		// Matches ssCard002 except for the _ay function ID and the texts; F003 on success is the
		// first row only.
		Map<String, Object> rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// Same request layout as the other five-argument methods.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511002_ay");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			param.append(F005);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// An empty list throws here, unlike ssCard001_ay, so the _ay methods do not
					// all treat empty data alike.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Failure fallback: row 0 if present, else the business message.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "（安阳）社会保障卡 状态 信息 查询 失败！");
				rM.put("F003", "（安阳）社会保障卡 状态 信息 查询 失败！");
			}
		}
		catch(Exception e)
		{
			// All three keys are overwritten, whatever the try block set before failing.
			rM.put("F001", false);
			rM.put("F002", "（安阳）社会保障卡 状态 信息 查询 异常！");
			rM.put("F003", "（安阳）社会保障卡 状态 信息 查询 异常");
		}
		return rM;
	}
	
	/**
	 * 安阳社会保障卡 卡信息 查询
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		备注		F005
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard003_ay(String F001,String F002,String F003,String F004,String F005)
	{
		// Five arguments, _ay function ID, first-row result, as in ssCard003.
		Map<String, Object> rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// The request layout is the same as ssCard003's.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511003_ay");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			param.append(F005);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				// Success requires the exact business code 0000.
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Only row 0 is returned.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// F003 may hold a row on failure, so F001 is the one reliable success flag.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "（安阳）社会保障卡 卡信息 查询 失败！");
				rM.put("F003", "（安阳）社会保障卡 卡信息 查询 失败！");
			}
		}
		catch(Exception e)
		{
			// The fixed exception text replaces any partial result.
			rM.put("F001", false);
			rM.put("F002", "（安阳）社会保障卡 卡信息 查询 异常！");
			rM.put("F003", "（安阳）社会保障卡 卡信息 查询 异常");
		}
		return rM;
	}
	
	/**
	 * 安阳社会保障卡 临时挂失
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		卡密码	F005
		备注		F006
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard004_ay(String F001,String F002,String F003,String F004,String F005,String F006)
	{
		// Six arguments with the _ay function ID; otherwise identical to ssCard004.
		Map<String, Object>rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// Same header order as every other method.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511004_ay");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			// F005 is appended before F006; swapping them changes which value the receiving side
			// reads at each position.
			param.append(F005);param.append("|");
			// Six values precede the closing ^.
			param.append(F006);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// An empty data list lands in the catch rather than giving success.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Same failure fallback as elsewhere.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "（安阳）社会保障卡 临时挂失 失败！");
				rM.put("F003", "（安阳）社会保障卡 临时挂失 失败！");
			}
		}
		catch(Exception e)
		{
			// Exceptions give the fixed exception text.
			rM.put("F001", false);
			rM.put("F002", "（安阳）社会保障卡 临时挂失 异常！");
			rM.put("F003", "（安阳）社会保障卡 临时挂失 异常");
		}
		return rM;
	}
	
	/**
	 * 安阳社会保障卡 挂失解除
	   参数 	 	字段号
		客户号	F001
		客户类型	F002
		手机号码	F003
		卡片编号	F004
		卡密码	F005
		备注		F006
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object> ssCard005_ay(String F001,String F002,String F003,String F004,String F005,String F006)
	{
		// Six arguments with the _ay function ID; mirrors ssCard005.
		Map<String, Object>rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// Shared header layout.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511005_ay");param.append("^^^^");
			//扩展方法（1-6）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			param.append(F005);param.append("|");
			// The sixth argument closes the block with |^.
			param.append(F006);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Only the first row is kept.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// A failure reply with rows yields a Map in F003 alongside F001 false.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				rM.put("F002", "（安阳）社会保障卡 挂失解除 失败！");
				rM.put("F003", "（安阳）社会保障卡 挂失解除 失败！");
			}
		}
		catch(Exception e)
		{
			// Exception path, same shape as the other methods.
			rM.put("F001", false);
			rM.put("F002", "（安阳）社会保障卡 挂失解除 异常！");
			rM.put("F003", "（安阳）社会保障卡 挂失解除 异常");
		}
		return rM;
	}
	
	/**
	 * 安阳社会保障卡 变更密码
	   参数 	 	字段号
		客户号			F001
		客户类型		F002
		手机号码		F003
		卡片编号		F004
		旧卡密码		F005
		新卡密码		F006
		备注		    F007
		返回值
		字段号	结构	备注
		F001		请求标识,true 请求成功，false请求失败
		F002		返回信息或失败原因
		F003		返回对象，Map类型
	 */
	@Override
	public Map<String, Object>ssCard006_ay(String F001,String F002,String F003,String F004,String F005,String F006,String F007)
	{
		// Seven arguments with the _ay function ID; mirrors ssCard006.
		Map<String, Object>rM=new HashMap<String, Object>();
		try
		{
			//2协议基本信息(用户密码信息)^^3功能ID^4扩展方法1^5扩展方法2^6扩展方法3
			WebServiceUtil wsu=new WebServiceUtil();
			// Shared header layout again.
			StringBuffer param=new StringBuffer();
			param.append(SystemConstent.SYS_A_SN);param.append("^");param.append(SystemConstent.SYS_A_IP_DES_BASE64);param.append("^");
			param.append(SystemConstent.SYS_A_UN);param.append("^");param.append(SystemConstent.SYS_A_PW_DES_BASE64);param.append("^^^");
			//功能ID
			param.append("2511006_ay");param.append("^^^^");
			//扩展方法（1-7）        
			param.append(F001);param.append("|");
			param.append(F002);param.append("|");
			param.append(F003);param.append("|");
			param.append(F004);param.append("|");
			param.append(F005);param.append("|");
			param.append(F006);param.append("|");
			// With arguments A to G the request tail reads A|B|C|D|E|F|G|^, as in ssCard006.
			param.append(F007);param.append("|^");
			//输入扩展字段
			String rjson=wsu.getWebServiceInfo("arg0",param.toString());
			JsonUtil ju=new JsonUtil();
			DataInfo di=ju.getDataInfo(rjson);
			if(di!=null)
			{
				if("0000".equals(di.getBusinessInfo().getBusinessCode()))
				{
					rM.put("F001", true);
					rM.put("F002", di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Row 0 only; an empty list throws into the catch.
					Map<String, Object>ttM=ttLLI.get(0);
					rM.put("F003", ttM);
				}
				else
				{
					rM.put("F001", false);
					rM.put("F002",  di.getBusinessInfo().getBusinessMsg());
					List<Map<String, Object>> ttLLI=(List<Map<String, Object>>) di.getData();
					// Same fallback to the message string when the failure reply has no rows.
					Object ttM=(ttLLI!=null&&!ttLLI.isEmpty())?ttLLI.get(0):di.getBusinessInfo().getBusinessMsg();
					rM.put("F003", ttM);
				}
			}
			else
			{
				rM.put("F001", false);
				// As in ssCard006, the double space makes F002 differ from F003 in this branch.
				rM.put("F002", "（安阳）社会保障卡 变更密码  失败！");
				rM.put("F003", "（安阳）社会保障卡 变更密码 失败！");
			}
		}
		catch(Exception e)
		{
			rM.put("F001", false);
			rM.put("F002", "（安阳）社会保障卡 变更密码 异常！");
			rM.put("F003", "（安阳）社会保障卡 变更密码 异常");
		}
		// Every return path leaves F001, F002 and F003 set, as in the other methods.
		return rM;
	}
}
