/*
 * Shows one resume read-only: onCreate reads the "jlbh" extra, binds nine TextViews in init, then
 * ylQuery runs jobRecruitment191 on a worker thread. The worker hands the result map to myHandler,
 * which runs on the main thread, closes the spinner and either fills the views from the nested
 * "F003" map or shows a toast. jlbh is set before the thread starts because the thread reads it,
 * and init must come before the query because the handler writes into the bound views.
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
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 个人简历 预览
 * @Project:ccpspt_android
 */
public class ResumePreviewActivity extends Activity {
	private SharedPreferences sp=null;
	private String jlbh;
	private ProgressDialog progressdialog;
	private TextView tv_xm;//姓名
	private TextView tv_xb;//性别
	private TextView tv_csrq;//出生日期
	private TextView tv_xjzd;//现居住地
	private TextView tv_sjh;//手机号
	private TextView tv_yx;//邮箱
	private TextView tv_gzxz;//工作性质
	private TextView tv_qwzy;//求职专业
	private TextView tv_zwpj;//自我评价
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rp);
		SystemApplication.getInstance().addActivity(this);
		sp=getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		//获取intent对象 
		Intent intent=this.getIntent();
		// May be null if the caller left the extra out; it is passed on to the query unchanged.
		jlbh=intent.getStringExtra("jlbh");//简历编号
	    //初始化
	    init();
	    //查询个人信息
		ylQuery();
	}
    
    /**
     * 初始化
     */
    public void init(){
        // These lookups must finish before any handler message arrives; an unbound view would make
        // the setText calls in myHandler throw.
        tv_xm=(TextView) findViewById(R.id.tv_xm);
        tv_xb=(TextView) findViewById(R.id.tv_xb);
        tv_csrq=(TextView) findViewById(R.id.tv_csrq);
        tv_xjzd=(TextView) findViewById(R.id.tv_xjzd);
        tv_sjh=(TextView) findViewById(R.id.tv_sjh);
        tv_yx=(TextView) findViewById(R.id.tv_yx);
        tv_gzxz=(TextView) findViewById(R.id.tv_gzxz);
        tv_qwzy=(TextView) findViewById(R.id.tv_qwzy);
        tv_zwpj=(TextView) findViewById(R.id.tv_zwpj);
    }
    
	/**
	 * 就业招聘 网络请求 查询
	 */
	public void ylQuery() {
		// A new dialog is built on each call and kept in the field so myHandler can cancel it when
		// the reply arrives.
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		// The blocking query runs off the main thread; its result, possibly null, travels back
		// only through the Message.
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				Map<String, Object> tM = jobRecruitment.jobRecruitment191(jlbh);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Built during construction on the main thread, so handleMessage runs there and may touch
	 * views.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Cancelled first so the spinner closes on every branch below, success or error.
			progressdialog.cancel();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 is the success flag: true fills the views from F003, false shows the
					// F002 text.
					Boolean bool = (Boolean) tM.get("F001");
					if (bool) {
						@SuppressWarnings("unchecked")
						Map<String, Object> ttM=(Map<String, Object>) tM.get("F003");
						// The first eight values are converted with toString, so each must be
						// present in F003; only F405 goes through StringUtil.processNullString.
						tv_xm.setText(ttM.get("F203").toString());//姓名
						tv_xb.setText(ttM.get("F204").toString());//性别
						tv_csrq.setText(ttM.get("F205").toString());//出生日期
						tv_xjzd.setText(ttM.get("F208").toString());//现居住地
						tv_sjh.setText(ttM.get("F209").toString());//手机号
						tv_yx.setText(ttM.get("F210").toString());//邮箱
						tv_gzxz.setText(ttM.get("F303").toString());//工作性质
						tv_qwzy.setText(ttM.get("F306").toString());//求职专业
						tv_zwpj.setText(StringUtil.processNullString(ttM.get("F405")));//自我评价
					} else {
						Toast.makeText(ResumePreviewActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// A null reply and an empty map both end in this same generic toast.
					Toast.makeText(ResumePreviewActivity.this, "个人简历 预览 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumePreviewActivity.this, "个人简历 预览 信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
    
    /**
     * 返回  按钮  点击 事件
     * @param v
     */
    public void back_onClick(View v){
	    finish();
    }
    
    /**
     * 点击 手机返回按钮 返回
     */
    public boolean onKeyDown(int keyCode,KeyEvent event){
		// Back is consumed (true) after finishing; every other key is left to the default
		// handling.
		boolean result=true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				result=super.onKeyDown(keyCode, event);
			break;	
		}
		return result;
	}
}
