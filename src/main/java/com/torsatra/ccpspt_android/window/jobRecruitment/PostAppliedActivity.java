/*
 * Lists the current user's resumes and submits a chosen one for a job identified by three values
 * passed in the launching intent. onCreate reads those values and starts jlxx_list_query, which
 * calls jobRecruitment104 on a worker thread and posts the result map to myHandler. On success,
 * myHandler binds the F003 list to a MyAdapter. Each row's preview controls open
 * ResumePreviewActivity, and its apply area calls ljtd, which calls jobRecruitment103 on another
 * worker thread and reports back through ljtd_myHandler. Both requests share the single
 * progressdialog field, which each handler cancels and onDestroy dismisses if it is still showing.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 *	简历投递 简历列表 信息 
 */
public class PostAppliedActivity extends Activity {
	private SharedPreferences sp = null;
	/**
	 * These three intent extras are kept only to be forwarded unchanged to jobRecruitment103 when
	 * a resume is submitted; an absent extra leaves the field null.
	 */
	private String zpqybh;
	private String zpzwbh;
	private String fbzwbh;
	private ProgressDialog progressdialog;
	/**
	 * Set from the F003 entry of a successful list response; the adapter holds this same list
	 * reference.
	 */
	private List<Map<String, Object>>  map_list = null;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jr_pa);
        SystemApplication.getInstance().addActivity(this);
        sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
        Intent intent = this.getIntent();
		zpqybh = intent.getStringExtra("zpqybh");
		zpzwbh = intent.getStringExtra("zpzwbh");
		fbzwbh = intent.getStringExtra("fbzwbh");
		// The list request starts at once, so the spinner appears as the screen opens.
		jlxx_list_query();
	}

	/**
	 * 简历 信息 查询
	 */
	public void jlxx_list_query() {
		// A new dialog is created for each request and stored in the shared field, so the handler
		// that receives the result cancels whichever dialog was shown last.
		progressdialog = new ProgressDialog(PostAppliedActivity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		// The service call runs off the main thread, and its result, which may be null, comes back
		// through a Message so that all view work happens in myHandler.
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// The query is keyed only by the static SystemConstent.USER_ID, not by the intent
				// extras.
				Map<String, Object> tM = jobRecruitment.jobRecruitment104(SystemConstent.USER_ID);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * This is created as a field while the activity is constructed on the main thread, so the
	 * Handler binds to the main looper and handleMessage can update views.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is cancelled before any branching, so it closes on every outcome, success
			// or error.
			progressdialog.cancel();
			if (null != msg.obj) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if(null != tM && tM.size() > 0) {
					// F001 is read as a Boolean flag: on true the row list comes from F003, and on
					// false the text in F002 is shown as a toast.
					if((Boolean)tM.get("F001")) {
						map_list = (List<Map<String, Object>>) tM.get("F003");
						// The view ids and column keys are positional: view id i shows column i
						// for i from 0 to 4, so R.id.tv_jlmc at index 2 shows "F106". Ids 5 to 7
						// are click targets and have no column.
						myAdapter = new MyAdapter(PostAppliedActivity.this,
								  map_list, R.layout.jr_pa_listview_item, new int[] {       
																					R.id.tv_grbh,      
																					R.id.tv_jlbh,
																					R.id.tv_jlmc,
																					R.id.tv_qwhy,
																					R.id.tv_qwgzddjxs,
																					R.id.iv_jiantou,
																					R.id.tv_yulan,
																					R.id.ll_ljsq
																					}, new String[] { "F101",
																									  "F102",
																									  "F106",
																									  "F307",
																									  "F304_11"});
						// Looked up on each successful result, so a repeated query replaces the
						// adapter on the same list view.
						mListView = (ListView) findViewById(R.id.grjl_listview);
						mListView.setAdapter(myAdapter);
					} else {
						Toast.makeText(PostAppliedActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PostAppliedActivity.this, "简历投递 简历列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(PostAppliedActivity.this, "简历投递 简历列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Holds a row's child views so that recycled rows skip findViewById; it is stored as the row
	 * view's tag.
	 */
	public final class ViewHolder_left {
		public TextView tv_grbh;
		public TextView tv_jlbh;
		public TextView tv_jlmc;
		public TextView tv_qwhy;
		public TextView tv_qwgzddjxs;
		public ImageView iv_jiantou;
		public TextView tv_yulan;
		public LinearLayout ll_ljsq;
	}

	private class MyAdapter extends BaseAdapter {

		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		private LayoutInflater mInflater;

		/**
		 * Sets only the inflater; lm_data stays null, so getCount reports 0.
		 */
		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public MyAdapter(Context context, List<Map<String, Object>> lm_data,
				   int layout_resource, int[] item_resource,
				   String[] item_column) {

			mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		@Override
		public int getCount() {
			// A null list gives an empty ListView instead of an exception.
			return (lm_data != null) ? lm_data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (lm_data != null) ? lm_data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder_left holder;
			// Only a new row is inflated and has its views looked up; a recycled convertView
			// already carries its holder in its tag.
			if (convertView == null) {
				convertView = mInflater.inflate(layout_resource, null);
				holder = new ViewHolder_left();
				holder.tv_grbh = (TextView) convertView.findViewById(item_resource[0]);
				holder.tv_jlbh = (TextView) convertView.findViewById(item_resource[1]);
				holder.tv_jlmc = (TextView) convertView.findViewById(item_resource[2]);
				holder.tv_qwhy = (TextView) convertView.findViewById(item_resource[3]);
				holder.tv_qwgzddjxs = (TextView) convertView.findViewById(item_resource[4]);
				holder.iv_jiantou = (ImageView) convertView.findViewById(item_resource[5]);
				holder.tv_yulan = (TextView) convertView.findViewById(item_resource[6]);
				holder.ll_ljsq = (LinearLayout) convertView.findViewById(item_resource[7]);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_left) convertView.getTag();
			}

			if (lm_data != null) {
				// Each value goes through StringUtil.processNullString before toString, and its
				// key is picked by the same index as its view.
				holder.tv_grbh.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				holder.tv_jlbh.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_jlmc.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_qwhy.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				holder.tv_qwgzddjxs.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				
				// The listeners read tv_jlbh's text at click time, not at bind time, so they
				// always use the F102 value currently bound to this row, even after recycling.
				holder.iv_jiantou.setOnClickListener(new View.OnClickListener() {  
					@Override  
					public void onClick(View v) { 
						Intent intent = new Intent().setClass(PostAppliedActivity.this, ResumePreviewActivity.class);
						intent.putExtra("jlbh", holder.tv_jlbh.getText().toString());
						startActivity(intent);
					}  
				});  
				// tv_yulan opens the same preview as the arrow image.
				holder.tv_yulan.setOnClickListener(new View.OnClickListener() {  
					@Override  
					public void onClick(View v) { 
						Intent intent = new Intent().setClass(PostAppliedActivity.this, ResumePreviewActivity.class);
						intent.putExtra("jlbh", holder.tv_jlbh.getText().toString());
						startActivity(intent);
					}  
				});  
				// Submitting sends the row's displayed F102 text to ljtd as the resume number.
				holder.ll_ljsq.setOnClickListener(new View.OnClickListener() {  
					@Override  
					public void onClick(View v) { 
						ljtd(holder.tv_jlbh.getText().toString());
					}  
				});  
				
			}

			return convertView;
		}
	}
	
	/**
	 * 简历 信息 操作 立即投递
	 * @param jlbh
	 */
	public void ljtd(String jlbh) {
		// Overwrites the shared dialog field, so ljtd_myHandler cancels this dialog.
		progressdialog = new ProgressDialog(PostAppliedActivity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息处理中，请稍后...");
		progressdialog.show();
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Besides the resume number and the two user constants, this passes the three
				// intent extras and empty strings for the other parameters.
				Map<String, Object> tM = jobRecruitment.jobRecruitment103(jlbh, SystemConstent.USER_ID, SystemConstent.USER_NUMBER, "", "", "", zpqybh, zpzwbh, fbzwbh, "");
				Message msg = new Message();
				msg.obj = tM;
				ljtd_myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Uses the same flag handling as myHandler, but success only shows a toast and leaves the list
	 * as it is.
	 */
	private Handler ljtd_myHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (null != msg.obj) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if(null != tM && tM.size() > 0) {
					if((Boolean)tM.get("F001")) {
						Toast.makeText(PostAppliedActivity.this, "简历投递成功！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(PostAppliedActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PostAppliedActivity.this, "简历投递 简历列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(PostAppliedActivity.this, "简历投递 简历列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 返回 事件
	 * @param view
	 */
	public void back_onClick(View view) {
		// Closes the screen the same way the hardware back key does.
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by finishing directly and returning true; all other keys go to the
		// default handling.
		if(KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			return  super.onKeyDown(keyCode, event);
		}
		
	}
	
	@Override  
	protected void onDestroy() {  
		// Dismissing a dialog that is still showing before destruction keeps its window from
		// leaking when the activity closes during a request.
		if(null != progressdialog && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		super.onDestroy();  
	}  
}
