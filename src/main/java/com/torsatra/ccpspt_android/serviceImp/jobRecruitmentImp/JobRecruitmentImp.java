/*
 * Implements JobRecruitment by turning each call into one request string, sending it through
 * WebServiceUtil, and reshaping the JSON reply into a small result map. Every method builds the
 * same caret-separated header from the SystemConstent values plus a seven-digit code literal of
 * its own, then joins its own arguments with pipes inside a single field. The reply is parsed by
 * JsonUtil.getDataInfo, or by getDataInfoPage for the methods that also return a PageInfo, and a
 * business code equal to "0000" selects the success branch. Results go under F001 (Boolean), F002
 * (message), F003 (a list, a single row map or a fixed text) and, only for paged successes, F004.
 * No state survives between calls: each method creates its own WebServiceUtil and JsonUtil, so
 * methods can be called in any order.
 */
package com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp;

import com.torsatra.ccpspt_android.bean.DataInfo;
import com.torsatra.ccpspt_android.bean.DataInfoPage;
import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.JsonUtil;
import com.torsatra.ccpspt_android.util.WebServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class has no fields, and every method returns a new HashMap built during that call. Callers
 * must check F001 before reading F003, because the type stored under F003 depends on the path
 * taken: a List or a Map when the service answered, and a String when parsing gave nothing or an
 * exception was caught. Keys absent from the map, such as F004 outside a paged success, read back
 * as null through Map.get.
 */
public class JobRecruitmentImp implements JobRecruitment {

