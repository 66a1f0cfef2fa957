/*
 * Shows a form for one education-background record and saves it through the job-recruitment
 * service. When the launching Intent carries a nonempty jybjbh, the form is prefilled from the
 * Intent extras. A single DatePickerDialog serves both date views, and csrq_flag decides which
 * view receives the picked date. One field is filled by ResumeCreateJybjAddXlxwActivity through
 * startActivityForResult, while tv_zymc is filled in onResume from static SystemConstent fields.
 * Saving validates the text, calls jobRecruitment116 on a worker thread and hands the result map
 * to myHandler on the UI thread. Both back paths compare the views with the starting extras and
 * ask before leaving unsaved changes.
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
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Calendar;
import java.util.Map;

public class ResumeCreateJybjAddActivity extends Activity
{
	private SharedPreferences sp = null;
	/**
	 * Set true after a successful save, or when every view still matches its starting value. Once
	 * it is true, the back paths finish without asking, and no code sets it back to false.
	 */
	private boolean sava_status = false;
	
	/**
	 * These empty defaults are replaced in onCreate by the processed Intent extras. The back
	 * handlers compare the current view text against these values.
	 */
	private String jlbh = "";
	private String jybjbh = "";
	private String kssj = "";
	private String jssj = "";
	private String xxmc = "";
	private String zymc = "";
	private String xlxw = "";
	private String jybj_wz = "";
	
	private EditText et_xxmc = null;
	private TextView tv_kssj = null;
	private TextView tv_jssj = null;
	private TextView tv_zymc = null;
	private TextView tv_xlxw = null;
	
	/**
	 * "1" sends the picked date to tv_kssj and "2" sends it to tv_jssj. Each click handler sets it
	 * before queueing the dialog request.
	 */
	private String csrq_flag = "1";
	/**
	 * These hold the date the picker opens on. mMonth is zero-based, as in Calendar and
	 * DatePicker, which is why updateDateDisplay adds 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private static final int DATE_DIALOG_ID = 1;
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener()
		{
			public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth)
			{	
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				updateDateDisplay();
			}
	};
	
	private ProgressDialog progressdialog;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_jybj_add);
		SystemApplication.getInstance().addActivity(this);
		
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Activity.MODE_PRIVATE);
		
		Intent intent = getIntent();
		jlbh = StringUtil.processNullString(intent.getStringExtra("jlbh"));
		jybjbh = StringUtil.processNullString(intent.getStringExtra("jybjbh"));
		kssj = StringUtil.processNullString(intent.getStringExtra("kssj"));
		jssj = StringUtil.processNullString(intent.getStringExtra("jssj"));
		xxmc = StringUtil.processNullString(intent.getStringExtra("xxmc"));
		zymc = StringUtil.processNullString(intent.getStringExtra("zymc"));
		xlxw = StringUtil.processNullString(intent.getStringExtra("xlxw"));
		jybj_wz = StringUtil.processNullString(intent.getStringExtra("jybj_wz"));
		
		// init runs before the Calendar read below, so the picker opens on today's date even when
		// a date was prefilled into the views.
		init();
		
		/* 获取当前时间 */  
	    Calendar c = Calendar.getInstance();  
	    mYear = c.get(Calendar.YEAR);  
	    mMonth = c.get(Calendar.MONTH);  
	    mDay = c.get(Calendar.DAY_OF_MONTH);  
	} 

	
	public void init()
	{
		et_xxmc = (EditText)findViewById(R.id.et_xxmc);
		tv_kssj = (TextView)findViewById(R.id.tv_kssj);
		tv_jssj = (TextView)findViewById(R.id.tv_jssj);
		tv_zymc = (TextView)findViewById(R.id.tv_zymc);
		tv_xlxw = (TextView)findViewById(R.id.tv_xlxw);
		
		// Only an existing record, meaning a nonempty jybjbh, gets its values copied into the
		// views. A new record keeps the layout's default text.
		if(!"".equals(jybjbh))
		{
			et_xxmc.setText(xxmc);
			tv_kssj.setText(kssj);
			tv_jssj.setText(jssj);
			tv_zymc.setText(zymc);
			tv_xlxw.setText(xlxw);
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		String t_d_1 = SystemConstent.TEMP_DATA_1;
		String s = SystemConstent.TEMP_DATA_2;
		String s1 = SystemConstent.TEMP_DATA_3;
		
		// TEMP_DATA_1 is applied only when TEMP_FLAG_1 is "ZYMC". The flag is cleared afterwards,
		// so a later resume does not overwrite a value the user changed.
		if("ZYMC".equals(SystemConstent.TEMP_FLAG_1))
		{
			tv_zymc.setText(t_d_1);
		}
		// 选择结果已用过：清除标志，以后的 onResume 不再套用
		SystemConstent.TEMP_FLAG_1 = "";
	}
	
	public void kssj_onClick(View view)
	{
		csrq_flag = "1";
		
		// The request goes through saleHandler rather than calling showDialog directly. The
		// message is queued on the main looper, so the dialog is shown after this click handler
		// returns.
		Message msg = new Message();
        msg.what = SHOW_DATAPICK;
        saleHandler.sendMessage(msg);
	}
	
	public void jssj_onClick(View view)
	{
		csrq_flag = "2";
		
		Message msg = new Message();
        msg.what = SHOW_DATAPICK;
        saleHandler.sendMessage(msg);
	}
	
	/**
	 * Resets the date fields to today and writes that date into whichever view csrq_flag selects.
	 */
	private void setDateTime()
	{
		final Calendar c = Calendar.getInstance();  
	    mYear = c.get(Calendar.YEAR);  
	    mMonth = c.get(Calendar.MONTH);  
	    mDay = c.get(Calendar.DAY_OF_MONTH);  

	    updateDateDisplay();
	}

	/**
	 * Formats the date as year-month-day with two-digit month and day. For example, mMonth 2 and
	 * mDay 5 give "-03-05", while mMonth 10 gives "11" with no padding.
	 */
	private void updateDateDisplay()
	{
		if("1".equals(csrq_flag))
		{
			this.tv_kssj.setText(
					new StringBuilder().append(mYear).append("-")
							.append((mMonth + 1) < 10 ? "0" + (mMonth + 1)
									: (mMonth + 1)).append("-")
							.append((mDay < 10) ? "0" + mDay : mDay));
		}
		else if("2".equals(csrq_flag))
		{
			this.tv_jssj.setText(
					new StringBuilder().append(mYear).append("-")
							.append((mMonth + 1) < 10 ? "0" + (mMonth + 1)
									: (mMonth + 1)).append("-")
							.append((mDay < 10) ? "0" + mDay : mDay));
		}
	}
	
	/**
	 * A managed dialog is created once for each id and then reused. onPrepareDialog therefore
	 * pushes the current fields into it every time it is shown.
	 */
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case DATE_DIALOG_ID:
				return new DatePickerDialog(this, mDateSetListener, mYear,
						mMonth, mDay);
		}
		return null;
	}

	protected void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
			case DATE_DIALOG_ID:
				((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
				break;
		}
	}
	
	private static final int SHOW_DATAPICK = 0;
	Handler saleHandler = new Handler()
	{
		public void handleMessage(Message msg)
	    {
	        switch (msg.what)
	        {
	           case SHOW_DATAPICK:
	                showDialog(DATE_DIALOG_ID);
	                break;
	        }
	    }
	};
	
	/**
	 * No result is requested here. The chosen value is read from SystemConstent in onResume when
	 * this screen comes back.
	 */
	public void zymc_onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateJybjAddZymcActivity.class);
		startActivity(intent);
	}
	
	public void xlxw_onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateJybjAddXlxwActivity.class);
		startActivityForResult(intent, 2000);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// 2000 is the request code from xlxw_onClick, and 2001 is the result code the picker sets
		// when a row is tapped. Any other outcome leaves tv_xlxw unchanged.
		if(2000 == requestCode)
		{
			if(2001 == resultCode)
			{
				String r_xlxwName = data.getStringExtra("xlxwName");
				String r_xlxwCode = data.getStringExtra("xlxwCode");
				
				this.tv_xlxw.setText(r_xlxwName);
			}
		}
	}
	
	/**
	 * The view text is read into locals before validation, so the baseline fields keep their values
	 * and a back press after a failed save still warns about unsaved input.
	 */
	public void save_onClick(View view)
	{
		final String kssj = tv_kssj.getText().toString();
		final String jssj = tv_jssj.getText().toString();
		final String xxmc = et_xxmc.getText().toString();
		final String zymc = tv_zymc.getText().toString();
		final String xlxw = tv_xlxw.getText().toString();
		
		// Checks run in order and only the first empty field is reported and focused. The date
		// views are not checked, so their text is sent as it is.
		if("".equals(xxmc))
		{
			Toast.makeText(ResumeCreateJybjAddActivity.this,
					"学校名称不能为空！", Toast.LENGTH_SHORT).show();
			et_xxmc.requestFocus();
		}
		else if ("".equals(zymc))
		{
			Toast.makeText(ResumeCreateJybjAddActivity.this,
					"请选择专业名称！", Toast.LENGTH_SHORT).show();
			tv_zymc.requestFocus();
		}
		else if ("".equals(xlxw))
		{
			Toast.makeText(ResumeCreateJybjAddActivity.this,
					"请选择学位/学历！", Toast.LENGTH_SHORT).show();
			tv_xlxw.requestFocus();
		}
		else
		{
			// 进度条
			progressdialog = new ProgressDialog(ResumeCreateJybjAddActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show(); 
			// The service call runs off the UI thread. If it throws, tM stays null, and myHandler
			// reports that as a save error.
			new Thread() 
			{
				public void run() 
				{
					Map<String, Object> tM = null;
					
					try 
					{
						JobRecruitment jobRecruitment = new JobRecruitmentImp();
						// jybjbh is empty for a new record, exactly as taken from the extras. The
						// thirteen trailing empty strings fill the remaining parameters.
						tM = jobRecruitment.jobRecruitment116(jlbh, jybjbh, kssj, jssj, xxmc, zymc, xlxw
								, "", "", "", "", "", "", "", "", "", "", "", "", "");
					} 
					catch (Exception e) 
					{
					}
					
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);
				}
			}.start();	
		}
	}

	/**
	 * This handler is created during field initialisation on the main thread, so handleMessage
	 * runs where it may touch views. It cancels the progress dialog before branching.
	 */
	private Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			progressdialog.cancel();

			if (msg.obj != null)
			{
				Map<String, Object> tM = (Map<String, Object>) msg.obj;

				if (tM != null && tM.size() > 0)
				{
					// F001 is a Boolean success flag. On success, F003 is a map whose F001 and
					// F002 hold the returned ids. On failure, F002 holds the message shown to the
					// user.
					if ((Boolean) tM.get("F001"))
					{
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						sava_status = true;
						
						String r_jlbh = StringUtil.processNullString(ttM.get("F001"));
						String r_jybjbh = StringUtil.processNullString(ttM.get("F002"));
						
						Toast.makeText(ResumeCreateJybjAddActivity.this,
								"教育背景保存成功！", Toast.LENGTH_SHORT).show();

						Intent intent = new Intent();
						intent.putExtra("jlbh", r_jlbh);
						intent.putExtra("jybjbh", r_jybjbh);
						// Inside this handler these names refer to the activity fields, which hold
						// the starting extras, because save_onClick's locals are out of scope
						// here.
						intent.putExtra("kssj", kssj);
						intent.putExtra("jssj", jssj);
						intent.putExtra("xxmc", xxmc);
						intent.putExtra("zymc", zymc);
						intent.putExtra("xlxw", xlxw);
						intent.putExtra("jybj_wz", "完整");
						finish();
					} 
					else
					{
						Toast.makeText(ResumeCreateJybjAddActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(ResumeCreateJybjAddActivity.this,
							"教育背景保存异常！", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(ResumeCreateJybjAddActivity.this,
						"教育背景保存异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	public void back_onClick(View view)
	{
		// If no view has changed, the form counts as saved and the activity finishes without a
		// prompt.
		if (this.xxmc.equals(et_xxmc.getText().toString())
				&& this.kssj.equals(tv_kssj.getText().toString())
				&& this.jssj.equals(tv_jssj.getText().toString())
				&& this.zymc.equals(tv_zymc.getText().toString())
				&& this.xlxw.equals(tv_xlxw.getText().toString()))
		{
			sava_status = true;
		}
		
		if (!sava_status)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ResumeCreateJybjAddActivity.this);
			builder.setTitle("温馨提示");
			builder.setMessage("尚未保存教育背景信息，是否返回？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							ResumeCreateJybjAddActivity.this.finish();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{}
					});
			builder.show();
		}
		else
		{
			ResumeCreateJybjAddActivity.this.finish();
		}
	}
	
	/**
	 * Repeats back_onClick's check for the hardware back key. Returning true consumes the key so
	 * the default back handling does not also run, and any other key goes to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;

		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			if (this.xxmc.equals(et_xxmc.getText().toString())
					&& this.kssj.equals(tv_kssj.getText().toString())
					&& this.jssj.equals(tv_jssj.getText().toString())
					&& this.zymc.equals(tv_zymc.getText().toString())
					&& this.xlxw.equals(tv_xlxw.getText().toString()))
			{
				sava_status = true;
			}
			
			if (!sava_status)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ResumeCreateJybjAddActivity.this);
				builder.setTitle("温馨提示");
				builder.setMessage("尚未保存教育背景信息，是否返回？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								ResumeCreateJybjAddActivity.this.finish();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{}
						});
				builder.show();
			}
			else
			{
				ResumeCreateJybjAddActivity.this.finish();
			}

			flag = true;
		}
		
		return flag ? flag : super.onKeyDown(keyCode, event);
	}
}
