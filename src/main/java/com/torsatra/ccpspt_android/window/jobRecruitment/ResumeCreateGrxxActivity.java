/*
 * Collects and edits the personal details for a resume and saves them through
 * JobRecruitmentImp.jobRecruitment112. onCreate reads the starting values from intent extras into
 * fields, and these fields are the baseline that the back handlers compare the views against. init
 * fills the views from those values when grxxbh is non-empty; otherwise it fills them from
 * SystemConstent account data. The two date fields share one DatePickerDialog, and the two city
 * fields are set by separate picker activities that return their choice through SystemConstent
 * statics read in onResume. Saving validates input on the main thread, calls the service on a
 * worker thread, and handles the reply in myHandler, which returns the saved values to the caller.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

public class ResumeCreateGrxxActivity extends Activity {

	/**
	 * Created in save_onClick and cancelled in myHandler, so myHandler relies on a save having
	 * started the dialog first.
	 */
	private ProgressDialog progressdialog;
	
	private SharedPreferences sp = null;
	
	/** 保存状态标识 */
	private boolean sava_status = false;

	/** “简历编号”变量 */
	private String jlbh = "";
	/** “个人信息编号”变量 */
	private String grxxbh = "";
	/** “姓名”变量 */
	private String xm = "";
	/** “性别”变量 */
	private String xb = "";
	/** “出生日期”变量 */
	private String csrq = "";
	/** “参加工作时间”变量 */
	private String cjgzsj = "";
	/** “户口所在地”变量 */
	private String hkszd = "";
	/** “现居住城市”变量 */
	private String xjzcs = "";
	/** “联系方式”变量 */
	private String lxfs = "";
	/** “联系邮箱”变量 */
	private String lxyx = "";
	/** “个人信息完整”变量 */
	private String grxx_wz = "";

	/** “姓名”框 */
	private EditText et_xm = null;
	/** “出生日期”文本 */
	private TextView tv_csrq = null;
	/** “参加工作时间”文本 */
	private TextView tv_cjgzsj = null;
	/** “现居住城市”文本 */
	private TextView tv_xjzcs = null;
	/** “户口所在地”框 */
	private TextView tv_hkszd = null;
	/** “联系方式”框 */
	private EditText et_lxfs = null;
	/** “联系邮箱”框 */
	private EditText et_lxyx = null;
	/** “性别”选择组 */
	private RadioGroup rg_grxx_xb = null;
	/**
	 * The two gender buttons are kept mutually exclusive by the group listener and by init.
	 */
	private RadioButton rb_grxx_xb_m = null;
	private RadioButton rb_grxx_xb_w = null;
	
	/**
	 * Message code for saleHandler; DATE_DIALOG_ID is the id passed to showDialog and matched in
	 * onCreateDialog and onPrepareDialog.
	 */
	private static final int SHOW_DATAPICK = 0;
	private static final int DATE_DIALOG_ID = 1;

	/**
	 * Tells updateDateDisplay where a picked date goes: "1" writes it to tv_csrq and "2" writes it
	 * to tv_cjgzsj.
	 */
	private String csrq_flag = "1";
	
	/**
	 * Shared by both date fields, so the picker opens on whichever date was picked last. mMonth is
	 * zero-based, as Calendar and DatePicker use it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	// 得到DatePicker中选择的日期
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Writes the chosen date into the field selected by csrq_flag.
			updateDateDisplay();
		}
	};

	/**
	 * The date dialog is opened from a posted message, so it shows on a later turn of the main
	 * looper rather than inside the click handler.
	 */
	Handler saleHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_grxx);
		// 添加到Activity到应用程序管理
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", this.MODE_PRIVATE);
		
		rg_grxx_xb = (RadioGroup) findViewById(R.id.rg_grxx_xb);
		rb_grxx_xb_m = (RadioButton) findViewById(R.id.rb_grxx_xb_m);
		rb_grxx_xb_w = (RadioButton) findViewById(R.id.rb_grxx_xb_w);
		// This is the only place in the shown code, apart from the save default, that changes xb,
		// storing the literal gender text that is sent on save. It is registered before init, so
		// the setChecked calls in init also pass through it.
		rg_grxx_xb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_grxx_xb_m.getId()) {
					rb_grxx_xb_m.setChecked(true);
					rb_grxx_xb_w.setChecked(false);
					xb = "男";
				}
				else if (checkedId == rb_grxx_xb_w.getId()) {
					rb_grxx_xb_w.setChecked(true);
					rb_grxx_xb_m.setChecked(false);
					xb = "女";
				}
			}
		});
		
		// Any extra the caller did not supply leaves its field null.
		Intent intent = getIntent();
		jlbh = intent.getStringExtra("jlbh");
		grxxbh = intent.getStringExtra("grxxbh");
		xm = intent.getStringExtra("xm");
		xb = intent.getStringExtra("xb");
		csrq = intent.getStringExtra("csrq");
		cjgzsj = intent.getStringExtra("cjgzsj");
		hkszd = intent.getStringExtra("hkszd");
		xjzcs = intent.getStringExtra("xjzcs");
		lxfs = intent.getStringExtra("lxfs");
		lxyx = intent.getStringExtra("lxyx");
		grxx_wz = intent.getStringExtra("grxx_wz");
		
		// 初始化
		init();
		
		// 初始化 时间日期
		final Calendar c = Calendar.getInstance();
		// The picker starts on today's date until the user picks one.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	public void init() {
		et_xm = (EditText) findViewById(R.id.et_xm);
		tv_csrq = (TextView) findViewById(R.id.tv_csrq);
		tv_cjgzsj = (TextView) findViewById(R.id.tv_cjgzsj);
		tv_xjzcs = (TextView) findViewById(R.id.tv_xjzcs);
		tv_hkszd = (TextView) findViewById(R.id.tv_hkszd);
		et_lxfs = (EditText) findViewById(R.id.et_lxfs);
		et_lxyx = (EditText) findViewById(R.id.et_lxyx);

		// A null grxxbh also fails this equals test, so it takes the edit branch, just as a real
		// id does.
		if (!"".equals(grxxbh)) {
			et_xm.setText(xm);
			tv_csrq.setText(csrq);
			tv_cjgzsj.setText(cjgzsj);
			et_lxfs.setText(lxfs);
			et_lxyx.setText(lxyx);
			tv_xjzcs.setText(xjzcs);
			tv_hkszd.setText(hkszd);
			
			if ("男".equals(xb)) {
				rb_grxx_xb_m.setChecked(true);
				rb_grxx_xb_w.setChecked(false);
			} else if("女".equals(xb)) {
				rb_grxx_xb_w.setChecked(true);
				rb_grxx_xb_m.setChecked(false);
			}
		} else {
			// New-record path: name, phone, email and both cities are prefilled from the signed-in
			// account's SystemConstent values.
			et_xm.setText(SystemConstent.NAME);
			
			// Builds a year-month text from characters 6 to 9 and 10 to 11 of CARD_NUMBER; for
			// example, characters "1990" and "05" give "1990-05". CARD_NUMBER needs at least 12
			// characters, or substring throws.
			tv_csrq.setText(SystemConstent.CARD_NUMBER.substring(6, 10) + "-" + SystemConstent.CARD_NUMBER.substring(10, 12));
			
			et_lxfs.setText(SystemConstent.PHONE_NUMBER);
			et_lxyx.setText(SystemConstent.USER_EMAIL);
			
			
			tv_xjzcs.setText(SystemConstent.CITY_NAME);
			tv_hkszd.setText(SystemConstent.CITY_NAME);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// City selections come back from the picker screens through static SystemConstent values.
		// TEMP_FLAG_1 decides which field gets the name.
		String cityName = SystemConstent.TEMP_DATA_1;
		String cityCode = SystemConstent.TEMP_DATA_2;
		String cityAreaCode = SystemConstent.TEMP_DATA_3;
		
		// Any other flag value, including empty, leaves both city views unchanged.
		if ("XJZCS".equals(SystemConstent.TEMP_FLAG_1)) {
			tv_xjzcs.setText(cityName);
		} else if ("HKSZD".equals(SystemConstent.TEMP_FLAG_1)) {
			tv_hkszd.setText(cityName);
		}
		// 选择结果已用过：清除标志，以后的 onResume 不再套用
		SystemConstent.TEMP_FLAG_1 = "";
	}
	
	/**
	 * 出生日期选择
	 * 
	 * @param view
	 */
	public void csrq_onClick(View view) {
		// Both date handlers set the target flag before posting, so the shared dialog's listener
		// knows which field to fill.
		csrq_flag = "1";
		Message msg = new Message();
		msg.what = SHOW_DATAPICK;
		saleHandler.sendMessage(msg);
	}
	
	/**
	 * 参加工作时间选择
	 * 
	 * @param view
	 */
	public void cjgzsj_onClick(View view) {
		csrq_flag = "2";
		Message msg = new Message();
		msg.what = SHOW_DATAPICK;
		saleHandler.sendMessage(msg);
	}
	
	// 获得当前日期以及时间
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDateDisplay();
	}

	private void updateDateDisplay() {
		if ("1".equals(csrq_flag)) {
			// Shows only year and zero-padded month, and the day is dropped. For example, mYear
			// 1990 and mMonth 2 give "1990-03", while mMonth 10 gives "1990-11".
			tv_csrq.setText(new StringBuilder().append(mYear).append("-")
					.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)));
		} else if ("2".equals(csrq_flag)) {
			tv_cjgzsj.setText(new StringBuilder().append(mYear).append("-")
					.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)));
		}
	}
	
	/**
	 * showDialog calls this only the first time for an id and then reuses the dialog, so later
	 * openings depend on onPrepareDialog.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}
	
	/**
	 * 现居住城市界面
	 * 
	 * @param view
	 */
	public void xjzcs_onClick(View view) {
		Intent intent = new Intent();
		// No result is requested; the chosen city comes back through SystemConstent and is applied
		// in onResume.
		intent.setClass(ResumeCreateGrxxActivity.this, ResumeCreateGrxxXjzcsActivity.class);
		startActivity(intent);
	}

	/**
	 * 户口所在地界面
	 * 
	 * @param view
	 */
	public void hkszd_onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(ResumeCreateGrxxActivity.this, ResumeCreateGrxxHkszdActivity.class);
		startActivity(intent);
	}
	
	/** 线程 处理信息 系统消息提示 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs on the main thread for every save reply, so the spinner closes whatever the
			// outcome.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 holds the success flag. On success, F003 is a nested map carrying the
					// resume and personal-info ids under its own F001 and F002 keys.
					if ((Boolean) tM.get("F001")) {
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						// The baseline fields are updated only here, after a successful save, so
						// they now match the views.
						sava_status = true;
						xm = et_xm.getText().toString();
						csrq = tv_csrq.getText().toString();
						cjgzsj = tv_cjgzsj.getText().toString();
						xjzcs = tv_xjzcs.getText().toString();
						hkszd = tv_hkszd.getText().toString();
						lxfs = et_lxfs.getText().toString();
						lxyx = et_lxyx.getText().toString();
						String r_jlbh = StringUtil.processNullString(ttM.get("F001")); //简历编号
						String r_grxxbh = StringUtil.processNullString(ttM.get("F002")); //个人信息编号
						Toast.makeText(ResumeCreateGrxxActivity.this, "个人信息保存成功！", Toast.LENGTH_SHORT).show();
						
						Intent intent = new Intent();
						intent.putExtra("jlbh", r_jlbh);
						intent.putExtra("grxxbh", r_grxxbh);
						
						intent.putExtra("xm", xm);
						intent.putExtra("xb", xb);
						intent.putExtra("csrq", csrq);
						intent.putExtra("cjgzsj", cjgzsj);
						intent.putExtra("xjzcs", xjzcs);
						intent.putExtra("hkszd", hkszd);
						intent.putExtra("lxfs", lxfs);
						intent.putExtra("lxyx", lxyx);
						intent.putExtra("grxx_wz", "完整"); //个人信息完整度
						// The result intent carries the new ids, the saved values and grxx_wz set
						// to "完整" back to the caller.
						setResult(2001, intent);
						finish();
					} else {
						// On failure, F002 holds the message that is shown to the user.
						Toast.makeText(ResumeCreateGrxxActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateGrxxActivity.this, "个人信息保存异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateGrxxActivity.this, "个人信息存异常！", Toast.LENGTH_SHORT).show();;
			}
		}
	};
	
	/**
	 * 保存  编辑的 个人信息 界面
	 * 
	 * @param view
	 */
	public void save_onClick(View view) {
		// The view text is read into locals; the baseline fields take it only once the save
		// succeeds, so a back press after a failed save still warns about unsaved input.
		final String xm = et_xm.getText().toString();
		// An untouched gender group defaults to "男". This assigns the field itself, so the default
		// also goes into the result intent.
		if (xb == null || "".equals(xb)) {
			xb = "男";
		}
		final String csrq = tv_csrq.getText().toString();
		final String cjgzsj = tv_cjgzsj.getText().toString();
		final String xjzcs = tv_xjzcs.getText().toString();
		final String hkszd = tv_hkszd.getText().toString();
		final String lxfs = et_lxfs.getText().toString();
		final String lxyx = et_lxyx.getText().toString();
		
		// Checks run in order and stop at the first failure, moving focus to the field that
		// failed. A phone number must pass MobileNoUtil and an email must pass EmailUtil before
		// anything is sent.
		if ("".equals(xm)) {
			Toast.makeText(ResumeCreateGrxxActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
			et_xm.requestFocus();
		} else if("".equals(lxfs)) {
			Toast.makeText(ResumeCreateGrxxActivity.this, "联系方式不能为空！", Toast.LENGTH_SHORT).show();
			et_lxfs.requestFocus();
		} else if(!MobileNoUtil.isMobileNo(lxfs)) {
			Toast.makeText(ResumeCreateGrxxActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
			et_lxfs.requestFocus();
		} else if("".equals(lxyx)) {
			Toast.makeText(ResumeCreateGrxxActivity.this, "联系邮箱不能为空！", Toast.LENGTH_SHORT).show();
			et_lxyx.requestFocus();
		} else if(!EmailUtil.isEmail(lxyx)) {
			Toast.makeText(ResumeCreateGrxxActivity.this, "邮箱格式不正确！", Toast.LENGTH_SHORT).show();
			et_lxyx.requestFocus();
		} else {
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			// The service call runs off the main thread, and its map comes back to myHandler as
			// msg.obj, which may be null.
			new Thread() {
				public void run() {
					JobRecruitment jobRecruitment = new JobRecruitmentImp();
					// The call takes the locals captured above, the email lowercased, jlbh and
					// grxxbh as received from the caller, and empty strings for the remaining
					// parameters.
					Map<String, Object> tM = jobRecruitment.jobRecruitment112(SystemConstent.USER_ID, jlbh, grxxbh,
							xm, xb, csrq, cjgzsj, hkszd, xjzcs, lxfs, lxyx.toLowerCase(),
							"", "", "", "", "", "", "", "", "");
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * 返回 个人求职简历 界面 按钮
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		// A back press counts as saved when every text field still matches the value last loaded
		// or saved. Gender is not compared, so a radio change alone never triggers the prompt.
		if (et_xm.getText().toString().equals(xm)
				&& tv_csrq.getText().toString().equals(csrq)
				&& tv_cjgzsj.getText().toString().equals(cjgzsj)
				&& tv_xjzcs.getText().toString().equals(xjzcs)
				&& tv_hkszd.getText().toString().equals(hkszd)
				&& et_lxfs.getText().toString().equals(lxfs)
				&& et_lxyx.getText().toString().equals(lxyx)) {
			sava_status = true;
		}

		// If there are unsaved edits, the user is asked first: the positive button finishes the
		// screen, and the negative one just closes the dialog.
		if (!sava_status) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("尚未保存个人信息，是否返回？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			});
			builder.show();
		} else {
			finish();
		}
	}

	/** 回退事件处理机制 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies the same saved-state check as back_onClick to the hardware back key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (et_xm.getText().toString().equals(xm)
					&& tv_csrq.getText().toString().equals(csrq)
					&& tv_cjgzsj.getText().toString().equals(cjgzsj)
					&& tv_xjzcs.getText().toString().equals(xjzcs)
					&& tv_hkszd.getText().toString().equals(hkszd)
					&& et_lxfs.getText().toString().equals(lxfs)
					&& et_lxyx.getText().toString().equals(lxyx)) {
				sava_status = true;
			}

			if (!sava_status) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("尚未保存个人信息，是否返回？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				builder.show();
			} else {
				finish();
			}
			// Returns true to consume the back key, so the system does not also finish the
			// activity; other keys go to super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
