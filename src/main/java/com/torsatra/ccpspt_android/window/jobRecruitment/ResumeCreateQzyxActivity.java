/*
 * Edits the job-intention part of a resume. The caller passes the current values as intent extras,
 * and the screen shows them, or defaults for a new entry. Work nature, expected pay and work
 * status come back from their picker screens through onActivityResult. Location, job category and
 * industry come back through the static SystemConstent TEMP_DATA_1 and TEMP_FLAG_1 fields, which
 * onResume reads. Save calls jobRecruitment113 on a worker thread and posts the result map to
 * myHandler, which returns the saved values with result code 3001. Back compares the screen with
 * the stored values and asks before leaving with unsaved changes.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
 * 创建/编辑简历 求职意向信息
 */
public class ResumeCreateQzyxActivity extends Activity {
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	
	/**
	 * Set to true after a successful save, or when a back check finds the screen equal to the
	 * stored values; it is never reset to false here, so once true, later backs finish without
	 * asking.
	 */
	private boolean sava_status = false;	//保存状态
	
	private String jlbh = "";	//简历编号
	/**
	 * An empty value makes init show defaults instead of the passed values; it is sent unchanged
	 * to jobRecruitment113.
	 */
	private String qzyxbh = "";	//求职意向编号
	private String gzxz = "";	//工作性质
	private String gzdd = "";	//工作地点
	private String zwlb = "";	//职位类别
	private String hylb = "";	//行业类别
	private String qwxj = "";	//期望新酬
	private String gzzt = "";	//工作状态
	/**
	 * Replaced in onCreate by the caller's extra, then rewritten from the checkbox on each save.
	 */
	private String qzyxxs = "1";	//求职意向显示 "0:不显示" "1:显示"
	private String qzyx_wz = "";	//求职意向完整度
	
	//文本框
	private TextView tv_gzxz = null;
	private TextView tv_gzdd = null;
	private TextView tv_zwlb = null;
	private TextView tv_hylb = null;
	private TextView tv_qwxj = null;
	private TextView tv_gzzt = null;
	//多选框
	private CheckBox cb_qzyx_show = null;
	
