/*
 * Sends each registration step to a remote web service and turns the reply into a flat result map.
 * Every method builds one request string: four SystemConstent values joined by carets, a
 * seven-digit request code between "^^^" and "^^^^", then its own fields joined by "|" and closed
 * with "|^". The string goes to WebServiceUtil under the key "arg0", JsonUtil parses the JSON
 * reply into a DataInfo, and the outcome is written to keys F001 (success flag), F002 (message)
 * and F003 (first data row or fixed text). Only the full registration changes its input,
 * DES-encrypting the password and adding a random salt; the methods share no state.
 */
package com.torsatra.ccpspt_android.serviceImp.personalCenterImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.service.personalCenter.UserRegister;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.DesUtil;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

/**
 * Implements UserRegister with eight independent calls. Each call creates its own WebServiceUtil
 * and JsonUtil, so the class needs no fields and nothing in it ties one call to another.
 */
public class UserRegisterImp implements UserRegister{
	
	/**
	 * 用户注册接口 
	 * @param u_n
	 * @param u_p
	 * @param id_Card_Code
	 * @param u_uRealName
	 * @param u_phone_number
	 * @param u_email
	 * @param u_address
	 * @param u_Identity
	 * @param other_login_tokey
	 * @param reserved
	 * @return
	 */
	@Override
	public Map<String, Object> userRegister01(String u_n, String u_p,
			String id_Card_Code, String u_uRealName, String u_phone_number,
			String u_email, String u_address, String u_Identity,
			String other_login_tokey, String reserved) {
		// Every path leaves all three keys F001, F002 and F003 set. The catch block rewrites all
		// three, even when the success branch had already put F001 as true.
		Map<String, Object> rM = new HashMap<String, Object>();
		try {
		//自主生成盐
		char[] A_Z = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q','R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
		// Each of the eight salt characters is drawn independently from the 36-symbol alphabet
		// above, so nextInt returns an index from 0 to 35.
		SecureRandom rd = new SecureRandom();
        StringBuffer sbRand = new StringBuffer();
        // The bound i <= 7 runs the loop for i = 0 through 7, eight passes, giving an 8-character
        // salt; for example, indexes 0, 25, 26 and 35 pick 'A', 'Z', '1' and '0'.
        for (int i = 0; i <= 7; i++) {
            sbRand.append(A_Z[rd.nextInt(A_Z.length)]);
        }
        //将用户密码做DES加密
        String pd =DesUtil.encrypt(u_p, SystemConstent.SYS_A_SK);
		// The password is sent only in the DES-encrypted form pd, computed with
		// SystemConstent.SYS_A_SK. The salt goes next to it as a separate field.
		WebServiceUtil wsu = new WebServiceUtil();
		StringBuffer param = new StringBuffer();
		// The header puts single carets between the four SystemConstent values, then three carets,
		// the request code and four carets. Every method here opens its request with the same
		// header.
		param.append(SystemConstent.SYS_A_SN);
		param.append("^");
		param.append(SystemConstent.SYS_A_IP_DES_BASE64);
		param.append("^");
		param.append(SystemConstent.SYS_A_UN);
		param.append("^");
		param.append(SystemConstent.SYS_A_PW_DES_BASE64);
		param.append("^^^");
		// This code is what distinguishes the call; the other methods send 1211002 through 1211008
		// after the same header.
		param.append("1211001");
		param.append("^^^^");
		// Payload order is username, encrypted password, salt, ID card code, real name, phone,
		// email, address, identity, then one empty field. Each field is followed by "|", and the
		// last by "|^". Reordering would shift every field the service reads. A null argument is
		// appended as the text "null", since StringBuffer.append does that for a null String.
		param.append(u_n);
		param.append("|");
		param.append(pd);
		param.append("|");
		param.append(sbRand.toString());
		param.append("|");
		param.append(id_Card_Code);
		param.append("|");
		param.append(u_uRealName);
		param.append("|");
		param.append(u_phone_number);
		param.append("|");
		param.append(u_email);
		param.append("|");
		param.append(u_address);
		param.append("|");
		param.append(u_Identity);
		param.append("|");
		param.append("");
		param.append("|^");		
		// The whole request string is passed as the value of "arg0", and the reply comes back as a
		// JSON string.
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		// A null DataInfo sends control to the fixed failure message below instead of reading the
		// reply.
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			// Only the business code "0000" counts as success. Comparing from the literal side
			// means a null code falls to the else branch rather than throwing.
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){		 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				// F003 takes the first element of the reply's data list. An empty list, a null
				// data value or an element that is not a Map throws, and the call ends in the
				// catch block instead.
				rM.put("F003", ttM);
			}else{
				// The failure branch reads the reply the same way, so F003 still holds the
				// server's first data row and F002 its message; only F001 differs.
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{ 
			// Here F003 is a String, not a Map, so a caller reading F003 must check its type
			// before use.
			rM.put("F001", false);
			rM.put("F002", "用户注册失败！");
			rM.put("F003", "用户注册失败！");
		}
		}catch (Exception e){
			// Catches errors from encryption, the network call, parsing and the data-row cast
			// alike, and reports them with the fixed exception text in F002 and F003.
			rM.put("F001", false);
			rM.put("F002", "用户注册异常！");
			rM.put("F003", "用户注册异常！");
		}	
         return rM;
	}
	
