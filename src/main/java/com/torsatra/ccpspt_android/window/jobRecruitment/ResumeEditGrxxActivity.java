/*
 * Edits the personal-info section of one resume, keyed by the resume number passed in by the
 * caller. init() loads the stored values on a background thread, and a main-thread Handler fills
 * the fields and widgets from the reply. The two date fields open one shared DatePickerDialog via
 * saleHandler, and csrq_flag decides which field receives the picked year and month. The two city
 * fields open picker activities that hand back their choice through static SystemConstent fields,
 * which onResume reads. save_onClick validates the input and posts it on a thread. On success
 * myHandler returns result code 2001 with the record numbers and finishes.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.EmailUtil;
import com.torsatra.ccpspt_android.util.MobileNoUtil;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Calendar;
import java.util.Map;

/**
 * @description:个人信息修改
 */
public class ResumeEditGrxxActivity extends Activity {
	private SharedPreferences sp = null; //本地存储
	private ProgressDialog progressdialog; //加载进度条
	
	private boolean sava_status = false; //是否保存成功
	
	private String jlbh = ""; //简历编号
	private String grxxbh = ""; //个人信息编号
	private String xm = ""; //姓名
	private String xb = ""; //性别
	private String csrq = ""; //出生日期
	private String cjgzsj = ""; //参加工作时间
	private String hkszd = ""; //户口所在地
	private String xjzcs = ""; //现居住城市
	private String lxfs = ""; //联系方式
	private String lxyx = ""; //联系邮箱
	private String grxx_wz = ""; //个人信息 完整度
	
	private EditText et_xm = null; //姓名
	private TextView tv_csrq = null; //出生日期
	private TextView tv_cjgzsj = null; //参加工作时间
	private TextView tv_xjzcs = null; //现居住城市
	private TextView tv_hkszd = null; //户口所在地
	private EditText et_lxfs = null; //联系方式
	private EditText et_lxyx = null; //联系邮箱
	
	private RadioGroup rg_grxx_xb = null; //性别Group
	private RadioButton rb_grxx_xb_m = null; //性别 男
	private RadioButton rb_grxx_xb_w = null; //性别 女
	
	/** 日期控件 */
	private static final int SHOW_DATAPICK = 0;
	/**
	 * SHOW_DATAPICK is the message code saleHandler reacts to, and DATE_DIALOG_ID is the
	 * managed-dialog id passed to showDialog, onCreateDialog and onPrepareDialog.
	 */
	private static final int DATE_DIALOG_ID = 1;
	private int mYear; //年
	private int mMonth; //月
	private int mDay; //日
	/**
	 * "1" sends the picked date to the birth-date field and "2" sends it to the work-start field;
	 * each click handler sets this before the dialog opens.
	 */
	private String csrq_flag = "1"; //默认是 出生日期类
	
