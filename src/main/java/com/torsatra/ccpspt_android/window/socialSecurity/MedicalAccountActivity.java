/*
 * Shows two paged lists for the current insured person: a yearly list on the left tab and a dated
 * list of changes on the right tab. Each tab's query runs on a new worker thread through
 * SsInfoQueryImp. The thread posts the result map to a Handler on the UI thread. The first-page
 * handlers build an adapter and attach it to the list, and the load-more handlers append further
 * pages to that same adapter. The l_r flag records the active tab and routes the shared scroll
 * callbacks to that tab's counters and queries. A check of SystemConstent.CITY_CODE against
 * "410500" selects different query methods, column keys and row formatting throughout.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityImp.SsInfoQueryImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MedicalAccountActivity extends Activity implements  OnScrollListener {
	private SharedPreferences sp = null;
	/**
	 * Holds only the most recently received left page. After a load-more, the adapter still holds
	 * the first page's list object, and addItem grows that object.
	 */
	private List<Map<String, Object>> map_list_left = null;
	private List<Map<String, Object>> map_list_right = null;
	/**
	 * Shared by every query. Each request replaces it with a new dialog, and every handler cancels
	 * whichever dialog it refers to at that moment.
	 */
	private ProgressDialog progressdialog;
	private ListView mListView_left = null;
	private ListView mListView_right = null;
	/**
	 * Null until leftHandler handles a successful first query. onScrollStateChanged and
	 * myHandler_left1 both dereference it, so load-more depends on that first load.
	 */
	private MyAdapter_left myAdapter_left = null;
	private MyAdapter_right myAdapter_right = null;
	
	RelativeLayout left_rl = null;
	RelativeLayout right_rl = null;
	LinearLayout left_ll = null;
	LinearLayout right_ll = null;
	/**
	 * Holds "1" while the left tab is active and "2" for the right. Both lists report to the same
	 * scroll callbacks, which use this flag, not the view argument, to choose counters and
	 * queries.
	 */
	String l_r = "1";
	private int visibleLastIndex_left = 0; //最后的可视项索引
	private int visibleItemCount_left ;//当前窗口可见项总数
	/**
	 * Next page to request. maQuery_left resets it to 1 and each successful page adds one, so
	 * after the first load it is 2.
	 */
	private int pageNum_left = 1;
	private int pageSize_left = 10;
	/**
	 * Replaced from the F004 entry of each successful result. Its total page count gates
	 * load-more.
	 */
	private PageInfo pageInfo_left = null;
	
	private int visibleLastIndex_right = 0; //最后的可视项索引
	private int visibleItemCount_right ;//当前窗口可见项总数
	private int pageNum_right = 1;
	private int pageSize_right = 10;
	private PageInfo pageInfo_right = null;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_ma);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		
		left_rl = (RelativeLayout)findViewById(R.id.mlzh_ll_left);
		right_rl = (RelativeLayout)findViewById(R.id.mlzhbhmx_ll_rigth);
		
		left_ll = (LinearLayout)findViewById(R.id.mlzh_ll_left_ma);
		right_ll = (LinearLayout)findViewById(R.id.mlzhbhmx_ll_right_ma);
		
		// The left tab starts active, and its query runs at once so the first panel opens filled.
		l_r = "1";
		maQuery_left();
	}
	/**
	 * Handles load-more results for the left list. It is built on the UI thread with the default
	 * constructor, so handleMessage runs on the main looper although a worker thread sends the
	 * message. In the result map, F001 is the Boolean success flag, F002 the failure text, F003
	 * the row list and F004 the page info. A null or empty map shows a generic error toast.
	 */
	private Handler myHandler_left1 = new Handler(){
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				@SuppressWarnings("unchecked")
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						map_list_left = (List<Map<String, Object>>)tM.get("F003");
						pageInfo_left = (PageInfo)tM.get("F004");
						pageNum_left += 1;
						myAdapter_left.getCount();
						// Rows go into the adapter's own list, so they pile up across pages while
						// map_list_left holds only this page.
						for (int i = 0; i < map_list_left.size(); i++) {
							myAdapter_left.addItem(map_list_left.get(i));
						}
						myAdapter_left.notifyDataSetChanged();
						progressdialog.cancel();
						// Restores the position saved by onScroll. With 6 rows visible and last
						// visible index 9, selection goes to 9 - 6 + 1 = 4, the row that was first
						// on screen.
						mListView_left.setSelection(visibleLastIndex_left - visibleItemCount_left + 1); 
					}else{
						Toast.makeText(MedicalAccountActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(MedicalAccountActivity.this, "医疗帐户信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(MedicalAccountActivity.this, "医疗帐户信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/**
	 * Handles the first-page result for the left list. On success it builds a new adapter over the
	 * returned rows, attaches it, and registers the activity as scroll listener. Any earlier
	 * adapter is replaced, so returning to this tab starts again from page one.
	 */
	private Handler leftHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				@SuppressWarnings("unchecked")
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						map_list_left = (List<Map<String, Object>>)tM.get("F003");
						pageInfo_left = (PageInfo)tM.get("F004");
						pageNum_left += 1;
						
						// Both branches bind the same five views. Only the key for the fifth
						// column differs: F001 under "410500", F015 otherwise.
						if("410500".equals(SystemConstent.CITY_CODE)){
							myAdapter_left = new MyAdapter_left(MedicalAccountActivity.this, 
									map_list_left, 
									R.layout.ss_ma_left_listview_item, 
									new int[] { R.id.id_tv_nd_left_ma, R.id.id_tv_snjzje_left_ma, R.id.id_tv_jcje_left_ma, R.id.id_tv_bnlxzje_left_ma, R.id.id_tv_dqzhjyje_left_ma},
									new String[] {"F002","F006","F011","F012","F001"});
						}else{
							myAdapter_left = new MyAdapter_left(MedicalAccountActivity.this, 
									map_list_left, 
									R.layout.ss_ma_left_listview_item, 
									new int[] { R.id.id_tv_nd_left_ma, R.id.id_tv_snjzje_left_ma, R.id.id_tv_jcje_left_ma, R.id.id_tv_bnlxzje_left_ma, R.id.id_tv_dqzhjyje_left_ma},
									new String[] {"F002","F006","F011","F012","F015"});
						}
						// The list view is looked up here, not in onCreate, so mListView_left
						// stays null until a first left load succeeds.
						mListView_left = (ListView)findViewById(R.id.mlzh_listview_left_ma);
						mListView_left.setAdapter(myAdapter_left);
						mListView_left.setOnScrollListener(MedicalAccountActivity.this);
					}else{
						Toast.makeText(MedicalAccountActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(MedicalAccountActivity.this, "医疗帐户信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(MedicalAccountActivity.this, "医疗帐户信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * Right-list counterpart of myHandler_left1. It appends a further page to myAdapter_right and
	 * restores the position from the right-side counters.
	 */
	private Handler myHandler_right1 = new Handler(){
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				@SuppressWarnings("unchecked")
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						map_list_right = (List<Map<String, Object>>)tM.get("F003");
						pageInfo_right = (PageInfo)tM.get("F004");
						pageNum_right += 1;
						myAdapter_right.getCount();
						for (int i = 0; i < map_list_right.size(); i++) {
							myAdapter_right.addItem(map_list_right.get(i));
						}
						myAdapter_right.notifyDataSetChanged();
						progressdialog.cancel();
						mListView_right.setSelection(visibleLastIndex_right - visibleItemCount_right + 1); 
					}else{
						Toast.makeText(MedicalAccountActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(MedicalAccountActivity.this, "医疗账户变化明细信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(MedicalAccountActivity.this, "医疗账户变化明细信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/**
	 * Builds the right list from its first page. Under "410500" rows are read with the keys jysj,
	 * jyqye, jyhye, jye and jylb; otherwise with F004, F005, F006, F011 and F009.
	 */
	private Handler rightHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				@SuppressWarnings("unchecked")
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						map_list_right = (List<Map<String, Object>>)tM.get("F003");
						pageInfo_right = (PageInfo)tM.get("F004");
						pageNum_right += 1;
						
						if("410500".equals(SystemConstent.CITY_CODE)){
							myAdapter_right = new MyAdapter_right(MedicalAccountActivity.this, 
									map_list_right, 
									R.layout.ss_ma_right_listview_item, 
									new int[] { R.id.id_tv_bgrq_right_ma, R.id.id_tv_bhqje_right_ma, R.id.id_tv_bhhje_right_ma, R.id.id_tv_bhje_right_ma, R.id.id_tv_bhyy_right_ma},
									new String[] {"jysj","jyqye","jyhye","jye","jylb"});
						}else{
							myAdapter_right = new MyAdapter_right(MedicalAccountActivity.this, 
									map_list_right, 
									R.layout.ss_ma_right_listview_item, 
									new int[] { R.id.id_tv_bgrq_right_ma, R.id.id_tv_bhqje_right_ma, R.id.id_tv_bhhje_right_ma, R.id.id_tv_bhje_right_ma, R.id.id_tv_bhyy_right_ma},
									new String[] {"F004","F005","F006","F011","F009"});
						}
						
						// mListView_right stays null until a first right-tab load succeeds,
						// because it is only looked up here.
						mListView_right = (ListView)findViewById(R.id.mlzhbhmx_listview_right_ma);
						mListView_right.setAdapter(myAdapter_right);
						mListView_right.setOnScrollListener(MedicalAccountActivity.this);
					}else{
						Toast.makeText(MedicalAccountActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(MedicalAccountActivity.this, "医疗帐户变化信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(MedicalAccountActivity.this, "医疗帐户变化信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Gives the left tab the darker color, shows its panel, marks it active and reloads from page
	 * one. Every click issues a fresh query and a new adapter.
	 */
	public void mlzh_onClick(View view){
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		// Only the account panel is laid out.
		left_ll.setVisibility(View.VISIBLE);
		right_ll.setVisibility(View.GONE);
		l_r="1";
		maQuery_left();
	}
	/**
	 * Mirror of mlzh_onClick for the right panel. The right list is only queried from here, never
	 * at startup.
	 */
	public void mlzhbhmx_onClick(View view){
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		l_r="2";
		maQuery_right();
	}

	/**
	 * Saves visible-row figures for the active tab only. First visible 5 with 6 rows visible gives
	 * a last visible index of 5 + 6 - 1 = 10.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if("1".equals(l_r)){
			this.visibleItemCount_left = visibleItemCount;
			visibleLastIndex_left = firstVisibleItem + visibleItemCount - 1;
		}else if("2".equals(l_r)){
			this.visibleItemCount_right = visibleItemCount;
			visibleLastIndex_right = firstVisibleItem + visibleItemCount - 1;
		}
		
	}

	/**
	 * Starts a load-more when scrolling stops with the last adapter row on screen. With 20 rows
	 * loaded the last index is 19, so nothing happens unless visibleLastIndex is also 19. Past the
	 * final page, a toast is shown instead.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		if("1".equals(l_r)){
			int itemsLastIndex = myAdapter_left.getCount() - 1; //数据集最后一项的索引
			int lastIndex = itemsLastIndex;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& visibleLastIndex_left == lastIndex) {
				// pageNum_left already names the next page here. With 3 total pages, pages 2 and 3
				// load, and the check fails once pageNum_left reaches 4.
				if(pageInfo_left.getTotalPageNum()>=pageNum_left){
					progressdialog = new ProgressDialog(MedicalAccountActivity.this);
					progressdialog.setProgressStyle(progressdialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					new Thread(){
						@Override
						public void run() {
							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							Map<String, Object> tM = null;
							if("410500".equals(SystemConstent.CITY_CODE)){
								tM = ssInfoQuery.ssInfoQuery031_ay(SystemConstent.CITY_CODE, SystemConstent.CARD_NUMBER_SS, SystemConstent.NAME_SS);
							}else{
								tM = ssInfoQuery.ssInfoQuery031(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum_left+"", pageSize_left+"");
							}
							
							Message msg = new Message();
							msg.obj=tM;
							myHandler_left1.sendMessage(msg);
						}
					}.start();
					// Shown as soon as the thread starts. The rows arrive later through
					// myHandler_left1.
					Toast.makeText(MedicalAccountActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MedicalAccountActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
				}
			}
		}else if("2".equals(l_r)){
			// Same trigger as the left branch, using the right adapter and the right-side
			// counters.
			int itemsLastIndex = myAdapter_right.getCount() - 1; //数据集最后一项的索引
			int lastIndex = itemsLastIndex;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& visibleLastIndex_right == lastIndex) {
				// Compares pageNum_right, already the next page, with pageInfo_right's total page
				// count.
				if(pageInfo_right.getTotalPageNum()>=pageNum_right){
					progressdialog = new ProgressDialog(MedicalAccountActivity.this);
					progressdialog.setProgressStyle(progressdialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					new Thread(){
						@Override
						public void run() {
							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							Map<String, Object> tM = null;
							if("410500".equals(SystemConstent.CITY_CODE)){
								// Under "410500" this passes the card number instead of the
								// personal number, together with the page number and size.
								tM = ssInfoQuery.ssInfoQuery032_ay(SystemConstent.CITY_CODE, SystemConstent.CARD_NUMBER_SS, "", "", pageNum_right+"", pageSize_right+"");
							}else{
								tM = ssInfoQuery.ssInfoQuery032(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum_right+"", pageSize_right+"");
							}
							Message msg = new Message();
							msg.obj=tM;
							myHandler_right1.sendMessage(msg);
						}
					}.start();
					Toast.makeText(MedicalAccountActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MedicalAccountActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	}

	/**
	 * Adapter over a list of row maps. item_resource gives five TextView ids and item_column the
	 * five matching map keys, paired by index, so each array needs at least five entries.
	 */
	private class MyAdapter_left extends BaseAdapter { 
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		
		/**
		 * Leaves lm_data null, so getCount reports 0. addItem needs the list supplied by the other
		 * constructor.
		 */
		public MyAdapter_left(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyAdapter_left(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column) {
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows.
			return (lm_data != null) ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return (lm_data != null) ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		/**
		 * Inflates a new row on every call without reusing convertView, looks up the five views
		 * and stores the holder as the row's tag.
		 */
		public View getView(int position, View convertView,ViewGroup parent) { 
			View convertView_inflate = mInflater.inflate(layout_resource, null);
            ViewHolder_left holder = new ViewHolder_left(); 
            
            holder.tv_1 = (TextView) convertView_inflate.findViewById(item_resource[0]);
            holder.tv_2 = (TextView) convertView_inflate.findViewById(item_resource[1]);
            holder.tv_3 = (TextView) convertView_inflate.findViewById(item_resource[2]);
            holder.tv_4 = (TextView) convertView_inflate.findViewById(item_resource[3]);
            holder.tv_5 = (TextView) convertView_inflate.findViewById(item_resource[4]);
            
            convertView_inflate.setTag(holder); 
            if(lm_data!=null){
            	// Under "410500" the first column shows the device's current year, not a row
            	// value. Only the fifth column is then filled from the row, and the middle three
            	// keep the layout's own text.
            	if("410500".equals(SystemConstent.CITY_CODE)){
            		SimpleDateFormat   sdf   =   new   SimpleDateFormat( "yyyy" ); 
            		Calendar c = Calendar.getInstance();
            		holder.tv_1.setText("年度  "+sdf.format(c.getTime()));
            		holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
            	}else{
            		holder.tv_1.setText("年度  "+StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
                	holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
                	holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
                	holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
                	holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
            	}	
            }
            return convertView_inflate; 
		}
		/**
		 * Appends to the list passed at construction, which is the list the ListView reads through
		 * getCount and getView.
		 */
		public void addItem(Map<String, Object> item) {
		    lm_data.add(item);
		}
	}
	
	/**
	 * Holds the five text views of one row.
	 */
	public final class ViewHolder_left { 
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public TextView tv_5;
	}
	
	
	/**
	 * Same structure as MyAdapter_left, applied to the change list and its layout.
	 */
	private class MyAdapter_right extends BaseAdapter { 
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		
		public MyAdapter_right(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyAdapter_right(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column) {
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		public int getCount() {
			return (lm_data != null) ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return (lm_data != null) ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView,ViewGroup parent) { 
			View convertView_inflate = mInflater.inflate(layout_resource, null);
            ViewHolder_right holder = new ViewHolder_right(); 
            
            holder.tv_1 = (TextView) convertView_inflate.findViewById(item_resource[0]);
            holder.tv_2 = (TextView) convertView_inflate.findViewById(item_resource[1]);
            holder.tv_3 = (TextView) convertView_inflate.findViewById(item_resource[2]);
            holder.tv_4 = (TextView) convertView_inflate.findViewById(item_resource[3]);
            holder.tv_5 = (TextView) convertView_inflate.findViewById(item_resource[4]);
            
            convertView_inflate.setTag(holder); 
            if(lm_data!=null){
            	if("410500".equals(SystemConstent.CITY_CODE)){
            		// Keeps the first eight characters of the date value, so the value must be at
            		// least eight characters long. A 14-character value shows only its first 8.
            		holder.tv_1.setText("变化日期 "+StringUtil.processNullString(lm_data.get(position).get(item_column[0])).substring(0, 8));
                	// Drops the last six characters of each amount. A 10-character value keeps its
                	// first 4. A present value must be at least six characters long; a missing one
                	// shows empty.
                	holder.tv_2.setText(cutAmount(lm_data.get(position).get(item_column[1])));
                	holder.tv_3.setText(cutAmount(lm_data.get(position).get(item_column[2])));
                	holder.tv_4.setText(cutAmount(lm_data.get(position).get(item_column[3])));
                	holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
            	}else{
            		holder.tv_1.setText("变化日期 "+StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
                	holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
                	holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
                	holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
                	holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
            	}
            }
            return convertView_inflate; 
		}
		public void addItem(Map<String, Object> item) {
		    lm_data.add(item);
		}
		/**
		 * Tests null on the raw value, not on the converted string, so only a null value is left
		 * uncut.
		 */
		private String cutAmount(Object value) {
			String s = StringUtil.processNullString(value);
			return value == null ? s : s.substring(0, s.length() - 6);
		}

	}
	
	/**
	 * Holds the five text views of one change row.
	 */
	public final class ViewHolder_right { 
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public TextView tv_5;
	} 
	
	/**
	 * Starts the first-page query for the left list only when a personal number is set; otherwise
	 * nothing runs and no dialog is shown. The personal-number check applies even in the "410500"
	 * branch, which queries by card number and name. Page 1 and size 10 are passed as literals,
	 * and the result goes to leftHandler.
	 */
	public void maQuery_left(){
		final String personal_no=SystemConstent.PERSONAL_NO_SS;
		if(personal_no!=null){
			pageNum_left = 1;// 重新从第一页查询
			progressdialog = new ProgressDialog(MedicalAccountActivity.this);
			progressdialog.setProgressStyle(progressdialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread(){
				@Override
				public void run() {
					// Runs on the worker thread and touches no views. The result map is handed
					// back only through the Handler.
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String, Object> tM = null;
					if("410500".equals(SystemConstent.CITY_CODE)){
						tM = ssInfoQuery.ssInfoQuery031_ay(SystemConstent.CITY_CODE, SystemConstent.CARD_NUMBER_SS, SystemConstent.NAME_SS);
					}else{
						tM = ssInfoQuery.ssInfoQuery031(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");
					}
					Message msg = new Message();
					msg.obj=tM;
					leftHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * Right-tab counterpart of maQuery_left. It resets pageNum_right to 1 and requests page 1 of
	 * size 10 under either branch. rightHandler then rebuilds the right adapter.
	 */
	public void maQuery_right(){
		final String personal_no=SystemConstent.PERSONAL_NO_SS;
		if(personal_no!=null){
			pageNum_right = 1;// 重新从第一页查询
			progressdialog = new ProgressDialog(MedicalAccountActivity.this);
			progressdialog.setProgressStyle(progressdialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread(){
				@Override
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String, Object> tM = null;
					if("410500".equals(SystemConstent.CITY_CODE)){
						tM = ssInfoQuery.ssInfoQuery032_ay(SystemConstent.CITY_CODE, SystemConstent.CARD_NUMBER_SS, "", "", "1", "10");
					}else{
						tM = ssInfoQuery.ssInfoQuery032(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");
					}
					Message msg = new Message();
					msg.obj=tM;
					rightHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	public void back_onClick(View view){
		finish();
	}
	
	/**
	 * The back key finishes the activity directly and reports the key as consumed. Every other key
	 * goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rb;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			rb = true;
		} else {
			rb = super.onKeyDown(keyCode, event);
		}
		return rb;
	}
}
