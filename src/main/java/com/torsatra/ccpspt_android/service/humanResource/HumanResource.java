package com.torsatra.ccpspt_android.service.humanResource;

/*=======================================================
 * 人社一体化信息
 =======================================================*/
public interface HumanResource {
}
