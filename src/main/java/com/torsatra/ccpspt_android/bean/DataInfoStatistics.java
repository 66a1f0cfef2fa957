/*
 * Envelope like DataInfo with a StatisticsInfo block and no paging: it pairs execution and
 * business status with summary values and an Object payload, storing each reference unchanged.
 */
package com.torsatra.ccpspt_android.bean;

/**
 * 请求和返回：数据 - 统计
 */
public class DataInfoStatistics {

    /**
     * 执行代码
     */
    private ExecutionInfo executionInfo;

    /**
     * 业务代码
     */
    private BusinessInfo businessInfo;

    /**
     * 统计信息
     */
    private StatisticsInfo statisticsInfo;

    /**
     * 数据
     */
    private Object data;

    public DataInfoStatistics() {

    }

    /**
     * Argument order is execution, business, statistics, data; passing null for any part is
     * accepted and simply stored.
     */
    public DataInfoStatistics(ExecutionInfo executionInfo, BusinessInfo businessInfo, StatisticsInfo statisticsInfo, Object data) {
        this.executionInfo = executionInfo;
        this.businessInfo = businessInfo;
        this.statisticsInfo = statisticsInfo;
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

    /**
     * Returns the same StatisticsInfo instance that was set, so changes through it are visible to
     * every holder of this envelope.
     */
    public StatisticsInfo getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setStatisticsInfo(StatisticsInfo statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }
}
