/*
 * Builds caret-delimited request strings for three trade codes, sends each through WebServiceUtil
 * under the key arg0, and turns the JSON reply into a result map. Every method puts the same four
 * SystemConstent login fields first. The two list calls parse the reply with JsonUtil into a paged
 * DataInfoPage, and the single-record call parses it into a DataInfo. All three report through the
 * same keys: F001 a success flag, F002 the server's or a fixed message, F003 the data or a
 * message, and F004 the PageInfo on a paged success. The methods share no state and build their
 * helpers per call, so they can be called in any order.
 */
package com.torsatra.ccpspt_android.serviceImp.policyRegulationImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.bean.DataInfoPage;
import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.policyRegulation.PolicyRegulation;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyRegulationImp implements PolicyRegulation {

    /**
     * Sends trade 2311001 with four values and returns the whole list reply. On a failure code,
     * F003 still carries whatever data list the reply held, and F004 is left absent.
     */
    @Override
    public Map<String, Object> policyRegulation001(String value0, String value1, String value18, String value19) {
        // A fresh map per call. The catch block writes into this same map, so it overwrites any
        // F001 or F002 that was put before the exception.
        Map<String,Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu = new WebServiceUtil();
            StringBuffer param = new StringBuffer();
            //问询SN
            param.append(SystemConstent.SYS_A_SN);
            //客户端IP des加密后base64
            param.append("^");
            param.append(SystemConstent.SYS_A_IP_DES_BASE64);
            //用户名
            param.append("^");
            param.append(SystemConstent.SYS_A_UN);
            //密码
            param.append("^");
            param.append(SystemConstent.SYS_A_PW_DES_BASE64);
            //交易码
            param.append("^^^");
            param.append("2311001");
            param.append("^^^^");
            //业务参数，以 | 分隔
            param.append(value0);
            param.append("|");
            param.append(value1);
            param.append("|");
            param.append(value18);
            param.append("|");
            param.append(value19);
            param.append("|^");
            // Any exception from this call or from the parsing below falls to the catch, which
            // reports the fixed exception text instead.
            String rjson = wsu.getWebServiceInfo("arg0",param.toString());
            JsonUtil ju = new JsonUtil();
            DataInfoPage dip = ju.getDataInfoPage(rjson);
            // A null parse result is treated as a failed query, with the same fixed failure text
            // in F002 and F003.
            if(dip != null){
                // Only the exact code "0000" counts as success. Calling equals on the literal
                // sends a null code to the failure branch instead of throwing.
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    //返回正确信息 业务编码0000
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // The data is cast unchecked and passed on as is, so a null data field yields
                    // a null F003.
                    List<Map<String,Object>> ttLLI = (List<Map<String, Object>>) dip.getData();
                    PageInfo pi = dip.getPageInfo();
                    rM.put("F003",ttLLI);
                    rM.put("F004",pi);
                }else{
                    // F004 is not set on this branch, so callers cannot read paging info after a
                    // failure code.
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    List<Map<String,Object>> ttLLI = (List<Map<String, Object>>) dip.getData();
                    rM.put("F003",ttLLI);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","政策法规  列表 信息 查询失败！");
                rM.put("F003","政策法规  列表 信息 查询失败！");
            }
        }catch (Exception e){
            rM.put("F001",false);
            rM.put("F002","政策法规  列表 信息 查询异常！");
            rM.put("F003","政策法规  列表 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends trade 2311002 with one value and returns only the first record of the reply in F003,
     * for both success and failure codes; a failure reply without records puts its message there.
     */
    @Override
    public Map<String, Object> policyRegulation002(String value0) {
        Map<String,Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu = new WebServiceUtil();
            StringBuffer param = new StringBuffer();
            //问询SN
            param.append(SystemConstent.SYS_A_SN);
            //客户端IP des加密后base64
            param.append("^");
            param.append(SystemConstent.SYS_A_IP_DES_BASE64);
            //用户名
            param.append("^");
            param.append(SystemConstent.SYS_A_UN);
            //密码
            param.append("^");
            param.append(SystemConstent.SYS_A_PW_DES_BASE64);
            //交易码
            param.append("^^^");
            param.append("2311002");
            param.append("^^^^");
            param.append(value0);
            param.append("|^");

            String rjson = wsu.getWebServiceInfo("arg0",param.toString());
            JsonUtil ju = new JsonUtil();
            DataInfo di = ju.getDataInfo(rjson);
            if(di != null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    //返回正确信息 业务编码0000
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // On success the first record is taken with no size check. A null or empty
                    // list throws inside the try, and the catch then overwrites F001 to F003 with
                    // the fixed exception text.
                    Map<String,Object> ttM = ((List<Map<String, Object>>) di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    List<Map<String,Object>> ttL = (List<Map<String, Object>>) di.getData();
                    Object ttM = (ttL != null && !ttL.isEmpty()) ? ttL.get(0) : di.getBusinessInfo().getBusinessMsg();
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","政策法规  详细 信息 查询失败！");
                rM.put("F003","政策法规  详细 信息 查询失败！");
            }
        }catch (Exception e){
            rM.put("F001",false);
            rM.put("F002","政策法规  详细 信息 查询异常！");
            rM.put("F003","政策法规  详细 信息 查询异常！");
        }
        return rM;
    }


    /**
     * Uses the same request layout and reply handling as policyRegulation001; only the trade code
     * 2311003 and the fixed failure texts differ.
     */
    @Override
    public Map<String, Object> policyRegulation003(String value0, String value1, String value18, String value19) {
        Map<String,Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu = new WebServiceUtil();
            StringBuffer param = new StringBuffer();
            //问询SN
            param.append(SystemConstent.SYS_A_SN);
            //客户端IP des加密后base64
            param.append("^");
            param.append(SystemConstent.SYS_A_IP_DES_BASE64);
            //用户名
            param.append("^");
            param.append(SystemConstent.SYS_A_UN);
            //密码
            param.append("^");
            param.append(SystemConstent.SYS_A_PW_DES_BASE64);
            //交易码
            param.append("^^^");
            param.append("2311003");
            param.append("^^^^");
            //业务参数，以 | 分隔
            param.append(value0);
            param.append("|");
            param.append(value1);
            param.append("|");
            param.append(value18);
            param.append("|");
            param.append(value19);
            param.append("|^");
            String rjson = wsu.getWebServiceInfo("arg0",param.toString());
            JsonUtil ju = new JsonUtil();
            DataInfoPage dip = ju.getDataInfoPage(rjson);
            if(dip != null){
                // Same rule as the other list call: only "0000" gives F001 true and adds the
                // PageInfo as F004.
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    //返回正确信息 业务编码0000
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    List<Map<String,Object>> ttLLI = (List<Map<String, Object>>) dip.getData();
                    PageInfo pi = dip.getPageInfo();
                    rM.put("F003",ttLLI);
                    rM.put("F004",pi);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // A failure code still returns the reply's data list unchanged, which may be
                    // null.
                    List<Map<String,Object>> ttLLI = (List<Map<String, Object>>) dip.getData();
                    rM.put("F003",ttLLI);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","政策法规  列表 搜索 信息 查询失败！");
                rM.put("F003","政策法规  列表  搜索 信息 查询失败！");
            }
        }catch (Exception e){
            // Any exception thrown after the map was partly filled ends here, and these three puts
            // replace whatever was stored before.
            rM.put("F001",false);
            rM.put("F002","政策法规  列表  搜索 信息 查询异常！");
            rM.put("F003","政策法规  列表  搜索 信息 查询异常！");
        }
        return rM;
    }


}
