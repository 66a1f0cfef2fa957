/*
 * Mutable record of fifty fields, uia001 to uia050: forty-seven Strings, one int (uia035) and two
 * java.sql.Timestamp values (uia045, uia048). Every field has exactly one getter and one setter
 * that store and return the value as given, with no trimming, validation, defaulting or copying,
 * so the object holds only what callers put in and shares any mutable Timestamp with them. Nothing
 * links fields to one another, and no equals, hashCode or toString is defined, so two instances
 * with equal values are unequal under equals.
 */
package com.torsatra.ccpspt_android.bean;

import java.sql.Timestamp;

public class Piui01 {
    
    /* 版本 */
    private static final long serialVersionUID = 1L;

    /**
     * String fields start as null and stay null until their setter runs, so any getter here can
     * return null.
     */
    private String uia001;

    private String uia002;

    private String uia003;

    private String uia004;

    private String uia005;

    private String uia006;

    private String uia007;

    private String uia008;

    private String uia009;

    private String uia010;

    private String uia011;

    private String uia012;

    private String uia013;

    private String uia014;

    private String uia015;

    private String uia016;

    private String uia017;

    private String uia018;

    private String uia019;

    private String uia020;

    private String uia021;

    private String uia022;

    private String uia023;

    private String uia024;

    private String uia025;

    private String uia026;

    private String uia027;

    private String uia028;

    private String uia029;

    private String uia030;

    private String uia031;

    private String uia032;

    private String uia033;

    private String uia034;

    /**
     * The only primitive field: it starts at 0, so a reader cannot tell an unset value from an
     * explicit zero.
     */
    private int uia035;

    private String uia036;

    private String uia037;

    private String uia038;

    private String uia039;

    private String uia040;

    private String uia041;

    private String uia042;

    private String uia043;

    private String uia044;

    /**
     * Timestamp extends java.util.Date and adds nanosecond precision; this field starts null and
     * is one of only two non-String reference fields.
     */
    private Timestamp uia045;

    private String uia046;

    private String uia047;

    /**
     * Second Timestamp field; like uia045 it holds the caller's object itself, not a copy.
     */
    private Timestamp uia048;

    private String uia049;

    private String uia050;

    public String getUia001() {
        return uia001;
    }

    /**
     * Stores the argument exactly: " a " keeps its spaces and "" stays "", unlike the Object
     * setters of BusinessInfo and ExecutionInfo that trim and map empty to null.
     */
    public void setUia001(String uia001) {
        this.uia001 = uia001;
    }

    public String getUia002() {
        return uia002;
    }

    /**
     * Each String setter behaves the same way: the last call wins, and passing null clears the
     * field.
     */
    public void setUia002(String uia002) {
        this.uia002 = uia002;
    }

    /**
     * Since String is immutable, returning the stored reference lets no caller change this field
     * through it.
     */
    public String getUia003() {
        return uia003;
    }

    public void setUia003(String uia003) {
        this.uia003 = uia003;
    }

    public String getUia004() {
        return uia004;
    }

    public void setUia004(String uia004) {
        this.uia004 = uia004;
    }

    public String getUia005() {
        return uia005;
    }

    public void setUia005(String uia005) {
        this.uia005 = uia005;
    }

    public String getUia006() {
        return uia006;
    }

    public void setUia006(String uia006) {
        this.uia006 = uia006;
    }

    public String getUia007() {
        return uia007;
    }

    public void setUia007(String uia007) {
        this.uia007 = uia007;
    }

    public String getUia008() {
        return uia008;
    }

    public void setUia008(String uia008) {
        this.uia008 = uia008;
    }

    public String getUia009() {
        return uia009;
    }

    public void setUia009(String uia009) {
        this.uia009 = uia009;
    }

    public String getUia010() {
        return uia010;
    }

    public void setUia010(String uia010) {
        this.uia010 = uia010;
    }

    public String getUia011() {
        return uia011;
    }

    public void setUia011(String uia011) {
        this.uia011 = uia011;
    }

    public String getUia012() {
        return uia012;
    }

    public void setUia012(String uia012) {
        this.uia012 = uia012;
    }

    public String getUia013() {
        return uia013;
    }

    public void setUia013(String uia013) {
        this.uia013 = uia013;
    }

    public String getUia014() {
        return uia014;
    }

    public void setUia014(String uia014) {
        this.uia014 = uia014;
    }

    public String getUia015() {
        return uia015;
    }

    public void setUia015(String uia015) {
        this.uia015 = uia015;
    }

    public String getUia016() {
        return uia016;
    }

    public void setUia016(String uia016) {
        this.uia016 = uia016;
    }

    public String getUia017() {
        return uia017;
    }

    public void setUia017(String uia017) {
        this.uia017 = uia017;
    }

    public String getUia018() {
        return uia018;
    }

    public void setUia018(String uia018) {
        this.uia018 = uia018;
    }

    public String getUia019() {
        return uia019;
    }

