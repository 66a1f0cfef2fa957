/*
 * Shows the social security record of the person whose number is in SystemConstent.PERSONAL_NO_SS,
 * split into a basic-information panel and a contact-information panel that two tab clicks switch
 * between. onCreate writes the number, ID number and name into the header labels, selects the
 * basic tab and calls baseInfoQuery_SS. That method runs ssInfoQuery005 on a worker thread and
 * posts the result map to myHandler, which fills both panels from the map's F003 entry or shows a
 * toast. The search button opens BaseInfoQuerySearchActivity, and a row click there replaces
 * PERSONAL_NO_SS and NAME_SS. onResume then rewrites the header and queries again when the number
 * differs from queriedPersonalNo.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityImp.SsInfoQueryImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 
 * @classDesc：（功能描述）：社保信息查询页面
*/
public class BaseInfoQueryActivity extends Activity{
	private SharedPreferences sp = null; // 轻型数据库 Context
	
	LinearLayout left_ll = null;
	LinearLayout right_ll = null;
	
	//基本信息 联络信息 TextView
	TextView jbxx_tv_ll2_biq;
	TextView lxxx_tv_ll2_biq;
	
	LinearLayout left_ll_jbxx = null;
	LinearLayout right_ll_lxxx = null;
	
	//社保信息查询 业务参数 TextView
	private TextView tt_sfzh; //身份证号
	private TextView tt_grbh; //个人编号
	private TextView tt_xm; //姓名
	private ProgressDialog progressdialog ; //滚动条
	/**
	 * Set when a query starts, not when it succeeds, so onResume does not repeat a query for the
	 * same number even after a failed one; it is null until the first query.
	 */
	private String queriedPersonalNo; //最近一次查询的个人编号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_biq);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE);
		
		//绑定业务参数
		tt_grbh = (TextView) this.findViewById(R.id.grbh_tv_biq);
		tt_sfzh = (TextView) this.findViewById(R.id.sfzh_tv_biq);
		tt_xm = (TextView) this.findViewById(R.id.xm_tv_biq);
		
		//赋值业务参数
		tt_grbh.setText(tt_grbh.getText().toString()+SystemConstent.PERSONAL_NO_SS);
		// Each value is appended to the label text from the layout. The non-SS constant is used
		// only when the SS one equals the empty string; for example, NAME_SS of "" shows NAME
		// instead.
		tt_sfzh.setText(tt_sfzh.getText().toString()+("".equals(SystemConstent.CARD_NUMBER_SS)?SystemConstent.CARD_NUMBER:SystemConstent.CARD_NUMBER_SS));
		tt_xm.setText(tt_xm.getText().toString()+("".equals(SystemConstent.NAME_SS)?SystemConstent.NAME:SystemConstent.NAME_SS));

		//---------------------------绑定TextView---------------------------start
		jbxx_tv_ll2_biq = (TextView) findViewById(R.id.jbxx_tv_ll2_biq);
		lxxx_tv_ll2_biq = (TextView) findViewById(R.id.lxxx_tv_ll2_biq);

		//默认选中 基本信息 的样式
		jbxx_tv_ll2_biq.setTextColor(Color.WHITE);
		// 0xFF01A9FF is an opaque ARGB colour. The unselected tab always gets it and the selected
		// tab white, the same pair that left_onClick_biq and right_onClick_biq set.
		lxxx_tv_ll2_biq.setTextColor(0xFF01A9FF);
		
		//默认选中 左边的圆角图片样式
		left_ll = (LinearLayout) this.findViewById(R.id.jbxx_ll_biq);
		right_ll = (LinearLayout) this.findViewById(R.id.lxxx_ll_biq);
		Resources res =this.getResources();
		Drawable left_drawable = res.getDrawable(R.drawable.style_corner_ss_biq_shape_2_1_1);
		// Only the left tab's background is set here; the right tab keeps its layout background
		// until a tab is clicked.
		left_ll.setBackgroundDrawable(left_drawable);

		//根据 基本信息 联络信息 选中情况 隐藏相应 LinearLayout
		left_ll_jbxx = (LinearLayout) this.findViewById(R.id.jbxx_ll3_biq);
		right_ll_lxxx = (LinearLayout) this.findViewById(R.id.lxxx_ll3_biq);

		right_ll_lxxx.setVisibility(View.GONE);
		left_ll_jbxx.setVisibility(View.VISIBLE);
		
