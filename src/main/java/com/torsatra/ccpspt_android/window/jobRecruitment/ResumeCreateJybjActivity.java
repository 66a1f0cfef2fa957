/*
 * Shows the education entries of the resume given by the jlbh extra and reports to its caller
 * whether any exist. jybjInfoQuery calls jobRecruitment115 on a worker thread, and myHandler binds
 * the F003 rows through MyAdapter, which fills seven text views per row from seven column keys.
 * The add button opens ResumeCreateJybjAddActivity with an empty jybjbh, while tapping a row opens
 * it with that row's values. Because the query runs in onResume, the list reloads after returning
 * from that screen. Both back paths return code 5001 with jlbh and a jybj_wz value derived from
 * whether map_list holds rows.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeCreateJybjActivity extends Activity {
	private ProgressDialog progressdialog;// 等待响应进度框
	private SharedPreferences sp = null;
	
	/**
	 * Rows from the last successful query. They are also read on back to decide jybj_wz.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	
	/**
	 * Starts as the intent's jlbh, but a row tap overwrites it with that row's tv_jlbh text, which
	 * later back results then carry.
	 */
	private String jlbh = "";
	/**
	 * These six fields hold the last tapped row's values. They are only filled and forwarded in
	 * onItemClick.
	 */
	private String jybjbh = "";
	private String kssj = "";
	private String jssj = "";
	private String xxmc = "";
	private String zymc = "";
	private String xlxw = "";
	/**
	 * Forwarded unchanged to the add screen. The back result computes its own value instead of
	 * returning this one.
	 */
	private String jybj_wz = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_jybj);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		Intent intent = this.getIntent();
		jlbh = intent.getStringExtra("jlbh");
		jybj_wz = intent.getStringExtra("jybj_wz");
		
		init();
		// onResume follows onCreate on first start, so two queries run then. Each successful reply
		// rebuilds the adapter.
		jybjInfoQuery();
	}
	
	public void init() {
	}
	
	protected void onResume() {
		super.onResume();
		// Re-querying here refreshes the list after the add/edit screen finishes.
		jybjInfoQuery();
	}
	
	// 添加按钮响应事件
	public void add_onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateJybjAddActivity.class);
		intent.putExtra("jlbh", jlbh);
		// An empty jybjbh is what marks a new entry here. Row taps pass the row's own jybjbh
		// instead.
		intent.putExtra("jybjbh", "");
		intent.putExtra("jybj_wz", jybj_wz);
		startActivity(intent);
	}
	
	public void jybjInfoQuery() {
		new Thread() {
			@Override
			public void run() {
				// tM stays null if jobRecruitment115 throws. The message still goes out, and the
				// handler shows the error toast.
				Map<String, Object> tM = null;
				try {
					JobRecruitment jobRecruitment = new JobRecruitmentImp();
					tM = jobRecruitment.jobRecruitment115(jlbh, "", "", "", "", "", "", "", "", "");
				} catch (Exception e) {
					Log.e("ResumeCreateJybjActivity", "jobRecruitment115 query failed", e);
				}
				
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start(); 
	}
	
	/**
	 * 教育背景 数据查询
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						// The outer map's F001 to F003 (flag, message, rows) differ from the
						// row-level F001 to F011 column keys used just below.
						map_list = (List<Map<String, Object>>) tM.get("F003");
						// The arrays pair by index: tv_jlbh gets F001, tv_jybjbh F002, tv_xxmc
						// F005, tv_zymc F006, tv_xlxw F011, tv_kssj F003 and tv_jssj F004. Both
						// arrays need at least seven entries for getView.
						myAdapter = new MyAdapter(ResumeCreateJybjActivity.this, map_list,
								R.layout.jr_pr_rc_jybj_listview_item, 
								new int[] {R.id.tv_jlbh, R.id.tv_jybjbh, R.id.tv_xxmc, 
								R.id.tv_zymc, R.id.tv_xlxw, R.id.tv_kssj, R.id.tv_jssj}, 
								new String[] {"F001", "F002", "F005", "F006", "F011", "F003", "F004"});
						mListView = (ListView)findViewById(R.id.jybj_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(new MyOnItemClickListener());
					}
					else {
						// Failure text comes from the result map's F002.
						Toast.makeText(ResumeCreateJybjActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(ResumeCreateJybjActivity.this, "教育背景 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}
			else {
				Toast.makeText(ResumeCreateJybjActivity.this, "教育背景 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 返回事件响应
	 * @param view
	 */
	public void back_onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("jlbh", jlbh);
		// Any row at all gives "完整". For example, 2 rows give "完整", while 0 rows give "不完整". A
		// failed or still pending first query leaves map_list null, which also gives "不完整".
		if (map_list != null && map_list.size() > 0) {
			intent.putExtra("jybj_wz", "完整");
		}
		else {
			intent.putExtra("jybj_wz", "不完整");
		}
		// The caller must match 5001. Both back paths set it, and they must be kept identical.
		setResult(5001, intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This repeats back_onClick so the hardware back key reports the same result and is then
		// consumed.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent();
			intent.putExtra("jlbh", jlbh);
			if (map_list != null && map_list.size() > 0) {
				intent.putExtra("jybj_wz", "完整");
			}
			else {
				intent.putExtra("jybj_wz", "不完整");
			}
			setResult(5001, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * ListView Item 点击响应
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Intent intent = new Intent();
			intent.setClass(ResumeCreateJybjActivity.this, ResumeCreateJybjAddActivity.class);
			TextView tv_jlbh = (TextView) arg1.findViewById(R.id.tv_jlbh);
			TextView tv_jybjbh = (TextView) arg1.findViewById(R.id.tv_jybjbh);
			TextView tv_kssj = (TextView)arg1.findViewById(R.id.tv_kssj);
			TextView tv_jssj = (TextView)arg1.findViewById(R.id.tv_jssj);
			TextView tv_xxmc = (TextView)arg1.findViewById(R.id.tv_xxmc);
			TextView tv_zymc = (TextView)arg1.findViewById(R.id.tv_zymc);
			TextView tv_xlxw = (TextView)arg1.findViewById(R.id.tv_xlxw);
			// Each value is read from the row view's text, so it equals what MyAdapter displayed
			// for that row.
			jlbh = tv_jlbh.getText().toString();
			jybjbh = tv_jybjbh.getText().toString();
			kssj = tv_kssj.getText().toString();
			jssj = tv_jssj.getText().toString();
			xxmc = tv_xxmc.getText().toString();
			zymc = tv_zymc.getText().toString();
			xlxw = tv_xlxw.getText().toString();
			
			intent.putExtra("jlbh", jlbh);
			intent.putExtra("jybjbh", jybjbh);
			intent.putExtra("kssj", kssj);
			intent.putExtra("jssj", jssj);
			intent.putExtra("xxmc", xxmc);
			intent.putExtra("zymc", zymc);
			intent.putExtra("xlxw", xlxw);
			// startActivity, not startActivityForResult, is used. The refresh relies on onResume
			// running when the user comes back.
			startActivity(intent);
		}
	}
	
	/**
	 * 自定义适配器
	 *
	 */
	private class MyAdapter extends BaseAdapter {		
		private LayoutInflater mInflater;
		/**
		 * Row maps whose values are looked up by the column keys in item_column.
		 */
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		
		/**
		 * This constructor leaves lm_data null, so getCount reports 0 and getView binds nothing.
		 */
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		
		public MyAdapter(Context context, List<Map<String, Object>> lm_data, int layout_resource, 
				int[] item_resource, String[] item_column) {
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}
		
		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows instead of failing.
			return lm_data!=null ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return lm_data!=null ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			// The id is just the position. Rows have no separate id.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A fresh view does the seven lookups once and caches them in a ViewHolder tag.
			// Recycled views reuse the cached holder.
			if (convertView == null) {
				convertView = mInflater.inflate(layout_resource, null);
				
				holder = new ViewHolder();
				// 按照 item_resource数组 中的数值，转换成相应的组件资源ID
				holder.tv_1 = (TextView)convertView.findViewById(item_resource[0]);
				holder.tv_2 = (TextView)convertView.findViewById(item_resource[1]);
				holder.tv_3 = (TextView)convertView.findViewById(item_resource[2]);
				holder.tv_4 = (TextView)convertView.findViewById(item_resource[3]);
				holder.tv_5 = (TextView)convertView.findViewById(item_resource[4]);
				holder.tv_6 = (TextView)convertView.findViewById(item_resource[5]);
				holder.tv_7 = (TextView)convertView.findViewById(item_resource[6]);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			if (lm_data != null) {
				// 按照 item_column数组 中的列名，把查询到的数据与组件进行绑定
				holder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				// Each cell is the row value under item_column[i], passed through
				// StringUtil.processNullString and then toString.
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
				holder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
			}
			return convertView;
		}
	}
	
	/**
	 * 内部类，用于 item布局 的重复调用
	 *
	 */
	public final class ViewHolder {
		/**
		 * tv_1 to tv_7 follow the order of item_resource, and so the order of item_column.
		 */
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;
	}
}
