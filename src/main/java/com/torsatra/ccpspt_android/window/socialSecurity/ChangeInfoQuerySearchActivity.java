/*
 * Offers preset date ranges for the change-record list. Each button handler computes a start date
 * as a yyyy-MM-dd string and pairs it with a fixed far-future end date. It starts
 * ChangeInfoQueryActivity with both as startDate and endDate extras and then finishes itself, so
 * going back does not return to this picker. The receiving activity uses these strings as its
 * query bounds.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChangeInfoQuerySearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_ciq_search);
		SystemApplication.getInstance().addActivity(this);
	}
	/**
	 * 按钮：点击退出
	 * @param v
	 */
	public void back_onClick(View v) {
		finish();
	}
	/**
	 * 按钮：点击近一个月,从本月1日开始查询
	 * @param v
	 */
	public void oneMonth_rl_onClick(View v) {
		Intent intent = new Intent()
		.setClass(this,
				ChangeInfoQueryActivity.class);
		
		SimpleDateFormat formatter  = new SimpleDateFormat("yyyy-MM");
		Date date = new Date();
		// Formatting only the year and month and appending -01 gives the first day of the current
		// month, whatever today's day is.
		String startDate = formatter.format(date)+"-01";
		String endDate = "3000-12-31";
		intent.putExtra("endDate", endDate);
		intent.putExtra("startDate", startDate);
		startActivity(intent);
		finish();
	}
	/**
	 * 按钮：点击近3个月,从3个月前的当月1日开始查询
	 * @param v
	 */
	public void threeMonth_rl_onClick(View v) {
		Intent intent = new Intent()
		.setClass(this,
				ChangeInfoQueryActivity.class);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls the year when needed: in February, going back three months lands in
		// November of the previous year, which the yyyy-MM format keeps.
		c.add(Calendar.MONTH, -3);
		Date d = c.getTime();
		
		// The day of the shifted date is dropped, so the range starts on the first of that month.
		String startDate = sdf.format(d)+"-01";
		String endDate = "3000-12-31";
		intent.putExtra("endDate", endDate);
		intent.putExtra("startDate", startDate);
		startActivity(intent);
		finish();
	}
	/**
	 * 按钮：点击近6个月,从6个月前的当月1日开始查询
	 * @param v
	 */
	public void sixMonth_rl_onClick(View v) {
		Intent intent = new Intent()
		.setClass(this,
				ChangeInfoQueryActivity.class);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		
		Calendar c = Calendar.getInstance();
		// Same month arithmetic as the three-month button; in June the start becomes the first of
		// December of the previous year.
		c.add(Calendar.MONTH, -6);
		Date d = c.getTime();
		
		String startDate = sdf.format(d)+"-01";
		String endDate = "3000-12-31";
		intent.putExtra("endDate", endDate);
		intent.putExtra("startDate", startDate);
		startActivity(intent);
		finish();
	}
	/**
	 * 按钮：点击近1年,从本年1月1日开始查询
	 * @param v
	 */
	public void oneYear_rl_onClick(View v) {
		Intent intent = new Intent()
		.setClass(this,
				ChangeInfoQueryActivity.class);
		
		SimpleDateFormat formatter  = new SimpleDateFormat("yyyy");
		Date date = new Date();
		// The range begins on January 1 of the current year, the same start
		// ChangeInfoQueryActivity uses when no extras are given.
		String startDate = formatter.format(date)+"-01-01";
		String endDate = "3000-12-31";
		intent.putExtra("endDate", endDate);
		intent.putExtra("startDate", startDate);
		startActivity(intent);
		finish();
	}
	/**
	 * 按钮：点击近3年,从两年前的1月1日开始查询
	 * @param v
	 */
	public void threeYear_rl_onClick(View v) {
		Intent intent = new Intent()
		.setClass(this,
				ChangeInfoQueryActivity.class);
		
		SimpleDateFormat formatter  = new SimpleDateFormat("yyyy");
		Date date = new Date();
		String startDate = formatter.format(date);
		// The four-digit year is parsed and reduced by two, so the range spans the current year
		// and the two before it.
		Integer year = Integer.parseInt(startDate);
		year = year -2;
		startDate = year+"-01-01";
		String endDate = "3000-12-31";
		intent.putExtra("endDate", endDate);
		intent.putExtra("startDate", startDate);
		startActivity(intent);
		finish();
	}
	/**
	 * 按钮：点击追溯,查询全部数据
	 * @param v
	 */
	public void all_rl_onClick(View v) {
		Intent intent = new Intent()
		.setClass(this,
				ChangeInfoQueryActivity.class);
		
		// A start far in the past with the same far end makes the range cover every record.
		String startDate = "1000-12-31";
		String endDate = "3000-12-31";
		intent.putExtra("endDate", endDate);
		intent.putExtra("startDate", startDate);
		startActivity(intent);
		finish();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tag;
		// Finishing on back closes only this picker, and returning true consumes the key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			tag = true;
		} else {
			tag = super.onKeyDown(keyCode, event);
		}
		return tag;
	}
}
