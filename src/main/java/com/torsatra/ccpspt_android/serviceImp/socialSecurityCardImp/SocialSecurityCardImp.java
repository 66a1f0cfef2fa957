package com.torsatra.ccpspt_android.serviceImp.socialSecurityCardImp;

import com.torsatra.ccpspt_android.service.socialSecurityCard.SocialSecurityCard;

/**
 * 社保卡实现类
 * @category com.torsatra.ccpspt_android.serviceImp.socialSecurityCardImp
 *
 */
public class SocialSecurityCardImp implements SocialSecurityCard {

}
