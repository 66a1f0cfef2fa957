/*
 * Lists the work-experience records of one resume, whose number arrives as the "jlbh" extra.
 * gzjyInfoQuery fetches the records on a background thread and posts them to myHandler, which
 * binds the returned list to the ListView through MyAdapter. The query runs in onCreate and again
 * in every onResume, so the list reloads after returning from ResumeCreateGzjyAddActivity. Both
 * the add button and a row tap open that screen; a row tap also passes the row's values. Leaving
 * through the back button or the hardware BACK key returns result code 7001 with a completeness
 * flag based on the last loaded list.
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

/*
 * 人员招聘模块 - 简历管理 - 工作经验列表
 */
public class ResumeCreateGzjyActivity extends Activity{
//	sharedPreference 相关
	private SharedPreferences sp = null;
	
//	数据存储容器
	private List<Map<String,Object>> map_list = null;
	/**
	 * Last list returned by a successful query; stays null until one succeeds, and back_onClick
	 * and onKeyDown read it to decide the completeness flag.
	 */
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	private ProgressDialog progressdialog;	//进度条
	
//	页面传值存储
	private String jlbh="";
	/**
	 * These row fields are written only in MyOnItemClickListener, from the tapped row's text, and
	 * then forwarded to the edit screen.
	 */
	private String gzjybh="";
	private String gsmc="";
	private String kssj="";
	private String jssj="";
	private String hylb="";
	private String gsgm="";
	private String zwlb="";
	private String zwmc="";
	private String zwxj="";
	private String gzms="";
	/**
	 * Received from the caller and passed on unchanged to the add screen; the value returned on
	 * exit is recomputed instead.
	 */
	private String gzjy_wz="";
	
