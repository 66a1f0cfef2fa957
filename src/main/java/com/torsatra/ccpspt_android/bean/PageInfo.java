/*
 * Holds paging figures as independent fields that callers fill through the setters. Nothing is
 * derived here: setting pageNum, pageSize or totalRowNum does not update totalPageNum or the start
 * and end rows, so whoever fills the object must set each figure itself. RecruitersActivity
 * compares totalPageNum with the next page it would request to decide whether more rows exist.
 * Every field starts at zero until set.
 */
package com.torsatra.ccpspt_android.bean;

/**
 * 分页信息
 */
public class PageInfo {

    /**
     * 每页行数
     */
    private int pageSize;

    /**
     * 当前页
     */
    private int pageNum;

    /**
     * 总行数
     */
    private int totalRowNum;

    /**
     * 总页数
     */
    private int totalPageNum;

    /**
     * 起始行
     */
    private int startRowNum;

    /**
     * 结束行
     */
    private int endRowNum;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public int getStartRowNum() {
        return startRowNum;
    }

    public void setStartRowNum(int startRowNum) {
        this.startRowNum = startRowNum;
    }

    public int getEndRowNum() {
        return endRowNum;
    }

    public void setEndRowNum(int endRowNum) {
        this.endRowNum = endRowNum;
    }
}
