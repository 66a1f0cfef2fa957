/*
 * Shows the current user's job-match list. On creation it shows a spinner dialog, and a background
 * thread calls jobRecruitment031 with the city code and user id from SystemConstent, then posts
 * the result map to a Handler. The handler closes the dialog. On success it binds the returned row
 * list to the ListView through MyAdapter, which fills six TextViews per row via a ViewHolder;
 * otherwise it shows a toast. Tapping a row opens JobMatchListActivity with that row's first text
 * as the "jlbh" extra.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every route out of this screen, the back key and back_onClick alike, simply finishes it.
 */
public class JobMatchActivity extends Activity{

	/**
	 * 组件 信息
	 */
	// 正在加载框
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;

	// map数据集
	private List<Map<String, Object>> map_list = null;
    // listview
	private ListView mListView = null; 
	// 用于将数据绑定到Listview上的适配器
	private MyAdapter myAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置当前布局
		this.setContentView(R.layout.activity_jr_jm);
		// 添加Activity
		SystemApplication.getInstance().addActivity(this);
		
		// The preferences handle is only opened here and is not read by any code in this class.
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		// The query must start after setContentView, because the handler later looks up
		// zwpp_listview in this layout.
		mQuery();
	}
	
	public List<Map<String, Object>> getData() {
		List<Map<String, Object>> r_map_list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map_t = new HashMap<String, Object>();
		map_t.put("F001", "1");
		map_t.put("F002","财务总监");
		map_t.put("F003", "郑州市");
		map_t.put("F004", "更新于 2015-01-20");
		map_t.put("F005", "创建于 2015-01-19");
		map_t.put("F006", "20");
		r_map_list.add(map_t);

		Map<String, Object> map_t1 = new HashMap<String, Object>();
		map_t1.put("F001", "2");
		map_t1.put("F002","数据库工程师");
		map_t1.put("F003", "洛阳市");
		map_t1.put("F004", "更新于 2015-01-20");
		map_t1.put("F005", "创建于 2015-01-19");
		map_t1.put("F006", "34");
		r_map_list.add(map_t1);
		
		Map<String, Object> map_t2 = new HashMap<String, Object>();
		map_t2.put("F001", "3");
		map_t2.put("F002","监理总工");
		map_t2.put("F003", "三门峡市");
		map_t2.put("F004", "更新于 2015-01-20");
		map_t2.put("F005", "创建于 2015-01-19");
		map_t2.put("F006", "12");
		r_map_list.add(map_t2);
		
		Map<String, Object> map_t3 = new HashMap<String, Object>();
		map_t3.put("F001", "4");
		map_t3.put("F002","业务经理");
		map_t3.put("F003", "开封市");
		map_t3.put("F004", "更新于 2015-01-20");
		map_t3.put("F005", "创建于 2015-01-19");
		map_t3.put("F006", "23");
		r_map_list.add(map_t3);
		
		Map<String, Object> map_t4 = new HashMap<String, Object>();
		map_t4.put("F001", "5");
		map_t4.put("F002","业务经理");
		map_t4.put("F003", "周口市");
		map_t4.put("F004", "更新于 2015-01-20");
		map_t4.put("F005", "创建于 2015-01-19");
		map_t4.put("F006","8");
		r_map_list.add(map_t4);
		
		Map<String, Object> map_t5 = new HashMap<String, Object>();
		map_t5.put("F001", "6");
		map_t5.put("F002","业务经理");
		map_t5.put("F003", "安阳市");
		map_t5.put("F004", "更新于 2015-01-20");
		map_t5.put("F005", "创建于 2015-01-19");
		map_t5.put("F006", "1");
		r_map_list.add(map_t5);

		return r_map_list;
	}
	
	// progressdialog控制类
	private Handler myHandler = new Handler() {
		// 重写handleMessage方法,处理查询线程返回的结果
		public void handleMessage(Message msg) {
			// 调用关闭对话框
			progressdialog.cancel();
			
			// The handler is created while the activity is constructed, so it runs on the UI
			// thread and may touch the dialog and views. A null result and an empty map both end
			// in the same error toast.
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String,Object> tM = (Map<String,Object>)msg.obj;
				
				if(tM == null || tM.size() <= 0){
					Toast.makeText(JobMatchActivity.this, "职位匹配 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}else{
					// F001 holds a Boolean success flag; on success F003 holds the row list,
					// otherwise F002 holds the message to show.
					if((Boolean)tM.get("F001")){
						map_list = (List<Map<String, Object>>)tM.get("F003");
						
						// Keys and view ids pair by index: F002→tv_jlbh, F003→tv_zwmc,
						// F006→tv_gzdd, F004→tv_gxxj, F005→tv_cjxj, F007→tv_ppsl. getView reads
						// six entries from each array.
						myAdapter = new MyAdapter(JobMatchActivity.this,
		                		map_list,// 数据源
								R.layout.jr_jm_listview_item,// 需要显示的布局
								new int[] {R.id.tv_jlbh, R.id.tv_zwmc, R.id.tv_gzdd, R.id.tv_gxxj,R.id.tv_cjxj,R.id.tv_ppsl
										},// 填充的控件
								new String[] {"F002","F003","F006","F004","F005","F007"});// 对应的数据键
		                // Each successful reply builds a fresh adapter and replaces the old one
		                // along with the click listener.
		                mListView = (ListView) findViewById(R.id.zwpp_listview);
		                mListView.setAdapter(myAdapter);
		                
		                mListView.setOnItemClickListener(new MyOnItemClickListener());
					}else{
						Toast.makeText(JobMatchActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show(); 
					}
				}
			}else{
				Toast.makeText(JobMatchActivity.this, "职位匹配 信息 查询 异常！", Toast.LENGTH_SHORT).show(); 
			}
		}
	};
	
	/**
	 * 自定义适配器 类MyAdapter
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;

		/**
		 * With this constructor the data stays null, so getCount returns 0 and getView writes no
		 * text.
		 */
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public MyAdapter(Context context, List<Map<String, Object>> lm_data,
				int layout_resource, int[] item_resource, String[] item_column) {
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		@Override
		public int getCount() {
			return lm_data != null ? lm_data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the click listener identifies a row by reading its view,
			// not its id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates only when no recycled row is offered. The holder kept in the tag spares
			// later calls from repeating findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(this.layout_resource, null);
				holder = new ViewHolder();
				holder.tv_jlbh = (TextView) convertView
						.findViewById(this.item_resource[0]);
				holder.tv_zwmc = (TextView) convertView
						.findViewById(this.item_resource[1]);
				holder.tv_gzdd = (TextView) convertView
						.findViewById(this.item_resource[2]);
				holder.tv_gxxj = (TextView) convertView
						.findViewById(this.item_resource[3]);
				holder.tv_cjxj = (TextView) convertView
						.findViewById(this.item_resource[4]);
				holder.tv_ppsl = (TextView) convertView
						.findViewById(this.item_resource[5]);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 将数据放入到布局上
			if (lm_data != null) {
				// Each cell reads the key at the same index of item_column from this position's
				// map and passes it through StringUtil.processNullString before toString.
				holder.tv_jlbh.setText(StringUtil.processNullString(lm_data.get(position).get(this.item_column[0])).toString());
				holder.tv_zwmc.setText(StringUtil.processNullString(lm_data.get(position).get(this.item_column[1])).toString());
				holder.tv_gzdd.setText(StringUtil.processNullString(lm_data.get(position).get(this.item_column[2])).toString());
				// Only the two time cells get a fixed prefix; for example, an F004 value of
				// 2015-01-20 shows as 更新于 2015-01-20.
				holder.tv_gxxj.setText("更新于 "+StringUtil.processNullString(lm_data.get(position).get(this.item_column[3])).toString());
				holder.tv_cjxj.setText("创建于 "+StringUtil.processNullString(lm_data.get(position).get(this.item_column[4])).toString());
				holder.tv_ppsl.setText(StringUtil.processNullString(lm_data.get(position).get(this.item_column[5])).toString());
			}
			// The same view object goes back to the list, so it may later return here as
			// convertView.
			return convertView;
		}

	}

	/**
	 * 自定义点击事件
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			Intent intent = new Intent().setClass(JobMatchActivity.this,
					JobMatchListActivity.class);

			// arg1 is the tapped row view, so this text is what getView wrote from key F002 for
			// that row.
			TextView number_jlbh = (TextView) arg1.findViewById(R.id.tv_jlbh);
			// 存入键值对
			String jlbh = (String) number_jlbh.getText().toString();
			// JobMatchListActivity receives the row text under the key "jlbh".
			intent.putExtra("jlbh", jlbh);
			// 启动Activity
			JobMatchActivity.this.startActivity(intent);
		}

	}
	
	public final class ViewHolder {
		/**
		 * The six fields are filled in the order of item_resource and then only reused, never
		 * reassigned.
		 */
		public TextView tv_jlbh;// 简历编号
		public TextView tv_zwmc;// 职位名称
		public TextView tv_gzdd;// 工作地点
		public TextView tv_gxxj;// 更新时间
		public TextView tv_cjxj;// 创建时间
		public TextView tv_ppsl;// 匹配数量
	}
	
	// 开启progressdialog，调用工具类查询数据
	public void mQuery() {
		// ProgressDialog
		progressdialog = new ProgressDialog(JobMatchActivity.this);
		// The dialog is shown before the thread starts, so the handler always has a dialog to
		// cancel.
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		// 开启线程查询调用
		new Thread() {

			@Override
			public void run() {
				// The network call runs off the UI thread; only the Message carries its result
				// back.
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				
				Map<String,Object> tM = jobRecruitment.jobRecruitment031(SystemConstent.CITY_CODE,SystemConstent.USER_ID);
				
				// 发送消息告知查询返回
				Message msg = new Message();
				// The map can be null here; the handler checks msg.obj before using it.
				msg.obj = tM;
				// Hands the result to myHandler, which processes it on the UI thread.
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * 返回按钮 单击事件函数 back_onClick
	 * 
	 * @param view
	 */
	public void back_onClick(View view){
		// Wired from the layout's back button; it ends this activity just as the hardware back key
		// does.
		JobMatchActivity.this.finish();
	}
	
	/**
	 * 重写返回键 函数 onKeyDown
	 * 
	 * @param keyCode
	 * @param event
	 * @return 是否已处理该按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean r_boolean = false;

		// 返回键
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 结束当前Activity
			JobMatchActivity.this.finish();

			// Returning true consumes the back key, so the default handling does not also run
			// after finish.
			r_boolean = true;
		} else {
			// Every other key falls through to the framework's default handling.
			r_boolean = super.onKeyDown(keyCode, event);
		}

		return r_boolean;
	}
	
}
