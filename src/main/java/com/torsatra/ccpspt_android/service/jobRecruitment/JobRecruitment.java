/*
 * Declares the recruitment calls, one method per numbered operation. Every parameter is a String,
 * so numbers such as page sizes travel as decimal text. Every result is a loose Map<String,
 * Object> that callers unpack by key. RecruitersActivity, the only shown caller, reads F001 as a
 * Boolean success flag and F002 as the failure message, checking the flag before it reads F003 as
 * the list of rows. Parameter names are positional slots, and arg18 and arg19 keep those names
 * wherever they appear, even in lists that skip arg4 to arg17.
 */
package com.torsatra.ccpspt_android.service.jobRecruitment;

import java.util.Map;

/*=======================================================
 * 招聘求职
 =======================================================*/
public interface JobRecruitment {
	/**
	 * Takes four leading values plus the arg18/arg19 pair. In 011, the one shown call with that
	 * pair, the pair carries the page number and page size.
	 */
	Map<String, Object> jobRecruitment001(String arg0, String arg1, String arg2, String arg3, String arg18, String arg19);
	Map<String, Object> jobRecruitment002(String arg0);
	/**
	 * RecruitersActivity passes the current province code, an empty second argument, then the page
	 * number and page size as decimal strings, for example "2" and "10". It also reads F004 as a
	 * PageInfo to decide whether another page exists.
	 */
	Map<String, Object> jobRecruitment011(String arg0, String arg1, String arg18, String arg19);
	Map<String, Object> jobRecruitment012(String arg0);
	/**
	 * Called with a single enterprise number. RecruitersActivity shows the F003 rows by their
	 * F002, F003, F004 and F006 keys, reads no PageInfo from this result and never requests a
	 * second page.
	 */
	Map<String, Object> jobRecruitment013(String arg0);
	/**
	 * Same four-slot pattern as 011: two leading values, then arg18 and arg19.
	 */
	Map<String, Object> jobRecruitment021(String arg0, String arg1, String arg18, String arg19);
	Map<String, Object> jobRecruitment022(String arg0);
	Map<String, Object> jobRecruitment023(String arg0);
	/**
	 * Besides 193, this is the only declaration taking exactly arg0 and arg1.
	 */
	Map<String, Object> jobRecruitment031(String arg0, String arg1);
	/**
	 * Same four-slot pattern as 011 and 021.
	 */
	Map<String, Object> jobRecruitment032(String arg0, String arg1, String arg18, String arg19);
	Map<String, Object> jobRecruitment033(String arg0);
	Map<String, Object> jobRecruitment034(String arg0);
	/**
	 * The ten-slot form, arg0 to arg9, is shared by 101, 103, 115, 098, 119, 151, 152, 154, 156
	 * and 158. Callers must supply every slot, passing empty strings where they have nothing, as
	 * RecruitersActivity does with the second argument of 011.
	 */
	Map<String, Object> jobRecruitment101(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	/**
	 * One leading value plus the arg18/arg19 pair, the same shape as 201.
	 */
	Map<String, Object> jobRecruitment102(String arg0, String arg18, String arg19);
	Map<String, Object> jobRecruitment103(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment104(String arg0);
	/**
	 * The twenty-slot form, arg0 to arg19, is shared by 111 to 114, 116, 120, 153, 155, 157 and
	 * 159.
	 */
	Map<String, Object> jobRecruitment111(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment112(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment113(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment114(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment115(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment116(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	/**
	 * Declared between 116 and 119 although its number is lower; the number names the operation,
	 * not its position, so look members up by name.
	 */
	Map<String, Object> jobRecruitment098(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment119(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment120(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment151(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment152(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment153(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment154(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment155(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment156(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment157(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	Map<String, Object> jobRecruitment158(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);
	Map<String, Object> jobRecruitment159(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19);
	/**
	 * Eleven operations take only arg0: 002, 012, 013, 022, 023, 033, 034, 104, 191, 192 and 202.
	 */
	Map<String, Object> jobRecruitment191(String arg0);
	Map<String, Object> jobRecruitment192(String arg0);
	Map<String, Object> jobRecruitment193(String arg0, String arg1);
	Map<String, Object> jobRecruitment201(String arg0, String arg18, String arg19);
	Map<String, Object> jobRecruitment202(String arg0);
}
