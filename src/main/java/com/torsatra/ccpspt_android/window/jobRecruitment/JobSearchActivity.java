/*
 * Shows a paged list of published job postings for the current province and opens a posting's
 * details when a row is tapped. Each page is fetched through JobRecruitmentImp on a background
 * thread, and the result is posted to a Handler on the main thread. The first result builds the
 * adapter and attaches the list listeners. Later pages load when scrolling stops on the last row,
 * and their rows are appended to the same adapter. The shared fields pageNum, pageInfo, myAdapter
 * and progressdialog carry the paging state between these steps.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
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
 * Acts as its own scroll listener so it can tell when the user has reached the last loaded row.
 */
public class JobSearchActivity extends Activity implements AbsListView.OnScrollListener{
	
	private SharedPreferences sp = null;
	private List<Map<String,Object>> map_list = null;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	private ProgressDialog progressdialog;
	
	/**
	 * Updated by onScroll and read when scrolling stops, both to spot the bottom of the list and
	 * to restore the scroll position after rows are appended.
	 */
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	
	private PageInfo pageInfo;
	/**
	 * Next page to request; each successful load adds one.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	
	
	/**
	 * Starts the first-page query at once; the list itself is only wired up once that query's
	 * result arrives in myHandler.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_js);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		
		jsQuery();
	}
	
	/**注册 ListView 滚动监听接口*/
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		this.visibleItemCount = visibleItemCount;
		// Index of the last row on screen, for example first 5 with 5 visible gives 9.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	/**
	 * Runs only after myHandler has attached this listener, so myAdapter and pageInfo are already
	 * set.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		int itemsLastIndex = myAdapter.getCount() - 1;
		int lastIndex = itemsLastIndex;
		