    /**
     * Sends code 2411001 and returns a paged list. The argument field is
     * arg0|arg1|arg2|arg3|arg18|arg19| with an empty last slot, so the values
     * "a","b","c","d","e","f" give a|b|c|d|e|f| before the closing caret. StringBuffer appends a
     * null argument as the four letters null, and an argument containing a caret or a pipe would
     * split into extra fields, because nothing is escaped. The request carries no names, only
     * positions, so the order of these appends is what the service reads.
     */
    @Override
    public Map<String, Object> jobRecruitment001(String arg0, String arg1, String arg2, String arg3,String arg18,String arg19) {
        // One fresh map per call. It is returned on every normal exit, including parse failures
        // and caught exceptions, so a caller never gets null back from this method.
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            // Header layout: the four SystemConstent values, two empty fields, the operation code,
            // four more empty fields, then the argument field; that is twelve fields separated by
            // eleven carets, plus one closing caret. With the example arguments, the text after
            // the fourth constant is ^^^2411001^^^^^a|b|c|d|e|f|^. Every method in this class
            // keeps the same positions and changes only the code and the argument field.
            param.append(SystemConstent.SYS_A_SN)
            .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
            .append("^").append(SystemConstent.SYS_A_UN)
            .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
            .append("^").append("")
            .append("^").append("")
            .append("^").append("2411001")
            .append("^").append("")
            .append("^").append("")
            .append("^").append("")
            .append("^").append("")
            .append("^").append(arg0)
            .append("|").append(arg1)
            .append("|").append(arg2)
            .append("|").append(arg3)
            .append("|").append(arg18)
            .append("|").append(arg19)
            .append("|").append("")
            .append("^");

            // The first argument is the literal text "arg0", the same in every method here, not
            // the value of the parameter arg0; the caller's values reach the service only inside
            // param. Any Exception thrown by this call, for example on a connection failure, skips
            // the parsing and lands in the catch block at the end.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // getDataInfoPage is used instead of getDataInfo because this reply is read for a
            // PageInfo as well as the data list. When it returns null, the outer else stores the
            // fixed failure text under F002 and F003.
            DataInfoPage dip=ju.getDataInfoPage(rjson);

            PageInfo pi=null;

            if(dip!=null){
                // Putting the "0000" literal first keeps a null business code on the failure
                // branch instead of throwing. A null getBusinessInfo() still throws
                // NullPointerException here, and the catch then reports the exception texts.
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // The cast is unchecked: generic types are erased, so at runtime it only
                    // checks that the data is a List or null. A non-List throws ClassCastException
                    // into the catch, while rows of the wrong type go unnoticed until the caller
                    // reads them. A null data value is stored under F003 as null, and an empty
                    // list is stored as is.
                    ttLLI=(List<Map<String, Object>>)dip.getData();
                    pi =dip.getPageInfo();

                    rM.put("F003",ttLLI);
                    // F004 is set only in this branch. After a business failure or a null parse
                    // the key is absent, so a caller that reads it without checking F001 gets
                    // null.
                    rM.put("F004",pi);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // On a non-0000 code the first data row is returned instead of the list. F001
                    // and F002 are already in the map at this point, so if the data is null or
                    // empty, this line throws and the catch overwrites all three keys with the
                    // exception text, discarding the service's own message.
                    Map<String, Object> ttM=((List<Map<String, Object>>)dip.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                // F002 and F003 hold the same fixed text here, so on this path F003 is a String,
                // whereas it is a List on success and a Map on a business failure.
                rM.put("F002","招聘会  列表 信息 查询失败！");
                rM.put("F003","招聘会  列表 信息 查询失败！");
            }

        } catch (Exception e) {
            // Reached for any Exception in the try block, including parse errors, a failed cast or
            // an empty data list. Map.put replaces earlier entries, so F001 ends up false even if
            // true was already stored. Error subclasses are not caught and propagate to the
            // caller.
            rM.put("F001",false);
            rM.put("F002","招聘会  列表 信息 查询异常！");
            rM.put("F003","招聘会  列表 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411002 with only arg0 in the argument field, followed by a pipe and an empty
     * slot. For example, jobRecruitment002("7") sends ^^^2411002^^^^^7|^ after the fourth
     * constant. The result is a single row, not a list, and F004 is never set.
     */
    @Override
    public Map<String, Object> jobRecruitment002(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
            .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
            .append("^").append(SystemConstent.SYS_A_UN)
            .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
            .append("^").append("")
            .append("^").append("")
            .append("^").append("2411002")
            .append("^").append("")
            .append("^").append("")
            .append("^").append("")
            .append("^").append("")
            .append("^").append(arg0)
            .append("|").append("")
            .append("^");

            // Same transport call as jobRecruitment001, with the literal "arg0" as the first
            // argument. Only param differs between the methods of this class.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // getDataInfo is read without a PageInfo, so this method has nothing to store under
            // F004. A null return, for example when the reply cannot be parsed, leads to the fixed
            // failure text below.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                // Both branches below store the first data row, so F003 is a Map whether or not
                // the code is 0000; only F001 and the message in F002 tell them apart.
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Requires at least one row even on success. An empty list throws
                    // IndexOutOfBoundsException, and the catch then reports failure with the
                    // exception texts although the service answered 0000.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Identical to the success branch except for F001. The same empty-list rule
                    // applies: no rows means the exception texts replace the service message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘会  详细 信息 查询失败！");
                rM.put("F003","招聘会 详细 信息 查询失败！");
            }

        } catch (Exception e) {
            // Any Exception from building, sending, parsing or indexing ends here, and all three
            // keys are set to the same exception text.
            rM.put("F001",false);
            rM.put("F002","招聘会  详细 信息 查询异常！");
            rM.put("F003","招聘会  详细 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411011 and returns a paged list, like jobRecruitment001 but with four arguments.
     * The field is arg0|arg1|arg18|arg19| followed by an empty slot, so ("a","b","c","d") gives
     * a|b|c|d| before the closing caret. Here arg18 and arg19 are the third and fourth slots,
     * while in jobRecruitment001 they are the fifth and sixth.
     */
    @Override
    public Map<String, Object> jobRecruitment011(String arg0, String arg1,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411011")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // The reply text is parsed only once and is not kept. Any exception thrown by the
            // transport leaves rM empty until the catch fills it.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // The paged parser supplies both the data list and the PageInfo that the success
            // branch stores. A null result goes to the fixed-text branch.
            DataInfoPage dip=ju.getDataInfoPage(rjson);

            PageInfo pi=null;
            Map<String, Object> ttM=null;
            if(dip!=null){
                // A null business code fails this test and takes the else branch, where the
                // service message and the first row are returned with F001 false.
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // The whole list is stored without being indexed, so an empty result is still
                    // a success with an empty List under F003.
                    ttLLI=(List<Map<String, Object>>)dip.getData();
                    pi =dip.getPageInfo();

                    rM.put("F003",ttLLI);
                    // The PageInfo is stored exactly as parsed; if the reply had none, F004 is
                    // present but null.
                    rM.put("F004",pi);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // On a business failure only the first row is returned. If that list is empty,
                    // the exception thrown here sends control to the catch, which overwrites F001,
                    // F002 and F003.
                    ttM=((List<Map<String, Object>>)dip.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘企业 信息 查询失败！");
                rM.put("F003","招聘企业 信息 查询失败！");
            }

        } catch (Exception e) {
            // Catch-all for Exception: F001 is forced to false and both text keys get the same
            // fixed message, so F004 can be left unset on this path.
            rM.put("F001",false);
            rM.put("F002","招聘企业 信息 查询异常！");
            rM.put("F003","招聘企业 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411012 with arg0 as the only value, followed by a pipe and an empty slot. For
     * example, arg0 = "x" gives ^^^2411012^^^^^x|^ after the fourth constant. Its reply handling
     * is the same as in jobRecruitment002: the first row is returned on both outcomes, and no
     * PageInfo is produced.
     */
    @Override
    public Map<String, Object> jobRecruitment012(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
            .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
            .append("^").append("")
                    .append("^").append("")
            .append("^").append("2411012")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
            .append("|").append("")
            .append("^");

            // The transport and argument order match the other one-argument methods; only the code
            // literal in param distinguishes this request.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Parsed without paging, so this method never produces F004.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                // Whatever the code is, the next steps index the data list, so a reply without
                // rows always ends in the catch, not in either branch's result.
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The first row of a successful reply is returned. Any further rows in the
                    // list are dropped and never reach the caller.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch also returns a row, so a caller cannot use the type of
                    // F003 to tell success from a business failure; it must read F001.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘企业 详细 信息 查询失败！");
                rM.put("F003","招聘企业 详细 信息 查询失败！");
            }

        } catch (Exception e) {
            // Covers the same failures as in the other methods, including the
            // IndexOutOfBoundsException caused by an empty data list.
            rM.put("F001",false);
            rM.put("F002","招聘企业 详细 信息 查询异常！");
            rM.put("F003","招聘企业 详细 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411013 with the same one-argument layout as jobRecruitment012, for example
     * ^^^2411013^^^^^x|^ for arg0 = "x". On a 0000 code it returns the whole data list under F003
     * instead of its first row, and no PageInfo.
     */
    @Override
    public Map<String, Object> jobRecruitment013(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
            .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
            .append("^").append("")
                    .append("^").append("")
            .append("^").append("2411013")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
            .append("|").append("")
            .append("^");

            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // Uses the non-paged parser even though the success path returns a list, so F004 is
            // never set.
            DataInfo di=ju.getDataInfo(rjson);

            Map<String, Object> ttM=null;
            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Not indexed, so an empty or null data value is a valid success: F003 becomes
                    // an empty List or null, and F001 is true.
                    ttLLI=(List<Map<String, Object>>)di.getData();
                    rM.put("F003",ttLLI);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The business-failure path differs from the success path: it needs at least
                    // one row, and an empty list sends control to the catch.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘企业 发布职位 信息 查询失败！");
                rM.put("F003","招聘企业 发布职位 信息 查询失败！");
            }

        } catch (Exception e) {
            // Sets the exception text for every key, which replaces any earlier F001 or F002 value
            // from the branch that threw.
            rM.put("F001",false);
            rM.put("F002","招聘企业 发布职位 信息 查询异常！");
            rM.put("F003","招聘企业 发布职位 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411021 and returns a paged list, with the argument field arg0|arg1|arg18|arg19|
     * followed by an empty slot, the same layout as jobRecruitment011. For example,
     * ("p","q","r","s") gives p|q|r|s| before the closing caret. A null in any position becomes
     * the text null.
     */
    @Override
    public Map<String, Object> jobRecruitment021(String arg0, String arg1,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411021")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // The reply string goes straight to the paged parser; nothing else here reads it.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // getDataInfoPage is needed because the success branch stores both the data list and a
            // PageInfo from this reply.
            DataInfoPage dip=ju.getDataInfoPage(rjson);

            PageInfo pi=null;

            Map<String, Object> ttM=null;
            if(dip!=null){
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // The data list is stored whole and unindexed, so no row count is required for
                    // a success result.
                    ttLLI=(List<Map<String, Object>>)dip.getData();
                    pi =dip.getPageInfo();

                    rM.put("F003",ttLLI);
                    // F004 exists only on this path; on the other three exits (business failure,
                    // null parse, exception) the key is absent.
                    rM.put("F004",pi);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // A non-empty list is required on this branch: get(0) on an empty list throws,
                    // and the catch replaces the service message with the fixed exception text.
                    ttM=((List<Map<String, Object>>)dip.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘职位 信息 查询失败！");
                rM.put("F003","招聘职位 信息 查询失败！");
            }

        } catch (Exception e) {
            // Reached for any Exception from the steps above; the map then has exactly the keys
            // F001, F002 and F003.
            rM.put("F001",false);
            rM.put("F002","招聘职位 信息 查询异常！");
            rM.put("F003","招聘职位 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411022 with arg0 as the only value, followed by a pipe and an empty slot. It is
     * handled like jobRecruitment002: F003 holds the first row on both business outcomes, and F004
     * is never set.
     */
    @Override
    public Map<String, Object> jobRecruitment022(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411022")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // A non-paged parse; a null result selects the fixed failure texts.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                // Only the exact text "0000" counts as success; any other code, including an empty
                // or null one, takes the else branch.
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Only row zero is kept. An empty data list makes this call throw, and the
                    // method then reports the exception texts despite a 0000 code.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Same indexing as the success branch, so the rule of at least one row holds
                    // for both outcomes.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘职位 详细 信息 查询失败！");
                rM.put("F003","招聘职位 详细 信息 查询失败！");
            }

        } catch (Exception e) {
            // put replaces any values already stored by the branch that threw, so the three keys
            // are always consistent with each other after this block.
            rM.put("F001",false);
            rM.put("F002","招聘职位 详细 信息 查询异常！");
            rM.put("F003","招聘职位 详细 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411023 with arg0 alone in the argument field, followed by a pipe and an empty
     * slot, for example ^^^2411023^^^^^x|^. Both business outcomes return the first row under
     * F003; F004 is never set.
     */
    @Override
    public Map<String, Object> jobRecruitment023(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411023")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Parsed as a plain DataInfo; no PageInfo is read for this code.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Requires a non-empty data list. The cast checks only that the data is a
                    // List, so a row of another type would throw ClassCastException only where a
                    // Map is expected.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Business failures also return the first row, so F001 is the only reliable
                    // success flag for callers.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘企业 详细 信息 查询失败！");
                rM.put("F003","招聘企业 详细 信息 查询失败！");
            }

        } catch (Exception e) {
            // Any Exception, from the transport up to the indexing, produces the fixed exception
            // text under F002 and F003.
            rM.put("F001",false);
            rM.put("F002","招聘企业 详细 信息 查询异常！");
            rM.put("F003","招聘企业 详细 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411031 with two values, arg0|arg1|, followed by an empty slot; ("a","b") gives
     * a|b|^ at the end of the request. On 0000 the whole list is returned without paging, and on
     * any other code only its first row.
     */
    @Override
    public Map<String, Object> jobRecruitment031(String arg0, String arg1) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411031")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append("")
                    .append("^");

            // As in every method here, the literal "arg0" is the first argument and both caller
            // values travel inside param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // Uses getDataInfo, so even though the success result is a list, no PageInfo is
            // available and F004 stays unset.
            DataInfo di=ju.getDataInfo(rjson);

            Map<String, Object> ttM=null;
            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // An empty list is a normal success here because nothing is indexed; F003 then
                    // holds an empty List.
                    ttLLI=(List<Map<String, Object>>)di.getData();
                    rM.put("F003",ttLLI);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // On failure the first row is needed; an empty or null data value throws here,
                    // and the catch replaces the service message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","职位匹配 匹配 信息 查询失败！");
                rM.put("F003","职位匹配 匹配 信息 查询失败！");
            }

        } catch (Exception e) {
            // The catch sets all three keys, so callers see the same key set as on a null parse.
            rM.put("F001",false);
            rM.put("F002","职位匹配 匹配 信息 查询异常！");
            rM.put("F003","职位匹配 匹配 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411032 and returns a paged list, with the same four-slot field as
     * jobRecruitment011 and jobRecruitment021: arg0|arg1|arg18|arg19| and an empty last slot. With
     * four empty strings the field is just |||| because each empty value leaves adjacent pipes.
     */
    @Override
    public Map<String, Object> jobRecruitment032(String arg0, String arg1,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411032")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // Paged parse: the success branch below stores both the list and the PageInfo from
            // this object.
            DataInfoPage dip=ju.getDataInfoPage(rjson);

            PageInfo pi=null;

            Map<String, Object> ttM=null;
            if(dip!=null){
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // Stored whole and unindexed, so zero rows are a valid success; a null data
                    // value is stored as null under F003.
                    ttLLI=(List<Map<String, Object>>)dip.getData();
                    pi =dip.getPageInfo();

                    rM.put("F003",ttLLI);
                    // F004 is written only after a 0000 code; on failure the key is missing, not
                    // false or empty.
                    rM.put("F004",pi);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // The failure branch indexes row zero, so at least one row is needed;
                    // otherwise the catch reports the exception texts.
                    ttM=((List<Map<String, Object>>)dip.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","职位匹配 招聘职位 信息 查询失败！");
                rM.put("F003","职位匹配 招聘职位 信息 查询失败！");
            }

        } catch (Exception e) {
            // Handles any Exception left over, including a NullPointerException from a reply
            // without business info.
            rM.put("F001",false);
            rM.put("F002","职位匹配 招聘职位 信息 查询异常！");
            rM.put("F003","职位匹配 招聘职位 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411033 with only arg0, followed by a pipe and an empty slot, for example
     * ^^^2411033^^^^^x|^. F003 holds the first row on both business outcomes, and F004 is never
     * set.
     */
    @Override
    public Map<String, Object> jobRecruitment033(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411033")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // A plain DataInfo parse; a null result triggers the fixed failure texts.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                // Whichever branch is taken, the next steps require at least one data row.
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Only the first row is returned; the list itself is not exposed to the
                    // caller.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Returning the row here, too, means the type of F003 (a Map) does not reveal
                    // the outcome; F001 does.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","职位匹配 招聘职位 详细 信息 查询失败！");
                rM.put("F003","职位匹配 招聘职位 详细 信息 查询失败！");
            }

        } catch (Exception e) {
            // Covers an empty data list, failed casts, parsing and transport errors alike, with
            // one fixed text for F002 and F003.
            rM.put("F001",false);
            rM.put("F002","职位匹配 招聘职位 详细 信息 查询异常！");
            rM.put("F003","职位匹配 招聘职位 详细 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411034 with arg0 as its only value, followed by a pipe and an empty slot. For
     * example, arg0 = "x" gives ^^^2411034^^^^^x|^. Both business outcomes return the first row
     * under F003; no PageInfo is read.
     */
    @Override
    public Map<String, Object> jobRecruitment034(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411034")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse, as in the other single-row methods.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Needs a non-empty list. If it is empty, F001 is first stored as true and
                    // then replaced with false by the catch, so the method reports failure.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The business message stored just above survives only if this indexing
                    // succeeds.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","职位匹配 招聘企业 详细 信息 查询失败！");
                rM.put("F003","职位匹配 招聘企业 详细 信息 查询失败！");
            }

        } catch (Exception e) {
            // The same exception text is put under both F002 and F003, so F003 is a String on this
            // path.
            rM.put("F001",false);
            rM.put("F002","职位匹配 招聘企业 详细 信息 查询异常！");
            rM.put("F003","职位匹配 招聘企业 详细 信息 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411101 with ten values, arg0 to arg9, each followed by a pipe, ending with an
     * empty slot. Passing "0" to "9" gives 0|1|2|3|4|5|6|7|8|9| and ten empty strings give ten
     * pipes in a row. On 0000 the whole list is returned; otherwise only the first row.
     */
    @Override
    public Map<String, Object> jobRecruitment101(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411101")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // Every one of the ten values travels inside param, in the order appended; the first
            // argument remains the literal "arg0".
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // getDataInfo, not the paged form: a list comes back on success, but F004 is never
            // set.
            DataInfo di=ju.getDataInfo(rjson);

            Map<String, Object> ttM=null;
            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Not indexed, so an empty result list is still reported with F001 true and an
                    // empty List under F003.
                    ttLLI=(List<Map<String, Object>>)di.getData();
                    rM.put("F003",ttLLI);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // At least one row is required here; otherwise get(0) throws and the catch
                    // replaces the message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人简历 简历列表 信息 查询 失败！");
                rM.put("F003","个人简历 简历列表 信息 查询 失败！");
            }

        } catch (Exception e) {
            // In this method the two exception texts differ by one space, so callers comparing
            // F002 with F003 should not expect them to be equal.
            rM.put("F001",false);
            rM.put("F002","个人简历 简历列表 信息 查询 异常！");
            rM.put("F003","个人简历 简历列表 信息 查询  异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411102 and returns a paged list. The field is arg0|arg18|arg19| followed by an
     * empty slot; ("a","b","c") gives a|b|c| before the closing caret. Here arg18 and arg19 are
     * the second and third slots.
     */
    @Override
    public Map<String, Object> jobRecruitment102(String arg0,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411102")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // The literal "arg0" is sent as the first argument, as in every method; the three
            // caller values are inside param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // The paged parser is used because the success branch returns a PageInfo under F004.
            DataInfoPage dip=ju.getDataInfoPage(rjson);

            PageInfo pi=null;

            Map<String, Object> ttM=null;
            if(dip!=null){
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // The list is stored without indexing, so zero rows are accepted as a success.
                    ttLLI=(List<Map<String, Object>>)dip.getData();
                    pi =dip.getPageInfo();

                    rM.put("F003",ttLLI);
                    // F004 holds whatever PageInfo the parser produced, possibly null; it is
                    // absent on every other path.
                    rM.put("F004",pi);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // A business failure needs at least one row; with none, the catch overwrites
                    // the three keys.
                    ttM=((List<Map<String, Object>>)dip.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人简历 投递记录 信息 查询 失败！");
                rM.put("F003","个人简历 投递记录 信息 查询 失败！");
            }

        } catch (Exception e) {
            // Here, too, the F003 exception text has one extra space compared with F002.
            rM.put("F001",false);
            rM.put("F002","个人简历 投递记录 信息 查询 异常！");
            rM.put("F003","个人简历 投递记录 信息 查询  异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411103 with ten values, arg0 to arg9, joined by pipes, with an empty last slot,
     * the same layout as jobRecruitment101. Unlike that method, both business outcomes return only
     * the first row, so F003 is a Map on both.
     */
    @Override
    public Map<String, Object> jobRecruitment103(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411103")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // The request depends only on argument order; reordering the appends would shift every
            // value to a different slot without any error.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; a null result selects the fixed failure text under F002 and F003.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // A 0000 reply must still carry at least one row, or get(0) throws and the
                    // method reports an exception.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // On a non-0000 code the first row is passed back together with the service's
                    // message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 简历投递 失败！");
                rM.put("F003","个人求职 简历投递 失败！");
            }

        } catch (Exception e) {
            // F001 false plus the exception text: any Exception in the try ends here.
            rM.put("F001",false);
            rM.put("F002","个人求职 简历投递 异常！");
            rM.put("F003","个人求职 简历投递 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411104 with arg0 alone, followed by a pipe and an empty slot. On 0000 it returns
     * the full list without paging; on any other code, only the first row.
     */
    @Override
    public Map<String, Object> jobRecruitment104(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411104")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // getDataInfo is used, so no PageInfo is read even though the success result is a
            // list.
            DataInfo di=ju.getDataInfo(rjson);

            Map<String, Object> ttM=null;
            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Stored unindexed: an empty list is a success and a null data value gives
                    // F003 null.
                    ttLLI=(List<Map<String, Object>>)di.getData();
                    rM.put("F003",ttLLI);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure path differs from the success path by requiring at least one
                    // row.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 简历投递 简历列表 信息 查询 失败！");
                rM.put("F003","个人求职 简历投递 简历列表 信息 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception, including one from get(0) above, ends with this fixed text in both
            // message keys.
            rM.put("F001",false);
            rM.put("F002","个人求职 简历投递 简历列表 信息 查询 异常！");
            rM.put("F003","个人求职 简历投递 简历列表 信息 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411111 with twenty values, arg0 to arg19, each followed by a pipe, ending with
     * an empty slot. Twenty empty strings produce twenty pipes in a row. Here arg18 and arg19 are
     * the nineteenth and twentieth slots. Both business outcomes return the first row.
     */
    @Override
    public Map<String, Object> jobRecruitment111(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411111")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // All twenty values are carried in param; the first argument is the same literal
            // "arg0" as everywhere else.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; F004 is never produced by this method.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // The first row of a 0000 reply is returned; an empty list sends control to
                    // the catch instead.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The same row extraction applies on a business failure, so both outcomes put
                    // a Map under F003.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历 简历名称 保存 失败！");
                rM.put("F003","个人求职 创建简历 简历名称 保存 失败！");
            }

        } catch (Exception e) {
            // put replaces everything stored before the exception, leaving a consistent failure
            // result.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历 简历名称 保存 异常！");
            rM.put("F003","个人求职 创建简历 简历名称 保存 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411112 with the same twenty-slot layout as jobRecruitment111: arg0 to arg19 each
     * followed by a pipe and an empty final slot. Only the code literal differs between the two
     * requests. F003 holds the first row on both outcomes.
     */
    @Override
    public Map<String, Object> jobRecruitment112(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411112")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // The request string has eleven carets before the argument field and one after it,
            // whatever the arguments contain, unless an argument itself contains a caret.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse, as in the other single-row methods.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Row zero of a success reply; an empty data list turns this into the
                    // exception result.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure also returns row zero, so callers must read F001 to tell the
                    // outcomes apart.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历 个人信息 保存 失败！");
                rM.put("F003","个人求职 创建简历 个人信息 保存 失败！");
            }

        } catch (Exception e) {
            // Any Exception from the try block is reported with the same text under F002 and F003.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历 个人信息 保存 异常！");
            rM.put("F003","个人求职 创建简历 个人信息 保存 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411113 with the twenty-slot argument field, arg0 to arg19 joined by pipes with
     * an empty final slot. The reply is handled as in jobRecruitment111: the first row on both
     * business outcomes, no PageInfo.
     */
    @Override
    public Map<String, Object> jobRecruitment113(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411113")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // Sent with the literal "arg0" as the first argument; param carries all twenty values.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // A plain DataInfo parse; null leads to the fixed failure texts.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Requires at least one row in a 0000 reply; otherwise the catch reports an
                    // exception.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The business message and the first row are returned together with F001
                    // false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历 求职意向 保存 失败！");
                rM.put("F003","个人求职 创建简历 求职意向 保存 失败！");
            }

        } catch (Exception e) {
            // Reached for any Exception; all three keys are overwritten.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历 求职意向 保存 异常！");
            rM.put("F003","个人求职 创建简历 求职意向 保存 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411114 with the same twenty-slot layout as jobRecruitment111 to
     * jobRecruitment113. If any value is null, the request contains the text null in that slot,
     * for example a|null|c for three values where the middle one is null.
     */
    @Override
    public Map<String, Object> jobRecruitment114(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411114")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // Transport as in every method here, with only the code literal and the values
            // distinguishing the request.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse, so F004 is never set.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Only the first row is kept, and the data list must not be empty.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch stores a row as well, with F001 false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历 自我评价 保存 失败！");
                rM.put("F003","个人求职 创建简历 自我评价 保存 失败！");
            }

        } catch (Exception e) {
            // Any Exception overwrites the three keys with the fixed exception text.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历 自我评价 保存 异常！");
            rM.put("F003","个人求职 创建简历 自我评价 保存 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411115 with ten values, arg0 to arg9, joined by pipes with an empty final slot.
     * On 0000 it returns the whole list without a PageInfo; otherwise the first row. For example,
     * values "a" to "j" give a|b|c|d|e|f|g|h|i|j|.
     */
    @Override
    public Map<String, Object> jobRecruitment115(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411115")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // The first argument is the literal "arg0"; all ten values travel inside param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // getDataInfo is used, so the success result has no paging data.
            DataInfo di=ju.getDataInfo(rjson);

            Map<String, Object> ttM=null;
            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The list is stored without indexing, so an empty result is a valid success.
                    ttLLI=(List<Map<String, Object>>)di.getData();
                    rM.put("F003",ttLLI);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // On failure, the first row requires a non-empty list; otherwise the catch
                    // replaces the message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历  教育背景 信息 查询 失败！");
                rM.put("F003","个人求职 创建简历  教育背景 信息 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception ends here with F001 false and the fixed text in both message keys.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历  教育背景 信息 查询 异常！");
            rM.put("F003","个人求职 创建简历  教育背景 信息 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411116 with the twenty-slot layout, arg0 to arg19 each followed by a pipe,
     * ending with an empty slot. Both business outcomes return the first row under F003.
     */
    @Override
    public Map<String, Object> jobRecruitment116(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411116")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // Each value occupies a fixed position in param; the service receives no names, so the
            // slot order must stay as appended.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; null leads to the fixed failure text.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // A 0000 reply must carry at least one row; an empty list ends in the
                    // exception result.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch returns row zero as well, with the service's own message
                    // under F002.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历 教育背景 保存 失败！");
                rM.put("F003","个人求职 创建简历 教育背景 保存 失败！");
            }

        } catch (Exception e) {
            // Any Exception in the try block produces this fixed failure result.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历 教育背景 保存 异常！");
            rM.put("F003","个人求职 创建简历 教育背景 保存 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411098 with ten values, arg0 to arg9, joined by pipes with an empty final slot.
     * On 0000 the whole list is returned; on other codes, the first row. Ten empty strings give a
     * field of ten pipes.
     */
    @Override
    public Map<String, Object> jobRecruitment098(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411098")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // As everywhere in this class, "arg0" here is a fixed text, not the parameter's value.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse, so no PageInfo is returned even though the success result is a
            // list.
            DataInfo di=ju.getDataInfo(rjson);

            Map<String, Object> ttM=null;
            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Stored unindexed; any number of rows, including zero, is accepted on
                    // success.
                    ttLLI=(List<Map<String, Object>>)di.getData();
                    rM.put("F003",ttLLI);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure path indexes row zero and therefore needs at least one row.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","招聘求职  参数信息（公共参数） 查询失败！");
                rM.put("F003","招聘求职  参数信息（公共参数） 查询失败！");
            }

        } catch (Exception e) {
            // put replaces the branch values when an Exception is thrown after they were stored.
            rM.put("F001",false);
            rM.put("F002","招聘求职  参数信息（公共参数） 查询异常！");
            rM.put("F003","招聘求职  参数信息（公共参数） 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411119 with ten values, arg0 to arg9, joined by pipes with an empty final slot.
     * A 0000 reply returns the full list under F003; any other code returns the first row.
     */
    @Override
    public Map<String, Object> jobRecruitment119(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411119")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // Transport call with the literal "arg0"; the caller's ten values are all inside
            // param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // A plain DataInfo parse; F004 is never set by this method.
            DataInfo di=ju.getDataInfo(rjson);

            Map<String, Object> ttM=null;
            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // The list is stored whole, so zero rows are still a success with F001 true.
                    ttLLI=(List<Map<String, Object>>)di.getData();
                    rM.put("F003",ttLLI);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // On a business failure the first row is needed; with no rows, the catch
                    // replaces the stored message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历  工作经验 信息 查询 失败！");
                rM.put("F003","个人求职 创建简历  工作经验 信息 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception, including a failed cast or indexing, ends here.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历  工作经验 信息 查询 异常！");
            rM.put("F003","个人求职 创建简历  工作经验 信息 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411120 with the twenty-slot layout, arg0 to arg19 each followed by a pipe plus
     * an empty final slot. Both business outcomes return the first row under F003.
     */
    @Override
    public Map<String, Object> jobRecruitment120(String arg0,String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411120")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // Only the code literal and the values distinguish this request from the other
            // twenty-slot methods.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; a null result selects the fixed failure texts.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Requires at least one row; an empty success list makes the method report an
                    // exception.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure also returns row zero, so the type of F003 is the same on both
                    // business outcomes.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建简历 工作经验 保存 失败！");
                rM.put("F003","个人求职 创建简历 工作经验 保存 失败！");
            }

        } catch (Exception e) {
            // All three keys get fixed values on any Exception.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建简历 工作经验 保存 异常！");
            rM.put("F003","个人求职 创建简历 工作经验 保存 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411151 with ten values, arg0 to arg9, joined by pipes with an empty final slot.
     * Unlike the ten-value list methods such as jobRecruitment115, both outcomes here return only
     * the first row.
     */
    @Override
    public Map<String, Object> jobRecruitment151(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411151")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // The literal "arg0" is the first argument; param carries the ten values.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse, so F004 is never produced.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Only the first row of a 0000 reply is returned; further rows are dropped.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // On failure the first row and the service message are returned with F001
                    // false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建编辑 简历信息 查询 失败！");
                rM.put("F003","个人求职 创建编辑 简历信息 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception ends in this fixed failure result.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建编辑 简历信息 查询 异常！");
            rM.put("F003","个人求职 创建编辑 简历信息 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411152 with ten values, arg0 to arg9, joined by pipes with an empty final slot,
     * and returns the first row on both business outcomes. For example, ten values of "1" give
     * 1|1|1|1|1|1|1|1|1|1| before the closing caret.
     */
    @Override
    public Map<String, Object> jobRecruitment152(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
            .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
            .append("^").append(SystemConstent.SYS_A_UN)
            .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
            .append("^").append("")
            .append("^").append("")
            .append("^").append("2411152")
            .append("^").append("")
            .append("^").append("")
            .append("^").append("")
            .append("^").append("")
            .append("^").append(arg0)
            .append("|").append(arg1)
            .append("|").append(arg2)
            .append("|").append(arg3)
            .append("|").append(arg4)
            .append("|").append(arg5)
            .append("|").append(arg6)
            .append("|").append(arg7)
            .append("|").append(arg8)
            .append("|").append(arg9)
            .append("|").append("")
            .append("^");

            // Same transport call as the other methods, with the request text as the second
            // argument.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // A plain DataInfo parse; a null result leads to the fixed failure text.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // The data list must not be empty, or get(0) throws and the catch reports
                    // failure.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch also needs a row and returns it with F001 false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建编辑 简历名称 查询 失败！");
                rM.put("F003","个人求职 创建编辑 简历名称 查询 失败！");
            }

        } catch (Exception e) {
            // Reached for any Exception in the try block.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建编辑 简历名称 查询 异常！");
            rM.put("F003","个人求职 创建编辑 简历名称 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411153 with the twenty-slot layout, arg0 to arg19 joined by pipes with an empty
     * final slot. Both business outcomes return the first row; there is no PageInfo.
     */
    @Override
    public Map<String, Object> jobRecruitment153(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411153")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // All twenty values travel inside param; "arg0" here is a fixed text.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; null leads to the fixed failure text under F002 and F003.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // A success reply must contain at least one row; otherwise the catch reports
                    // an exception instead.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure also returns row zero together with the service message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职  简历编辑  简历名称 更新 失败！");
                rM.put("F003","个人求职  简历编辑  简历名称 更新 失败！");
            }

        } catch (Exception e) {
            // Any Exception replaces the three keys with the fixed exception text.
            rM.put("F001",false);
            rM.put("F002","个人求职  简历编辑  简历名称 更新 异常！");
            rM.put("F003","个人求职  简历编辑  简历名称 更新 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411154 with ten values, arg0 to arg9, joined by pipes with an empty final slot.
     * The first row is returned under F003 on both business outcomes.
     */
    @Override
    public Map<String, Object> jobRecruitment154(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411154")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // The literal "arg0" is sent as the first argument, as in every method.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // getDataInfo, so no paging data is returned.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Requires a non-empty data list on success.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch returns row zero as well; only F001 tells the outcomes
                    // apart.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建编辑 个人信息 查询 失败！");
                rM.put("F003","个人求职 创建编辑 个人信息 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception from the steps above ends here.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建编辑 个人信息 查询 异常！");
            rM.put("F003","个人求职 创建编辑 个人信息 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411155 with the twenty-slot layout, arg0 to arg19 each followed by a pipe and an
     * empty final slot. The first row is returned on both business outcomes.
     */
    @Override
    public Map<String, Object> jobRecruitment155(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411155")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // Only the code literal and the values distinguish this request from the other
            // twenty-slot ones.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse, as in the other single-row methods.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // A success reply without rows throws here and is reported as an exception.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure returns the first row with the service message and F001 false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职  简历编辑  个人信息 更新 失败！");
                rM.put("F003","个人求职  简历编辑  个人信息 更新 失败！");
            }

        } catch (Exception e) {
            // Any Exception overwrites all three keys.
            rM.put("F001",false);
            rM.put("F002","个人求职  简历编辑  个人信息 更新 异常！");
            rM.put("F003","个人求职  简历编辑  个人信息 更新 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411156 with ten values, arg0 to arg9, joined by pipes with an empty final slot,
     * and returns the first row on both business outcomes.
     */
    @Override
    public Map<String, Object> jobRecruitment156(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411156")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // Transport with the literal "arg0"; param carries the ten values in the order
            // appended.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // A plain DataInfo parse; null selects the fixed failure text.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Requires at least one row; otherwise the catch reports failure although the
                    // code was 0000.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure returns row zero too.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建编辑 求职意向 查询 失败！");
                rM.put("F003","个人求职 创建编辑 求职意向 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception ends in this fixed result.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建编辑 求职意向 查询 异常！");
            rM.put("F003","个人求职 创建编辑 求职意向 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411157 with the twenty-slot layout, arg0 to arg19 joined by pipes with an empty
     * final slot. The first row is returned on both business outcomes, and there is no F004.
     */
    @Override
    public Map<String, Object> jobRecruitment157(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411157")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // All twenty values are inside param; "arg0" is a fixed text.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; a null result leads to the fixed failure texts.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // The success list must hold a row, or the catch takes over.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch returns row zero with F001 false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职  简历编辑  求职意向 更新 失败！");
                rM.put("F003","个人求职  简历编辑  求职意向 更新 失败！");
            }

        } catch (Exception e) {
            // Any Exception replaces the three keys with fixed text.
            rM.put("F001",false);
            rM.put("F002","个人求职  简历编辑  求职意向 更新 异常！");
            rM.put("F003","个人求职  简历编辑  求职意向 更新 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411158 with ten values, arg0 to arg9, joined by pipes with an empty final slot.
     * It returns the first row on both business outcomes.
     */
    @Override
    public Map<String, Object> jobRecruitment158(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411158")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append("")
                    .append("^");

            // Transport call as in every method; only param varies.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse, so F004 is never set.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // A non-empty data list is required for the success result to survive.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // On failure the first row and the service message are returned.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职 创建编辑 自我评价 查询 失败！");
                rM.put("F003","个人求职 创建编辑 自我评价 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception ends in this fixed failure result.
            rM.put("F001",false);
            rM.put("F002","个人求职 创建编辑 自我评价 查询 异常！");
            rM.put("F003","个人求职 创建编辑 自我评价 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411159 with the twenty-slot layout, arg0 to arg19 each followed by a pipe,
     * ending with an empty slot. Both business outcomes return the first row.
     */
    @Override
    public Map<String, Object> jobRecruitment159(String arg0, String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10,String arg11,String arg12,String arg13,String arg14,String arg15,String arg16,String arg17,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411159")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append(arg2)
                    .append("|").append(arg3)
                    .append("|").append(arg4)
                    .append("|").append(arg5)
                    .append("|").append(arg6)
                    .append("|").append(arg7)
                    .append("|").append(arg8)
                    .append("|").append(arg9)
                    .append("|").append(arg10)
                    .append("|").append(arg11)
                    .append("|").append(arg12)
                    .append("|").append(arg13)
                    .append("|").append(arg14)
                    .append("|").append(arg15)
                    .append("|").append(arg16)
                    .append("|").append(arg17)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // Literal "arg0" first; all twenty values travel inside param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // A plain DataInfo parse; null selects the fixed failure texts.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Requires at least one row; with none, the catch reports an exception.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure returns row zero too, so callers must check F001.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人求职  简历编辑  自我评价 更新 失败！");
                rM.put("F003","个人求职  简历编辑  自我评价 更新 失败！");
            }

        } catch (Exception e) {
            // Any Exception overwrites all three keys.
            rM.put("F001",false);
            rM.put("F002","个人求职  简历编辑  自我评价 更新 异常！");
            rM.put("F003","个人求职  简历编辑  自我评价 更新 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411191 with arg0 as its only value, followed by a pipe and an empty slot, for
     * example ^^^2411191^^^^^x|^. Both business outcomes return the first row under F003.
     */
    @Override
    public Map<String, Object> jobRecruitment191(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411191")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            // Same transport call as the other one-argument methods; only the code literal
            // differs.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; F004 is never set.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // The first row of a 0000 reply; an empty list turns the result into the
                    // exception texts.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure returns row zero with the service message.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人简历 预览 查询 失败！");
                rM.put("F003","个人简历 预览 查询 失败！");
            }

        } catch (Exception e) {
            // Any Exception ends in this fixed failure result.
            rM.put("F001",false);
            rM.put("F002","个人简历 预览 查询 异常！");
            rM.put("F003","个人简历 预览 查询 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411192 with arg0 alone, followed by a pipe and an empty slot. Both business
     * outcomes return the first row under F003, so a caller checks F001 for the outcome.
     */
    @Override
    public Map<String, Object> jobRecruitment192(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411192")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            // Transport with the literal "arg0"; the caller's value is inside param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // A plain DataInfo parse; null leads to the fixed failure texts.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Even a successful reply must carry at least one row, or this call throws and
                    // the catch reports failure.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // The failure branch returns row zero as well.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                // Here the F003 text has no space that the F002 text has, so the two keys are not
                // equal strings on this path.
                rM.put("F002","个人简历 删除 失败！");
                rM.put("F003","个人简历删除 失败！");
            }

        } catch (Exception e) {
            // Any Exception overwrites all three keys with the same fixed text.
            rM.put("F001",false);
            rM.put("F002","个人简历 删除 异常！");
            rM.put("F003","个人简历 删除 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411193 with two values, arg0|arg1|, followed by an empty slot; ("a","b") gives
     * a|b|^ at the end of the request. Unlike jobRecruitment031, which has the same layout, both
     * outcomes here return the first row rather than a list.
     */
    @Override
    public Map<String, Object> jobRecruitment193(String arg0, String arg1) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411193")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg1)
                    .append("|").append("")
                    .append("^");

            // Transport call with the literal "arg0"; both caller values travel in param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; a null result selects the fixed failure text.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // Requires at least one row in a 0000 reply.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure also returns the first row with F001 false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","个人简历 设置 失败！");
                rM.put("F003","个人简历 设置 失败！");
            }

        } catch (Exception e) {
            // Any Exception ends here.
            rM.put("F001",false);
            rM.put("F002","个人简历 设置 异常！");
            rM.put("F003","个人简历 设置 异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411201 and returns a paged list. The field is arg0|arg18|arg19| followed by an
     * empty slot, the same layout as jobRecruitment102; ("a","b","c") gives a|b|c| before the
     * closing caret.
     */
    @Override
    public Map<String, Object> jobRecruitment201(String arg0,String arg18,String arg19) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411201")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append(arg18)
                    .append("|").append(arg19)
                    .append("|").append("")
                    .append("^");

            // The literal "arg0" is the first argument; the three values are inside param.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            List<Map<String, Object>> ttLLI=null;
            JsonUtil ju=new JsonUtil();
            // The paged parser is needed because the success branch stores a PageInfo under F004.
            DataInfoPage dip=ju.getDataInfoPage(rjson);

            PageInfo pi=null;

            Map<String, Object> ttM=null;
            if(dip!=null){
                if("0000".equals(dip.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // Stored unindexed, so zero rows are a valid success; a null data value
                    // becomes F003 null.
                    ttLLI=(List<Map<String, Object>>)dip.getData();
                    pi =dip.getPageInfo();

                    rM.put("F003",ttLLI);
                    // F004 is present only after a 0000 code, possibly holding null.
                    rM.put("F004",pi);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",dip.getBusinessInfo().getBusinessMsg());
                    // On failure the first row is needed; an empty list sends control to the
                    // catch, which replaces the message.
                    ttM=((List<Map<String, Object>>)dip.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","在线面试 信息 列表 查询失败！");
                rM.put("F003","在线面试 信息 列表 查询失败！");
            }

        } catch (Exception e) {
            // Any Exception leaves exactly F001, F002 and F003 in the map, with no F004.
            rM.put("F001",false);
            rM.put("F002","在线面试 信息 列表 查询异常！");
            rM.put("F003","在线面试 信息 列表 查询异常！");
        }
        return rM;
    }

    /**
     * Sends code 2411202 with arg0 alone, followed by a pipe and an empty slot, for example
     * ^^^2411202^^^^^x|^. Both business outcomes return the first row under F003, and F004 is
     * never set.
     */
    @Override
    public Map<String, Object> jobRecruitment202(String arg0) {
        Map<String, Object> rM = new HashMap<String, Object>();
        try {
            WebServiceUtil wsu=new WebServiceUtil();
            StringBuffer param=new StringBuffer();
            param.append(SystemConstent.SYS_A_SN)
                    .append("^").append(SystemConstent.SYS_A_IP_DES_BASE64)
                    .append("^").append(SystemConstent.SYS_A_UN)
                    .append("^").append(SystemConstent.SYS_A_PW_DES_BASE64)
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("2411202")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append("")
                    .append("^").append(arg0)
                    .append("|").append("")
                    .append("^");

            // Transport as in every method; only the code literal and arg0 differ from the other
            // one-argument requests.
            String rjson=wsu.getWebServiceInfo("arg0", param.toString());

            Map<String, Object> ttM=null;
            JsonUtil ju=new JsonUtil();
            // Non-paged parse; a null result leads to the fixed failure text.
            DataInfo di=ju.getDataInfo(rjson);

            if(di!=null){
                if("0000".equals(di.getBusinessInfo().getBusinessCode())){
                    rM.put("F001",true);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());

                    // A 0000 reply must contain a row; otherwise the exception result is returned
                    // instead.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }else{
                    rM.put("F001",false);
                    rM.put("F002",di.getBusinessInfo().getBusinessMsg());
                    // Failure returns row zero with the service message and F001 false.
                    ttM=((List<Map<String, Object>>)di.getData()).get(0);
                    rM.put("F003",ttM);
                }
            }else{
                rM.put("F001",false);
                rM.put("F002","在线面试 取消或拒绝 失败！");
                rM.put("F003","在线面试 取消或拒绝 失败！");
            }

        } catch (Exception e) {
            // Any Exception overwrites all three keys with the same fixed exception text.
            rM.put("F001",false);
            rM.put("F002","在线面试 取消或拒绝 异常！");
            rM.put("F003","在线面试 取消或拒绝 异常！");
        }
        return rM;
    }
}
