/*
 * Shows a resume's name and the completeness text of five sections, and opens an editor screen for
 * each. Every click handler starts its editor with startActivityForResult under its own request
 * code, passing the current resume number and, except for self-evaluation, the section's current
 * completeness. onActivityResult accepts a reply only when the result code equals the request code
 * plus one. It then stores the returned resume number and updates the matching field and TextView.
 * Leaving through back_onClick or the back key asks for confirmation only while the
 * personal-information label reads 未完整.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

/**
 * 
 * 功能：新建简历、编辑简历、导航页界面的逻辑处理类
 */

public class ResumeEditActivity extends Activity {

	private SharedPreferences sp = null;// 创建sp对象
	private ProgressDialog progressdialog;// 创建数据加载过程提示对象
	
	private String jlbh = "";//简历编号
	private String jlmc = "";//简历名称
	/**
	 * The 未完整 defaults are overwritten in onCreate by the intent extras, which are null when
	 * absent.
	 */
	private String grxx_wz = "未完整";//个人信息完整程度
	private String qzyx_wz = "未完整";//求职意向完成程度
	private String zwpj_wz = "未完整";//自我评价完成程度
	private String jybj_wz = "未完整";//教育背景完成程度
	private String gzjy_wz = "未完整";//工作经验完成程度
	
