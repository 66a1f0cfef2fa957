/*
 * Plain holder for one request or reply: execution status, business status and an untyped data
 * payload, with no validation or copying in its constructor or setters.
 */
package com.torsatra.ccpspt_android.bean;

/**
 * 请求和返回：数据
 */
public class DataInfo {

    /**
     * 执行代码
     */
    private ExecutionInfo executionInfo;

    /**
     * 业务代码
     */
    private BusinessInfo businessInfo;

    /**
     * 数据
     */
    private Object data;

    /**
     * Leaves all three fields null until a setter runs.
     */
    public DataInfo() {

    }

    public DataInfo(ExecutionInfo executionInfo, BusinessInfo businessInfo, Object data) {
        this.executionInfo = executionInfo;
        this.businessInfo = businessInfo;
        this.data = data;
    }

    public ExecutionInfo getExecutionInfo() {
        return executionInfo;
    }

    public void setExecutionInfo(ExecutionInfo executionInfo) {
        this.executionInfo = executionInfo;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
