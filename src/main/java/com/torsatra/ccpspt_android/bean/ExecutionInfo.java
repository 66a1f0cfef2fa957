/*
 * Holds an execution code and message, carried by each DataInfo envelope class. Like BusinessInfo,
 * its Object-taking constructor and setters turn null or an empty String into null and store any
 * other value as toString() trimmed, while the String constructor keeps values unchanged.
 */
package com.torsatra.ccpspt_android.bean;

/**
 * 执行代码
 */
public class ExecutionInfo {

    /**
     * 执行代码
     */
    private String executeCode;

    /**
     * 执行信息
     */
    private String executeMsg;

    public ExecutionInfo() {

    }

    /**
     * Overload resolution picks this constructor for two String arguments, so such calls skip the
     * trimming and empty-to-null steps.
     */
    public ExecutionInfo(String executeCode, String executeMsg) {
        this.executeCode = executeCode;
        this.executeMsg = executeMsg;
    }

    /**
     * A non-String argument, for example the Integer 200, is stored as "200"; an all-space string
     * becomes "" rather than null because the empty check runs before trimming.
     */
    public ExecutionInfo(Object executeCode, Object executeMsg) {
        if (executeCode != null && !"".equals(executeCode)) {
            this.executeCode = executeCode.toString().trim();
        }else {
            this.executeCode = null;
        }
        if (executeMsg != null && !"".equals(executeMsg)) {
            this.executeMsg = executeMsg.toString().trim();
        }else {
            this.executeMsg = null;
        }
    }

    public String getExecuteCode() {
        return executeCode;
    }

    public void setExecuteCode(Object executeCode) {
        if (executeCode != null && !"".equals(executeCode)) {
            this.executeCode = executeCode.toString().trim();
        }else {
            this.executeCode = null;
        }
    }

    public String getExecuteMsg() {
        return executeMsg;
    }

    public void setExecuteMsg(Object executeMsg) {
        if (executeMsg != null && !"".equals(executeMsg)) {
            this.executeMsg = executeMsg.toString().trim();
        }else {
            this.executeMsg = null;
        }
    }
}