	//异步线程
	private Handler myHandler = new Handler(){
		// The Handler is created with the activity on the UI thread, so this runs there and may
		// touch views. The map carries F001 as a Boolean success flag, F002 as the failure message
		// and F003 as a map of returned numbers.
		public void handleMessage( Message msg ){
			// Cancelled first so the spinner closes on every outcome, including a null map.
			progressdialog.cancel();	
			if ( msg.obj != null ){
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if ( tM != null && tM.size() > 0 ){
					if ( (Boolean) tM.get("F001") ){
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						// The stored fields take the screen values so they match what was just
						// saved.
						sava_status = true;
						gzxz = tv_gzxz.getText().toString();
						gzdd = tv_gzdd.getText().toString();
						zwlb = tv_zwlb.getText().toString();
						hylb = tv_hylb.getText().toString();
						qwxj = tv_qwxj.getText().toString();
						gzzt = tv_gzzt.getText().toString();
						// The numbers come from the response, not the fields, so a newly created
						// intention hands its assigned numbers back to the caller.
						String r_jlbh = StringUtil.processNullString( ttM.get("F001") );
						String r_qzyxbh = StringUtil.processNullString( ttM.get("F002") );
						
						
						Toast.makeText(ResumeCreateQzyxActivity.this, "求职意向保存成功！" , Toast.LENGTH_SHORT).show();
						
						//传回数据
						Intent intent = new Intent();
						intent.putExtra("jlbh", r_jlbh);			//简历编号
						intent.putExtra("qzyxbh", r_qzyxbh);		//求职意向编号
						intent.putExtra("gzxz", gzxz);				//工作性质
						intent.putExtra("gzdd", gzdd);				//工作地点
						intent.putExtra("zwlb", zwlb);				//职位类别
						intent.putExtra("hylb", hylb);				//行业类别
						intent.putExtra("qwxj", qwxj);				//期望薪酬
						intent.putExtra("gzzt", gzzt);				//工作状态
						
						intent.putExtra("qzyxxs", qzyxxs);			//求职意向显示
						
						// Always reported complete, because save only reaches the service once
						// location, job category and industry are filled.
						intent.putExtra("qzyx_wz", "完整");			//求职意向完整度
						// The caller sees the new values only if it checks for result code 3001.
						ResumeCreateQzyxActivity.this.setResult(3001, intent);
						ResumeCreateQzyxActivity.this.finish();
						
					}else{
						// On failure F002 holds the service's message.
						Toast.makeText(ResumeCreateQzyxActivity.this, tM.get("F002").toString() , Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(ResumeCreateQzyxActivity.this, "求职意向保存异常！" , Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(ResumeCreateQzyxActivity.this, "求职意向保存异常！" , Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx);
		
		//加入Destory
		SystemApplication.getInstance().addActivity(ResumeCreateQzyxActivity.this);
		
		//SharedPreferences
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Activity.MODE_PRIVATE);
		
		// 接收 上一个画面传递过来的参数
		Intent intent = getIntent();
		// getStringExtra returns null for an absent key, which replaces the empty-string default
		// of each field.
		jlbh = intent.getStringExtra("jlbh");  		//简历编号
		qzyxbh = intent.getStringExtra("qzyxbh"); 	//求职意向编号
		
		gzxz = intent.getStringExtra("gzxz"); 		//工作性质
		gzdd = intent.getStringExtra("gzdd"); 		//工作地点
		zwlb = intent.getStringExtra("zwlb"); 		//职位类别
		hylb= intent.getStringExtra("hylb"); 		//行业类别
		qwxj = intent.getStringExtra("qwxj"); 		//期望薪酬
		gzzt = intent.getStringExtra("gzzt"); 		//工作状态
		
		// Only "1" checks the box in init; any other value, null included, unchecks it.
		qzyxxs = intent.getStringExtra("qzyxxs"); 	//求职意向显示
		qzyx_wz = intent.getStringExtra("qzyx_wz"); //求职意向完整度
		
		//初始化画面
		init();
	}
	
	/**
	 * 初始化画面
	 */
	public void init(){
		tv_gzxz = (TextView) findViewById(R.id.tv_gzxz);	//工作性质
		tv_gzdd = (TextView) findViewById(R.id.tv_gzdd);	//工作地点
		tv_zwlb = (TextView) findViewById(R.id.tv_zwlb);	//职位类别
		tv_hylb = (TextView) findViewById(R.id.tv_hylb);	//行业类别
		tv_qwxj = (TextView) findViewById(R.id.tv_qwxj);	//期望薪酬
		tv_gzzt = (TextView) findViewById(R.id.tv_gzzt);	//工作状态
		
		cb_qzyx_show = (CheckBox) findViewById(R.id.cb_qzyx_show);	//求职意向显示
		
		//回显
		if ( !"".equals( qzyxbh ) ){
			tv_gzxz.setText(gzxz);
			tv_gzdd.setText(gzdd);
			tv_zwlb.setText(zwlb);
			tv_hylb.setText(hylb);
			tv_qwxj.setText(qwxj);
			tv_gzzt.setText(gzzt);
			if ( "1".equals(qzyxxs) ){
				cb_qzyx_show.setChecked(true);
			}else{
				cb_qzyx_show.setChecked(false);
			}
		}else{
			tv_gzxz.setText("全职招聘");
			tv_gzdd.setText(SystemConstent.CITY_NAME);
			tv_qwxj.setText("面议");
			tv_gzzt.setText("我目前处于离职状态，可立即上岗");
			cb_qzyx_show.setChecked(true);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//选择画面传回的数据
		String t_d_1 = SystemConstent.TEMP_DATA_1;
		String t_d_2 = SystemConstent.TEMP_DATA_2;
		String t_d_3 = SystemConstent.TEMP_DATA_3;
		//根据Flag判断数据来源
		if ( "GZDD".equals(SystemConstent.TEMP_FLAG_1) ){
			//将本次获取的值显示在画面上
			tv_gzdd.setText(t_d_1);
		}else if ( "ZWLB".equals(SystemConstent.TEMP_FLAG_1) ){
			//将本次获取的值显示在画面上
			tv_zwlb.setText(t_d_1);
		}else if ( "HYLB".equals(SystemConstent.TEMP_FLAG_1) ){
			//将本次获取的值显示在画面上
			tv_hylb.setText(t_d_1);
		}
		// 选择结果已用过：清除标志，以后的 onResume 不再套用
		SystemConstent.TEMP_FLAG_1 = "";
	}
	
	/**
	 * 工作性质
	 * @param view
	 */
	public void gzxz_onClick( View view ){
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateQzyxGzxzActivity.class);
		// Request code 1000 is accepted in onActivityResult only together with result code 1001.
		startActivityForResult(intent, 1000);
	}
	
	/**
	 * 工作地点
	 * @param view
	 */
	public void gzdd_onClick( View view ){
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateQzyxGzddActivity.class);
		// Started without a result; the chosen city returns through SystemConstent and onResume.
		startActivity(intent);
	}
	
	/**
	 * 职位类别
	 * @param view
	 */
	public void zwlb_onClick( View view ){
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateQzyxZwlbActivity.class);
		// onResume applies this picker's choice when TEMP_FLAG_1 is "ZWLB".
		startActivity(intent);
	}
	
	/**
	 * 行业类别
	 * @param view
	 */
	public void hylb_onClick( View view ){
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateQzyxHylbActivity.class);
		// onResume applies this picker's choice when TEMP_FLAG_1 is "HYLB".
		startActivity(intent);
	}
	
	/**
	 * 期望薪酬
	 * @param view
	 */
	public void qwxj_onClick( View view ){
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateQzyxQwxjActivity.class);
		// Paired with result code 5001 in onActivityResult.
		startActivityForResult(intent, 5000);
	}
	
	/**
	 * 工作状态
	 * @param view
	 */
	public void gzzt_onClick( View view ){
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateQzyxGzztActivity.class);
		// Paired with result code 6001 in onActivityResult.
		startActivityForResult(intent, 6000);
	}
	
