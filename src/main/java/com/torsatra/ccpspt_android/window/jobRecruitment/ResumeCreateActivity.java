/*
 * Runs the hub screen for building a resume. It keeps each section's values in fields and shows
 * the resume name and each section's completeness label. Each click handler opens a child screen
 * with startActivityForResult, passing the current values as extras. onActivityResult copies
 * returned values back into the fields and labels. The personal-info label text gates opening the
 * job-intention, self-evaluation, education and work-experience sections, and it also gates
 * leaving the screen. Every returned section overwrites the shared resume id jlbh, so a later
 * child screen gets the id set by whichever section returned last.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

public class ResumeCreateActivity extends Activity{
	
	// ==================================================== 工具变量 ===========
    private SharedPreferences sp = null;
    private ProgressDialog progressdialog;
    
    // ==================================================== 字段变量 ===========
    
    // 传参变量
    private String jlbh = "";			// ""  简历编号
	/**
	 * This default never reaches a child screen, because init replaces it with the text of the
	 * name label in the layout.
	 */
	private String jlmc = "未命名简历";	// ""  简历名称
	private String grxxbh = "";			// ""  个人信息编号
	private String xm = "";				// * 姓名
	private String xb="";				// * 性别 (男、女)
	private String csrq = "";			// * 出生日期
	private String cjgzsj = "";			// * 参加工作时间
	private String hkszd = "";			// * 户口所在地
	private String xjzcs = "";			// * 现居住城市
	private String lxfs = "";			// * 联系方式
	private String lxyx = "";			// * 联系邮箱
	/**
	 * Like the other *_wz defaults, this is replaced in init by its label's text. The gating
	 * checks later compare the label, not this field, with the incomplete marker.
	 */
	private String grxx_wz = "未完整";	// ""  个人信息 ==> 完整、未完整
	private String	qzyxbh = "";		// ""  求职意向编号
	private String	gzxz = "";			// * 工作性质（全部、全职、兼职、实习）
	private String	gzdd = "";			// * 工作地点
	private String	zwlb = "";			// * 职位类别
	private String	hylb = "";			// * 行业类别
	private String	qwxj = "";			// * 期望薪资
	private String	gzzt = "";			// * 工作状态（离职、在职）
	/**
	 * No code here reads or changes this value. It is only passed to the job-intention screen and
	 * replaced by whatever that screen returns.
	 */
	private String qzyxxs = "1";		// 1  求职意向显示
	private String	qzyx_wz = "未完整";	// ""  求职意向 ==> 完整、未完整
	private String zwpjbh = "";			// ""  自我评价编号
	private String zwpjnr = "";			// *** 自我评价
	private String zwpj_wz = "未完整";	// ""  自我评价 ==> 完整、未完整
	private String jybjbh = "";			// ""  教育背景编号
	private String jybj_wz = "未完整";	// ""  教育背景 ==> 完整、未完整
	private String gzjybh = "";			// ""  工作经验编号
	private String gzjy_wz = "未完整";	// ""  工作经验 ==> 完整、未完整
	
	// ==================================================== 组件变量 ===========
	// 简历名称及各部分完整情况
	private TextView		tv_jlmc;
	/**
	 * Only this label decides whether the other sections may be opened and whether leaving needs
	 * confirmation, so its text must keep matching the marker compared in those checks.
	 */
	private TextView		tv_grxx_wz;
	private TextView		tv_qzyx_wz;
	private TextView		tv_zwpj_wz;
	private TextView		tv_jybj_wz;
	private TextView		tv_gzjy_wz;
	
    // ==================================================== 控件事件 ===========
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_jr_pr_rc);
		
		// 在这个类中添加Activity 
		SystemApplication.getInstance().addActivity(this);
		
		// 准备工具对象
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		
		// Must run after setContentView, since findViewById only finds views once the layout is
		// set. It must also run before any click handler, because they all dereference these
		// labels.
		init();
	}
	
	public void init(){
		// 初始化控件
		tv_jlmc = (TextView) findViewById(R.id.tv_jlmc);
		// Syncs the fields with the layout's initial label text, so the values shown and the
		// values passed to child screens start out equal.
		jlmc = tv_jlmc.getText().toString();
		
		tv_grxx_wz = (TextView) findViewById(R.id.tv_grxx_wz);
		grxx_wz = tv_grxx_wz.getText().toString();
		
		tv_qzyx_wz = (TextView) findViewById(R.id.tv_qzyx_wz);
		qzyx_wz = tv_qzyx_wz.getText().toString();
		
		tv_zwpj_wz = (TextView) findViewById(R.id.tv_zwpj_wz);
		zwpj_wz = tv_zwpj_wz.getText().toString();
		
		tv_jybj_wz = (TextView) findViewById(R.id.tv_jybj_wz);
		jybj_wz = tv_jybj_wz.getText().toString();
		
		tv_gzjy_wz = (TextView) findViewById(R.id.tv_gzjy_wz);
		gzjy_wz = tv_gzjy_wz.getText().toString();
	}
	
	/**
	 * Opens the name editor with request code 1000. onActivityResult only accepts the reply if
	 * that screen sets result code 1001. On a first visit jlbh is still the empty string from its
	 * initializer.
	 */
	public void jlmc_onClick(View v){
		
		// Intent匹配方式 ==> 显示匹配、隐式匹配
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateNameActivity.class);
		intent.putExtra("jlbh", jlbh);
		intent.putExtra("jlmc", jlmc);
		
		// 启动Activity
		startActivityForResult(intent, 1000);
	}
	
	/**
	 * Request code 2000 carries every personal-info field plus its completeness flag, so the child
	 * screen can prefill the form and return the edited values, which the 2000/2001 branch of
	 * onActivityResult stores.
	 */
	public void grxx_onClick(View v){
		
		// Intent匹配方式 ==> 显示匹配、隐式匹配
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateGrxxActivity.class);
		intent.putExtra("jlbh", jlbh);
		intent.putExtra("grxxbh", grxxbh);
		intent.putExtra("xm", xm);
		intent.putExtra("xb", xb);
		intent.putExtra("csrq", csrq);
		intent.putExtra("cjgzsj", cjgzsj);
		intent.putExtra("hkszd", hkszd);
		intent.putExtra("xjzcs", xjzcs);
		intent.putExtra("lxfs", lxfs);
		intent.putExtra("lxyx", lxyx);
		intent.putExtra("grxx_wz", grxx_wz);
		
		// 启动Activity
		startActivityForResult(intent, 2000);
	}
	
	public void qzyx_onClick(View v){
		
		// Reads the label rather than grxx_wz. Both change together only in the 2000/2001 result
		// branch and in init.
		if("未完整".equals(tv_grxx_wz.getText().toString())){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("简历中个人信息不完整，是否先完善个人信息？");
			// Confirming opens the personal-info screen with the same request code 2000 as
			// grxx_onClick, so its reply goes through the personal-info branch and not the
			// job-intention one. The negative button does nothing and just closes the dialog.
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override	
				public void onClick(DialogInterface dialog, int which) {
					// 先去完善个人信息
					Intent intent = new Intent();
					intent.setClass(ResumeCreateActivity.this, ResumeCreateGrxxActivity.class);
					intent.putExtra("jlbh", jlbh);
					intent.putExtra("grxxbh", grxxbh);
					intent.putExtra("xm", xm);
					intent.putExtra("xb", xb);
					intent.putExtra("csrq", csrq);
					intent.putExtra("cjgzsj", cjgzsj);
					intent.putExtra("hkszd", hkszd);
					intent.putExtra("xjzcs", xjzcs);
					intent.putExtra("lxfs", lxfs);
					intent.putExtra("lxyx", lxyx);
					intent.putExtra("grxx_wz", grxx_wz);
					
					// 启动Activity
					startActivityForResult(intent, 2000);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.show();
		}else{
			// Intent匹配方式 ==> 显示匹配、隐式匹配
			Intent intent = new Intent();
			// Reached only when the personal-info label differs from the incomplete marker. The
			// request code 3000 pairs with result code 3001 in onActivityResult.
			intent.setClass(this, ResumeCreateQzyxActivity.class);
			intent.putExtra("jlbh", jlbh);
			intent.putExtra("qzyxbh", qzyxbh);
			intent.putExtra("gzxz", gzxz);
			intent.putExtra("gzdd", gzdd);
			intent.putExtra("zwlb", zwlb);
			intent.putExtra("hylb", hylb);
			intent.putExtra("qwxj", qwxj);
			intent.putExtra("gzzt", gzzt);
			intent.putExtra("qzyxxs", qzyxxs);
			intent.putExtra("qzyx_wz", qzyx_wz);
			
			// 启动Activity
			startActivityForResult(intent, 3000);
		}
	}
	
	public void zwpj_onClick(View v){
		// Uses the same gate and redirect as qzyx_onClick. Only when personal info is marked
		// complete does the self-evaluation screen open, under request code 4000.
		if("未完整".equals(tv_grxx_wz.getText().toString())){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("简历中个人信息不完整，是否先完善个人信息？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){		
				@Override	
				public void onClick(DialogInterface dialog, int which) {
					// 先去完善个人信息
					Intent intent = new Intent();
					intent.setClass(ResumeCreateActivity.this, ResumeCreateGrxxActivity.class);
					intent.putExtra("jlbh", jlbh);
					intent.putExtra("grxxbh", grxxbh);
					intent.putExtra("xm", xm);
					intent.putExtra("xb", xb);
					intent.putExtra("csrq", csrq);
					intent.putExtra("cjgzsj", cjgzsj);
					intent.putExtra("hkszd", hkszd);
					intent.putExtra("xjzcs", xjzcs);
					intent.putExtra("lxfs", lxfs);
					intent.putExtra("lxyx", lxyx);
					intent.putExtra("grxx_wz", grxx_wz);
					
					// 启动Activity
					startActivityForResult(intent, 2000);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.show();
		}else{
			// Intent匹配方式 ==> 显示匹配、隐式匹配
			Intent intent = new Intent();
			// Passes the stored evaluation id and text so the child screen can show and edit the
			// existing entry. The reply must use result code 4001 to be kept.
			intent.setClass(this, ResumeCreateZwpjActivity.class);
			intent.putExtra("jlbh", jlbh);
			intent.putExtra("zwpjbh", zwpjbh);
			intent.putExtra("zwpjnr", zwpjnr);
			intent.putExtra("zwpj_wz", zwpj_wz);
			
			// 启动Activity
			startActivityForResult(intent, 4000);
		}
	}
		
	public void jybj_onClick(View v){
		// Uses the same personal-info gate as the other section handlers.
		if("未完整".equals(tv_grxx_wz.getText().toString())){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("简历中个人信息不完整，是否先完善个人信息？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){		
				@Override	
				public void onClick(DialogInterface dialog, int which) {
					// 先去完善个人信息
					Intent intent = new Intent();
					intent.setClass(ResumeCreateActivity.this, ResumeCreateGrxxActivity.class);
					intent.putExtra("jlbh", jlbh);
					intent.putExtra("grxxbh", grxxbh);
					intent.putExtra("xm", xm);
					intent.putExtra("xb", xb);
					intent.putExtra("csrq", csrq);
					intent.putExtra("cjgzsj", cjgzsj);
					intent.putExtra("hkszd", hkszd);
					intent.putExtra("xjzcs", xjzcs);
					intent.putExtra("lxfs", lxfs);
					intent.putExtra("lxyx", lxyx);
					intent.putExtra("grxx_wz", grxx_wz);
					
					// 启动Activity
					startActivityForResult(intent, 2000);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.show();
		}else{
			// Intent匹配方式 ==> 显示匹配、隐式匹配
			Intent intent = new Intent();
			// Only the resume id and completeness flag are passed, because this screen stores no
			// education data of its own. Request code 5000 pairs with result 5001.
			intent.setClass(this, ResumeCreateJybjActivity.class);
			intent.putExtra("jlbh", jlbh);
			intent.putExtra("jybj_wz", jybj_wz);
			
			// 启动Activity
			startActivityForResult(intent, 5000);
		}
	}
	
	public void gzjy_onClick(View v){
		// Uses the same personal-info gate again. When confirmed, the redirect opens personal info
		// under request code 2000.
		if("未完整".equals(tv_grxx_wz.getText().toString())){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("简历中个人信息不完整，是否先完善个人信息？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){		
				@Override	
				public void onClick(DialogInterface dialog, int which) {
					// 先去完善个人信息
					Intent intent = new Intent();
					intent.setClass(ResumeCreateActivity.this, ResumeCreateGrxxActivity.class);
					intent.putExtra("jlbh", jlbh);
					intent.putExtra("grxxbh", grxxbh);
					intent.putExtra("xm", xm);
					intent.putExtra("xb", xb);
					intent.putExtra("csrq", csrq);
					intent.putExtra("cjgzsj", cjgzsj);
					intent.putExtra("hkszd", hkszd);
					intent.putExtra("xjzcs", xjzcs);
					intent.putExtra("lxfs", lxfs);
					intent.putExtra("lxyx", lxyx);
					intent.putExtra("grxx_wz", grxx_wz);
					
					// 启动Activity
					startActivityForResult(intent, 2000);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.show();
		}else{
			// Intent匹配方式 ==> 显示匹配、隐式匹配
			Intent intent = new Intent();
			// Request code 7000 pairs with result code 7001. As with education, only the resume id
			// and the completeness flag travel each way.
			intent.setClass(this, ResumeCreateGzjyActivity.class);
			intent.putExtra("jlbh", jlbh);
			intent.putExtra("gzjy_wz", gzjy_wz);
			
			// 启动Activity
			startActivityForResult(intent, 7000);
		}
	}
    
	// 当Activity执行结束后触发的方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch needs its request code together with that code plus one as the result code.
		// For example, request 3000 is accepted only with 3001. Any other result, such as a child
		// screen closing without setting one, leaves every field and label unchanged.
		if(requestCode == 1000
				&& resultCode == 1001){
			String r_jlbh = data.getStringExtra("jlbh");
			String r_jlmc = data.getStringExtra("jlmc");
			
			// Every branch replaces jlbh with the returned id. This is how an id created by one
			// section reaches the extras of the next section opened.
			jlbh = r_jlbh;
			jlmc = r_jlmc;
			
			// Only the label changes on screen. The field was already updated above, so later
			// launches pass the new name.
			tv_jlmc.setText(r_jlmc);
		}
		else if(requestCode == 2000
				&& resultCode == 2001){
			String r_jlbh = data.getStringExtra("jlbh");
			String r_grxxbh = data.getStringExtra("grxxbh");
			String r_xm = data.getStringExtra("xm");
			String r_xb = data.getStringExtra("xb");
			String r_csrq = data.getStringExtra("csrq");
			String r_cjgzsj = data.getStringExtra("cjgzsj");
			String r_hkszd = data.getStringExtra("hkszd");
			String r_xjzcs = data.getStringExtra("xjzcs");
			String r_lxfs = data.getStringExtra("lxfs");
			String r_lxyx = data.getStringExtra("lxyx");
			String r_grxx_wz = data.getStringExtra("grxx_wz");
			
			jlbh = r_jlbh;
			grxxbh = r_grxxbh;
			xm = r_xm;
			xb = r_xb;
			csrq = r_csrq;
			cjgzsj = r_cjgzsj;
			hkszd = r_hkszd;
			xjzcs = r_xjzcs;
			lxfs = r_lxfs;
			lxyx = r_lxyx;
			grxx_wz = r_grxx_wz;
			
			// Updating this label is what unlocks the other sections. For example, a returned
			// grxx_wz of "完整" no longer equals the incomplete marker, so qzyx_onClick then opens
			// the job-intention screen directly.
			tv_grxx_wz.setText(r_grxx_wz);
		}
		else if(requestCode == 3000
				&& resultCode == 3001){
			String r_jlbh = data.getStringExtra("jlbh");
			String r_qzyxbh = data.getStringExtra("qzyxbh");
			String r_gzxz = data.getStringExtra("gzxz");
			String r_gzdd = data.getStringExtra("gzdd");
			String r_zwlb = data.getStringExtra("zwlb");
			String r_hylb = data.getStringExtra("hylb");
			String r_qwxj = data.getStringExtra("qwxj");
			String r_gzzt = data.getStringExtra("gzzt");
			String r_qzyxxs = data.getStringExtra("qzyxxs");
			String r_qzyx_wz = data.getStringExtra("qzyx_wz");
			
			jlbh = r_jlbh;
			qzyxbh = r_qzyxbh;
			gzxz = r_gzxz;
			gzdd = r_gzdd;
			zwlb = r_zwlb;
			hylb = r_hylb;
			qwxj = r_qwxj;
			gzzt = r_gzzt;
			qzyxxs = r_qzyxxs;
			qzyx_wz = r_qzyx_wz;
			
			// Nothing here reads the job-intention label to decide anything. It only shows the
			// completeness value that was returned.
			tv_qzyx_wz.setText(r_qzyx_wz);
		}
		else if(requestCode == 4000
				&& resultCode == 4001){
			String r_jlbh = data.getStringExtra("jlbh");
			String r_zwpjbh = data.getStringExtra("zwpjbh");
			String r_zwpjnr = data.getStringExtra("zwpjnr");
			String r_zwpj_wz = data.getStringExtra("zwpj_wz");
			
			jlbh = r_jlbh;
			zwpjbh = r_zwpjbh;
			zwpjnr = r_zwpjnr;
			zwpj_wz = r_zwpj_wz;
			
			tv_zwpj_wz.setText(r_zwpj_wz);
		}
		else if(requestCode == 5000
				&& resultCode == 5001){
			String r_jlbh = data.getStringExtra("jlbh");
			String r_jybj_wz = data.getStringExtra("jybj_wz");
			
			jlbh = r_jlbh;
			jybj_wz = r_jybj_wz;
			
			tv_jybj_wz.setText(r_jybj_wz);
		}
		else if(requestCode == 7000
				&& resultCode == 7001){
			String r_jlbh = data.getStringExtra("jlbh");
			String r_gzjy_wz = data.getStringExtra("gzjy_wz");
			
			jlbh = r_jlbh;
			gzjy_wz = r_gzjy_wz;
			
			tv_gzjy_wz.setText(r_gzjy_wz);
		}
	}
	
	public void back_onClick(View v){
		// Leaving while personal info is incomplete needs confirmation. Positive calls finish and
		// negative keeps the screen open. Otherwise the screen finishes at once.
		if("未完整".equals(tv_grxx_wz.getText().toString())){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("简历中个人信息不完整，是否退出？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){		
				@Override	
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.show();
		}else{
			finish();
		}		
	}
 	
 	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		
 		// Only the back key gets the same confirm-before-exit handling as back_onClick. Every
 		// other key code goes to the default handling.
 		if(KeyEvent.KEYCODE_BACK == keyCode){
 			if("未完整".equals(tv_grxx_wz.getText().toString())){
 				AlertDialog.Builder builder = new AlertDialog.Builder(this);
 				builder.setTitle("温馨提示");
 				builder.setMessage("简历中个人信息不完整，是否退出？");
 				builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){		
 					@Override	
 					public void onClick(DialogInterface dialog, int which) {
 						finish();
 					}
 				});
 				builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
 					@Override
 					public void onClick(DialogInterface dialog, int which) {
 						
 					}
 				});
 				builder.show();
 			}else{
 				finish();
 			}
 			// Returning true consumes the back key even while the dialog is showing, so the
 			// default back behaviour never finishes the activity behind the user's choice.
 			return true;
 		}else{
 			// Non-back keys keep the standard Activity behaviour.
 			return super.onKeyDown(keyCode, event);
 		}
 	}
    
}