	/** 日期控件 选择日期后的回调 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// The picked date is kept in these fields so onPrepareDialog reopens the dialog on the
			// last choice.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};
	
	Handler saleHandler = new Handler() {
		// handleMessage()定义在主线程中，处理消息队列中的消息
		@Override
		public void handleMessage(Message msg) {
			// Both date click handlers route through this message, which shows the
			// framework-managed dialog.
			switch (msg.what) {
				case SHOW_DATAPICK:
					showDialog(DATE_DIALOG_ID);
					break;
			}
		}
	};
	
	/** 个人信息修改  数据监听 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// progressdialog is created in save_onClick before the thread starts, so it exists by
			// the time the reply arrives.
			progressdialog.cancel(); // 得到数据后，关闭ProgressDialog
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// Reply maps use F001 as a Boolean success flag, F002 as the error text and
					// F003 as the nested payload; the cast unboxes, so a reply without F001 throws
					// NullPointerException.
					if ((Boolean) tM.get("F001")) { //获得数据成功
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						sava_status = true;
						// The server returns the resume and personal-info numbers, which go back
						// to the caller with the result.
						String r_jlbh = StringUtil.processNullString(ttM.get("F001"));
						String r_grxxbh = StringUtil.processNullString(ttM.get("F002"));
						
						Toast.makeText(ResumeEditGrxxActivity.this, "个人信息更新成功！", Toast.LENGTH_SHORT).show();
						
						Intent intent = new Intent();
						intent.putExtra("jlbh", r_jlbh); //简历编号
						intent.putExtra("grxxbh", r_grxxbh); //个人信息编号
						intent.putExtra("grxx_wz", "完整"); //个人信息 信息是否完整 
						// Only this path sets a result; the back button and back key finish
						// without one, so the caller never sees 2001 from them.
						ResumeEditGrxxActivity.this.setResult(2001, intent);  //设置 比较返回码
						ResumeEditGrxxActivity.this.finish(); //关闭当前Activity
					} else {
						Toast.makeText(ResumeEditGrxxActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeEditGrxxActivity.this, "个人信息更新异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeEditGrxxActivity.this, "个人信息更新异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jr_pr_re_grxx); // 设置视图页面
        SystemApplication.getInstance().addActivity(this); //将当前Activity 加入Activity集合
        
        sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE); //sharedPreferences, 本地存储
		
		rg_grxx_xb = (RadioGroup)findViewById(R.id.rg_grxx_xb);
		rb_grxx_xb_m = (RadioButton)findViewById(R.id.rb_grxx_xb_m);
		rb_grxx_xb_w = (RadioButton)findViewById(R.id.rb_grxx_xb_w);
		
        // xb is the gender value that save sends; it stays empty unless the loaded record or a tap
        // selects a button.
        rg_grxx_xb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// 选中某单选框时触发此方法
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_grxx_xb_m.getId()) {
					rb_grxx_xb_m.setChecked(true);
					rb_grxx_xb_w.setChecked(false);
					xb = "男";
				} else if (checkedId == rb_grxx_xb_w.getId()) {
					rb_grxx_xb_w.setChecked(true);
					rb_grxx_xb_m.setChecked(false);
					xb = "女";
				}
			}
        });
        
        Intent intent = getIntent(); //获取目标Intent对象
        // jlbh is the key for both the initial load and the save.
        jlbh = intent.getStringExtra("jlbh"); //获取 上一个活动传递过来的简历编号数据
        grxx_wz = intent.getStringExtra("grxx_wz"); //获取 上一个活动传递过来的信息是否完整 数据
        // init must run after setContentView because it looks up views; the date fields set below
        // are today, which the dialog shows the first time it opens.
        init();
        
        /** 日期控件 获取当前系统日期 */
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}
	
	/** 个人信息 页面初始化 */
    public void init() {
    	et_xm = (EditText)findViewById(R.id.et_xm); //姓名
    	tv_csrq = (TextView)findViewById(R.id.tv_csrq); //出生日期
    	tv_cjgzsj = (TextView)findViewById(R.id.tv_cjgzsj); //参加工作时间
    	tv_xjzcs = (TextView)findViewById(R.id.tv_xjzcs); //现居住城市
    	tv_hkszd = (TextView)findViewById(R.id.tv_hkszd); //户口所在地
    	et_lxfs = (EditText)findViewById(R.id.et_lxfs); //联系方式
    	et_lxyx = (EditText)findViewById(R.id.et_lxyx); //联系邮箱
    	
    	// 界面数据即时更新用主线程Handler
    	Handler t_myHandler = new Handler() {
    		@Override
    		public void handleMessage(Message msg) {
    			if (msg.obj != null) {
    				Map<String, Object> tM = (Map<String, Object>) msg.obj;
    				if (tM != null && tM.size() > 0) {
    					if ((Boolean) tM.get("F001")) { //获得数据成功
    						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
    						
    						// grxxbh is sent back on save; if the user saves before this reply
    						// arrives, it is still "".
    						grxxbh = StringUtil.processNullString(ttM.get("F002")); //个人信息编号
    						
    						xm = StringUtil.processNullString(ttM.get("F003")); //姓名
    						et_xm.setText(xm);
    						xb = StringUtil.processNullString(ttM.get("F004")); //性别
    						// Any value other than these two leaves both radio buttons as they
    						// were.
    						if ("男".equals(xb)) {
    							rb_grxx_xb_m.setChecked(true);
    							rb_grxx_xb_w.setChecked(false);
							} else if ("女".equals(xb)) {
								rb_grxx_xb_w.setChecked(true);
    							rb_grxx_xb_m.setChecked(false);
							}
    						csrq = StringUtil.processNullString(ttM.get("F005")); //出生日期
    						tv_csrq.setText(csrq);
    						cjgzsj = StringUtil.processNullString(ttM.get("F006")); //参加工作时间
    						tv_cjgzsj.setText(cjgzsj);
    						hkszd = StringUtil.processNullString(ttM.get("F007")); //户口所在地
    						tv_hkszd.setText(hkszd);
    						xjzcs = StringUtil.processNullString(ttM.get("F008")); //现居住城市
    						tv_xjzcs.setText(xjzcs);
    						lxfs = StringUtil.processNullString(ttM.get("F009")); //联系方式
    						et_lxfs.setText(lxfs);
    						lxyx = StringUtil.processNullString(ttM.get("F010")); //联系邮箱
    						et_lxyx.setText(lxyx);
    						
    					}
    				}
    			}
    		}
    	};
    	
    	new Thread() {
    		public void run() {
    			JobRecruitment jobRecruitment = new JobRecruitmentImp();
    			// Only the resume number is passed to the query; the remaining nine arguments are
    			// empty strings.
    			Map<String, Object> tM = jobRecruitment.jobRecruitment154(jlbh, "", "", "", "", "", "", "", "", "");
    			Message msg = new Message();
    			msg.obj = tM;
    			t_myHandler.sendMessage(msg); // 获取数据并更新界面
    		};
    	}.start();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// 获取城市选择结果，并显示在textView里面
		String cityName = SystemConstent.TEMP_DATA_1 ;
		String cityCode = SystemConstent.TEMP_DATA_2;
		String cityAreaCode = SystemConstent.TEMP_DATA_3;
		
		// For example, ResumeEditGrxxHkszd1Activity sets "HKSZD", so the chosen name lands in the
		// household-registration field.
		if ("XJZCS".equals(SystemConstent.TEMP_FLAG_1)) {
			tv_xjzcs.setText(cityName);
		} else if ("HKSZD".equals(SystemConstent.TEMP_FLAG_1)) {
			tv_hkszd.setText(cityName);
		}
		// 选择结果已用过：清除标志，以后的 onResume 不再套用
		SystemConstent.TEMP_FLAG_1 = "";
	}
    
    /** 出生日期 选择 */
    public void csrq_onClick(View view) {
    	// The flag must be set before the message is sent so updateDateDisplay writes into the
    	// birth-date field.
    	csrq_flag = "1";
    	Message msg = new Message();
		msg.what = SHOW_DATAPICK;
		saleHandler.sendMessage(msg);
    }
    
    /** 参加工作时间 选择 */
    public void cjgzsj_onClick(View view) {
    	csrq_flag = "2";
    	Message msg = new Message();
		msg.what = SHOW_DATAPICK;
		saleHandler.sendMessage(msg);
    }
    
    /** 日期选择 设置当前时间 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDateDisplay();
	}
	
	/** 日期选择 当前选择的时间显示在页面的文本框上面，月份是0-11，所以要加1 */
	private void updateDateDisplay() {
		if ("1".equals(csrq_flag)) {
			// Only year and zero-padded month are shown and the day is dropped. For example, 1990
			// with mMonth 2 gives "1990-03", and mMonth 10 gives "1990-11".
			tv_csrq.setText(new StringBuilder().append(mYear).append("-").append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)));
		} else if ("2".equals(csrq_flag)) {
			tv_cjgzsj.setText(new StringBuilder().append(mYear).append("-").append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)));
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			//创建日期选择对话框
			DatePickerDialog dpk = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			return dpk;
		}
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}
    
    /** 现居城市 选择 */
    public void xjzcs_onClick(View view) {
    	Intent intent = new Intent();
		intent.setClass(this, ResumeEditGrxxXjzcsActivity.class);
		startActivity(intent);
    }
    
    /** 户口所在地 选择 */
    public void hkszd_onClick(View view) {
    	Intent intent = new Intent();
		intent.setClass(this, ResumeEditGrxxHkszdActivity.class);
		startActivity(intent);
    }
    
    /** 个人信息 保存(修改)  到服务器数据库中 */
    public void save_onClick(View view) {
    	// Values are read from the widgets, not the loaded fields, so user edits and picker
    	// results are what gets sent.
    	xm = et_xm.getText().toString(); //姓名
    	csrq = tv_csrq.getText().toString();
    	cjgzsj = tv_cjgzsj.getText().toString();
    	xjzcs = tv_xjzcs.getText().toString();
    	hkszd = tv_hkszd.getText().toString();
    	lxfs = et_lxfs.getText().toString();
    	lxyx = et_lxyx.getText().toString();
    	
		// The checks run in order; the first failure shows its message, focuses the field and
		// sends nothing.
		if ("".equals(xm)) {
			Toast.makeText(ResumeEditGrxxActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
			et_xm.requestFocus();
		} else if ("".equals(lxfs)) {
			Toast.makeText(ResumeEditGrxxActivity.this, "联系方式不能为空！", Toast.LENGTH_SHORT).show();
			et_lxfs.requestFocus();
		} else if (!MobileNoUtil.isMobileNo(lxfs)) {
			Toast.makeText(ResumeEditGrxxActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
			et_lxfs.requestFocus();
		} else if ("".equals(lxyx)) {
			Toast.makeText(ResumeEditGrxxActivity.this, "联系邮箱不能为空！", Toast.LENGTH_SHORT).show();
			et_lxyx.requestFocus();
		} else if (!EmailUtil.isEmail(lxyx)) {
			Toast.makeText(ResumeEditGrxxActivity.this, "邮箱格式不正确！", Toast.LENGTH_SHORT).show();
			et_lxyx.requestFocus();
		} else {
			// The spinner stays up until myHandler cancels it when the reply arrives.
			progressdialog = new ProgressDialog(this);
	    	progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	progressdialog.setMessage("信息加载中，请稍后...");
	    	progressdialog.show();
	    	
	    	new Thread() {
	    		public void run() {
	    			JobRecruitment jobRecruitment = new JobRecruitmentImp();
	    			// The call sends the two record numbers and eight form values, followed by ten
	    			// empty strings.
	    			Map<String, Object> tM = jobRecruitment.jobRecruitment155(jlbh, grxxbh, xm, xb, csrq, cjgzsj, hkszd, xjzcs, lxfs, lxyx, "", "", "", "", "", "", "", "", "", "");
	    			Message msg = new Message();
	    			msg.obj = tM;
	    			myHandler.sendMessage(msg); // 获取数据并更新界面
	    		};
	    	}.start();
		}
    }
    
    /** 返回 页面 */
    public void back_onClick(View view) {
		this.finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
    	
        // The back key finishes without setResult, just like back_onClick.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
    		this.finish();
    		result = true;
    	} else {
    		result = super.onKeyDown(keyCode, event) ;
    	}
     
    	return result ;
    }
    
}