	/**
	 * These views, updated by onActivityResult, hold what the screen shows; the exit check reads
	 * tv_grxx_wz rather than the grxx_wz field.
	 */
	private TextView tv_jlmc = null;//简历名称
	private TextView tv_grxx_wz = null;//个人信息完整程度
	private TextView tv_qzyx_wz = null;//求职意向完成程度
	private TextView tv_zwpj_wz = null;//自我评价完成程度
	private TextView tv_jybj_wz = null;//教育背景完整程度
	private TextView tv_gzjy_wz = null;//工作经验完整程度

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_jr_pr_re);

		// 将activity加入到集合中，以便最后一起关闭activity
		SystemApplication.getInstance().addActivity(this);

		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE);//创建sp对象
		Intent intent = getIntent();
		// jlbh is later replaced by the number each editor returns, so any section opened
		// afterwards receives the updated value.
		jlbh = intent.getStringExtra("jlbh");//获取简历编号
		jlmc = intent.getStringExtra("jlmc");//获取简历名称
		grxx_wz = intent.getStringExtra("grxx_wz");//获取个人信息完整程度
		qzyx_wz = intent.getStringExtra("qzyx_wz");//获取求职意向完成程度
		zwpj_wz = intent.getStringExtra("zwpj_wz");//获取自我评价完成程度
		jybj_wz = intent.getStringExtra("jybj_wz");//获取教育背景完成程度
		gzjy_wz = intent.getStringExtra("gzjy_wz");//获取工作经验完成程度

		this.init();// 页面初始化
	}
	
	/**
	 * Must run after setContentView, since findViewById looks up the views in that layout.
	 */
	public void init(){
		tv_jlmc = (TextView) this.findViewById(R.id.tv_jlmc);//简历名称
		tv_jlmc.setText(jlmc);
		tv_grxx_wz = (TextView) this.findViewById(R.id.tv_grxx_wz);//个人信息完整程度
		tv_grxx_wz.setText(grxx_wz);

		tv_qzyx_wz = (TextView) this.findViewById(R.id.tv_qzyx_wz);//求职意向完成程度
		tv_qzyx_wz.setText(qzyx_wz);

		tv_zwpj_wz = (TextView) this.findViewById(R.id.tv_zwpj_wz);//自我评价完成程度
		tv_zwpj_wz.setText(zwpj_wz);

		tv_jybj_wz = (TextView) this.findViewById(R.id.tv_jybj_wz);//教育背景完整程度
		tv_jybj_wz.setText(jybj_wz);

		tv_gzjy_wz = (TextView) this.findViewById(R.id.tv_gzjy_wz);//工作经验完整程度
		tv_gzjy_wz.setText(gzjy_wz);

	}
	
	/**
	 * 
	 * 方法名称：jlmc_onClick
	 * 功能描述：响应简历名称按钮点击事件
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void jlmc_onClick(View v){
		Intent intent = new Intent();
		// 指定intent要启动的类
		intent.setClass(ResumeEditActivity.this, ResumeEditNameActivity.class);
		intent.putExtra("jlbh", jlbh);
		intent.putExtra("jlmc", jlmc);//传递简历名称
		// Request 1000 is answered by result 1001 in onActivityResult, which then updates jlbh and
		// the name.
		startActivityForResult(intent, 1000);
	}
	

	/**
	 * 
	 * 方法名称：grxx_onClick
	 * 功能描述：响应个人信息按钮点击事件
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void grxx_onClick(View v){
		Intent intent = new Intent();
		// 指定intent要启动的类
		intent.setClass(ResumeEditActivity.this, ResumeEditGrxxActivity.class);
		
		intent.putExtra("jlbh", jlbh);//传递简历编号
		intent.putExtra("grxx_wz", grxx_wz);//传递个人信息完整程度
		
		startActivityForResult(intent, 2000);
	}
	
	/**
	 * 
	 * 方法名称：qzyx_onClick
	 * 功能描述：响应求职意向按钮点击事件
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void qzyx_onClick(View v){
		Intent intent = new Intent();
		// 指定intent要启动的类
		intent.setClass(ResumeEditActivity.this, ResumeEditQzyxActivity.class);
		
		intent.putExtra("jlbh", jlbh);//传递简历编号
		intent.putExtra("qzyx_wz", qzyx_wz);//传递求职意向完整程度
		
		startActivityForResult(intent, 3000);
	}
	
	/**
	 * 
	 * 方法名称：zwpj_onClick
	 * 功能描述：响应自我评价按钮点击事件
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void zwpj_onClick(View v){
		Intent intent = new Intent();
		// 指定intent要启动的类
		intent.setClass(ResumeEditActivity.this, ResumeEditZwpjActivity.class);
		
		intent.putExtra("jlbh", jlbh);//传递简历编号
		
		// Only the resume number is passed to this editor; the self-evaluation completeness is not
		// sent.
		startActivityForResult(intent, 4000);
	}
	
	/**
	 * 
	 * 方法名称：jybj_onClick
	 * 功能描述：响应教育背景按钮点击事件
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void jybj_onClick(View v){
		Intent intent = new Intent();
		// 指定intent要启动的类
		intent.setClass(ResumeEditActivity.this, ResumeCreateJybjActivity.class);
		intent.putExtra("jlbh", jlbh);//传递简历编号
		intent.putExtra("jybj_wz", jybj_wz);//传递教育背景完整程度
		startActivityForResult(intent, 5000);
	}
	
	/**
	 * 
	 * 方法名称：gzjy_onClick
	 * 功能描述：响应工作经验按钮点击事件
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void gzjy_onClick(View v){
		Intent intent = new Intent();
		// 指定intent要启动的类
		intent.setClass(ResumeEditActivity.this, ResumeCreateGzjyActivity.class);
		intent.putExtra("jlbh", jlbh);//传递简历编号
		intent.putExtra("gzjy_wz", gzjy_wz);//传递工作经验完整程度
		// Each branch in onActivityResult tests its own request and result pair, so the unused
		// codes between 5000 and 7000 have no effect.
		startActivityForResult(intent, 7000);
	}
	
	/*
	 * 处理各编辑页面返回的数据，更新简历编号与完整程度
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other pair changes nothing. For example, RESULT_CANCELED from an editor left with
		// back keeps the old values on screen.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == 1001) {
			String r_jlbh = data.getStringExtra("jlbh");
			String r_jlmc = data.getStringExtra("jlmc");
			
			// The returned number replaces jlbh even when it is unchanged, so later editors get
			// whatever the last save reported.
			jlbh = r_jlbh;
			jlmc = r_jlmc;
			tv_jlmc.setText(r_jlmc);
		}
		else if (requestCode == 2000 && resultCode == 2001) {
			String r_jlbh = data.getStringExtra("jlbh");
			String r_grxx_wz = data.getStringExtra("grxx_wz");
			
			jlbh = r_jlbh;
			grxx_wz = r_grxx_wz;
			tv_grxx_wz.setText(r_grxx_wz);
		}
		else if (requestCode == 3000 && resultCode == 3001) {
			String r_jlbh = data.getStringExtra("jlbh");
			String r_qzyx_wz = data.getStringExtra("qzyx_wz");
			
			jlbh = r_jlbh;
			qzyx_wz = r_qzyx_wz;
			tv_qzyx_wz.setText(r_qzyx_wz);
		}
		else if (requestCode == 4000 && resultCode == 4001) {
			String r_jlbh = data.getStringExtra("jlbh");
			String r_zwpj_wz = data.getStringExtra("zwpj_wz");
			
			jlbh = r_jlbh;
			zwpj_wz = r_zwpj_wz;
			tv_zwpj_wz.setText(r_zwpj_wz);
		}
		else if (requestCode == 5000 && resultCode == 5001) {
			String r_jlbh = data.getStringExtra("jlbh");
			String r_jybj_wz = data.getStringExtra("jybj_wz");
			
			jlbh = r_jlbh;
			jybj_wz = r_jybj_wz;
			tv_jybj_wz.setText(r_jybj_wz);
		}
		else if (requestCode == 7000 && resultCode == 7001) {
			String r_jlbh = data.getStringExtra("jlbh");
			String r_gzjy_wz = data.getStringExtra("gzjy_wz");
			
			jlbh = r_jlbh;
			gzjy_wz = r_gzjy_wz;
			tv_gzjy_wz.setText(r_gzjy_wz);
		}
	}
	
	/**
	 * 
	 * 方法名称：back_onClick
	 * 功能描述：退出当前页面
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void back_onClick(View v){	
		// 如果个人信息填未完成，则认为简历未完成
		if ("未完整".equals(tv_grxx_wz.getText().toString())) {
			// Only the personal-information label is checked, so incomplete sections among the
			// other four never trigger this prompt.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("简历中个人信息不完整，是否退出？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Confirm leaves without setting a result for the caller.
							finish();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// 取消时留在当前页面
						}
					});
			builder.show();
		}
		else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies the same personal-information check as back_onClick to the hardware back key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 如果个人信息填未完成，则认为简历未完成
			if ("未完整".equals(tv_grxx_wz.getText().toString())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("简历中个人信息不完整，是否退出？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 取消时留在当前页面
							}
						});
				builder.show();
			}
			else {
				finish();
			}
			
		} 
		else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the back key, so only finish or the dialog closes the screen;
		// other keys go to the default handling.
		return true;
	}

}
