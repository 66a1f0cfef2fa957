/*
 * Loads a resume's job-intention record on a worker thread and shows it in six text views plus a
 * display checkbox. The user can then change fields through picker screens and save the record
 * through jobRecruitment157 on another worker thread. Picks for gzxz, qwxj and gzzt come back
 * through onActivityResult. Picks for gzdd, zwlb and hylb are read in onResume from static
 * SystemConstent fields. Saving reads every value back from the views rather than from the String
 * fields. On success it returns the keys and values to the caller with result code 3001.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 功能：求职意向编辑
 */

@SuppressWarnings("unchecked")
public class ResumeEditQzyxActivity extends Activity{
	private SharedPreferences sp = null;
	private ProgressDialog progressdialog;
	private boolean sava_status = false;			//保存成功状态
	/**
	 * Sent to both the load call and the save call. If the caller put no "jlbh" extra,
	 * getStringExtra leaves it null.
	 */
	private String jlbh = "";
	/**
	 * Record key taken from the load reply. It stays empty if the load fails or has not yet
	 * returned, and is sent unchanged with the save.
	 */
	private String qzyxbh = "";
	private String gzxz = "";
	private String gzdd = "";						
	private String zwlb = "";
	private String hylb = "";
	private String qwxj = "";		
	private String gzzt = "";		
	/**
	 * "1" means the intention is shown. The load reply overwrites it, and the save thread sets it
	 * again from the checkbox.
	 */
	private String qzyxxs = "1";
	private String qzyx_wz = "";
	
	private TextView tv_gzxz = null;
	private TextView tv_gzdd = null;
	private TextView tv_zwlb = null;
	private TextView tv_hylb = null;
	private TextView tv_qwxj = null;
	private TextView tv_gzzt = null;
	