	/*
	 *	页面调用完毕返回值
	 * =	7001 工作经验
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_gzjy);
		SystemApplication.getInstance().addActivity(this);
		
//		sharedPreference 相关
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE);
//		页面传值相关
		Intent intent = getIntent();	//承接页面传值
		// If the caller gave no "jlbh" extra this is null, and null is what gets queried and
		// returned.
		jlbh=intent.getStringExtra("jlbh");
		gzjy_wz=intent.getStringExtra("gzjy_wz");
//		页面初始化
		this.init();
//		工作经验记录信息 查询
		gzjyInfoQuery();
	}
	public  void init(){
	}
	
	@Override
	protected void onResume(){
		super.onResume();
//		工作经验记录信息 查询
		gzjyInfoQuery();
	}

//	新增
	public void add_onClick(View view){
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateGzjyAddActivity.class);
		intent.putExtra("jlbh", jlbh);
		// Passes an empty gzjybh, whereas a row tap passes the row's own number.
		intent.putExtra("gzjybh", "");
		intent.putExtra("gzjy_wz", gzjy_wz);
		startActivity(intent);
	}
	
//	工作经验记录信息 查询
	public void gzjyInfoQuery(){
		// The service call runs off the UI thread; its result goes back through myHandler, because
		// views may only be touched on the UI thread.
		new Thread(){
			@Override
			public void run(){
				Map<String, Object> tM = null;	
				try {
//					接口调用
					JobRecruitment jobRecruitment = new JobRecruitmentImp();
					// Only the resume number is given; all the other nine arguments are empty
					// strings.
					tM = jobRecruitment.jobRecruitment119(jlbh,"", "", "", "", "", "", "", "", "");
				} catch (Exception e) {
					// On failure tM stays null, and the message below still goes out, so the
					// handler shows the error toast.
					Log.e("ResumeCreateGzjyActivity", "gzjyInfoQuery failed", e);
				}
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
//	Handler 转handleMessage处理
	private Handler myHandler = new Handler(){
		// Created as an activity field on the UI thread, so handleMessage runs there and may
		// update views.
		@Override
		public void handleMessage(Message msg){
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if(tM != null && tM.size() > 0){
					// F001 must hold a Boolean, since unboxing a missing value throws. When it is
					// true the records are read from F003; when it is false F002 holds the message
					// to show.
					if((boolean) tM.get("F001")){
						@SuppressWarnings("unchecked")
						List<Map<String, Object>> lm = (List<Map<String, Object>>) tM.get("F003");
						// The view-id array and the key array below pair up by index, so tv_hylb
						// shows key "F006" and tv_gsmc shows "F003". Reordering one array without
						// the other puts values in the wrong fields.
						map_list = lm;
//共用listView 内容赋值 	 MyAdapter 
						myAdapter = new MyAdapter(ResumeCreateGzjyActivity.this,map_list,
								R.layout.jr_pr_rc_gzjy_listview_item,
								new int[]{R.id.tv_jlbh,R.id.tv_gzjybh,R.id.tv_hylb,R.id.tv_gsgm,R.id.tv_zwxj,
										R.id.tv_gzms,R.id.tv_gsmc,R.id.tv_zwlb,R.id.tv_zwmc,R.id.tv_kssj,R.id.tv_jssj},
								new String[]{"F001","F002","F006","F005","F016","F021","F003","F012","F011","F017","F018"});
						// A new adapter and click listener are set on every reload, replacing the
						// previous ones.
						mListView = (ListView)findViewById(R.id.gzjy_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(new MyOnItemClickListener());
					}else{
						Toast.makeText(ResumeCreateGzjyActivity.this,tM.get("F002").toString(), Toast.LENGTH_SHORT).show();	
					}
				}else{
					// An empty map is reported with the same message as a null result.
					Toast.makeText(ResumeCreateGzjyActivity.this,"工作经验 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(ResumeCreateGzjyActivity.this,"工作经验 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
//	返回 
	public void back_onClick(View view){
		Intent intent = new Intent();
		intent.putExtra("jlbh", jlbh);
		// For example, one loaded record gives "完整", while zero records or no successful query
		// gives "不完整".
		if(map_list != null && map_list.size()>0){
			intent.putExtra("gzjy_wz", "完整");
		}else{
			intent.putExtra("gzjy_wz", "不完整");
		}
		setResult(7001, intent);
		finish();
	}
	
//	手机实体按键事件处理 
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean flag;
		// Mirrors back_onClick, so BACK also returns 7001 with the flag rather than closing with
		// no result.
		if(KeyEvent.KEYCODE_BACK == keyCode){	//按下的如果是BACK
			Intent intent = new Intent();
			intent.putExtra("jlbh", jlbh);
			if(map_list != null && map_list.size() > 0){
				intent.putExtra("gzjy_wz", "完整");
			}else{
				intent.putExtra("gzjy_wz", "不完整");
			}
			setResult(7001, intent);
			finish();
			// Returning true consumes the key, so the default BACK handling does not run after
			// finish().
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;	
	}
	
//	共用 listView 内容赋值 	 MyAdapter 
	private class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private List<Map<String,Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		
		/**
		 * Leaves lm_data null; getCount then returns 0 and the list shows nothing.
		 */
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public MyAdapter(Context context,List<Map<String,Object>> lm_data,
				int layout_resource,int[] item_resource,String[] item_column){
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}
		@Override
		public int getCount() {
			return lm_data!=null ? lm_data.size(): 0;
		}
		@Override
		public Object getItem(int position) {
			return lm_data!=null ? lm_data.get(position) : null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row only when no recycled view is offered, and caches its eleven
			// TextViews in a ViewHolder stored as the tag, so reused rows skip findViewById.
			if(convertView == null){
				// item_resource and item_column must each hold at least eleven entries, matched by
				// index, or this throws ArrayIndexOutOfBoundsException.
				convertView = mInflater.inflate(layout_resource,null);
				holder = new ViewHolder();
				holder.tv_jlbh=(TextView)convertView.findViewById(item_resource[0]);
				holder.tv_gzjybh=(TextView)convertView.findViewById(item_resource[1]);
				holder.tv_hylb=(TextView)convertView.findViewById(item_resource[2]);
				holder.tv_gsgm=(TextView)convertView.findViewById(item_resource[3]);
				holder.tv_zwxj=(TextView)convertView.findViewById(item_resource[4]);
				holder.tv_gzms=(TextView)convertView.findViewById(item_resource[5]);
				holder.tv_gsmc=(TextView)convertView.findViewById(item_resource[6]);
				holder.tv_zwlb=(TextView)convertView.findViewById(item_resource[7]);
				holder.tv_zwmc=(TextView)convertView.findViewById(item_resource[8]);
				holder.tv_kssj=(TextView)convertView.findViewById(item_resource[9]);
				holder.tv_jssj=(TextView)convertView.findViewById(item_resource[10]);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			if(lm_data != null){
				// Each value passes through StringUtil.processNullString before toString(), so
				// that method's result must not be null for a missing key.
				holder.tv_jlbh.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				holder.tv_gzjybh.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_hylb.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_gsgm.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				holder.tv_zwxj.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				holder.tv_gzms.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
				holder.tv_gsmc.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
				holder.tv_zwlb.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[7])).toString());
				holder.tv_zwmc.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[8])).toString());
				holder.tv_kssj.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[9])).toString());
				holder.tv_jssj.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[10])).toString());
			}
			return convertView;
		}
	}
	
	/**
	 * Holds one row's TextViews, in the same order as the indices into item_resource used by
	 * getView.
	 */
	public final class ViewHolder {
		public TextView tv_jlbh;
		public TextView tv_gzjybh;
		public TextView tv_hylb;
		public TextView tv_gsgm;
		public TextView tv_zwxj;
		public TextView tv_gzms;
		public TextView tv_gsmc;
		public TextView tv_zwlb;
		public TextView tv_zwmc;
		public TextView tv_kssj;
		public TextView tv_jssj;
	}
	
	/**
	 * 人员招聘模块 - 简历管理 - 工作经验 - 点击查看详情
	 */
	private class MyOnItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent();
			intent.setClass(
					ResumeCreateGzjyActivity.this,
					ResumeCreateGzjyAddActivity.class);
			// Reads the displayed text from the row's views rather than from map_list, so the edit
			// screen receives exactly what getView rendered.
			TextView tv_jlbh = (TextView) arg1.findViewById(R.id.tv_jlbh);
			TextView tv_gzjybh = (TextView) arg1.findViewById(R.id.tv_gzjybh);
			TextView tv_gsmc = (TextView) arg1.findViewById(R.id.tv_gsmc);
			TextView tv_kssj = (TextView) arg1.findViewById(R.id.tv_kssj);
			TextView tv_jssj = (TextView) arg1.findViewById(R.id.tv_jssj);
			TextView tv_hylb = (TextView) arg1.findViewById(R.id.tv_hylb);
			TextView tv_gsgm = (TextView) arg1.findViewById(R.id.tv_gsgm);
			TextView tv_zwlb = (TextView) arg1.findViewById(R.id.tv_zwlb);
			TextView tv_zwmc = (TextView) arg1.findViewById(R.id.tv_zwmc);
			TextView tv_zwxj = (TextView) arg1.findViewById(R.id.tv_zwxj);
			TextView tv_gzms = (TextView) arg1.findViewById(R.id.tv_gzms);
			// Overwrites the activity's jlbh with the row's value; back_onClick and onKeyDown
			// later return this value.
			jlbh = tv_jlbh.getText().toString();
			gzjybh = tv_gzjybh.getText().toString();
			gsmc = tv_gsmc.getText().toString();
			kssj = tv_kssj.getText().toString();
			jssj = tv_jssj.getText().toString();
			hylb = tv_hylb.getText().toString();
			gsgm = tv_gsgm.getText().toString();
			zwlb = tv_zwlb.getText().toString();
			zwmc = tv_zwmc.getText().toString();
			zwxj = tv_zwxj.getText().toString();
			gzms = tv_gzms.getText().toString();
			// 传值
			intent.putExtra("jlbh", jlbh);
			intent.putExtra("gzjybh", gzjybh);
			intent.putExtra("gsmc", gsmc);
			intent.putExtra("kssj", kssj);
			intent.putExtra("jssj", jssj);
			intent.putExtra("hylb", hylb);
			intent.putExtra("gsgm", gsgm);
			intent.putExtra("zwlb", zwlb);
			intent.putExtra("zwmc", zwmc);
			intent.putExtra("zwxj", zwxj);
			intent.putExtra("gzms", gzms);
			// Uses startActivity rather than startActivityForResult; changes show up because
			// onResume queries again.
			startActivity(intent);
		}
	}
}
