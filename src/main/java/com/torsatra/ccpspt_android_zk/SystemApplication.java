/*
 * Tracks the app's activities in one shared instance so exitSystem can finish all of them and end
 * the process. Activities add themselves in onCreate.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SystemApplication extends Application {
	private List<Activity> activityList = new LinkedList();
	private static SystemApplication instance;
	
	private SystemApplication(){}
	
	//单例模式中获取唯一的情况实例  
	public static SystemApplication getInstance(){  
		// Created on the first call through the private constructor and reused afterwards.
		if(null == instance){
			instance = new SystemApplication();
		}
		return instance;
	}
	
	//添加activity
	public void addActivity(Activity activity){
		// 已关闭的activity不再保留
		for (Iterator<Activity> it = activityList.iterator(); it.hasNext();) {
			// Before each add, removes entries already finishing, so the list does not keep closed
			// screens.
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}
	
	//遍历所有activity并finish
	public void exitSystem(){
		for(Activity active:activityList){
			active.finish();
		}
		// Ends the process after every listed activity has been asked to finish.
		System.exit(0);
	}
}
