/*
 * Guide screen: each tap on next moves the flipper to its next page. The start button stores
 * SHOW_INTRODUCTION_UI as "0" in the shared preferences file, opens MainActivity and finishes this
 * screen, so back does not return to it.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * 引导页：首次启动时显示，点击翻页，最后一页进入主界面并不再显示
 */
public class IntroductionActivity extends Activity {

	private ViewFlipper whatsnew_viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduction);
		SystemApplication.getInstance().addActivity(this);
		whatsnew_viewpager = (ViewFlipper) findViewById(R.id.whatsnew_viewpager);
	}

	/**
	 * 下一页
	 */
	public void next_onClick(View view) {
		whatsnew_viewpager.showNext();
	}

	/**
	 * 立即体验：不再显示引导页，进入主界面
	 */
	public void start_onClick(View view) {
		SharedPreferences.Editor editor = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE).edit();
		editor.putString("SHOW_INTRODUCTION_UI", "0");
		// commit writes synchronously, so the flag is stored before MainActivity starts.
		editor.commit();
		startActivity(new Intent().setClass(this, MainActivity.class));
		finish();
	}
}
