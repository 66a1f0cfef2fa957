/*
 * Home screen for job recruitment that shows the current city in its title and opens a sub-screen
 * for each button. The city name, code and area number are copied from SystemConstent in onCreate
 * and again in onResume, and they are replaced by a choice made in CityActivity. When Android
 * returns from CityActivity, it calls onActivityResult before onResume, so the values kept
 * afterwards are those in SystemConstent at that point. Only the job-fair screen receives the city
 * values.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

/** 
 * 人力活动 主页
 * 
 */
public class JobRecruitmentActivity extends Activity {
	
	private SharedPreferences sp=null;
	private ProgressDialog progressdialog;
	private ImageView city_iv_title_jr;	
	private TextView city_tv_title_jr;
	/**
	 * These three city values are forwarded to JobFairActivity.
	 */
	private String cityName;
	private String cityCode;
	private String cityAreaNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobrecruitment); 
		SystemApplication.getInstance().addActivity(this);
		city_iv_title_jr=(ImageView)findViewById(R.id.city_iv_title_jr);
		city_tv_title_jr=(TextView)findViewById(R.id.city_tv_title_jr);
		
		cityName=SystemConstent.CURRENT_PROVINCE_NAME;
		cityCode=SystemConstent.CURRENT_PROVINCE_CODE;
		cityAreaNumber=SystemConstent.CURRENT_PROVINCE_AREA_NUMBER;
		
		city_tv_title_jr.setText(cityName);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		cityName=SystemConstent.CURRENT_PROVINCE_NAME;
		cityCode=SystemConstent.CURRENT_PROVINCE_CODE;
		cityAreaNumber=SystemConstent.CURRENT_PROVINCE_AREA_NUMBER;
		
		city_tv_title_jr.setText(cityName);
	}
	
	public void city_onClick_jr(View v){				
		// Request code 1000 ties the returning result to the check in onActivityResult.
		Intent city_Intent=new Intent().setClass(JobRecruitmentActivity.this, CityActivity.class);
		JobRecruitmentActivity.this.startActivityForResult(city_Intent, 1000);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1000){
			// Only result code 1001 updates the city; any other result, such as a cancel, leaves
			// the fields as they were. The extra "cityAreaCode" is stored as cityAreaNumber.
			if(resultCode==1001){	
				cityName=data.getStringExtra("cityName");
				cityCode=data.getStringExtra("cityCode");
				cityAreaNumber=data.getStringExtra("cityAreaCode");
				
				city_tv_title_jr.setText(cityName);					
			}
		}
	}
	
	public void zph_onClick(View v){ 
		Intent intent=new Intent().setClass(JobRecruitmentActivity.this, JobFairActivity.class);
		// The extra keys here must match what JobFairActivity reads; the area value is sent as
		// "cityAreaNumber", not "cityAreaCode".
		intent.putExtra("cityName", cityName);
		intent.putExtra("cityCode", cityCode);
		intent.putExtra("cityAreaNumber", cityAreaNumber);
		startActivity(intent);
	}
	
	public void grqz_onClick(View v){ 
		// This and the other sub-screens below open with no extras.
		Intent intent=new Intent().setClass(JobRecruitmentActivity.this, PersonalResumeActivity.class);
		startActivity(intent);
	}
	
	public void zpqy_onClick(View v){ 
		Intent intent=new Intent().setClass(JobRecruitmentActivity.this, RecruitersActivity.class);
		startActivity(intent);
	}
	
	public void gwss_onClick(View v){ 
		Intent intent=new Intent().setClass(JobRecruitmentActivity.this, JobSearchActivity.class);
		startActivity(intent);
	}	
	
	public void gwpp_onClick(View v){ 
		Intent intent=new Intent().setClass(JobRecruitmentActivity.this, JobMatchActivity.class);
		startActivity(intent);
	}
	
	public void zxms_onClick(View v){ 
		Intent intent=new Intent().setClass(JobRecruitmentActivity.this, OnlineInterviewActivity.class);
		startActivity(intent);
	}		
	
	public void back_onClick(View v){ 
		JobRecruitmentActivity.this.finish();
	}
	
	/**
	 * The back key closes this screen and is consumed; other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
}
