/*
 * Menu screen for service agency queries: it shows the current city in the title, and each button
 * handler opens one query screen. The city name, code and area number are read from SystemConstent
 * in onCreate and again in onResume, so a change made elsewhere shows on return. The
 * entrusted-agency row is shown only when the current code is 410300. The city button opens
 * CityActivity with request code 1000, and a result code of 1001 updates the title.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

/**
 * 服务机构查询列表
 */
public class ServiceAgenciesActivity extends Activity {
	private SharedPreferences sp = null;
	private ProgressDialog progressdialog;

	private ImageView  city_iv_title_sa;           //城市标识
	private TextView city_tv_title_sa;             //城市名称
	/**
	 * These three values are refreshed from SystemConstent in onResume and overwritten by
	 * onActivityResult with the picked city.
	 */
	private String cityName;                 //城市名称
	private String cityCode;                 //城市code
	private String cityAreaNumber;           //地区代码

	private LinearLayout ea_ll_sa = null;                     //委托经办查询

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serviceagencies);

		SystemApplication.getInstance().addActivity(this);  //将Activity添加到一个管理集合中，结束的时候进行统一销毁

		city_iv_title_sa = (ImageView) findViewById(R.id.city_iv_title_sa);
		city_tv_title_sa = (TextView) findViewById(R.id.city_tv_title_sa);

		cityName = SystemConstent.CURRENT_CITY_NAME;
		cityCode = SystemConstent.CURRENT_CITY_CODE;
		cityAreaNumber = SystemConstent.CURRENT_CITY_AREA_NUMBER;

		city_tv_title_sa.setText(cityName);
		// onCreate only ever shows this row; onResume, which always follows onCreate, also hides
		// it for other codes.
		ea_ll_sa = (LinearLayout) findViewById(R.id.ea_ll_sa);

		//仅城市代码为410300时显示委托经办
		if("410300".equals(SystemConstent.CURRENT_CITY_CODE)){
			ea_ll_sa.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Read again on each resume so the title and row follow whatever SystemConstent holds when
		// the screen returns.
		cityName = SystemConstent.CURRENT_CITY_NAME;
		cityCode = SystemConstent.CURRENT_CITY_CODE;
		cityAreaNumber = SystemConstent.CURRENT_CITY_AREA_NUMBER;

		city_tv_title_sa.setText(cityName);

		//仅城市代码为410300时显示委托经办
		if("410300".equals(cityCode)){
			ea_ll_sa.setVisibility(View.VISIBLE);
		}else{
			ea_ll_sa.setVisibility(View.GONE);
		}
	}

	/**
	 * 选择城市
	 * @param view 传入的控件对象
	 */
	public void city_onClick_sa(View view) {
		Intent cityIntent = new Intent()
				.setClass(ServiceAgenciesActivity.this, CityActivity.class);

		//跳转到子Activity
		//请求码 requestCode =1000，表示启动的是子Activity,	接收子Activity传回的数据
		startActivityForResult(cityIntent, 1000);

	}

	/**
	 * 接收子Activity传回的数据
	 * onActivityResult 回调方法
	 *
	 * @param requestCode 请求码
	 * @param resultCode 子Activity传回的码
	 * @param data 意图
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1000 with result 1001 is handled; the city area number comes from the
		// "cityAreaCode" extra. onResume runs after this callback and sets the title again from
		// SystemConstent.CURRENT_CITY_NAME.
		if ((requestCode == 1000) && (resultCode == 1001)) {
			cityName = data.getStringExtra("cityName");
			cityCode = data.getStringExtra("cityCode");
			cityAreaNumber = data.getStringExtra("cityAreaCode");

			city_tv_title_sa.setText(cityName);

		}
	}


	/**
	 * 服务机构查询 社保经办机构界面
	 * @param view 传入的控件对象
	 */
	public void jbjg_onClick(View view) {

		// Each of the five query buttons only starts its screen; none passes the city chosen here.
		Intent intent = new Intent()
				.setClass(ServiceAgenciesActivity.this, SocialInsuranceAgenciesActivity.class);
		//启动一个新的Activity
		startActivity(intent);
	}


	/**
	 *  服务机构查询 定点医院界面
	 * @param view 传入的控件对象
	 */
	public void ddyy_onClick(View view) {
		Intent intent = new Intent()
				.setClass(ServiceAgenciesActivity.this, FixedPointHospitalActivity.class);
		//启动一个新的Activity
		startActivity(intent);
	}

	/**
	 * 服务机构查询 定点药店界面
	 * @param view 传入的控件对象
	 */
	public void ddyd_onClick(View view) {
		Intent intent = new Intent()
				.setClass(ServiceAgenciesActivity.this, DesignatedPharmacyActivity.class);
		//启动一个新的Activity
		startActivity(intent);
	}

	/**
	 *  服务机构查询 签约银行
	 * @param view 传入的控件对象
	 */
	public void qyyh_onClick(View view) {
		Intent intent = new Intent()
				.setClass(ServiceAgenciesActivity.this, SignUpBankActivity.class);
		//启动一个新的Activity
		startActivity(intent);
	}


	/**
	 * 服务机构查询 委托经办界面
	 * @param view 传入的控件对象
	 */
	public void wtjb_onClick(View view) {
		Intent intent = new Intent()
				.setClass(ServiceAgenciesActivity.this, EntrustedAgencyActivity.class);
		//启动一个新的Activity
		startActivity(intent);

	}

	/**
	 * 关闭Activity
	 * @param view 传入的控件对象
	 */
	public void back_onClick(View view) {
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity at once and returns true, so the default key handling is
		// skipped.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	protected void onDestroy() {
		if (progressdialog != null) {
			if (progressdialog.isShowing()) {
				progressdialog.dismiss();
			}
		}
		super.onDestroy();
	}

}