    public void setUia019(String uia019) {
        this.uia019 = uia019;
    }

    public String getUia020() {
        return uia020;
    }

    public void setUia020(String uia020) {
        this.uia020 = uia020;
    }

    public String getUia021() {
        return uia021;
    }

    public void setUia021(String uia021) {
        this.uia021 = uia021;
    }

    public String getUia022() {
        return uia022;
    }

    public void setUia022(String uia022) {
        this.uia022 = uia022;
    }

    public String getUia023() {
        return uia023;
    }

    public void setUia023(String uia023) {
        this.uia023 = uia023;
    }

    public String getUia024() {
        return uia024;
    }

    public void setUia024(String uia024) {
        this.uia024 = uia024;
    }

    public String getUia025() {
        return uia025;
    }

    public void setUia025(String uia025) {
        this.uia025 = uia025;
    }

    public String getUia026() {
        return uia026;
    }

    public void setUia026(String uia026) {
        this.uia026 = uia026;
    }

    public String getUia027() {
        return uia027;
    }

    public void setUia027(String uia027) {
        this.uia027 = uia027;
    }

    public String getUia028() {
        return uia028;
    }

    public void setUia028(String uia028) {
        this.uia028 = uia028;
    }

    public String getUia029() {
        return uia029;
    }

    public void setUia029(String uia029) {
        this.uia029 = uia029;
    }

    public String getUia030() {
        return uia030;
    }

    public void setUia030(String uia030) {
        this.uia030 = uia030;
    }

    public String getUia031() {
        return uia031;
    }

    public void setUia031(String uia031) {
        this.uia031 = uia031;
    }

    public String getUia032() {
        return uia032;
    }

    public void setUia032(String uia032) {
        this.uia032 = uia032;
    }

    public String getUia033() {
        return uia033;
    }

    public void setUia033(String uia033) {
        this.uia033 = uia033;
    }

    public String getUia034() {
        return uia034;
    }

    public void setUia034(String uia034) {
        this.uia034 = uia034;
    }

    /**
     * Returns 0 when setUia035 was never called.
     */
    public int getUia035() {
        return uia035;
    }

    /**
     * Takes a primitive, so a boxed Integer argument is unboxed at the call site and a null
     * Integer throws NullPointerException there.
     */
    public void setUia035(int uia035) {
        this.uia035 = uia035;
    }

    public String getUia036() {
        return uia036;
    }

    public void setUia036(String uia036) {
        this.uia036 = uia036;
    }

    public String getUia037() {
        return uia037;
    }

    public void setUia037(String uia037) {
        this.uia037 = uia037;
    }

    public String getUia038() {
        return uia038;
    }

    public void setUia038(String uia038) {
        this.uia038 = uia038;
    }

    public String getUia039() {
        return uia039;
    }

    public void setUia039(String uia039) {
        this.uia039 = uia039;
    }

    public String getUia040() {
        return uia040;
    }

    public void setUia040(String uia040) {
        this.uia040 = uia040;
    }

    public String getUia041() {
        return uia041;
    }

    public void setUia041(String uia041) {
        this.uia041 = uia041;
    }

    public String getUia042() {
        return uia042;
    }

    public void setUia042(String uia042) {
        this.uia042 = uia042;
    }

    public String getUia043() {
        return uia043;
    }

    public void setUia043(String uia043) {
        this.uia043 = uia043;
    }

    public String getUia044() {
        return uia044;
    }

    public void setUia044(String uia044) {
        this.uia044 = uia044;
    }

    /**
     * Returns the stored instance, so calling setTime or setNanos on the result changes this
     * record as well.
     */
    public Timestamp getUia045() {
        return uia045;
    }

    /**
     * Keeps the caller's reference; a later change to that Timestamp object shows up here, and
     * null clears the field.
     */
    public void setUia045(Timestamp uia045) {
        this.uia045 = uia045;
    }

    /**
     * Between the two Timestamp fields the type reverts to String, so uia046 and uia047 follow the
     * null-default rule of the other String fields.
     */
    public String getUia046() {
        return uia046;
    }

    public void setUia046(String uia046) {
        this.uia046 = uia046;
    }

    public String getUia047() {
        return uia047;
    }

    public void setUia047(String uia047) {
        this.uia047 = uia047;
    }

    /**
     * Shares the stored Timestamp with the caller just as getUia045 does.
     */
    public Timestamp getUia048() {
        return uia048;
    }

    /**
     * Same reference handling as setUia045: no defensive copy is made.
     */
    public void setUia048(Timestamp uia048) {
        this.uia048 = uia048;
    }

    public String getUia049() {
        return uia049;
    }

    public void setUia049(String uia049) {
        this.uia049 = uia049;
    }

    /**
     * Getters have no side effects, so they can be called in any order or repeatedly.
     */
    public String getUia050() {
        return uia050;
    }

    /**
     * Setters have no cross-field checks, so fields can be set independently and in any order.
     */
    public void setUia050(String uia050) {
        this.uia050 = uia050;
    }
}
