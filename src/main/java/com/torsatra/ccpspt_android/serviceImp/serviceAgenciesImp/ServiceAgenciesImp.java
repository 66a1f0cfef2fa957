/*
 * Queries two trade codes with a caret-delimited web-service request and maps each JSON reply onto
 * F001 as a success flag, F002 as a message and F003 as data, adding the PageInfo as F004 on a
 * paged success. serviceAgencies001 parses a paged list reply, and serviceAgencies002 parses a
 * single DataInfo reply and keeps only its first record. Both methods build their helpers per call
 * and share no state.
 */
package com.torsatra.ccpspt_android.serviceImp.serviceAgenciesImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.bean.DataInfoPage;
import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.serviceAgencies.ServiceAgencies;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAgenciesImp implements ServiceAgencies {
    /**
     * Sends trade 2211001 with four values. Success returns the full list and its PageInfo, while
     * a failure code returns only the first record of the data list in F003, not the list.
     */
    @Override
    public Map<String, Object> serviceAgencies001(String value0, String value1, String value18, String value19) {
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
            // The layout is the login fields, two empty fields, the trade code, three empty
            // fields, then each value closed by a pipe and a final caret.
            param.append("2211001");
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
                // Only the exact code "0000" counts as success, and calling equals on the literal
                // keeps a null code on the failure branch.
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
                    // With a null or empty data list this get(0) throws, and the catch then
                    // replaces F001 to F003 with the fixed exception text, so the server's failure
                    // message does not reach the caller.
                    Map<String,Object> ttM = ((List<Map<String, Object>>) dip.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","服务机构  列表 信息 查询失败！");
                rM.put("F003","服务机构  列表 信息 查询失败！");
            }
        }catch (Exception e){
            rM.put("F001",false);
            rM.put("F002","服务机构  列表 信息 查询异常！");
            rM.put("F003","服务机构  列表 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends trade 2211002 with one value. Both success and failure codes put only the first data
     * record in F003.
     */
    @Override
    public Map<String, Object> serviceAgencies002(String value0) {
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
            param.append("2211002");
            param.append("^^^^");
            // A single parameter still gets its closing pipe before the final caret, so a value of
            // 42 is sent as "42|^".
            param.append(value0);
            param.append("|^");

            String rjson = wsu.getWebServiceInfo("arg0",param.toString());
            JsonUtil ju = new JsonUtil();
            DataInfo di = ju.getDataInfo(rjson);
            // A null parse result is reported as a failed query, with the same fixed text in F002
            // and F003.
            if(di != null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    //返回正确信息 业务编码0000
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // No size check is made, so an empty or null data list ends in the catch block
                    // rather than in either branch's result.
                    Map<String,Object> ttM = ((List<Map<String, Object>>) di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch also indexes the first record, so a failure reply without
                    // data is reported through the exception text.
                    Map<String,Object> ttM = ((List<Map<String, Object>>) di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","服务机构  详细 信息 查询失败！");
                rM.put("F003","服务机构  详细 信息 查询失败！");
            }
        }catch (Exception e){
            // These puts overwrite any F001 or F002 already stored before the exception was
            // thrown.
            rM.put("F001",false);
            rM.put("F002","服务机构  详细 信息 查询异常！");
            rM.put("F003","服务机构  详细 信息 查询异常！");
        }
        return rM;
    }
}
