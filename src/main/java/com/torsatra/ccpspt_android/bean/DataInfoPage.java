/*
 * Same envelope as DataInfo with an extra PageInfo for paged results. The four-argument
 * constructor and the setters store references as given, and the no-argument constructor leaves
 * every field null.
 */
package com.torsatra.ccpspt_android.bean;

/**
 * 请求和返回：数据 - 分页
 */
public class DataInfoPage {

    /**
     * 执行代码
     */
    private ExecutionInfo executionInfo;

    /**
     * 业务代码
     */
    private BusinessInfo businessInfo;

    /**
     * 分页信息
     */
    private PageInfo pageInfo;

    /**
     * 数据
     */
    private Object data;

    public DataInfoPage() {

    }

    /**
     * Arguments follow field order: execution, business, page, then data; null is accepted for any
     * of them and simply stored.
     */
    public DataInfoPage(ExecutionInfo executionInfo, BusinessInfo businessInfo, PageInfo pageInfo, Object data) {
        this.executionInfo = executionInfo;
        this.businessInfo = businessInfo;
        this.pageInfo = pageInfo;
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

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public Object getData() {
        return data;
    }

    /**
     * The payload is typed Object, so callers must cast it to its actual type when reading it
     * back.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
