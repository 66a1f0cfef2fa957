/*
 * Implements HumanResource with no members, so it adds no behavior of its own.
 */
package com.torsatra.ccpspt_android.serviceImp.humanResourceImp;

import com.torsatra.ccpspt_android.service.humanResource.HumanResource;

public class HumanResourceImp implements HumanResource {
}
