/*
 * Edits one work-experience entry of a resume. onCreate copies the entry's values from the
 * launching intent into baseline fields, and into the form views when gzjybh is non-empty. The
 * start and end dates come from a DatePickerDialog opened through saleHandler, and csrq_flag
 * decides which view gets the picked date. Company size, salary and description return through
 * onActivityResult, while industry and job type are read in onResume. save_onClick checks the
 * required fields, calls jobRecruitment120 on a worker thread and passes the resulting map to
 * myHandler on the main thread; back_onClick and the back key ask before leaving changed input
 * unsaved.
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

public class ResumeCreateGzjyAddActivity extends Activity{
	
	private ProgressDialog progressdialog;
	
	private SharedPreferences sp = null;
	
	/**
	 * Set to true after a successful save, or when a back check finds the form equal to the
	 * baseline fields. While false, leaving the screen first shows a confirmation dialog.
	 */
	private boolean sava_status = false;
	
	/**
	 * These baseline values are filled once in onCreate from the intent extras. They are not
	 * reassigned anywhere in this class, so they stay the reference that back_onClick and
	 * onKeyDown compare the views against.
	 */
	private String jlbh = "";
	private String gzjybh= "";
	private String gsmc= "";
	private String kssj= "";
	private String jssj= "";
	private String hylb= "";
	private String gsgm= "";
	private String zwlb= "";
	private String zwmc= "";
	private String zwxj= "";
	private String gzms= "";
	private String gzjy_wz = "";
	
	private EditText et_gsmc = null;
	private TextView tv_kssj = null;
	private TextView tv_jssj = null;
	private TextView tv_hylb = null;
	private TextView tv_gsgm = null;
	private TextView tv_zwlb = null;
	private EditText et_zwmc = null;
	private TextView tv_zwxj = null;
	private TextView tv_gzms = null;
	
	/**
	 * A value of "1" sends the picked date to tv_kssj and "2" sends it to tv_jssj. kssj_onClick or
	 * jssj_onClick sets it before the picker opens.
	 */
	private String csrq_flag = "1";
	
    /* 当前选择的年、月、日 */
    private int mYear;
    /**
     * mMonth is zero-based, as Calendar and DatePicker use it, so updateDateDisplay adds one
     * before showing it.
     */
    private int mMonth;
    private int mDay;
    
    /**
     * Id passed to showDialog and matched in onCreateDialog and onPrepareDialog.
     */
    private static final int DATE_DIALOG_ID = 1;
    
    /**
     * The message what value that saleHandler turns into opening the date picker.
     */
    private static final int SHOW_DATAPICK = 0;
    
    /**
     * Keeps the picked date in mYear, mMonth and mDay, so the next onPrepareDialog reopens the
     * picker on that date, then writes it to the view chosen by csrq_flag.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDateDisplay();
        }
    };
    
    /**
     * The date clicks post SHOW_DATAPICK here, and showDialog runs when the main looper delivers
     * the message. Any other what value is ignored.
     */
    Handler saleHandler = new Handler() {
        @Override
		public void handleMessage(Message msg) {
        	switch (msg.what) {
                case SHOW_DATAPICK:
                    showDialog(DATE_DIALOG_ID);
                    break;
                default:
                    break;
                }
            }
        };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jr_pr_rc_gzjy_add);
    	
    	SystemApplication.getInstance().addActivity(this);
    	sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
    	
    	Intent intent = this.getIntent();
    	jlbh = StringUtil.processNullString(intent.getStringExtra("jlbh"));
    	gzjybh = StringUtil.processNullString(intent.getStringExtra("gzjybh"));
    	gsmc = StringUtil.processNullString(intent.getStringExtra("gsmc"));
    	kssj = StringUtil.processNullString(intent.getStringExtra("kssj"));
    	jssj = StringUtil.processNullString(intent.getStringExtra("jssj"));
    	hylb = StringUtil.processNullString(intent.getStringExtra("hylb"));
    	gsgm = StringUtil.processNullString(intent.getStringExtra("gsgm"));
    	zwlb = StringUtil.processNullString(intent.getStringExtra("zwlb"));
    	zwmc = StringUtil.processNullString(intent.getStringExtra("zwmc"));
    	zwxj = StringUtil.processNullString(intent.getStringExtra("zwxj"));
    	gzms = StringUtil.processNullString(intent.getStringExtra("gzms"));
    	gzjy_wz = StringUtil.processNullString(intent.getStringExtra("gzjy_wz"));
    	
    	// Must run after the intent values are read, because it copies those fields into the
    	// views.
    	init();
    	
    	// The picker starts on today's date. init does not read these fields, so setting them
    	// after it is harmless.
    	final Calendar calander = Calendar.getInstance();
        mYear = calander.get(Calendar.YEAR);
        mMonth = calander.get(Calendar.MONTH);
        mDay = calander.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 设置基本信息
	 */
	public void init(){
		et_gsmc = (EditText)findViewById(R.id.et_gsmc);
		tv_kssj = (TextView)findViewById(R.id.tv_kssj);
		tv_jssj = (TextView)findViewById(R.id.tv_jssj);
		tv_hylb = (TextView)findViewById(R.id.tv_hylb);
		tv_gsgm = (TextView)findViewById(R.id.tv_gsgm);
		tv_zwlb = (TextView)findViewById(R.id.tv_zwlb);
		et_zwmc = (EditText)findViewById(R.id.et_zwmc);
		tv_zwxj = (TextView)findViewById(R.id.tv_zwxj);
		tv_gzms = (TextView)findViewById(R.id.tv_gzms);
		
		/*********   获取数据，设置页面基本信息  ***********/
		if(!"".equals(gzjybh)){
			et_gsmc.setText(gsmc);
			tv_kssj.setText(kssj);
			tv_jssj.setText(jssj);
			tv_hylb.setText(hylb);
			tv_gsgm.setText(gsgm);
			tv_zwlb.setText(zwlb);
			et_zwmc.setText(zwmc);
			tv_zwxj.setText(zwxj);
			tv_gzms.setText(gzms);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		String t_d_1 = SystemConstent.TEMP_DATA_1;
		String t_d_2 = SystemConstent.TEMP_DATA_2;
		String t_d_3 = SystemConstent.TEMP_DATA_3;
		
		// The industry and job-type pickers are started with startActivity, not for a result, so
		// their choice is read here from static SystemConstent fields.
		if("HYLB".equals(SystemConstent.TEMP_FLAG_1)){
			tv_hylb.setText(t_d_1);
		}else if("ZWLB".equals(SystemConstent.TEMP_FLAG_1)){
			tv_zwlb.setText(t_d_1);
			
			// The job name is copied from the job type only when the name box is empty, so a typed
			// name is never overwritten.
			if("".equals(et_zwmc.getText().toString())){
				et_zwmc.setText(t_d_1);
			}
		}
		// 选择结果已用过：清除标志，以后的 onResume 不再套用
		SystemConstent.TEMP_FLAG_1 = "";
	}
	
	
	//开始时间
	public void kssj_onClick(View view){
		// The flag must be set before the message is posted so that updateDateDisplay later writes
		// to the start-date view.
		csrq_flag = "1";
		Message msg = new Message();
		msg.what = SHOW_DATAPICK;
		saleHandler.sendMessage(msg);
	}
	
	//结束时间
	public void jssj_onClick(View view){
		// Routes the next picked date to the end-date view.
		csrq_flag = "2";
		Message msg = new Message();
		msg.what = SHOW_DATAPICK;
		saleHandler.sendMessage(msg);
	}

	/**
	 * Resets the selected date to today and shows it in whichever view csrq_flag selects.
	 */
	private void setDateTime() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        
        updateDateDisplay();
    }
    
    /**
     * 更新日期显示
     */
    private void updateDateDisplay() {
    	
    	// The month and day are zero-padded to two digits. For example, mMonth 2 and mDay 5 give
    	// "-03-05", while mMonth 10 gives "11" with no padding. Any flag other than "1" or "2"
    	// changes nothing.
    	if("1".equals(csrq_flag)){
    		tv_kssj.setText(new StringBuilder().append(mYear).append("-")
                    .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                    .append("-")
                    .append((mDay < 10) ? "0" + mDay : mDay));
    	}else if("2".equals(csrq_flag)){
    		tv_jssj.setText(new StringBuilder().append(mYear).append("-")
                    .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                    .append("-")
                    .append((mDay < 10) ? "0" + mDay : mDay));
    	}
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        
    	Dialog dialog = null;
        switch (id) {
        case DATE_DIALOG_ID:
            // The Activity creates this dialog once per id and reuses it on later showDialog
            // calls.
            dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            break;
        default:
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
        default:
            break;
        }
    }
	
	//行业类别
	public void hylb_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeCreateGzjyAddActivity.this, ResumeCreateGzjyAddHylbActivity.class);
		// Started without a request code, so onActivityResult has no branch for it.
		startActivity(intent);
	}
	
	//公司规模
	public void gsgm_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeCreateGzjyAddActivity.this, ResumeCreateGzjyAddGsgmActivity.class);
		// Request code 1000 is matched with result code 1001 in onActivityResult.
		startActivityForResult(intent, 1000);
	}
	
	//职位类别
	public void zwlb_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeCreateGzjyAddActivity.this, ResumeCreateGzjyAddZwlbActivity.class);
		startActivity(intent);
	}
	
	//职位薪金
	public void zwxj_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeCreateGzjyAddActivity.this, ResumeCreateGzjyAddZwxjActivity.class);
		// Request code 2000 is matched with result code 2001 in onActivityResult.
		startActivityForResult(intent, 2000);
	}
	
	//工作描述
	public void gzms_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(ResumeCreateGzjyAddActivity.this, ResumeCreateGzjyAddGzmsActivity.class);
		// The current description is passed in so the editor starts with it. Request 3000 is
		// matched with result 3001.
		intent.putExtra("gzms", tv_gzms.getText().toString());
		startActivityForResult(intent, 3000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/************   这个请求码 返回的 是公司规模   ***********/
		if(requestCode == 1000 && resultCode == 1001){
			String r_gsgmName = data.getStringExtra("gsgmName");
			String r_gsgmCode = data.getStringExtra("gsgmCode");
			tv_gsgm.setText(r_gsgmName);
		}else if(requestCode == 2000 && resultCode == 2001){
			String r_zwxjName = data.getStringExtra("zwxjName");
			String r_zwxjCode = data.getStringExtra("zwxjCode");
			tv_zwxj.setText(r_zwxjName);
		}else if(requestCode == 3000 && resultCode == 3001){
			String r_gzms = data.getStringExtra("gzms");
			tv_gzms.setText(r_gzms);
		}
	}
	
	/**
	 * 提交内容，保存
	 */
	public void save_onClick(View view){
		
		// The view text is read into locals, so the baseline fields that back_onClick and
		// onKeyDown compare against keep their values and a back press after a failed save still
		// warns about unsaved input.
		final String gsmc = et_gsmc.getText().toString();
		final String kssj = tv_kssj.getText().toString();
		final String jssj = tv_jssj.getText().toString();
		final String hylb = tv_hylb.getText().toString();
		final String gsgm = tv_gsgm.getText().toString();
		final String zwlb = tv_zwlb.getText().toString();
		final String zwmc = et_zwmc.getText().toString();
		final String zwxj = tv_zwxj.getText().toString();
		final String gzms = tv_gzms.getText().toString();
				
		/********   判断提交内容是否为空  ********/
		if("".equals(gsmc)){
			Toast.makeText(ResumeCreateGzjyAddActivity.this,"公司名称不能为空！",Toast.LENGTH_SHORT).show();
			et_gsmc.requestFocus();
		}else if("".equals(hylb)){
			Toast.makeText(ResumeCreateGzjyAddActivity.this,"请选择行业类别！",Toast.LENGTH_SHORT).show();
			tv_hylb.requestFocus();
		}else if("".equals(gsgm)){
			Toast.makeText(ResumeCreateGzjyAddActivity.this,"请选择公司规模！",Toast.LENGTH_SHORT).show();
			tv_gsgm.requestFocus();
		}else if("".equals(zwlb)){
			Toast.makeText(ResumeCreateGzjyAddActivity.this,"请选择职位类别！",Toast.LENGTH_SHORT).show();
			tv_zwlb.requestFocus();
		}else if("".equals(zwmc)){
			Toast.makeText(ResumeCreateGzjyAddActivity.this,"职位名称不能为空！",Toast.LENGTH_SHORT).show();
			et_zwmc.requestFocus();
		}else if("".equals(zwxj)){
			Toast.makeText(ResumeCreateGzjyAddActivity.this,"请选择职位薪金！",Toast.LENGTH_SHORT).show();
			tv_zwxj.requestFocus();
		}else if("".equals(gzms)){
			Toast.makeText(ResumeCreateGzjyAddActivity.this,"请填写工作描述！",Toast.LENGTH_SHORT).show();
			tv_gzms.requestFocus();
		}else{
			
			/**************     开启线程，请求结果      **************/
			new Thread(){
				public void run() {
					Map<String, Object> tM = null;
					try{
						JobRecruitment jobRecruitment = new JobRecruitmentImp();
						// The empty strings fill the parameters that this form has no value for.
						tM = jobRecruitment.jobRecruitment120(jlbh,gzjybh,gsmc,"",gsgm,hylb,zwmc,zwlb,"",zwxj,kssj,jssj,gzms,"","","","","","","");
					}catch(Exception e){
					}
					
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);
				};
			}.start();
		}
	}
	
	/**
     * 绑定Handler
     */
    private Handler myHandler = new Handler(){
    	
    	// Runs on the main thread. F001 is read as a Boolean success flag, F003 as a map holding
    	// the saved jlbh (F001) and gzjybh (F002), and F002 as the message shown when F001 is
    	// false.
    	@Override
		public void handleMessage(Message msg) {
    		
    		if(msg.obj != null){
    			
    			/*************     获取调取接口的结果   *************/
    			Map<String, Object> tM = (Map<String, Object>)msg.obj;
    			
    			// An empty map is reported the same way as a null result.
    			if(tM != null && tM.size() > 0){
    				if((Boolean)tM.get("F001")){
    					Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");
    					
    					/*****************    标注 工作经验  基本信息已保存      **********/
    					sava_status = true;
    					
    					String r_jlbh = StringUtil.processNullString(ttM.get("F001"));
    					String r_gzjybh = StringUtil.processNullString(ttM.get("F002"));
    					Toast.makeText(ResumeCreateGzjyAddActivity.this,"工作经验保存成功！",Toast.LENGTH_SHORT).show();
    					
    					/**************  组装数据   **************/
    					Intent intent = new Intent();
    					intent.putExtra("jlbh", r_jlbh);
    					intent.putExtra("gzjybh", r_gzjybh);
    					intent.putExtra("gsmc", gsmc);
    					intent.putExtra("kssj", kssj);
    					intent.putExtra("jssj", jssj);
    					intent.putExtra("hylb", hylb);
    					intent.putExtra("gsgm", gsgm);
    					intent.putExtra("zwlb", zwlb);
    					intent.putExtra("zwmc", zwmc);
    					intent.putExtra("zwxj", zwxj);
    					intent.putExtra("gzms", gzms);
    					intent.putExtra("gzjy_wz", "完整");
    					
    					// On success the screen closes. The failure branches leave it open so the
    					// user can retry.
    					ResumeCreateGzjyAddActivity.this.finish();
    					
    				}else{
    					Toast.makeText(ResumeCreateGzjyAddActivity.this,tM.get("F002").toString(),Toast.LENGTH_SHORT).show();
    				}
    			}else{
    				Toast.makeText(ResumeCreateGzjyAddActivity.this,"工作经验保存异常！",Toast.LENGTH_SHORT).show();
    			}
    		}else{
    			Toast.makeText(ResumeCreateGzjyAddActivity.this,"工作经验保存异常！",Toast.LENGTH_SHORT).show();
    		}
    	}
    };
	
    /**
     * Applies the same unsaved-input check as the back key in onKeyDown.
     */
    public void back_onClick(View view){
    	
    	String t_gsmc = et_gsmc.getText().toString();
		String t_kssj = tv_kssj.getText().toString();
		String t_jssj = tv_jssj.getText().toString();
		String t_hylb = tv_hylb.getText().toString();
		String t_gsgm = tv_gsgm.getText().toString();
		String t_zwlb = tv_zwlb.getText().toString();
		String t_zwmc = et_zwmc.getText().toString();
		String t_zwxj = tv_zwxj.getText().toString();
		String t_gzms = tv_gzms.getText().toString();
		
		// If all nine displayed values equal the stored fields, there is nothing to lose and no
		// prompt is shown. The stored fields hold the values passed in by intent. For a new entry
		// they all start empty, so an untouched form exits directly.
		if(gsmc.equals(t_gsmc) && kssj.equals(t_kssj) && jssj.equals(t_jssj)
				 && hylb.equals(t_hylb) && gsgm.equals(t_gsgm)
				 && zwlb.equals(t_zwlb) && zwmc.equals(t_zwmc)
				 && zwxj.equals(t_zwxj) && gzms.equals(t_gzms)){
			// Once this is true, later back presses finish directly without checking the form
			// again.
			sava_status = true;
		}
		
		if(!sava_status){
			// The positive button finishes the activity. The negative button only dismisses the
			// dialog, so the user stays on the form.
			AlertDialog.Builder builder = new AlertDialog.Builder(ResumeCreateGzjyAddActivity.this); 
			builder.setTitle("温馨提示");  
			builder.setMessage("尚未保存工作经验信息，是否返回？");  
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){  
				public void onClick(DialogInterface dialog, int which) {  
					ResumeCreateGzjyAddActivity.this.finish();
                }  
            });  
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){  
                public void onClick(DialogInterface dialog, int which) {  
                }  
            });  
            builder.show();
		}else{
			ResumeCreateGzjyAddActivity.this.finish();
		}
	}
    
    /**
     * 重写 back 按键事件
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false ;
		
		// The back key runs the same comparison and confirmation as back_onClick.
		if (KeyEvent.KEYCODE_BACK == keyCode) { //返回
			String t_gsmc = et_gsmc.getText().toString();
			String t_kssj = tv_kssj.getText().toString();
			String t_jssj = tv_jssj.getText().toString();
			String t_hylb = tv_hylb.getText().toString();
			String t_gsgm = tv_gsgm.getText().toString();
			String t_zwlb = tv_zwlb.getText().toString();
			String t_zwmc = et_zwmc.getText().toString();
			String t_zwxj = tv_zwxj.getText().toString();
			String t_gzms = tv_gzms.getText().toString();
			
			if(gsmc.equals(t_gsmc) && kssj.equals(t_kssj) && jssj.equals(t_jssj)
					 && hylb.equals(t_hylb) && gsgm.equals(t_gsgm)
					 && zwlb.equals(t_zwlb) && zwmc.equals(t_zwmc)
					 && zwxj.equals(t_zwxj) && gzms.equals(t_gzms)){
				sava_status = true;
			}
			
			if(!sava_status){
				AlertDialog.Builder builder = new AlertDialog.Builder(ResumeCreateGzjyAddActivity.this);   
				builder.setTitle("温馨提示");  
				builder.setMessage("尚未保存工作经验信息，是否返回？");  
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){  
					public void onClick(DialogInterface dialog, int which) {  
						ResumeCreateGzjyAddActivity.this.finish();
                    }  
                });  
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){  
                    public void onClick(DialogInterface dialog, int which) {  
                    }  
                });  
                builder.show();
			}else{
				ResumeCreateGzjyAddActivity.this.finish();
			}
			// Returning true marks the key as consumed, so the default back handling does not also
			// finish the activity.
			flag = true;
		}else{
			// Other keys fall through to the default handling.
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
}