	private CheckBox cb_qzyx_show = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_jr_pr_rc_qzyx);	// 设置界面内容
		SystemApplication.getInstance().addActivity(this);		// 注册Activity
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);	//获取SharedPreferences对象
		
		// 获取传递参数
		Intent intent = getIntent();
		jlbh = intent.getStringExtra("jlbh");
		qzyx_wz = intent.getStringExtra("qzyx_wz");
		
		init();
		
	}
	
	/**
	 * Views must be bound here, before onResume first runs, because onResume writes to them. The
	 * handler below is created on the main thread, so its handleMessage can update views.
	 */
	public void init(){
		
		tv_gzxz = (TextView)this.findViewById(R.id.tv_gzxz);
		tv_gzdd = (TextView)this.findViewById(R.id.tv_gzdd);
		tv_zwlb = (TextView)this.findViewById(R.id.tv_zwlb);
		tv_hylb = (TextView)this.findViewById(R.id.tv_hylb);
		tv_qwxj = (TextView)this.findViewById(R.id.tv_qwxj);
		tv_gzzt = (TextView)this.findViewById(R.id.tv_gzzt);
		
		cb_qzyx_show = (CheckBox)this.findViewById(R.id.cb_qzyx_show);
		
		final Handler t_myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// The reply map holds a success flag under F001 and the record under F003 as a
				// nested map. The record is used only when the flag is true. Otherwise the screen
				// stays blank and no message is shown.
				if(msg.obj != null){
					Map<String, Object> tM = (Map<String, Object>)msg.obj;
					if(tM != null && tM.size()>0){
						if((Boolean)tM.get("F001")){
							Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");
							qzyxbh = StringUtil.processNullString(ttM.get("F002"));
							gzxz = StringUtil.processNullString(ttM.get("F003"));
							tv_gzxz.setText(gzxz);
							gzdd = StringUtil.processNullString(ttM.get("F004"));
							tv_gzdd.setText(gzdd);
							zwlb = StringUtil.processNullString(ttM.get("F006"));
							tv_zwlb.setText(zwlb);
							hylb = StringUtil.processNullString(ttM.get("F007"));
							tv_hylb.setText(hylb);
							qwxj = StringUtil.processNullString(ttM.get("F011"));
							tv_qwxj.setText(qwxj);		
							gzzt = StringUtil.processNullString(ttM.get("F016"));
							tv_gzzt.setText(gzzt);
							// Only the exact string "1" checks the box. Any other value, including
							// an empty one, unchecks it.
							qzyxxs = StringUtil.processNullString(ttM.get("F021"));
							if("1".equals(qzyxxs))
							cb_qzyx_show.setChecked(true);		
							else
							cb_qzyx_show.setChecked(false);
						}
					}
				}
			}
		};
		
		// The record is fetched here and then handed to t_myHandler, which applies it on the main
		// thread. The empty strings fill the call's remaining parameters.
		new Thread(){
			public void run() {
				
				// 数据交互层调用
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				
				// 程序调用
				Map<String, Object> tM = jobRecruitment.jobRecruitment156(jlbh, "", "", "", "", "", "", "", "", "");
				
				// Handler
				Message msg = new Message();
				msg.obj = tM;
				t_myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The gzdd, zwlb and hylb screens are started without a request code, so their picks are
		// read here. TEMP_FLAG_1 decides which view receives TEMP_DATA_1. Any other flag value
		// changes nothing.
		String tempData1 = SystemConstent.TEMP_DATA_1;
		String tempData2 = SystemConstent.TEMP_DATA_2;
		String tempData3 = SystemConstent.TEMP_DATA_3;
		
		if("GZDD".equals(SystemConstent.TEMP_FLAG_1))
			tv_gzdd.setText(tempData1);
 		else if("ZWLB".equals(SystemConstent.TEMP_FLAG_1))
			tv_zwlb.setText(tempData1);
		else if("HYLB".equals(SystemConstent.TEMP_FLAG_1))
			tv_hylb.setText(tempData1);
		// 选择结果已用过：清除标志，以后的 onResume 不再套用
		SystemConstent.TEMP_FLAG_1 = "";
	}
	
	
	/**
	 * Request code 1000 is accepted in onActivityResult only together with result code 1001.
	 */
	public void gzxz_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeEditQzyxActivity.this,ResumeCreateQzyxGzxzActivity.class);
		startActivityForResult(intent,1000);
		
	}
	
	public void gzdd_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeEditQzyxActivity.this,ResumeCreateQzyxGzddActivity.class);
		startActivity(intent);
		
	}
	
	public void zwlb_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeEditQzyxActivity.this,ResumeCreateQzyxZwlbActivity.class);
		startActivity(intent);
		
	}
	
	public void hylb_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeEditQzyxActivity.this,ResumeCreateQzyxHylbActivity.class);
		startActivity(intent);
		
	}
	
	/**
	 * Request code 5000 pairs with result code 5001.
	 */
	public void qwxj_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeEditQzyxActivity.this,ResumeCreateQzyxQwxjActivity.class);
		startActivityForResult(intent,5000);
		
	}
	
	/**
	 * Request code 6000 pairs with result code 6001.
	 */
	public void gzzt_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeEditQzyxActivity.this,ResumeCreateQzyxGzztActivity.class);
		startActivityForResult(intent,6000);
		
	}
	
	/**
	 * Each branch needs its own pair of codes, for example 1000 with 1001. Any other pair, such as
	 * a picker left with back, leaves the views unchanged. Only the display name goes into the
	 * view, and save reads the view, so the name is what gets sent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1000 && resultCode==1001){
			String r_gzxzName = data.getStringExtra("gzxzName");
			String r_gzxzCode = data.getStringExtra("gzxzCode");
			tv_gzxz.setText(r_gzxzName);
		}
		else if(requestCode==5000 && resultCode==5001){
			String r_qwxjName = data.getStringExtra("qwxjName");
			String r_qwxjCode = data.getStringExtra("qwxjCode");
			tv_qwxj.setText(r_qwxjName);
		}
		else if(requestCode==6000 && resultCode==6001){
			String r_gzztName = data.getStringExtra("gzztName");
			String r_gzztCode = data.getStringExtra("gzztCode");
			tv_gzzt.setText(r_gzztName);
		}
	}
	
	public void save_onClick(View view){
		
		// Values come from the views so that picks made since the load are included.
		gzxz = tv_gzxz.getText().toString();
		gzdd = tv_gzdd.getText().toString();
		zwlb = tv_zwlb.getText().toString();
		hylb = tv_hylb.getText().toString();
		qwxj = tv_qwxj.getText().toString();
		gzzt = tv_gzzt.getText().toString();
		
		 // 判断必填项
		if("".equals(gzdd)){
			Toast.makeText(ResumeEditQzyxActivity.this, "请选择工作地点！", Toast.LENGTH_SHORT).show();
		}
		else if("".equals(zwlb)){
			Toast.makeText(ResumeEditQzyxActivity.this, "请选择职位类别！", Toast.LENGTH_SHORT).show();
		}
		else if("".equals(hylb)){
			Toast.makeText(ResumeEditQzyxActivity.this, "请选择行业类别！", Toast.LENGTH_SHORT).show();
		}	
		else{
			// The dialog is closed in myHandler on every outcome.
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread(){
				public void run() {
		
					// 获取求职意向是否显示
					qzyxxs = "1";
					// A checked box sends "1" and an unchecked box sends "0".
					if(cb_qzyx_show.isChecked())
						qzyxxs = "1";
					else
						qzyxxs = "0";
					
					// 数据交互层调用
					JobRecruitment jobRecruitment = new JobRecruitmentImp();
					
					// 程序调用
					Map<String, Object> tM = jobRecruitment.jobRecruitment157(jlbh,qzyxbh,gzxz,gzdd,zwlb,hylb,qwxj,gzzt,qzyxxs,"","","","","","","","","","","");

					// Handler
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);

				}
			}.start();
		}
	
	}
	
	
	
	/**
	 * Created with the activity on the main thread, so it runs there after the save thread posts
	 * its reply.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj != null){
				Map<String, Object> tM = (Map<String, Object>)msg.obj;
				if(tM != null && tM.size()>0){
					// 校验成功
					if((Boolean)tM.get("F001")){
						Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");
						sava_status = true;
						String r_jlbh = StringUtil.processNullString(ttM.get("F001"));
						String r_qzyxbh = StringUtil.processNullString(ttM.get("F002"));
						
						Toast.makeText(ResumeEditQzyxActivity.this, "求职意向保存成功！", Toast.LENGTH_SHORT).show();			
						// 获得当前activity实例，返回父级Activity数据
						Intent intent = new Intent();
						intent.putExtra("jlbh", r_jlbh);
						intent.putExtra("qzyxbh", r_qzyxbh);	
						intent.putExtra("gzxz", gzxz);
						intent.putExtra("gzdd", gzdd);
						intent.putExtra("zwlb", zwlb);
						intent.putExtra("hylb", hylb);
						intent.putExtra("qwxj", qwxj);
						intent.putExtra("gzzt", gzzt);
						intent.putExtra("qzyxxs", qzyxxs);
						intent.putExtra("qzyx_wz", "完整");
				        setResult(3001, intent);
						finish();
						
					}else{
						Toast.makeText(ResumeEditQzyxActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();					
					}
				}else{
					Toast.makeText(ResumeEditQzyxActivity.this, "求职意向更新异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(ResumeEditQzyxActivity.this, "求职意向更新异常！", Toast.LENGTH_SHORT).show();
			}
		}
		
	};
	

	/**
	 * Closes without calling setResult, so the caller sees Activity.RESULT_CANCELED.
	 */
	public void back_onClick(View view){
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret =false;
		// The back key closes the screen the same way as the back button and returns true to
		// consume the event. All other keys get default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}	

}
