/*
 * Lets the user mark a resume public or not public with two checkboxes kept mutually exclusive,
 * then sends the choice through jobRecruitment193 on a worker thread. onCreate seeds the boxes
 * from the "gksz" extra and then attaches listeners that clear the other box when one is checked.
 * setup_onClick turns the checked box back into a code and starts the request, and myHandler
 * reports the outcome with a toast.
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
import android.widget.CompoundButton;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 个人简历 设置
 * @Project:ccpspt_android
 */
public class ResumeSetupActivity extends Activity {
	private SharedPreferences sp=null;
	private String jlbh;//简历编号
	private String gksz;//公开设置
	private ProgressDialog progressdialog;
	private CheckBox cb_gk;//公开 复选框
	private CheckBox cb_bgk;//不公开 复选框
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rs);
		SystemApplication.getInstance().addActivity(this);
		sp=getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
	    //获取intent对象 
		Intent intent=this.getIntent();
		jlbh=intent.getStringExtra("jlbh");//简历编号
		// Seeds the boxes and is also the value sent if neither box is checked when the button is
		// pressed.
		gksz=intent.getStringExtra("gksz");//公开设置
		//初始化复选框
        cb_gk=(CheckBox) findViewById(R.id.cb_gk);//公开 
        cb_bgk=(CheckBox) findViewById(R.id.cb_bgk);//不公开
        //判断复选框 的 值 进行显示
        if("1".equals(gksz)){//1 公开
        	cb_gk.setChecked(true);
        	cb_bgk.setChecked(false);
        }else if("2".equals(gksz)){//2 不公开
        	cb_gk.setChecked(false);
        	cb_bgk.setChecked(true);
        }
        //公开 复选框 监听
        cb_gk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Unchecking cb_bgk fires its listener with false, which does nothing, so the
					// two listeners do not bounce.
					cb_bgk.setChecked(false);
				}
			}
		});
        //不公开 复选框 监听
        cb_bgk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cb_gk.setChecked(false);
				}
			}
		});
	}

	/**
	 * No dialog is shown for this request, so the handler only toasts success, the F002 text or
	 * the generic error.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					Boolean bool = (Boolean) tM.get("F001");
					if (bool) {
						Toast.makeText(ResumeSetupActivity.this,"设置成功！",Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ResumeSetupActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeSetupActivity.this, "个人简历信息设置异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeSetupActivity.this, "个人简历信息设置异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

    /**
     * 设置  按钮  点击 事件
     * @param v
     */
    public void setup_onClick(View v){
	    // Public wins if checked ("1"); otherwise not public gives "2"; with neither checked, gksz
	    // keeps its intent value.
	    if(cb_gk.isChecked()){//公开
	    	gksz="1";
	    }else if(cb_bgk.isChecked()){//不公开
	    	gksz="2";
	    }
	    //设置 公开 
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				Map<String, Object> tM = jobRecruitment.jobRecruitment193(jlbh,gksz);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
    }
    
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
		// Back finishes the screen and is consumed; other keys go to the default handling.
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