		//---------------------------绑定TextView---------------------------end

		//调用基本信息查询
		this.baseInfoQuery_SS();
		
		SystemApplication.getInstance().addActivity(this);
	}
	
	/**
	 * @classDesc：（功能描述）：返回本页时刷新 个人编号 姓名
	*/
	@Override
	protected void onResume() {
		super.onResume();
		// The full label is rebuilt rather than appended to. onResume runs after onCreate and
		// after every return from the search page, so appending would add the value again each
		// time. Only the number and name are refreshed here. The ID number keeps what onCreate
		// loaded; the detail fields are queried again when the personal number has changed.
		tt_grbh.setText("个人编号："+SystemConstent.PERSONAL_NO_SS);
		tt_xm.setText("姓        名："+("".equals(SystemConstent.NAME_SS)?SystemConstent.NAME:SystemConstent.NAME_SS));
		// The null check matches baseInfoQuery_SS, which does nothing for a null number. For
		// example, if the search page changed PERSONAL_NO_SS from A to B, queriedPersonalNo still
		// holds A, so the query runs for B.
		if(SystemConstent.PERSONAL_NO_SS != null && !SystemConstent.PERSONAL_NO_SS.equals(queriedPersonalNo)){
			this.baseInfoQuery_SS();
		}
	}
	
	/**
	 * @classDesc：（功能描述）：按钮事件 返回
	 * @param view
	*/
	public void back_onClick_baseInfo(View view) {
		finish();
	}
	
	/**
	 * @classDesc：（功能描述）：搜索按钮事件：个人信息查询
	*/
	public void personnelInfoSearch_onClick(View view) {
		Intent intent = new Intent().setClass(BaseInfoQueryActivity.this,
				BaseInfoQuerySearchActivity.class);
		// This page is not finished, so returning from the search page resumes it and runs
		// onResume.
		this.startActivity(intent);
	}
	
	/**
	 * @classDesc：（功能描述）：点击 基本信息
	 * @param view
	*/
	public void left_onClick_biq(View view) {
		jbxx_tv_ll2_biq.setTextColor(Color.WHITE);
		lxxx_tv_ll2_biq.setTextColor(0xFF01A9FF);
		// For whichever tab is selected, the drawable with the extra _1 suffix is used; the other
		// tab gets the plain one, so both backgrounds are set on every click.
		Resources res =this.getResources();
		Drawable left_drawable = res.getDrawable(R.drawable.style_corner_ss_biq_shape_2_1_1);
		left_ll.setBackgroundDrawable(left_drawable);
		Drawable right_drawable = res.getDrawable(R.drawable.style_corner_ss_biq_shape_2_2);
		right_ll.setBackgroundDrawable(right_drawable);
		
		//根据 基本信息 联络信息 选中情况 隐藏相应 LinearLayout
		right_ll_lxxx.setVisibility(View.GONE);
		left_ll_jbxx.setVisibility(View.VISIBLE);
	}

	/**
	 * @classDesc：（功能描述）：点击 联络信息
	 * @param view
	*/
	public void right_onClick_biq(View view) {
		jbxx_tv_ll2_biq.setTextColor(0xFF01A9FF);
		lxxx_tv_ll2_biq.setTextColor(Color.WHITE);
		Resources res =this.getResources();
		// Mirror of left_onClick_biq: the left tab takes the unselected drawable and the right one
		// the selected drawable.
		Drawable left_drawable = res.getDrawable(R.drawable.style_corner_ss_biq_shape_2_1);
		left_ll.setBackgroundDrawable(left_drawable);
		Drawable right_drawable = res.getDrawable(R.drawable.style_corner_ss_biq_shape_2_2_1);
		right_ll.setBackgroundDrawable(right_drawable);
		//根据 基本信息 联络信息 选中情况 隐藏相应 LinearLayout
		left_ll_jbxx.setVisibility(View.GONE);
		right_ll_lxxx.setVisibility(View.VISIBLE);
	}

	/**
	 * @classDesc：（功能描述）：社保查询 基本信息
	*/
	public void baseInfoQuery_SS(){
		// The static is read once into a local, so the worker thread queries the number current at
		// call time even if the static changes before the thread runs. A null number shows no
		// dialog and starts no query.
		String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null){
			queriedPersonalNo = personal_no;
			// A new dialog is created on each call and stored in the field that myHandler cancels.
			progressdialog  = new  ProgressDialog(BaseInfoQueryActivity. this );  
			progressdialog.setProgressStyle(ProgressDialog. STYLE_SPINNER);  
			progressdialog.setMessage("信息加载中，请稍后..." );
			progressdialog.show();
			new Thread(){
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// This runs off the main thread, and the handler treats a null or empty result
					// map as a failure.
					Map<String,Object> tM = ssInfoQuery.ssInfoQuery005(SystemConstent.CITY_CODE,personal_no);
					Message msg = new Message();
					msg.obj = tM;
					// The Handler was created with the activity on the main thread, so
					// handleMessage runs there and may update views.
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	/**
	 * @classDesc：（功能描述）：异步控制
	*/
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is cancelled before any branch, so it closes on success and on every
			// error path.
			progressdialog.cancel();
			if(msg.obj!=null){
				@SuppressWarnings("unchecked")
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null&&tM.size()>0){
					// F001 is read as a Boolean success flag; when it is false, F002 holds the
					// text shown in the toast.
					if((Boolean)tM.get("F001")){
						// Both panels are filled from this one map, so switching tabs later needs
						// no further query.
						Map<String,Object> ttM = (Map<String, Object>) tM.get("F003");

						//显示 性别
						TextView sex_biq_ss = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.sex_biq_ss);
						sex_biq_ss.setText(StringUtil.processNullString(ttM.get("F007ZH")));
						//显示 民族
						TextView tv_minzuo = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_minzuo);
						tv_minzuo.setText(StringUtil.processNullString(ttM.get("F008ZH")));
						//显示 出生日期
						TextView birthday_biq_ss = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.birthday_biq_ss);
						birthday_biq_ss.setText(StringUtil.processNullString(ttM.get("F009")));
						//首次参保日期
						TextView tv_sccbrq = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_sccbrq);
						tv_sccbrq.setText(StringUtil.processNullString(ttM.get("F010")));
						//个人身份
						TextView tv_grsf = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_grsf);
						tv_grsf.setText(StringUtil.processNullString(ttM.get("F011ZH")));
						//参保状态
						TextView tv_cbzz = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_cbzz);
						tv_cbzz.setText(StringUtil.processNullString(ttM.get("F012ZH")));
						//农民工
						TextView tv_nmg = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_nmg);
						tv_nmg.setText(StringUtil.processNullString(ttM.get("F013ZH")));
						//停保日期
						TextView tv_txrq = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_txrq);
						tv_txrq.setText(StringUtil.processNullString(ttM.get("F014")));
						
						//联络信息
						//联络人(F101)
						TextView tv_lxr = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_lxr);
						// The contact fields are filled now even while their panel is hidden, so
						// right_onClick_biq only has to change visibility.
						tv_lxr.setText(StringUtil.processNullString(ttM.get("F101")));
						//联络电话
						TextView tv_lxdh = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_lxdh);
						tv_lxdh.setText(StringUtil.processNullString(ttM.get("F102")));
						//联系地址
						TextView address_biq_ss = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.address_biq_ss);
						address_biq_ss.setText(StringUtil.processNullString(ttM.get("F103")));
						//居家住址
						TextView tv_jtzz = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_jtzz);
						tv_jtzz.setText(StringUtil.processNullString(ttM.get("F104")));
						//邮政编码
						TextView postalCode_biq_ss = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.postalCode_biq_ss);
						postalCode_biq_ss.setText(StringUtil.processNullString(ttM.get("F105")));
						//电子信箱
						TextView tv_dzxx = (TextView) BaseInfoQueryActivity.this.findViewById(R.id.tv_dzxx);
						tv_dzxx.setText(StringUtil.processNullString(ttM.get("F106")));
					}else{
						Toast toast = Toast.makeText(BaseInfoQueryActivity. this,tM.get("F002").toString(), Toast .LENGTH_SHORT );
						toast.show();
					}
				}else{
					// An empty result map and a null message object both end in this same generic
					// toast.
					Toast toast = Toast.makeText(BaseInfoQueryActivity. this,"个人基本信息查询 异常！", Toast .LENGTH_SHORT );
					toast.show();
				}
			}else{
				Toast toast = Toast.makeText(BaseInfoQueryActivity. this,"个人基本信息查询 异常！", Toast .LENGTH_SHORT );
				toast.show();
			}
		}
	};

	/**
	 * @classDesc：（功能描述）：点击事件 返回
	 * @param keyCode
	 * @param event
	*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default handling does not run as well as
		// finish.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	};

}
