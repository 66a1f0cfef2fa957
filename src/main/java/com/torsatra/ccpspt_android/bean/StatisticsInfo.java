/*
 * Holds twenty String values, siv001 to siv020, used as the statistics part of DataInfoStatistics
 * and DataInfoPageStatistics. Each field has one getter and one setter that store and return the
 * value as given, so every value is text, null means never set, and a caller needing a number must
 * parse it itself.
 */
package com.torsatra.ccpspt_android.bean;

/**
 * 统计信息
 */
public class StatisticsInfo {

    /**
     * All twenty fields start null; nothing in the class fills defaults, so a freshly built
     * instance returns null from every getter.
     */
    private String siv001;

    private String siv002;

    private String siv003;

    private String siv004;

    private String siv005;

    private String siv006;

    private String siv007;

    private String siv008;

    private String siv009;

    private String siv010;

    private String siv011;

    private String siv012;

    private String siv013;

    private String siv014;

    private String siv015;

    private String siv016;

    private String siv017;

    private String siv018;

    private String siv019;

    private String siv020;

    /**
     * Since String is immutable, returning the stored reference lets no caller alter this field
     * through it.
     */
    public String getSiv001() {
        return siv001;
    }

    /**
     * No trimming or empty-to-null mapping happens here, unlike the Object setters of BusinessInfo
     * and ExecutionInfo: "" and " 5 " are kept exactly as passed.
     */
    public void setSiv001(String siv001) {
        this.siv001 = siv001;
    }

    public String getSiv002() {
        return siv002;
    }

    public void setSiv002(String siv002) {
        this.siv002 = siv002;
    }

    public String getSiv003() {
        return siv003;
    }

    public void setSiv003(String siv003) {
        this.siv003 = siv003;
    }

    public String getSiv004() {
        return siv004;
    }

    public void setSiv004(String siv004) {
        this.siv004 = siv004;
    }

    public String getSiv005() {
        return siv005;
    }

    public void setSiv005(String siv005) {
        this.siv005 = siv005;
    }

    public String getSiv006() {
        return siv006;
    }

    public void setSiv006(String siv006) {
        this.siv006 = siv006;
    }

    public String getSiv007() {
        return siv007;
    }

    public void setSiv007(String siv007) {
        this.siv007 = siv007;
    }

    public String getSiv008() {
        return siv008;
    }

    public void setSiv008(String siv008) {
        this.siv008 = siv008;
    }

    public String getSiv009() {
        return siv009;
    }

    public void setSiv009(String siv009) {
        this.siv009 = siv009;
    }

    /**
     * The fields have no relation to each other in code, so setting one never changes another.
     */
    public String getSiv010() {
        return siv010;
    }

    public void setSiv010(String siv010) {
        this.siv010 = siv010;
    }

    public String getSiv011() {
        return siv011;
    }

    public void setSiv011(String siv011) {
        this.siv011 = siv011;
    }

    public String getSiv012() {
        return siv012;
    }

    public void setSiv012(String siv012) {
        this.siv012 = siv012;
    }

    public String getSiv013() {
        return siv013;
    }

    public void setSiv013(String siv013) {
        this.siv013 = siv013;
    }

    public String getSiv014() {
        return siv014;
    }

    public void setSiv014(String siv014) {
        this.siv014 = siv014;
    }

    public String getSiv015() {
        return siv015;
    }

    /**
     * Calling a setter twice keeps only the later value; null is accepted and clears the field.
     */
    public void setSiv015(String siv015) {
        this.siv015 = siv015;
    }

    public String getSiv016() {
        return siv016;
    }

    public void setSiv016(String siv016) {
        this.siv016 = siv016;
    }

    public String getSiv017() {
        return siv017;
    }

    public void setSiv017(String siv017) {
        this.siv017 = siv017;
    }

    public String getSiv018() {
        return siv018;
    }

    public void setSiv018(String siv018) {
        this.siv018 = siv018;
    }

    public String getSiv019() {
        return siv019;
    }

    public void setSiv019(String siv019) {
        this.siv019 = siv019;
    }

    public String getSiv020() {
        return siv020;
    }

    /**
     * Like the other setters it accepts any String, with no length or format check.
     */
    public void setSiv020(String siv020) {
        this.siv020 = siv020;
    }
}
