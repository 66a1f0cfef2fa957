package com.torsatra.ccpspt_android.service.socialSecurityCard;

/*=======================================================
 * 社保卡
 =======================================================*/
public interface SocialSecurityCard {

}