	/**
	 * 画面回调
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both codes must match. Any other result, such as a cancelled picker, leaves the text
		// unchanged. Only the returned names are shown; the codes are read and dropped.
		if ( requestCode == 1000 && resultCode == 1001 ){
		//工作性质
			String r_gzxzName = data.getStringExtra("gzxzName");
			@SuppressWarnings("unused")
			String r_gzxzCode = data.getStringExtra("gzxzCode");
			
			//将本次获取的值显示在画面上
			tv_gzxz.setText(r_gzxzName);
		}else if ( requestCode == 5000 && resultCode == 5001 ){
		//期望新酬
			String r_qwxjName = data.getStringExtra("qwxjName");
			@SuppressWarnings("unused")
			String r_qwxjCode = data.getStringExtra("qwxjCode");
			
			//将本次获取的值显示在画面上
			tv_qwxj.setText(r_qwxjName);
		}else if ( requestCode == 6000 && resultCode == 6001 ){
		//工作状态
			String r_gzztName = data.getStringExtra("gzztName");
			@SuppressWarnings("unused")
			String r_gzztCode = data.getStringExtra("gzztCode");
			
			//将本次获取的值显示在画面上
			tv_gzzt.setText(r_gzztName);
		}
	}
	
	/**
	 * 保存
	 * @param view
	 */
	public void save_onClick( View view ){
		//传输参数
		final String s_gzxz = tv_gzxz.getText().toString();
		// The screen text is read before validation, so the values sent are exactly what
		// is shown. The fields keep the last saved values until a save succeeds.
		final String s_gzdd = tv_gzdd.getText().toString();
		final String s_zwlb = tv_zwlb.getText().toString();
		final String s_hylb = tv_hylb.getText().toString();
		final String s_qwxj = tv_qwxj.getText().toString();
		final String s_gzzt = tv_gzzt.getText().toString();
		
		// The checks stop at the first empty field, so only one message shows. Work nature, pay
		// and status are not checked.
		if ( "".equals(s_gzdd) ){
			Toast.makeText(ResumeCreateQzyxActivity.this, "请选择工作地点！" , Toast.LENGTH_SHORT).show();
		}else if ( "".equals(s_zwlb) ){
			Toast.makeText(ResumeCreateQzyxActivity.this, "请选择职位类别！" , Toast.LENGTH_SHORT).show();
		}else if ( "".equals(s_hylb) ){
			Toast.makeText(ResumeCreateQzyxActivity.this, "请选择行业类别！" , Toast.LENGTH_SHORT).show();
		}else{
			// A new dialog is made for each save; myHandler cancels it when the result arrives.
			progressdialog = new ProgressDialog(ResumeCreateQzyxActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			
			//异步线程
			new Thread(){
				public void run(){
					//求职意向显示设定
					qzyxxs = "1";
					if ( cb_qzyx_show.isChecked() ){
						qzyxxs = "1";
					}else{
						qzyxxs = "0";
					}
					
					JobRecruitment jobRecruitment = new JobRecruitmentImp();
					Map<String, Object> tM = null;
					// This call blocks, which is why it runs off the UI thread. The trailing empty
					// strings are passed blank.
					tM = jobRecruitment.jobRecruitment113(jlbh, qzyxbh, 
							s_gzxz, s_gzdd, s_zwlb, s_hylb, s_qwxj, s_gzzt,
							qzyxxs, "", "", "", "", "", "", "", "", "", "", "");
					Message msg = new Message();
					// The map may be null; myHandler turns that into an error toast.
					msg.obj = tM;
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * 返回键
	 * @param view
	 */
	public void back_onClick( View view ){
		//比较数据
		if ( gzxz.equals(tv_gzxz.getText().toString()) && gzdd.equals(tv_gzdd.getText().toString()) 
				&& zwlb.equals(tv_zwlb.getText().toString()) 
				&& hylb.equals(tv_hylb.getText().toString()) 
				&& qwxj.equals(tv_qwxj.getText().toString()) 
				&& gzzt.equals(tv_gzzt.getText().toString()) ){
			// The six texts are compared with the stored values, but the checkbox is not, so
			// changing only the checkbox leaves without a prompt. For a new entry whose extras
			// were empty, "" does not equal the preset "全职招聘", so the prompt shows even when the
			// user changed nothing.
			sava_status = true;
		}
		//判断是否进行操作时
		if( !sava_status ){
		//进入画面后操作时
			AlertDialog.Builder builder = new AlertDialog.Builder(ResumeCreateQzyxActivity.this);
		    // Confirming finishes without setResult, so the caller receives no 3001 data.
		    builder.setTitle("温馨提示");
		    builder.setMessage("尚未保存求职意向信息，是否返回？");
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ResumeCreateQzyxActivity.this.finish();
				}
			});
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		    builder.show();
		}else{
		//进入画面后未操作时
			finish();
		}
	}
	
	/**
	 * 重写返回键功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats the back_onClick check so the hardware key and the on-screen button behave the
		// same.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			//比较数据
			if ( gzxz.equals(tv_gzxz.getText().toString()) && gzdd.equals(tv_gzdd.getText().toString()) 
					&& zwlb.equals(tv_zwlb.getText().toString()) 
					&& hylb.equals(tv_hylb.getText().toString()) 
					&& qwxj.equals(tv_qwxj.getText().toString()) 
					&& gzzt.equals(tv_gzzt.getText().toString()) ){
				sava_status = true;
			}
			//判断是否进行操作时
			if( !sava_status ){
			//进入画面后操作时
				AlertDialog.Builder builder = new AlertDialog.Builder(ResumeCreateQzyxActivity.this);
			    builder.setTitle("温馨提示");
			    builder.setMessage("尚未保存求职意向信息，是否返回？");
			    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ResumeCreateQzyxActivity.this.finish();
					}
				});
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			    builder.show();
			}else{
			//进入画面后未操作时
				finish();
			}
			// Consuming the key stops the default back handling from finishing the screen past the
			// prompt.
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