    /**
     * 用户名唯一性验证接口
     * @param u_n
     * @return
     */
	@Override
	public Map<String, Object> userRegister02(String u_n) {
		// The same result-map contract as registration applies: F001, F002 and F003 are all
		// present on return.
		Map<String, Object> rM = new HashMap<String, Object>();
		try{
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
		// Code 1211002 marks the username check; the payload is the single field u_n.
		param.append("1211002");
		param.append("^^^^");
		// With u_n "abc", the tail of the request reads "^^^1211002^^^^abc|^".
		param.append(u_n);
		param.append("|^");		
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			// Success and failure differ only in F001; both branches copy the message and the
			// first data row.
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){	 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}else{
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{
			// Reached only when JsonUtil returns null for the reply.
			rM.put("F001", false);
			rM.put("F002", "用户名唯一性验证失败！");
			rM.put("F003", "用户名唯一性验证失败！");
		}}catch(Exception e){
			rM.put("F001", false);
			rM.put("F002", "用户名唯一性验证异常！");
			rM.put("F003", "用户名唯一性验证异常！");
		}
		return rM;
	}

	/**
	 * 手机号唯一性验证接口
	 * @param u_phone_number
	 * @return
	 */
	@Override
	public Map<String, Object> userRegister03(String u_phone_number) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try{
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
		// Code 1211003, with the phone number as the only payload field.
		param.append("1211003");
		param.append("^^^^");
		param.append(u_phone_number);
		param.append("|^");		
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){		 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}else{
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{
			rM.put("F001", false);
			rM.put("F002", "手机号唯一性验证失败！");
			rM.put("F003", "手机号唯一性验证失败！");
		}}catch(Exception e){
			rM.put("F001", false);
			rM.put("F002", "手机号唯一性验证异常！");
			rM.put("F003", "手机号唯一性验证异常！");
		}
		return rM;
	}
	
	/**
	 * 邮箱唯一性验证接口
	 * @param u_email
	 * @return
	 */
	@Override
	public Map<String, Object> userRegister04(String u_email) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try{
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
		// Code 1211004, with the email address as the only payload field.
		param.append("1211004");
		param.append("^^^^");
		param.append(u_email);
		param.append("|^");		
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){		 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}else{
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{
			rM.put("F001", false);
			rM.put("F002", "邮箱唯一性验证失败！");
			rM.put("F003", "邮箱唯一性验证失败！");
		}}catch(Exception e){
			// Any failure, including a reply whose data list is empty, ends here with F001 false.
			rM.put("F001", false);
			rM.put("F002", "邮箱唯一性验证异常！");
			rM.put("F003", "邮箱唯一性验证异常！");
		}
		return rM;
	}
 
	/**
	 * 身份证号唯一性验证接口
	 * @param id_Card_Code
	 * @return
	 */
	@Override
	public Map<String, Object> userRegister05(String id_Card_Code) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try{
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
		// Code 1211005, with the ID card code as its only field.
		param.append("1211005");
		param.append("^^^^");
		param.append(id_Card_Code);
		param.append("|^");		
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){		 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}else{
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{
			rM.put("F001", false);
			rM.put("F002", "身份证号唯一性验证失败！");
			rM.put("F003", "身份证号唯一性验证失败！");
		}}catch(Exception e){
			rM.put("F001", false);
			rM.put("F002", "身份证号唯一性验证异常！");
			rM.put("F003", "身份证号唯一性验证异常！");
		}
		return rM;
	}

	
	/**
	 * 身份证号、 姓名唯一性验证接口
	 * @param id_Card_Code
	 * @param u_uRealName
	 * @return
	 */
	@Override
	public Map<String, Object> userRegister06(String id_Card_Code,
			String u_uRealName) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try{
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
		param.append("1211006");
		param.append("^^^^");
		// Two payload fields, the ID card code and then the real name, split by "|", so the tail
		// reads "^^^^<code>|<name>|^".
		param.append(id_Card_Code);
		param.append("|");
		param.append(u_uRealName);
		param.append("|^");		
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){		 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}else{
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{
			rM.put("F001", false);
			rM.put("F002", "身份证号、 姓名唯一性验证失败！");
			rM.put("F003", "身份证号、 姓名唯一性验证失败！");
		}}catch(Exception e){
			rM.put("F001", false);
			rM.put("F002", "身份证号、 姓名唯一性验证异常！");
			rM.put("F003", "身份证号、 姓名唯一性验证异常！");
		}
		return rM;
	}
	
	/**
	 * 发送手机短信校验码接口
	 * @param mobile
	 * @return
	 */
	@Override
	public Map<String, Object> userRegister07(String mobile) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try{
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
		// Code 1211007, with the mobile number as the only field. The sending is done by the
		// service; this method only reports its reply.
		param.append("1211007");
		param.append("^^^^");
		param.append(mobile);
		param.append("|^");		
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){		 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}else{
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{
			rM.put("F001", false);
			rM.put("F002", "发送手机短信校验码失败！");
			rM.put("F003", "发送手机短信校验码失败！");
		}}catch(Exception e){
			rM.put("F001", false);
			rM.put("F002", "发送手机短信校验码异常！");
			rM.put("F003", "发送手机短信校验码异常！");
		}
		return rM;
	}
	
	/**
	 * 发送邮件校验码接口
	 * @param email
	 * @return
	 */
	@Override
	public Map<String, Object> userRegister08(String email) {
		Map<String, Object> rM = new HashMap<String, Object>();
		try{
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
		// Code 1211008, with the email address as the only field. The request shape matches
		// userRegister04 apart from the code.
		param.append("1211008");
		param.append("^^^^");
		param.append(email);
		param.append("|^");		
		String rjson = wsu.getWebServiceInfo("arg0", param.toString());
		JsonUtil ju = new JsonUtil();
		DataInfo di = ju.getDataInfo(rjson);
		if(di!=null){
			if("0000".equals(di.getBusinessInfo().getBusinessCode())){		 
				rM.put("F001", true);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}else{
				rM.put("F001", false);
				rM.put("F002", di.getBusinessInfo().getBusinessMsg());
				@SuppressWarnings("unchecked")
				Map<String, Object> ttM = (Map<String, Object>) ((List<Object>) di.getData()).get(0);
				rM.put("F003", ttM);
			}	
		}else{
			rM.put("F001", false);
			rM.put("F002", "发送邮箱校验码失败！");
			rM.put("F003", "发送邮箱校验码失败！");
		}}catch(Exception e){
			rM.put("F001", false);
			rM.put("F002", "发送邮箱校验码异常！");
			rM.put("F003", "发送邮箱校验码异常！");
		}
		return rM;
	}
	 

}
