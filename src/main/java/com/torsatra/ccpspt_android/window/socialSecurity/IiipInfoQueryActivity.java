/*
 * Shows query results for the personal number in SystemConstent.PERSONAL_NO_SS in three tabs: a
 * paged list on the left (ssInfoQuery017), a single summary record in the centre (ssInfoQuery018)
 * and a paged list on the right (ssInfoQuery019). Each query runs on a new Thread and hands its
 * result Map to a Handler as Message.obj, where F001 is a success flag, F002 an error text, F003
 * the data and F004 a PageInfo. The handlers run on the main thread, cancel the shared progress
 * dialog and fill the views. For the list tabs, the first-page handler builds the adapter and
 * installs the scroll listener, and later pages are appended by separate handlers when the list
 * rests on its last row.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityImp.SsInfoQueryImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/*
 * 工伤保险信息查询 
 */
public class IiipInfoQueryActivity extends Activity implements android.widget.AbsListView.OnScrollListener {
	/**
	 * Opened in onCreate as a private preferences file.
	 */
	private SharedPreferences sp = null;	
	//记录数据
	private List<Map<String, Object>> map_list_left = null;
	private List<Map<String, Object>> map_list_center = null;
	private List<Map<String, Object>> map_list_right = null;
	/**
	 * Assigned only by leftHandler after a successful first load, and used by myHandler_left1 to
	 * restore the scroll position.
	 */
	private ListView mListView_left = null;
	private ListView mListView_center = null;
	private ListView mListView_right = null;
	/**
	 * Stays null until leftHandler succeeds; onScrollStateChanged and myHandler_left1 call it
	 * without a check, so they depend on that first load.
	 */
	private MyAdapter_left myAdapter_left = null;
	private SimpleAdapter simAdapter_center = null;
	private MyAdapter_right myAdapter_right = null;
	RelativeLayout left_rl = null;
	RelativeLayout center_rl = null;
	RelativeLayout right_rl = null;
	LinearLayout left_ll = null;
	LinearLayout center_ll = null;
	LinearLayout right_ll = null;
	/**
	 * Selects which list the scroll callbacks act on: "1" for the left list, "2" for the right
	 * list; the view passed to the callbacks is not consulted.
	 */
	String l_r = "1";
	//加载动画
	private ProgressDialog progressdialog;
	//分页处理
	//记录总条数、页数、当前页、标识滚动的停留的位置
	private int visibleLastIndex_left = 0;//最后一个可见条目的索引 
	/**
	 * Together with visibleLastIndex_left, this lets myHandler_left1 put the first visible row
	 * back where it was after an append.
	 */
	private int visibleItemCount_left;// 当前窗口可见项总数  
	/**
	 * Page info from the latest left response; its getTotalPageNum() bounds further loads.
	 */
	private PageInfo pageInfo_left;
	/**
	 * Number of the next left page to request: reset to 1 by iiipiQuery_left and advanced by one
	 * after each successful load.
	 */
	private int pageNum_left = 1;
	private int pageSize_left = 10;	
	/**
	 * The right-side counters and page state below mirror the left ones and are driven by
	 * rightHandler and myHandler_right1.
	 */
	private int visibleLastIndex_right = 0;//最后一个可见条目的索引 
	private int visibleItemCount_right;// 当前窗口可见项总数  
	private PageInfo pageInfo_right;
	private int pageNum_right = 1;
	private int pageSize_right = 10;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_ss_iiipiq);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);	
		left_rl = (RelativeLayout)findViewById(R.id.jl_ll_left);
		center_rl = (RelativeLayout)findViewById(R.id.tj_ll_center);
		right_rl = (RelativeLayout)findViewById(R.id.js_ll_rigth);
		left_ll = (LinearLayout)findViewById(R.id.jl_ll_left_iiipiq);
		center_ll = (LinearLayout)findViewById(R.id.tj_ll_center_iiipiq);
		right_ll = (LinearLayout)findViewById(R.id.js_ll_right_iiipiq);
		// The left tab is shown first, so scroll events go to the left list, and its first page is
		// loaded at once.
		l_r = "1";
		iiipiQuery_left();		
	}
	/**
	 * Left tab click: highlights the left header, shows only the left panel, points scroll
	 * handling at the left list and reloads it from page 1.
	 */
	public void jl_onClick(View v) {
		// "#24B3FF" marks the chosen header and "#69C7F9" the other two; the other click methods
		// use the same pair.
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		left_ll.setVisibility(View.VISIBLE);
		center_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		l_r = "1";
		iiipiQuery_left();		
	}
	/**
	 * Centre tab click: shows the summary panel and reloads it; l_r is left unchanged, so scroll
	 * events still go to whichever list tab was chosen last.
	 */
	public void tj_onClick(View v) {		
		center_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		iiipiQuery_center();	
	}
	/**
	 * Right tab click: like jl_onClick, but for the right list, with l_r set to "2".
	 */
	public void js_onClick(View v) {		
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		center_ll.setVisibility(View.GONE);
		l_r = "2";
		iiipiQuery_right();	
	}	
	/**
	 * Records only the last visible row and the visible count, for the list selected by l_r.
	 * Example: firstVisibleItem 5 and visibleItemCount 6 give visibleLastIndex 5 + 6 - 1 = 10.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if ("1".equals(l_r)) {
			this.visibleItemCount_left = visibleItemCount;
			visibleLastIndex_left = firstVisibleItem + visibleItemCount - 1;  
		}else if ("2".equals(l_r)) {
			this.visibleItemCount_right = visibleItemCount;
			visibleLastIndex_right = firstVisibleItem + visibleItemCount - 1;  
		}		
	}
	/**
	 * Starts a next-page load when scrolling stops with the last adapter row visible and pages
	 * remain. A request starts on every such stop, even one made while an earlier request is still
	 * running.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ("1".equals(l_r)) {
			// Index of the last loaded row; with 11 rows loaded it is 10, which matches the
			// visibleLastIndex from the onScroll example, so a load starts.
			int itemsLastIndex = myAdapter_left.getCount() - 1;  
		    int lastIndex = itemsLastIndex;
		    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex_left == lastIndex) {  
		    	// pageNum_left is already the next page, so this asks whether that page exists.
		    	// Example with 3 pages: after page 1 it is 2 (2 <= 3, load), after page 2 it is 3
		    	// (load), after page 3 it is 4, so the "last page" toast is shown.
		    	if(pageInfo_left.getTotalPageNum() >= pageNum_left){
		    		// 显示等待框
				    progressdialog = new ProgressDialog(this);
					progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					// 开启线程获取数据任务
					new Thread() {
						public void run() {

							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							// Unlike the first load, the page number and size come from the
							// fields, which are read when the thread runs.
							Map<String, Object> tM = ssInfoQuery.ssInfoQuery017(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum_left + "", pageSize_left + "");
							
							// 返回一个消息
							Message msg = new Message();
							msg.obj = tM;
							// myHandler_left1 appends to the existing adapter rather than
							// replacing it.
							myHandler_left1.sendMessage(msg);
						}
					}.start();
		    		// Shown while the request is still running; it does not report the outcome.
		    		Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
		    	}else{
		    		Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
		    	}
		    }     
		}else if ("2".equals(l_r)) {
			// Same flow as the left branch, for the right list, using ssInfoQuery019 and
			// myHandler_right1.
			int itemsLastIndex = myAdapter_right.getCount() - 1;  
		    int lastIndex = itemsLastIndex;
		    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex_right == lastIndex) {  
		    	if(pageInfo_right.getTotalPageNum() >= pageNum_right){
		    		// 显示等待框
				    progressdialog = new ProgressDialog(this);
					progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					// 开启线程获取数据任务
					new Thread() {
						public void run() {

							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							Map<String, Object> tM = ssInfoQuery.ssInfoQuery019(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum_right + "", pageSize_right + "");
							// 返回一个消息
							Message msg = new Message();
							msg.obj = tM;
							myHandler_right1.sendMessage(msg);
						}
					}.start();
		    		Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
		    	}else{
		    		Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
		    	}
		    }     
		}
	}
	//---------------------------------------------------------------------------------    
	//工伤保险缴费信息查询
	public void iiipiQuery_left(){
		// Loads the first left page and hands it to leftHandler, which replaces the adapter. When
		// PERSONAL_NO_SS is null, nothing happens and no dialog is shown.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null){
			// Reset before the request so that leftHandler's increment leaves the next page at 2.
			pageNum_left = 1;// 重新从第一页查询
			// 显示等待框
		    progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			// 开启线程获取数据任务
			new Thread() {
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// The first left page is requested as page 1 with size "10", as later pages
					// (pageNum_left, pageSize_left) are.
					Map<String, Object> tM = ssInfoQuery.ssInfoQuery017(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");
					
					// 返回一个消息
					Message msg = new Message();
					msg.obj = tM;
					// leftHandler builds a new adapter, so any rows appended from earlier pages
					// are dropped.
					leftHandler.sendMessage(msg);
				}
			}.start();		
		}				
	}
	
	//工伤保险缴费统计信息查询
	public void iiipiQuery_center(){
		// Loads the summary record; there is no paging here, and l_r and the page counters are not
		// touched.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null){
			// 显示等待框
		    progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			// 开启线程获取数据任务
			new Thread() {
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String, Object> tM = ssInfoQuery.ssInfoQuery018(SystemConstent.CITY_CODE, personal_no, "", "");
					// 返回一个消息
					Message msg = new Message();
					msg.obj = tM;
					centerHandler.sendMessage(msg);
				}
			}.start();		
		}				
	}	

	//工伤保险基数信息查询
	public void iiipiQuery_right(){
		// Loads the first right page with the same reset-then-increment pattern as
		// iiipiQuery_left, delivered to rightHandler.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null){
			pageNum_right = 1;// 重新从第一页查询
			// 显示等待框
		    progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			// 开启线程获取数据任务
			new Thread() {
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String, Object> tM = ssInfoQuery.ssInfoQuery019(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");					
					// 返回一个消息
					Message msg = new Message();
					msg.obj = tM;
					rightHandler.sendMessage(msg);
				}
			}.start();		
		}				
	}	
	//--------------------------------------------------------------------------------
	//工伤保险缴费信息查询
	private Handler myHandler_left1 = new Handler() {
		/*
		 * 覆写这个方法，接收消息并做相应的处理
		 */
		public void handleMessage(Message msg) {

			// Runs on the main thread because the Handler was created with the activity's fields.
			// It closes the dialog first, so the dialog goes away on every outcome.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// Success flag of the response. When it is false, F002 holds the text shown in
					// the toast below.
					Boolean b = (Boolean) tM.get("F001");
					if (b == true) {
						// The new page's rows; the adapter keeps the list it was built with, so
						// these rows are copied into it one by one.
						map_list_left = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_left = (PageInfo) tM.get("F004");
						// Moves to the following page only on success, so a failed load is
						// requested again on the next scroll stop.
						pageNum_left++;
						myAdapter_left.getCount();
						for(int i = 0 ; i< map_list_left.size() ; i++  ){
							// addItem appends to the list object the adapter received from
							// leftHandler, which is the first page's list.
							myAdapter_left.addItem(map_list_left.get(i));
						}
						myAdapter_left.notifyDataSetChanged();
						progressdialog.cancel();
						// Brings the rows back to where they were before the refresh. Example:
						// with visibleLastIndex 10 and 6 visible rows, the selection is 10 - 6 + 1
						// = 5, the first row that was on screen.
						mListView_left.setSelection(visibleLastIndex_left - visibleItemCount_left + 1);
					} else {
						Toast.makeText(IiipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}

		}
	};
	
	/**
	 * Handles the first left page: it creates the adapter over the returned list and attaches the
	 * list view and scroll listener.
	 */
	private Handler leftHandler = new Handler() {

		/**
		 * 覆写这个方法，接收消息并做相应的处理
		 */
		public void handleMessage(Message msg) {

			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					Boolean b = (Boolean) tM.get("F001");
					if (b == true) {
						map_list_left = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_left = (PageInfo) tM.get("F004");
						// After the first page this makes the next page 2. The adapter below pairs
						// its seven view ids with the seven keys by position, so both arrays must
						// stay in the same order and length.
						pageNum_left ++;
						//创建adapter适配器对象    
						myAdapter_left = new MyAdapter_left(IiipInfoQueryActivity.this,map_list_left,R.layout.ss_iiipiq_left_listview_item,      
				                new int[]{R.id.id_tv_jhny_left_iiipiq,R.id.id_tv_zjny_left_iiipiq,R.id.id_tv_jfjs_left_iiipiq,R.id.id_tv_dwjn_left_iiipiq,R.id.id_tv_grjn_left_iiipiq,R.id.id_tv_dwmc_left_iiipiq,R.id.id_tv_jfzt_left_iiipiq},      
				                new String[] {"F003","F004","F006","F008","F009","F001ZH","F005ZH"}    
				        );  
				        mListView_left = (ListView)findViewById(R.id.jl_listview_left_iiipiq);    
				        mListView_left.setAdapter(myAdapter_left); 
				        // The listener is installed only after a successful load, so
				        // onScrollStateChanged always finds myAdapter_left and pageInfo_left set
				        // for this list.
				        mListView_left.setOnScrollListener(IiipInfoQueryActivity.this); 
					} else {
						Toast.makeText(IiipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}

		}
	};	

	//工伤保险缴费统计信息查询
	private Handler centerHandler = new Handler() {

		/**
		 * 覆写这个方法，接收消息并做相应的处理
		 */
		public void handleMessage(Message msg) {

			// Fills the summary panel's twelve TextViews from one record and does not use
			// PageInfo.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					Boolean b = (Boolean) tM.get("F001");
					if (b == true) {
						// F003 here is a single map rather than a list. Its keys are not used in
						// numeric order; for example, F002 goes to the fourth view and F005 to the
						// fifth.
						Map<String, Object> ttmm = (Map<String, Object>) tM.get("F003");
						((TextView) findViewById(R.id.id_tv_yjys_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F001")));						
						((TextView) findViewById(R.id.id_tv_dwyjje_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F003")));
						((TextView) findViewById(R.id.id_tv_gryjje_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F004")));
						((TextView) findViewById(R.id.id_tv_yjze_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F002")));
						((TextView) findViewById(R.id.id_tv_sjys_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F005")));
						((TextView) findViewById(R.id.id_tv_dwsjje_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F007")));
						((TextView) findViewById(R.id.id_tv_grsjje_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F008")));
						((TextView) findViewById(R.id.id_tv_sjze_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F006")));
						((TextView) findViewById(R.id.id_tv_qfys_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F009")));
						((TextView) findViewById(R.id.id_tv_dwqfje_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F011")));
						((TextView) findViewById(R.id.id_tv_grqfje_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F012")));
						((TextView) findViewById(R.id.id_tv_qfze_center_iiipiq)).setText(StringUtil.processNullString(ttmm.get("F010")));
					} else {
						Toast.makeText(IiipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
			}

		}
	};	
	
	
	//工伤保险基数信息查询
	private Handler myHandler_right1 = new Handler() {
		/*
		 * 覆写这个方法，接收消息并做相应的处理
		 */
		public void handleMessage(Message msg) {
			// Next-page handler for the right list; it mirrors myHandler_left1.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					Boolean b = (Boolean) tM.get("F001");
					if (b == true) {
						// Rows are appended into the list object held by myAdapter_right, which it
						// received from rightHandler.
						map_list_right = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_right = (PageInfo) tM.get("F004");
						pageNum_right ++;
						myAdapter_right.getCount();
						for(int i = 0 ; i< map_list_right.size() ; i++  ){
							myAdapter_right.addItem(map_list_right.get(i));
						}
						myAdapter_right.notifyDataSetChanged();
						progressdialog.cancel();
						// Same position rule as the left list, using the right counters.
						mListView_right.setSelection(visibleLastIndex_right - visibleItemCount_right + 1);
					} else {
						Toast.makeText(IiipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	//工伤保险基数信息查询
	private Handler rightHandler = new Handler() {
		/**
		 * 覆写这个方法，接收消息并做相应的处理
		 */
		public void handleMessage(Message msg) {
			// First-page handler for the right list; it mirrors leftHandler with four columns.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					Boolean b = (Boolean) tM.get("F001");
					if (b == true) {
						map_list_right = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_right = (PageInfo) tM.get("F004");
						// Next page becomes 2. The adapter below pairs four view ids with four
						// keys by position, although its getView builds the first view from F002
						// and F003 directly.
						pageNum_right ++;
						//创建adapter适配器对象    
						myAdapter_right = new MyAdapter_right(IiipInfoQueryActivity.this,map_list_right,R.layout.ss_iiipiq_right_listview_item,      
				                new int[]{R.id.id_tv_qzny_right_iiipiq,R.id.id_tv_sbgz_right_iiipiq,R.id.id_tv_jfjs_right_iiipiq,R.id.id_tv_dwmc_right_iiipiq},      
				                new String[] {"F002","F005","F008","F004ZH"}    
				    	);  
				        mListView_right = (ListView)findViewById(R.id.js_listview_right_iiipiq);    
				        mListView_right.setAdapter(myAdapter_right); 
				        // Installed only on success, which makes myAdapter_right and
				        // pageInfo_right non-null before any right-side paging.
				        mListView_right.setOnScrollListener(IiipInfoQueryActivity.this); 			        
					} else {
						Toast.makeText(IiipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IiipInfoQueryActivity.this, "工伤保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};	
	//--------------------------------------------------------------------------------
	public void back_onClick(View v) {
		// Closes the screen from the on-screen back control, the same way onKeyDown handles the
		// hardware back key.
		this.finish();
	}
	
	/**
	 * 拦截手机回退按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key by finishing and returning true; any other key goes to the default
		// handling.
		boolean b = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}	
	//------------------------------------------------------------------------------------------------
	/* 
	 * 填充数据的类
	 */    
	private class MyAdapter_left extends BaseAdapter{        
		private LayoutInflater mInflater;        
		/**
		 * Holds the caller's list reference, not a copy, so addItem also adds to the list passed
		 * to the constructor.
		 */
		private List<Map<String, Object>> lm_data;    
		private int layout_resource;    
		private int[] item_resource;    
		private String[] item_column;  
		//返回某条信息
		public Object getItem(int position) {    
			// Returns the row map at position, or null when the adapter has no list.
			return lm_data != null ? lm_data.get(position) : null;         
		}    
		//返回该条信息的ID    
		public long getItemId(int position) {    
			// The position doubles as the id, because rows carry no id of their own.
			return position;        
		}            
		/**
		 * Leaves lm_data null, so getCount returns 0 and no rows are drawn.
		 */
		public MyAdapter_left(Context context) {     
			this.mInflater = LayoutInflater.from(context);     
		}         
		public MyAdapter_left(Context context, List<Map<String, Object>> pCount,int pAppItemView,  
				int item_resource[], String item_column[]) {     
			this.mInflater = LayoutInflater.from(context);   
			this.lm_data = pCount;    
			this.layout_resource = pAppItemView;     
			this.item_resource = item_resource;    
			this.item_column = item_column;   
		}     
		/**
		 * Returns 0 without a list; the scroll logic relies on this count to find the last row.
		 */
		public int getCount() {    
			return lm_data != null ? lm_data.size() : 0;       
		} 
		/**
		 * Inflates a new row on every call, ignoring the convertView passed in. It then fills
		 * seven TextViews, found by item_resource[i], from the values under item_column[i].
		 */
		public View getView(int position, View convertView, ViewGroup parent) { 
			
			convertView = mInflater.inflate(layout_resource, null);  
			
			ViewHolder_left holder = new ViewHolder_left();     
			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			holder.tv_5 = (TextView) convertView.findViewById(item_resource[4]);
			holder.tv_6 = (TextView) convertView.findViewById(item_resource[5]);
			holder.tv_7 = (TextView) convertView.findViewById(item_resource[6]);
			
			// The holder is stored as the view's tag, but it is never read back, because rows are
			// not reused.
			convertView.setTag(holder);
			if(lm_data != null){
				// Only the first field has a label prefix; every value is passed through
				// StringUtil.processNullString before display.
				holder.tv_1.setText("计划月份  "+StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());				
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
				holder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
			}
			return convertView;     
		}     
		/**
		 * Callers must call notifyDataSetChanged afterwards, or the list view keeps its old count.
		 */
		public void addItem(Map<String, Object> map) {
			lm_data.add(map);
		}
	}            
	
	/**
	 * Same structure as MyAdapter_left, but with four fields per row.
	 */
	private class MyAdapter_right extends BaseAdapter{        
		private LayoutInflater mInflater;        
		private List<Map<String, Object>> lm_data;    
		private int layout_resource;    
		private int[] item_resource;    
		private String[] item_column;  
		//返回某条信息
		public Object getItem(int position) {    
			return lm_data != null ? lm_data.get(position) : null;         
		}    
		//返回该条信息的ID    
		public long getItemId(int position) {    
			return position;        
		}            
		public MyAdapter_right(Context context) {     
			this.mInflater = LayoutInflater.from(context);     
		}         
		public MyAdapter_right(Context context, List<Map<String, Object>> pCount,int pAppItemView,  
				int item_resource[], String item_column[]) {     
			this.mInflater = LayoutInflater.from(context);   
			this.lm_data = pCount;    
			this.layout_resource = pAppItemView;     
			this.item_resource = item_resource;    
			this.item_column = item_column;   
		}     
		public int getCount() {    
			return lm_data != null ? lm_data.size() : 0;       
		} 
		/**
		 * Inflates and fills a new row for each position, setting four TextViews.
		 */
		public View getView(int position, View convertView, ViewGroup parent) { 
			
			convertView = mInflater.inflate(layout_resource, null);  
			
			ViewHolder_right holder = new ViewHolder_right();     
			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			
			convertView.setTag(holder);
			if(lm_data != null){
				// The first field joins F002 and F003 with "-" after a label, instead of reading
				// item_column[0].
				holder.tv_1.setText("起止年月 "+StringUtil.processNullString(lm_data.get(position).get("F002")).toString()+ "-"+StringUtil.processNullString(lm_data.get(position).get("F003")).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());				
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
			}
			return convertView;     
		}     
		/**
		 * Adds to the shared list without notifying; myHandler_right1 calls notifyDataSetChanged
		 * after the loop.
		 */
		public void addItem(Map<String, Object> map) {
			lm_data.add(map);
		}
	}        
	
	/**
	 * Holds the seven TextViews of a left-list row, in item_resource order.
	 */
	public final class ViewHolder_left { 
		public TextView tv_1;		
		public TextView tv_2;		
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;		
	}     
	
	/**
	 * Holds the four TextViews of a right-list row, in item_resource order.
	 */
	public final class ViewHolder_right { 
		public TextView tv_1;		
		public TextView tv_2;		
		public TextView tv_3;
		public TextView tv_4;		
	}     
}