		// Value 0 is the idle state, so a page is requested only once scrolling has stopped with
		// the final loaded row visible.
		if(scrollState == 0 && visibleLastIndex == lastIndex) {
			// With 3 total pages, a pageNum of 3 still fetches; after that success pageNum is 4
			// and the last-page toast shows instead.
			if(pageInfo.getTotalPageNum() >= pageNum){
				progressdialog = new ProgressDialog(this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();
				// The network call runs off the main thread, and its result map reaches myHandler1
				// as the message object.
				new Thread() {
					public void run() {
						JobRecruitment jr = new JobRecruitmentImp();
						Map<String, Object> rst = jr.jobRecruitment021(SystemConstent.CURRENT_PROVINCE_CODE, "", pageNum+"", pageSize+"");
	
						Message msg = new Message();
						msg.obj = rst;
						myHandler1.sendMessage(msg);
					}
				}.start();
				Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
    /**加载更多数据*/
   private Handler myHandler1 = new Handler(){
	   // Cancels the dialog before checking the result so it closes on the error paths too.
	   @Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj != null){
				Map<String,Object> map_rel = (Map<String,Object>)msg.obj;
				if(map_rel!=null && map_rel.size() > 0){
					// Key F001 holds the success flag, F002 the error text, F003 the page's rows
					// and F004 the paging info.
					Boolean boolean1=(Boolean)map_rel.get("F001");
					if(boolean1){
						map_list = (List<Map<String,Object>>)map_rel.get("F003");
						pageInfo = (PageInfo)map_rel.get("F004");
						pageNum += 1;
						myAdapter.getCount();
						// The adapter still holds the list from the first page, so the new rows
						// are appended to it rather than replacing it.
						for(int i = 0; i < map_list.size(); i++){
							myAdapter.addItem(map_list.get(i));
						}
						myAdapter.notifyDataSetChanged();
						progressdialog.cancel();
						// Scrolls back to the first row that was on screen, since visibleLastIndex
						// minus visibleItemCount plus 1 equals that row; for example 9 - 5 + 1 =
						// 5.
						mListView.setSelection(visibleLastIndex - visibleItemCount + 1);
					}else{
						Toast.makeText(JobSearchActivity.this, map_rel.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(JobSearchActivity.this, "发布职位信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(JobSearchActivity.this, "发布职位信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	}; 
	
	
	/**职位列表示例数据*/
	public List<Map<String, Object>> getData(){
		// Returns four hard-coded postings keyed F001 to F006.
		List<Map<String, Object>> r_map_list = new ArrayList<Map<String,Object>>();
		
		Map<String,Object> map_t = new HashMap<String,Object>();
		map_t.put("F001", "1");
		map_t.put("F002", "财务总监");
		map_t.put("F003", "郑州市黑石投资有限公司");
		map_t.put("F004", "2015-06-21");
		map_t.put("F005", "郑州市");
		map_t.put("F006", "8000-10000元/月");
		r_map_list.add(map_t);
		
		Map<String,Object> map_t1 = new HashMap<String,Object>();
		map_t1.put("F001", "2");
		map_t1.put("F002", "数据库工程师...");
		map_t1.put("F003", "河南一一科技有限公司");
		map_t1.put("F004", "2015-03-11");
		map_t1.put("F005", "开封市");
		map_t1.put("F006", "2000-3000元/月");
		r_map_list.add(map_t1);
		
		Map<String,Object> map_t2 = new HashMap<String,Object>();
		map_t2.put("F001", "3");
		map_t2.put("F002", "监理总工");
		map_t2.put("F003", "郑州市第一建筑集团");
		map_t2.put("F004", "2015-02-01");
		map_t2.put("F005", "洛阳市");
		map_t2.put("F006", "6000-7000元/月");
		r_map_list.add(map_t2);
		
		Map<String,Object> map_t3 = new HashMap<String,Object>();
		map_t3.put("F001", "4");
		map_t3.put("F002", "业务经理");
		map_t3.put("F003", "中原银行有限公司");
		map_t3.put("F004", "2015-06-21");
		map_t3.put("F005", "郑州市");
		map_t3.put("F006", "800-3000元/月");
		r_map_list.add(map_t3);
		
		return r_map_list;
	}
	
	
	
	/**查询发布的职位列表信息（第一页）*/
	public void jsQuery(){
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		new Thread() {
			public void run() {
				JobRecruitment jr = new JobRecruitmentImp();
				// The first page is requested as page "1" of size "10", which matches the starting
				// pageNum and pageSize.
				Map<String, Object> rst = jr.jobRecruitment021(SystemConstent.CURRENT_PROVINCE_CODE, "", "1", "10");
				Message msg = new Message();
				msg.obj = rst;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	/**查询发布的职位列表信息的结果处理*/
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj != null){
				Map<String,Object> map_rel = (Map<String,Object>)msg.obj;
				if(map_rel!=null && map_rel.size() > 0){
					Boolean boolean1=(Boolean)map_rel.get("F001");
					if(boolean1){
						map_list = (List<Map<String,Object>>)map_rel.get("F003");
						pageInfo = (PageInfo)map_rel.get("F004");
						// pageNum becomes 2 here. The adapter below pairs each view id with the
						// map key at the same index, so number_gs shows F001, number_zw shows F003
						// and number_fbzw shows F002. The click listener reads those three views
						// back.
						pageNum += 1;
						
						/**职位搜索Adapter*/
						myAdapter = new MyAdapter(JobSearchActivity.this,
								map_list,
								R.layout.jr_js_listview_item,
								new int[]{
										R.id.number_gs, 
										R.id.number_zw,
										R.id.name_zw,
										R.id.name_gs,
										R.id.time_zw,
										R.id.address_zw,
										R.id.salary_zw,
										R.id.number_fbzw},
								new String[]{"F001", "F003", "F004", "F005", "F006", "F007ZH", "F008", "F002"
										});
						mListView = (ListView)findViewById(R.id.gwss_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(new MyOnItemClickListener());
						// The scroll listener is attached last, after the adapter exists, because
						// onScrollStateChanged reads both myAdapter and pageInfo.
						mListView.setOnScrollListener(JobSearchActivity.this);
					}else{
						Toast.makeText(JobSearchActivity.this, map_rel.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(JobSearchActivity.this, "发布职位 列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(JobSearchActivity.this, "发布职位 列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	}; 
	
	

	public void search_onClick(View v){
	}
	
	
	/**
	 * close this screen
	 */
	public void back_onClick(View view){
		finish();
	}
	
	/**
	 * 按钮监听事件处理方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key after closing the screen so it is not handled again.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing so it is not left attached to the finished
		// activity.
		if (progressdialog != null && progressdialog.isShowing()){
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
	
	
	
	
	
	/**
	 * Binds each row map to eight TextViews. Entries of the id array and the key array are matched
	 * by position, so both arrays need at least eight entries.
	 */
	private class MyAdapter extends BaseAdapter{
		
		private List<Map<String,Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		private LayoutInflater mInflater;
		public MyAdapter(Context context){
			mInflater = LayoutInflater.from(context);
		}
		
		public MyAdapter(Context context, List<Map<String,Object>> lm_data,int layout_resource, int[] item_resource, String[] item_column){
			mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}
		
		@Override
		public int getCount() {
			// A null list counts as empty rather than failing.
			return lm_data!=null?lm_data.size():0;
		}
		
		@Override
		public Object getItem(int position) {
			return lm_data!=null?lm_data.get(position):null;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder ViewHolder;
			
			// A new row view is inflated for every position and convertView is not reused, so the
			// holder set as the tag is never read back here.
			convertView = mInflater.inflate(layout_resource, null);
			// Alternates row colours by position, with even rows white and odd rows light blue,
			// for example row 0 white and row 1 blue.
			if(position % 2 == 0){
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				convertView.setBackgroundColor(Color.parseColor("#eff8fd"));
			}
			
			ViewHolder = new ViewHolder();
			ViewHolder.tv_1 = (TextView)convertView.findViewById(item_resource[0]);
			ViewHolder.tv_2 = (TextView)convertView.findViewById(item_resource[1]);
			ViewHolder.tv_3 = (TextView)convertView.findViewById(item_resource[2]);
			ViewHolder.tv_4 = (TextView)convertView.findViewById(item_resource[3]);
			ViewHolder.tv_5 = (TextView)convertView.findViewById(item_resource[4]);
			ViewHolder.tv_6 = (TextView)convertView.findViewById(item_resource[5]);
			ViewHolder.tv_7 = (TextView)convertView.findViewById(item_resource[6]);
			ViewHolder.tv_8 = (TextView)convertView.findViewById(item_resource[7]);
			convertView.setTag(ViewHolder);
			if(lm_data != null){
				// StringUtil.processNullString is applied before toString, so a missing key is
				// passed through it rather than dereferenced directly.
				ViewHolder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				ViewHolder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				ViewHolder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				ViewHolder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				ViewHolder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				ViewHolder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
				ViewHolder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
				ViewHolder.tv_8.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[7])).toString());
			}
			
			return convertView;
		}
		
		public void addItem(Map<String,Object> item)   
		{  
			// Adds to the list passed into the constructor, so the caller's list and the adapter's
			// data are the same object.
			lm_data.add(item);
		}
	}
	
	
	
	/**
	 * Holds the eight TextViews found in one row.
	 */
	public final class ViewHolder{
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;
		public TextView tv_8;
	}
	
	
	
	
	
	/**
	 * Builds the intent from the row's views instead of the adapter data, so it relies on those
	 * views showing the F001, F003 and F002 values.
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			Intent intent = new Intent().setClass(JobSearchActivity.this, DetailsJsActivity.class);
			// The company, position and posted-position numbers are passed to DetailsJsActivity
			// under the extras zpqybh, zpzwbh and fbzwbh.
			TextView number_gs = (TextView)view.findViewById(R.id.number_gs);
			String gs_bh = number_gs.getText().toString();
			TextView number_zw = (TextView)view.findViewById(R.id.number_zw);
			String zw_bh = number_zw.getText().toString();
			TextView number_fbzw = (TextView)view.findViewById(R.id.number_fbzw);
			String fbzw_bh = number_fbzw.getText().toString();
			intent.putExtra("zpqybh", gs_bh);
			intent.putExtra("zpzwbh", zw_bh);
			intent.putExtra("fbzwbh", fbzw_bh);
			startActivity(intent);
		}
		
	}
	
	
}
