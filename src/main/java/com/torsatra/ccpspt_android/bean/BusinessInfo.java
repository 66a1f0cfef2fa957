/*
 * Holds a business code and message pair, the business-status part of each DataInfo envelope
 * class. The Object-taking constructor and setters normalise input: null or an empty String
 * becomes null, and anything else is stored as its toString() trimmed.
 */
package com.torsatra.ccpspt_android.bean;

/**
 * 业务代码
 */
public class BusinessInfo {

    /**
     * 业务代码
     */
    private String businessCode;

    /**
     * 业务信息
     */
    private String businessMsg;

    public BusinessInfo() {

    }

    /**
     * Stores both strings as given, with no trimming or empty-to-null conversion.
     */
    public BusinessInfo(String businessCode, String businessMsg) {
        this.businessCode = businessCode;
        this.businessMsg = businessMsg;
    }

    /**
     * A value such as " 0 " is stored as "0", while "  " passes the empty check before trimming
     * and so is stored as "" rather than null.
     */
    public BusinessInfo(Object businessCode, Object businessMsg) {
        if (businessCode != null && !"".equals(businessCode)) {
            this.businessCode = businessCode.toString().trim();
        }else {
            this.businessCode = null;
        }
        if (businessMsg != null && !"".equals(businessMsg)) {
            this.businessMsg = businessMsg.toString().trim();
        }else {
            this.businessMsg = null;
        }
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(Object businessCode) {
        if (businessCode != null && !"".equals(businessCode)) {
            this.businessCode = businessCode.toString().trim();
        }else {
            this.businessCode = null;
        }
    }

    public String getBusinessMsg() {
        return businessMsg;
    }

    public void setBusinessMsg(Object businessMsg) {
        if (businessMsg != null && !"".equals(businessMsg)) {
            this.businessMsg = businessMsg.toString().trim();
        }else {
            this.businessMsg = null;
        }
    }
}
